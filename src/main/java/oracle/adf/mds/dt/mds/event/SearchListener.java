package oracle.adf.mds.dt.mds.event;

/**
 * The Interface which should be implemented by those interested in performing searches for design time app metadata.
 */
public interface SearchListener extends BaseEventListener
{
  /**
   * The return value should be one of the SEARCH_COMMAND constants. Returning CANCEL stops the
   * remaining listeners.
   */
  public int SearchUpdate (SearchEvent sev);

}//end interface SearchListener.java
