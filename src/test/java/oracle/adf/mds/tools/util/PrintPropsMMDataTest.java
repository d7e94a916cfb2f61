package oracle.adf.mds.tools.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The printprops program on the shipped metamodel files, run as the user runs it.
 */
public class PrintPropsMMDataTest
{
  private static final String MMD_DIR = new File("src/main/resources/mmd").getPath();
  private static final String HEADING =
    "Component : XML Attribute Name : PI Display Name : Hidden/Visible in PI";
  private static final String OA = "http://xmlns.oracle.com/oa:";

  private int mExitCode;

  private List<String> run(String... args) throws IOException, InterruptedException
  {
    List<String> command = new ArrayList<String>(Arrays.asList(
      new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
      System.getProperty("java.class.path"), PrintPropsMMData.class.getName()));
    command.addAll(Arrays.asList(args));
    Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    mExitCode = p.waitFor();
    List<String> lines = new ArrayList<String>();
    for (String line : out.split("\n"))
    {
      if (line.contains(" : ") || line.startsWith("Error"))
        lines.add(line);
    }
    Collections.sort(lines);
    return lines;
  }

  @Test
  public void translatableProperties() throws Exception
  {
    assertEquals(Arrays.asList(HEADING,
                               OA + "header : text : Text : Visible",
                               OA + "messageTextInput : prompt : Prompt : Visible",
                               OA + "pageLayout : title : Window Title : Visible",
                               OA + "table : text : Text : Visible"),
                 run("-mmddir", MMD_DIR, "-mmdVersion", "9.0.3.8"));
    assertEquals(0, mExitCode);
  }

  @Test
  public void customizableProperties() throws Exception
  {
    assertEquals(Arrays.asList(HEADING,
                               OA + "header : rendered : Rendered : customizationScope=all: Visible",
                               OA + "header : text : Text : customizationScope=all: Visible",
                               OA + "messageTextInput : prompt : Prompt : customizationScope=all: Visible",
                               OA + "messageTextInput : rendered : Rendered : customizationScope=all: Visible",
                               OA + "pageLayout : title : Window Title : customizationScope=all: Visible",
                               OA + "submitButton : rendered : Rendered : customizationScope=all: Visible",
                               OA + "submitButton : text : Text : customizationScope=all: Visible",
                               OA + "table : tableBanding : Table Banding : customizationScope=all: Visible"),
                 run("-mmddir", MMD_DIR, "-mmdVersion", "9.0.3.8", "-type", "cust"));
  }

  @Test
  public void missingMetamodelFolder() throws Exception
  {
    assertEquals(Arrays.asList("Error: Missing parameter: MMDDIR"), run("-mmdVersion", "9.0.3.8"));
    assertEquals(1, mExitCode);
  }
}
