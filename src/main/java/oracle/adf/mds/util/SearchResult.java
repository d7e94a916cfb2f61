package oracle.adf.mds.util;

/**
 * One result of a search: its properties by name.
 */
public interface SearchResult
{
  /**
   * @param name the property name
   * @return the value, or null
   */
  String getProperty(String name);
}
