/*
 * Stands in for the outside JDBC driver of this name, which cannot be had. It takes the
 * jdbc:oracle:thin:USER/PASSWORD@DESCRIPTOR URLs the tools build, where DESCRIPTOR is a
 * (description=...(host=H)...(port=P)...(sid=S)...) text or H:P:S, and hands each connection on to
 * an H2 server: jdbc:h2:tcp://H:P/S;MODE=Oracle with the same user and password.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver
{
  private static final String PREFIX = "jdbc:oracle:thin:";

  /**
   * A (key = value) pair of a descriptor, at any depth.
   */
  private static final Pattern PAIR =
    Pattern.compile("\\(\\s*(host|port|sid|service_name)\\s*=\\s*([^()]*?)\\s*\\)",
                    Pattern.CASE_INSENSITIVE);

  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * @return null for a URL of another driver
   * @throws SQLException when the descriptor lacks the host, port or sid, or H2 refuses
   */
  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    String rest = url.substring(PREFIX.length());
    int at = rest.lastIndexOf('@');
    Properties login = new Properties();
    if (info != null)
      login.putAll(info);
    if (at > 0)
    {
      String userPassword = rest.substring(0, at);
      int slash = userPassword.indexOf('/');
      login.setProperty("user", (slash == -1) ? userPassword : userPassword.substring(0, slash));
      if (slash != -1)
        login.setProperty("password", userPassword.substring(slash + 1));
    }
    String target = rest.substring(at + 1).trim();
    String host = null;
    String port = null;
    String sid = null;
    if (target.startsWith("("))
    {
      Matcher m = PAIR.matcher(target);
      while (m.find())
      {
        String key = m.group(1).toLowerCase();
        if (key.equals("host"))
          host = m.group(2);
        else if (key.equals("port"))
          port = m.group(2);
        else if (key.equals("sid") || sid == null)
          sid = m.group(2);
      }
    }
    else
    {
      String[] parts = target.split(":");
      if (parts.length == 3)
      {
        host = parts[0];
        port = parts[1];
        sid = parts[2];
      }
    }
    if (host == null || port == null || sid == null)
      throw new SQLException("Connect descriptor needs a host, a port and a sid: " + target);
    return new org.h2.Driver().connect("jdbc:h2:tcp://" + host + ":" + port + "/" + sid +
                                       ";MODE=Oracle", login);
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith(PREFIX);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 1;
  }

  public int getMinorVersion()
  {
    return 0;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
