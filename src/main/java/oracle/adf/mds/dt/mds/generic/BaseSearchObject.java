/*
 * Holds the select list, table name and search criteria of a SQL query, set by the constructor or
 * setFields, and joins them into one statement string.
 */
package oracle.adf.mds.dt.mds.generic;

public class BaseSearchObject {
  private String _m_selectString;
  private String _m_tableName;
  private String _m_searchCriteria;

  public BaseSearchObject()
  {
  }

  public BaseSearchObject(String selectString, String tableName, String searchCriteria)
  {
    _m_selectString = selectString;
    _m_tableName = tableName;
    _m_searchCriteria = searchCriteria;
  }

  public void setFields(String selectString, String tableName, String searchCriteria)
  {
    _m_selectString = selectString;
    _m_tableName = tableName;
    _m_searchCriteria = searchCriteria;
  }
  
  /**
   * The parts go in unchanged: a, t and x=1 give "select a  from t where x=1", and an unset field
   * appears as null.
   */
  public String getDatabaseQuery()
  {
    return new String ("select " + _m_selectString + "  from " + 
                       _m_tableName + " where " + _m_searchCriteria);
  }
}
