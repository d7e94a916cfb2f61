/*
 * Drops one document from the MDS repository through an access object built from the given
 * connection, and reports an absent document as false instead of an error.
 */
package oracle.adf.mds.tools.xml.delete;

import java.sql.Connection;

import oracle.adf.mds.dt.mds.generic.ReposUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;

/***
 * API to delete document from the MDS repository.
 */
public class MDSDelete {

  public MDSDelete() {
    super();
  }

  public boolean deleteDocument(final String pMDSPath,
                                final Connection pConn) throws MDSException {
    boolean result = true;
    try {
      DBAccess reposBridge = ReposUtils.getDBAccess(pConn);
      reposBridge.dropDocument(pMDSPath);
    } catch (DBException e) {
      // Only the not-in-repository key becomes a false result; any other DBException is rethrown
      // to the caller.
      if (e.getErrorMsgKey().equals("ERROR_OBJ_NOTIN_REPOS")) {
        result = false;
      } else {
        throw e;
      }
    }
    return result;
  }
}
