package oracle.adf.mds.repos.api;

import java.util.Properties;

import oracle.adf.mds.util.SearchResultImpl;

/**
 * A component found in the repository, with its properties (FULLNAME, ELEMENT, ID, SCOPE and
 * the attributes asked for).
 */
public class DBSearchResult extends SearchResultImpl
{
  private Properties mProperties;

  DBSearchResult(Properties properties)
  {
    // Every result of this class reports "repository" as its source.
    super("repository");
    mProperties = properties;
  }

  /**
   * @return the properties themselves; changes show in getProperty
   */
  public Properties getProperties()
  {
    return mProperties;
  }

  /**
   * @param name the property name, in any case
   */
  public String getProperty(String name)
  {
    // Each key is compared in turn so that case is ignored. If two keys differ only in case, the
    // one returned depends on the set's order.
    for (String key : mProperties.stringPropertyNames())
    {
      if (key.equalsIgnoreCase(name))
        return mProperties.getProperty(key);
    }
    // Keys whose key or value is not a String are not in stringPropertyNames, so they are never
    // matched.
    return null;
  }
}
