package oracle.adf.mds.dt.mds.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.adf.mds.debug.Debug;

/**
 * Helper class which does the search for objects in the DB.
 *
 */

public class DBSearcher
{

  //Statement object used to execute queries
  Statement m_stmt;

  //ResultSet returned from query
  ResultSet m_rset;


  /**
   * Constructor.
   */
 public DBSearcher()
 {
 }

  /**
   * The only method of interest.  Given a search, returns a result set from the database.
   */
  public ResultSet performSearch(Connection conn, String query)
  {
     try
     {
        // Each call overwrites m_stmt and m_rset without closing the earlier ones. Call close()
        // between searches on the same instance.
        m_stmt = conn.createStatement();
        Debug.println("doing search using this query: ");
        Debug.println("       " + query);
        // A null connection or a query error comes back as null rather than an exception, so
        // callers must check for null.
        m_rset = m_stmt.executeQuery(query);
        return m_rset;
     }
     catch (Exception e)
     {
        Debug.println("exception in DBSearcher::performSearch() " + e);
        if(Debug.DEBUG)
          e.printStackTrace();
        return null;
     }
  }


  /**
   * Close the result set and statement of the last search.
   */
  public void close()
  {
  	try
        {
          // Both are closed inside one try block. If closing the result set fails, the statement
          // is left open.
          if(m_rset!=null)
  	    m_rset.close();
          if(m_stmt!=null)
  	    m_stmt.close();
        }
        catch(Exception e)
        {
          Debug.println("exception in DBSearcher::close()");
          if(Debug.DEBUG)
            e.printStackTrace();
        }
  }
}
