/*
 * Checks how ConnectUtils builds a thin JDBC connect string from name=value arguments, either from
 * a ready descriptor or from host, port and sid. It also checks which part is reported missing and
 * that a failed connection hides the password in its message.
 */
package oracle.adf.mds.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.ServerSocket;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;

import org.junit.Test;

public class ConnectUtilsTest
{
  private static String connect(String... args) throws MDSException
  {
    return ConnectUtils.getConnectString(new CommandLineArgs(args));
  }

  @Test
  public void connectStringFromDescriptorOrHostPortSid() throws MDSException
  {
    assertEquals("jdbc:oracle:thin:mds/pw@(description=(sid=x))",
                 connect("username=mds", "password=pw", "dbconnection=(description=(sid=x))"));
    assertEquals("jdbc:oracle:thin:mds/pw@(description=(address=(host=h)(protocol=tcp)" +
                 "(port=1521))(connect_data=(sid=orcl)))",
                 connect("username=mds", "password=pw", "host=h", "port=1521", "sid=orcl"));
  }

  @Test
  public void aFailedConnectionHidesThePassword() throws Exception
  {
    // Port 0 picks a free port, and closing the socket at once leaves nothing listening there, so
    // the connection attempt must fail.
    ServerSocket socket = new ServerSocket(0);
    String url = "localhost:" + socket.getLocalPort() + ":mds";
    socket.close();
    try
    {
      ConnectUtils.getDBConnection("jdbc:oracle:thin:mds/secret@" + url);
      fail("connected");
    }
    catch (MDSException e)
    {
      // Only the password is replaced by ****, while the user and the address stay as given.
      assertEquals("Could not connect to the database with jdbc:oracle:thin:mds/****@" + url,
                   e.getErrorMessage());
    }
  }

  @Test
  public void eachMissingPartIsReported()
  {
    // Each row gives the part expected to be missing, then the arguments. With dbconnection only
    // username and password are needed; without it, sid, host and port are needed as well.
    String[][] cases = {
      {"username", "password=p", "dbconnection=d"},
      {"password", "username=u", "dbconnection=d"},
      {"sid", "username=u", "password=p", "host=h", "port=1"},
      {"host", "username=u", "password=p", "sid=s", "port=1"},
      {"port", "username=u", "password=p", "sid=s", "host=h"},
    };
    for (String[] c : cases)
    {
      String[] args = new String[c.length - 1];
      // Drops the first element, which is the expected name and not an argument.
      System.arraycopy(c, 1, args, 0, args.length);
      try
      {
        connect(args);
        fail(c[0] + " not reported");
      }
      catch (MDSException e)
      {
        assertEquals("INSUFFICIENT_CONN_INFO", e.getErrorMsgKey());
        assertEquals("Insufficient connection information: " + c[0] + " missing",
                     e.getErrorMessage());
      }
    }
  }
}
