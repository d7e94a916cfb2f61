package oracle.adf.mds.dt.mds.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;

/**
 * A class to handle connecting/reconnecting to the database for the purposes
 * of retrieving metadata information.
 */
public class BaseDBConnection
{

  //oracle jdbc driver used to connect to the database
  public static final String DRIVER_CLASS ="oracle.jdbc.driver.OracleDriver";

  //connection to database
  public static Connection s_connection;

  /**
   * Only the String constructor sets this. The Connection constructor sets it to null, which
   * leaves getConnection with nothing to reconnect with.
   */
  public static String s_connectString = null;

  //error code returned when DB connection times out and needs to be re-established.
  public static final int TIMEOUT_ERROR_CODE = 2396;

  /**
   * Constructor which is passed the connection information to connect to the
   * Oracle database using a connect string.
   */
  public BaseDBConnection(String connectString)
         throws MDSException
  {
    try
    {
      // Loading the driver class registers it with DriverManager before the connect string is
      // used.
      Class.forName(DRIVER_CLASS);
    }
    catch (ClassNotFoundException e)
    {
      Debug.println("class not found in BaseDBConnection");
      if(Debug.DEBUG)
        e.printStackTrace();
      throw new MDSException(e, "driver", DRIVER_CLASS, null, null);
    }

    try
    {
      // The connection is static, so every instance and subclass shares it. Building a second
      // instance replaces the connection for all callers.
      s_connection = DriverManager.getConnection(connectString);
      // This is set only after a successful connect, so a failed attempt keeps the previous
      // string.
      s_connectString = connectString;
    }
    catch (SQLException e)
    {
      if(Debug.DEBUG)
        e.printStackTrace();
      throw new MDSException(e, "nodbconn", null, null, null);
    }
  }


  /**
   * Constructor which takes in a valid connection object.
   */
  public BaseDBConnection(Connection conn)
       throws MDSException
  {
    if(conn == null)
    {
      throw new MDSException("REPOS_CONN_ERROR");
    }
    // The connection is stored without running any check query. No connect string is known for
    // it, so an earlier one is dropped.
    s_connection = conn;
    s_connectString = null;
  }

  /**
   * To close the connection.
   */
  public void close()
  {
    try
    {
      // This throws NullPointerException if no connection was ever set. Closing here also closes
      // the shared static connection for every other user.
      s_connection.close();
    }
    catch (SQLException sqlex)
    {
      Debug.println("SQL Exception in BaseDBConnection::close");
      if(Debug.DEBUG)
        sqlex.printStackTrace();
    }
  }

  /**
   * To reopen the connection, if closed, returns a connection object.
   */
  public static Connection getConnection()
  {
     if (s_connection != null) {
     try
     {
        // A trivial query against dual probes whether the connection is still alive. Closing the
        // Statement also closes its ResultSet.
        Statement stmt = s_connection.createStatement();
        stmt.executeQuery("select * from dual");
        stmt.close();
        return s_connection;
     }
     catch (SQLException sqe) {

        Debug.println("SQLException in getConn : The error code returned is: " + sqe.getErrorCode());
        Debug.println(sqe.getMessage());
        // Only this error code leads to a reconnect. Any other SQL error, or a timeout when no
        // connect string is known, ends with null.
        if (sqe.getErrorCode() == TIMEOUT_ERROR_CODE)
        {
           try{
               Class.forName(DRIVER_CLASS);
           }
           catch(ClassNotFoundException ce)
           {
               Debug.println("class not found in BaseDBConnection while reconnecting");
               if(Debug.DEBUG)
                 ce.printStackTrace();
               return null;
           }

           try
           {
              if (s_connectString != null) {
                 // This replaces the shared connection, so later callers get the new one.
                 s_connection = DriverManager.getConnection(s_connectString);
                 return s_connection;
              }
           }
           catch(SQLException sqex)
           {
                Debug.println("exception while reconnecting " + sqex);
                if(Debug.DEBUG)
                  sqex.printStackTrace();
                return null;
           }

         }
         else
         {
           return null;
        }
     }
    }
    // Callers must handle null, because null is returned when no connection was set and when a
    // reconnect fails or is impossible.
    return null;
  }


  /**
   * Set the connection so it is re-used, and not re-connected.
   */
  public static void setConnection(Connection connection)
  {
    // Assigning null here makes getConnection return null until a connection is set again.
    s_connection = connection;
  }


  /**
   * Get the connection string.
   */
  public String getConnectionString(){
     return s_connectString;
  }

}
