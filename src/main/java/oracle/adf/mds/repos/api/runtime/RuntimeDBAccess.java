package oracle.adf.mds.repos.api.runtime;

import java.sql.Connection;

import oracle.adf.mds.repos.api.DBAccess;

/**
 * Repository access for runtime callers; it works as DBAccess does.
 */
public class RuntimeDBAccess extends DBAccess
{
  public RuntimeDBAccess(Connection conn)
  {
    // The connection is passed on unchanged; this class adds nothing of its own.
    super(conn);
  }
}
