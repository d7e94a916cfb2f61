package oracle.adf.mds.repos.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.stream.Stream;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

import org.junit.rules.ExternalResource;

/**
 * A repository for a test: an H2 TCP server on a free port in a temporary folder, with the
 * shipped schema loaded, reached through the jdbc:oracle:thin: driver as the tools reach it.
 * Use it as a JUnit rule.
 */
public class TestRepository extends ExternalResource
{
  public static final String USER = "mds";
  public static final String PASSWORD = "mds";

  private File mDir;
  private Server mServer;
  private Connection mConnection;

  protected void before() throws Exception
  {
    // Loads the Oracle driver so DriverManager can resolve the jdbc:oracle:thin: URLs below.
    Class.forName("oracle.jdbc.driver.OracleDriver");
    mDir = Files.createTempDirectory("mds-repos").toFile();
    // Port 0 takes a free port. -ifNotExists lets the first connection create the database, and
    // -baseDir keeps its files in the temporary folder.
    mServer = Server.createTcpServer("-tcpPort", "0", "-ifNotExists", "-baseDir",
                                     mDir.getPath()).start();
    // The schema is loaded on its own connection, which is closed before the shared one is opened.
    try (Connection c = connect())
    {
      RunScript.execute(c, new InputStreamReader(
        getClass().getResourceAsStream("/mds-schema.sql"), StandardCharsets.UTF_8));
    }
    mConnection = connect();
  }

  protected void after()
  {
    try
    {
      mConnection.close();
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e);
    }
    finally
    {
      mServer.stop();
    }
    try (Stream<Path> files = Files.walk(mDir.toPath()))
    {
      // Files.walk lists each folder before its contents. Reverse order deletes children first,
      // because only empty folders can be deleted.
      files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * @return the text the tools take as -dbconnection
   */
  public String getDescriptor()
  {
    // Takes the port the server actually bound, which is only known after start.
    return "(description=(address=(host=localhost)(protocol=tcp)(port=" + mServer.getPort() +
           "))(connect_data=(sid=mds)))";
  }

  /**
   * @return the JDBC URL the tools build from the descriptor
   */
  public String getURL()
  {
    return "jdbc:oracle:thin:" + USER + "/" + PASSWORD + "@" + getDescriptor();
  }

  /**
   * @return a new connection, for the caller to close
   */
  public Connection connect() throws SQLException
  {
    return DriverManager.getConnection(getURL());
  }

  /**
   * @return the connection shared by the test, closed after it
   */
  public Connection getConnection()
  {
    return mConnection;
  }
}
