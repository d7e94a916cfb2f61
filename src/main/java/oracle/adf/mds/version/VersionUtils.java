package oracle.adf.mds.version;

import oracle.adf.mds.exception.MDSException;

/**
 * The version of the tools, and the check that a repository fits it. Versions are numbers
 * separated by '.' or '_', compared number by number.
 */
public class VersionUtils
{
  private static final String CURRENT_VERSION = "9.0.3.8";
  /**
   * The oldest repository version the tools work on.
   */
  private static final String MIN_REPOS_VERSION = "9.0.3";

  /**
   * @return the version of the tools, written into the documents they create
   */
  public static String getCurrentVersion()
  {
    return CURRENT_VERSION;
  }

  /**
   * @param reposVersion the version of the repository
   * @param minJRADVersion the oldest tool version the repository accepts
   * @throws MDSException when the repository is older than the tools accept, or the tools are
   *         older than the repository accepts; a missing or unreadable version fits nothing
   */
  public static void checkReposCompatible(String reposVersion, String minJRADVersion)
    throws MDSException
  {
    // A null or unreadable repository version fails here, because isAtLeast answers false.
    if (!isAtLeast(reposVersion, MIN_REPOS_VERSION))
      throw new MDSException(null, "REPOS_VERSION_INCOMPATIBLE",
                             new Object[] {reposVersion, MIN_REPOS_VERSION});
    // A null minJRADVersion also fails, so both versions must be readable.
    if (!isAtLeast(CURRENT_VERSION, minJRADVersion))
      throw new MDSException(null, "TOOL_VERSION_INCOMPATIBLE",
                             new Object[] {CURRENT_VERSION, minJRADVersion});
  }

  private static boolean isAtLeast(String version, String min)
  {
    if (version == null || min == null)
      return false;
    // Both separators split, so "9_0_3" equals "9.0.3". Surrounding spaces are trimmed first.
    String[] v = version.trim().split("[._]");
    String[] m = min.trim().split("[._]");
    try
    {
      for (int i = 0; i < Math.max(v.length, m.length); i++)
      {
        int a = (i < v.length) ? Integer.parseInt(v[i]) : 0;
        int b = (i < m.length) ? Integer.parseInt(m[i]) : 0;
        // The first part that differs decides; equal parts move on to the next.
        if (a != b)
          return a > b;
      }
    }
    catch (NumberFormatException e)
    {
      // A part that is not a number, or is too large for an int, makes the version fit nothing.
      return false;
    }
    return true;
  }
}
