package oracle.adf.mds.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a program's main in a child java process with the test classpath, since the programs end
 * in System.exit.
 */
public class MainProcess
{
  /**
   * @param dir the working folder of the child, or null for this one
   * @return what the program printed, error stream included, after checking its exit status
   */
  public static String run(int exitStatus, File dir, Class<?> main, String... args)
    throws Exception
  {
    List<String> command = new ArrayList<String>(Arrays.asList(
      System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
      "-cp", System.getProperty("java.class.path"), main.getName()));
    command.addAll(Arrays.asList(args));
    // Merging stderr into stdout means one stream holds all the output, so reading it can't leave
    // the child blocked on a full, unread error pipe.
    Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
    // Reads to end of stream before waitFor, since a child writing more than the pipe holds would
    // never exit.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // The output is the failure message, so a wrong status shows what the program printed.
    assertEquals(out, exitStatus, p.waitFor());
    return out;
  }
}
