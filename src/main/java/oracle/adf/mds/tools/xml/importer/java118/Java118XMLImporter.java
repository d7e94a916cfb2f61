package oracle.adf.mds.tools.xml.importer.java118;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.ReposUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.tools.util.ConnectUtils;
import oracle.adf.mds.tools.util.FileUtils;
import oracle.adf.mds.util.MessageFormatResource;

/**
 * Import MDS document.
 */
 public class Java118XMLImporter {

  /**
   * This importer's own access object; each save rebinds it to the connection passed in.
   */
  private DBAccess mDBAccess;

  /**
   * Stores an XML document into the metadata repository
   *
   * @param pFileStream input stream to write to the repository
   * @param pMDSPath where the document needs to be stored
   * @param pUserId UserId
   * @param doPropagation indicate if the propagation should be executed
   * @param pReposConn repository connection.
   * @throws MDSException
   */
  public void saveDocument(final InputStream pFileStream, 
                           final String pMDSPath, 
                           final String pUserId,
                           final boolean doPropagation, 
                           final Connection pReposConn) throws MDSException {
    if (pReposConn == null) {
      throw new MDSException(null, "REPOS_CONN_ERROR", new Object[] { "null" });
    }
    if (mDBAccess == null) {
      mDBAccess = ReposUtils.getDBAccess(pReposConn);
    } else {
      // Reuse the existing access object with the given connection.
      mDBAccess.setDatabaseConnection(pReposConn);
    }
    // The stream is handed over as is and is not closed here.
    mDBAccess.saveDocument(pUserId, pMDSPath, pFileStream, doPropagation);
  }


  /**
   * Imports the input inputDoc to specified mdsPath
   *
   * @param pInputDoc input XML
   * @param pMDSPath The path where the document must be imported.
   * @param pCustomization Customization layer and value - ex: site=L1.
   * @param pConnInfo Database connection parameters
   * @param pUserId User required for base development language
   * @param pLang Used for specifying the language.
   * @throws MDSException
   */
  public void doImport(final String pInputDoc, final String pMDSPath,
                       final String pCustomization,
                       final String pConnInfo, final String pUserId,
                       final String pLang) throws MDSException {
    Connection reposConn = null;
    try {
      reposConn = ConnectUtils.getDBConnection(pConnInfo);
      if (reposConn == null) {
        throw new MDSException("REPOS_CONN_ERROR");
      }
      // 1.5 Check if the document exists
      final File newFile = new File(pInputDoc);
      if (!newFile.exists()) {
        throw new MDSException(null, "FILE_NOT_EXIST_ERROR",
                               new Object[] { pInputDoc });
      }
      FileInputStream newFis = null;
      // 1.6 XML document
      if (newFile.isFile() && FileUtils.isXmlFile(newFile)) {
        newFis = new FileInputStream(newFile);
      }
      // 1.7 Directory
      else if (newFile.isDirectory()) {
        throw new MDSException("IMPORT_DIRECTORY_ERROR");
      }
      // 1.8 Invalid file
      else {
        // Throw an exception indicating that imported directory is not a
        // valid metadata file or directory
        throw new MDSException(null, "IMPORT_INPUT_ERROR",
                               new Object[] { pInputDoc });
      }
      // 2. Print the progress of import
      System.out.println(
                         sUserMsgResource.getMessage("IMPORT_PROGRESS_MSG",
                                                     pMDSPath));

      // 3. Store in Repository
      // User Id present then do base development import
      if (pUserId != null && !pUserId.equals("")) {
        this.saveDocument(newFis, pMDSPath, pUserId, true, reposConn);
      } else {
        // Fall back to the default user
        this.saveDocument(newFis, pMDSPath, "INTERNAL", true, reposConn);
      }

    } catch (MDSException mdx) {
      if (Debug.DEBUG) {
        mdx.printStackTrace();
      }
      throw mdx;
    } catch (Exception ex) {
      throw new MDSException(ex);
    } finally {
      // The connection opened here is closed again; the save has committed its work.
      try {
        if (reposConn != null) reposConn.close();
      } catch (SQLException e) {
        if (Debug.DEBUG) {
          e.printStackTrace();
        }
      }
    }
    System.out.println(sUserMsgResource.getMessage("IMPORT_DONE_MSG"));
  }

  // Resource bundle to be used for printing messages to the console
  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");



}
