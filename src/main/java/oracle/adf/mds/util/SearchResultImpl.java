package oracle.adf.mds.util;

/**
 * A search result that knows where it was found.
 */
public class SearchResultImpl implements SearchResult
{
  private String mSource;

  /**
   * @param source where the result was found, such as "file"
   */
  public SearchResultImpl(String source)
  {
    // DBSearchResult passes "repository" here. The value is set only in the constructor.
    mSource = source;
  }

  public String getSource()
  {
    return mSource;
  }

  /**
   * @return null: a result of this class holds no properties of its own
   */
  public String getProperty(String name)
  {
    return null;
  }
}
