/*
 * Opens repository accessors on a JDBC connection and classifies repository paths. The two factory
 * methods reject a null connection and pass the new accessor's repository version and minimum
 * version to VersionUtils.checkReposCompatible before returning it. The isDB* methods resolve a
 * path through DBAccess.getPath and report its kind.
 */
package oracle.adf.mds.dt.mds.generic;

import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBPath;
import oracle.adf.mds.repos.api.runtime.RuntimeDBAccess;
import oracle.adf.mds.version.VersionUtils;

public class ReposUtils {
	public static DBAccess getDBAccess(Connection conn) throws MDSException {
		// A null connection fails early with REPOS_CONN_ERROR, using the literal text null as its
		// argument.
		if (conn == null)
			throw new MDSException(null, "REPOS_CONN_ERROR", //$NON-NLS-1$
					new Object[] { "null"}); //$NON-NLS-1$
		
		DBAccess dba = new DBAccess(conn);
		VersionUtils.checkReposCompatible(
				dba.getRepositoryVersion(), dba.getMinJRADVersion());
		return dba;
	}
	
	public static RuntimeDBAccess getRuntimeDBAccess(Connection conn)
			throws MDSException {
		if (conn == null)
			throw new MDSException(null, "REPOS_CONN_ERROR", //$NON-NLS-1$
					new Object[] { "null"}); //$NON-NLS-1$
		
		RuntimeDBAccess dba = new RuntimeDBAccess(conn);
		VersionUtils.checkReposCompatible(
				dba.getRepositoryVersion(), dba.getMinJRADVersion());
		return dba;
	}
	
	
	/**
	 * Child documents count as documents here, so this is true for both kinds; isDBChildDocument
	 * tells them apart.
	 */
	public static boolean isDBDocument(String reposPath, DBAccess dba)
			throws MDSException {
		DBPath dbPath = dba.getPath(reposPath);
		
		// A path the repository does not know raises ERROR_OBJ_NOTIN_REPOS with the path instead
		// of returning false; the other isDB* methods behave the same way.
		if (dbPath == null)
			throw new MDSException(null, "ERROR_OBJ_NOTIN_REPOS",  //$NON-NLS-1$
					new Object []{reposPath});
		
		return dbPath.isDocument() || dbPath.isChildDocument();
	}
	
	public static boolean isDBChildDocument(String reposPath, DBAccess dba)
			throws MDSException {
		DBPath dbPath = dba.getPath(reposPath);
		
		if (dbPath == null) {
			throw new MDSException(null, "ERROR_OBJ_NOTIN_REPOS",  //$NON-NLS-1$
					new Object[] {reposPath});
		}
		
		return dbPath.isChildDocument();
	}
	
	public static boolean isDBPackage(String reposPath, DBAccess dba)
	throws MDSException {
		DBPath dbPath = dba.getPath(reposPath);
		
		if (dbPath == null) {
			throw new MDSException(null, "ERROR_OBJ_NOTIN_REPOS",  //$NON-NLS-1$
					new Object[] {reposPath});
		}					
		return dbPath.isPackage();
	}
	
	public static boolean isDBPackageFile(String reposPath, DBAccess dba)
	throws MDSException {
		DBPath dbPath = dba.getPath(reposPath);
		
		if (dbPath == null) {
			throw new MDSException(null, "ERROR_OBJ_NOTIN_REPOS",  //$NON-NLS-1$
					new Object[] {reposPath});
		}					
		return dbPath.isPackageFile();
	}
	
}
