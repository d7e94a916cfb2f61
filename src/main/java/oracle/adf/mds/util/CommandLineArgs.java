package oracle.adf.mds.util;

/**
 * The arguments of a command line, as <code>name=value</code> entries and positional arguments.
 * Names are matched ignoring case; a value may itself contain '='.
 */
public class CommandLineArgs
{
  private String[] mArgs;

  /**
   * @param args entries of the form <code>name=value</code>, or positional arguments
   */
  public CommandLineArgs(String[] args)
  {
    // A null array counts as no arguments, so the loops below never meet a null mArgs.
    mArgs = (args == null) ? new String[0] : args;
  }

  /**
   * @param name the argument name
   * @param defaultValue the value returned when the argument is not given
   * @return the value given last for the name, "" when it was given empty, else defaultValue
   */
  public String getValue(String name, String defaultValue)
  {
    String value = defaultValue;
    for (int i = 0; i < mArgs.length; i++)
    {
      // Only the first '=' splits the entry, so "a=b=c" has name "a" and value "b=c". Null entries
      // are skipped.
      int eq = (mArgs[i] == null) ? -1 : mArgs[i].indexOf('=');
      // Both names are trimmed before the case-blind compare; the value keeps its spaces. The loop
      // runs on past a match, so a later entry wins.
      if (eq != -1 && mArgs[i].substring(0, eq).trim().equalsIgnoreCase(name.trim()))
        value = mArgs[i].substring(eq + 1);
    }
    return value;
  }

  /**
   * Same as {@link #getValue(String, String)}.
   */
  public String getArgValue(String name, String defaultValue)
  {
    return getValue(name, defaultValue);
  }

  /**
   * @param position the position among the arguments that have no name, counted from 1
   * @return the argument at that position, or null
   */
  public String getValueByPosition(int position)
  {
    int count = 0;
    for (int i = 0; i < mArgs.length; i++)
    {
      // count rises only for entries without '=', so position 1 is the first of those. A position
      // of 0 or less never matches.
      if (mArgs[i] != null && mArgs[i].indexOf('=') == -1 && ++count == position)
        return mArgs[i];
    }
    return null;
  }
}
