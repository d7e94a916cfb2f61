package oracle.adf.mds.dt.mds.database;

import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;

/**
 * An extension of the BaseDBConnection class
 *
 */

public class MDSDBConnection extends BaseDBConnection
{

  public MDSDBConnection(String connectString)
         throws MDSException
  {
     super(connectString);
  }

  public MDSDBConnection(Connection connection)
         throws MDSException
  {
     super(connection);
  }


  /**
   * Constructor which create connect string based on inputs.
   */

  public MDSDBConnection(String userName, String password, String host, String port, String sid)
         throws MDSException
  {
    // The host, port and SID are dropped into a thin-driver descriptor as they are given. For
    // example, host "h", port "1521" and SID "s" produce "(HOST=h)(PORT=1521)" and "(SID=s)". No
    // value is escaped or validated.
    super("jdbc:oracle:thin:" + userName+ "/" +  password + "@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcp)(HOST="+host+")(PORT="+port+"))(CONNECT_DATA=(SID="+sid+")))");
  }


  //A fixed connection string to a development repository
  public final static String BG805_CONNECT_STRING = "jdbc:oracle:thin:dbuser/<password>@(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=devhost-a.example)(PORT=1521))(CONNECT_DATA=(SID=ORCL)))";

  //A fixed connection string to a development repository
  public final static String FB805_CONNECT_STRING = "jdbc:oracle:thin:dbuser/<password>@(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=devhost-b.example)(PORT=1521))(CONNECT_DATA=(SID=ORCL)))";

  //A fixed connection string to the bug database
  public final static String BUG_CONNECT_STRING = "jdbc:oracle:thin:dbuser/<password>@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcp)(HOST=dbhost-c.example)(PORT=1521))(CONNECT_DATA=(SID=v7bug)))";

  //A fixed connection string to a development database
  public final static String JRAD_CONNECT_STRING = "jdbc:oracle:thin:dbuser/<password>@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcp)(HOST=dbhost-d.example)(PORT=1521))(CONNECT_DATA=(SID=dev115)))";

}
