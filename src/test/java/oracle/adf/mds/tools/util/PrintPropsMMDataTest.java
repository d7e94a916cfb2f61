/*
 * Runs the PrintPropsMMData program on the metamodel files under src/main/resources/mmd and checks
 * what it lists. By default it lists the translatable properties of each component, and with -type
 * cust the customizable ones with their scope. Without -mmddir it prints an error and ends with
 * status 1.
 */
package oracle.adf.mds.tools.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.mds.tools.MainProcess;

import org.junit.Test;

/**
 * The printprops program on the shipped metamodel files, run as the user runs it.
 */
public class PrintPropsMMDataTest
{
  /**
   * The path is relative to the working directory, so these tests only find the files when run
   * from the project root.
   */
  private static final String MMD_DIR = new File("src/main/resources/mmd").getPath();
  private static final String HEADING =
    "Component : XML Attribute Name : PI Display Name : Hidden/Visible in PI";
  /**
   * Components are printed as the namespace URI, a colon and the local name.
   */
  private static final String OA = "http://xmlns.oracle.com/oa:";

  /**
   * @return the sorted heading, property and error lines that the program printed
   */
  private static List<String> run(int exitStatus, String... args) throws Exception
  {
    List<String> lines = new ArrayList<String>();
    for (String line : MainProcess.run(exitStatus, null, PrintPropsMMData.class, args).split("\n"))
    {
      // Keeps only the heading, the property lines (which contain " : ") and the error lines.
      // Sorting makes the check independent of the order in which components are printed.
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
                 run(0, "-mmddir", MMD_DIR, "-mmdVersion", "9.0.3.8"));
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
                 run(0, "-mmddir", MMD_DIR, "-mmdVersion", "9.0.3.8", "-type", "cust"));
  }

  @Test
  public void missingMetamodelFolder() throws Exception
  {
    // The heading is not printed either, only the error, with the option named in upper case.
    assertEquals(Arrays.asList("Error: Missing parameter: MMDDIR"), run(1, "-mmdVersion", "9.0.3.8"));
  }
}
