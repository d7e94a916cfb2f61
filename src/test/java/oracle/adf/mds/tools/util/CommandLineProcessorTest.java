/*
 * Checks how CommandLineProcessor parses arguments against an option spec string. It covers option
 * names in any case, written with a dash or as name=value, flags without values and positional
 * arguments. It also checks the error key and message for each kind of bad command line.
 */
package oracle.adf.mds.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;

import org.junit.Test;

/**
 * The option rules of the command-line tools, as Refactor declares them.
 */
public class CommandLineProcessorTest
{
  /**
   * As the tests show, * marks a required option and ! marks a flag that takes no value.
   */
  private static final String OPTIONS = "username*|password*|dbconnection*|skip_translations!|help";

  private static CommandLineArgs process(String... args) throws MDSException
  {
    return new CommandLineProcessor(args, true, OPTIONS).processArgs();
  }

  private static void assertRejected(String key, String... args)
  {
    try
    {
      process(args);
      fail("accepted");
    }
    catch (MDSException e)
    {
      assertEquals(key, e.getErrorMsgKey());
    }
  }

  @Test
  public void optionsInAnyCaseFlagsAndPositionalArguments() throws MDSException
  {
    // map.txt comes after the value of -USERNAME, so it is positional argument 1, and a flag that
    // is present reads back as y.
    CommandLineArgs args = process("-USERNAME", "mds", "map.txt", "-Password", "pw",
                                   "dbconnection=(description=(sid=a))", "-skip_translations");
    assertEquals("mds", args.getValue("username", null));
    assertEquals("pw", args.getValue("PASSWORD", null));
    assertEquals("(description=(sid=a))", args.getValue("dbconnection", null));
    assertEquals("y", args.getValue("skip_translations", "n"));
    assertEquals("map.txt", args.getValueByPosition(1));
    assertEquals(null, args.getValueByPosition(2));
  }

  @Test
  public void rejectedCommandLines()
  {
    // The first line lacks dbconnection. The next two give an unknown option in both forms, then a
    // value-taking option gets no value and a flag is given one.
    assertRejected("ERROR_MISSING_PARAMETER", "-username", "u", "-password", "p");
    assertRejected("ERROR_INVALID_PARAMETER", "-username", "u", "-colour", "red");
    assertRejected("ERROR_INVALID_PARAMETER", "colour=red");
    assertRejected("ERROR_NON_BOOLEAN_PARAMETER", "-username", "-password", "p");
    assertRejected("ERROR_BOOLEAN_PARAMETER", "-skip_translations", "yes");
  }

  @Test
  public void missingParameterMessage()
  {
    try
    {
      process("-username", "u", "-dbconnection", "d");
      fail("accepted");
    }
    catch (MDSException e)
    {
      // The missing option is named in upper case.
      assertEquals("Missing parameter: PASSWORD", e.getErrorMessage());
      assertEquals(e.getErrorMessage(), e.getLocalizedMessage());
    }
  }
}
