package oracle.adf.mds.dt.mds.database;

import java.util.Properties;

/**
 * This class extends Properties and is used to store the property values returned from
 * an object search.  Null values are not allowed so they are converted to blanks.
 */

public class SearchResultObject extends Properties
{

  public SearchResultObject()
  {
    super();
  }

  public Object setProperty(String key, String value)
  {
    // A null value becomes "" because Properties is a Hashtable and rejects null values.
    if(value == null)
      value = "";
    return super.setProperty(key, value);
  }

}
