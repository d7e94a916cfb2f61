package oracle.adf.mds.repos.api;

import java.util.HashMap;
import java.util.Map;

/**
 * What DBAccess.search looks for. The arguments are ELEMENT (a qualified tag name, or an array
 * of them), PACKAGE (a package path; null for all), "id" (a component id pattern) or DOCUMENT (a
 * document name pattern). Patterns use % for any text.
 */
public class DBSearchObject
{
  public static final String ELEMENT = "ELEMENT";
  public static final String PACKAGE = "PACKAGE";
  public static final String DOCUMENT = "DOCUMENT";

  final boolean mIncludeSubPackages;
  /**
   * A second set for the same key replaces the first, whether the old value was a string or an
   * array.
   */
  final Map<String, Object> mSearchArgs = new HashMap<String, Object>();
  /**
   * Stays null until setResultAttributesRequired is called. The array is kept as given, so later
   * changes to it show here.
   */
  String[] mResultAttributes;

  public DBSearchObject(boolean includeSubPackages)
  {
    // Fixed at construction; no method changes it.
    mIncludeSubPackages = includeSubPackages;
  }

  public void setSearchArg(String key, String value)
  {
    mSearchArgs.put(key, value);
  }

  public void setSearchArg(String key, String[] values)
  {
    mSearchArgs.put(key, values);
  }

  public Object getSearchArg(String key)
  {
    return mSearchArgs.get(key);
  }

  /**
   * @return the arguments themselves, not a copy
   */
  public Map<String, Object> getSearchArgs()
  {
    return mSearchArgs;
  }

  /**
   * @param names the attributes each result should carry besides FULLNAME, ELEMENT, ID and SCOPE
   */
  public void setResultAttributesRequired(String[] names)
  {
    mResultAttributes = names;
  }
}
