package oracle.adf.mds.debug;

/**
 * Debug switches and the debug log of the metadata tools.
 */
public class Debug
{
  /** Turns on the detailed debug output that callers guard with it. */
  public static final boolean DEBUG = false;

  /** Turns on the messages about errors raised while metadata events are delivered. */
  public static final boolean DEBUG_METADATA_EVENT_ERROR = false;

  /**
   * Writes a line to the debug log, the error stream.
   *
   * @param message the line
   */
  public static void println(String message)
  {
    // Debug lines go to the error stream, the same stream MDSException.printErrorMessage writes
    // to.
    System.err.println(message);
  }
}
