package oracle.adf.mds.tools.xml.exporter.java118;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.sql.Connection;

import oracle.adf.mds.dt.mds.generic.ReposUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBPath;
import oracle.adf.mds.tools.util.ConnectUtils;
import oracle.adf.mds.tools.util.FileUtils;
import oracle.adf.mds.tools.xml.exporter.trans.XLIFFExport;
import oracle.adf.mds.util.MessageFormatResource;

/**
 * Internal API for exporting documents.
 */
 public class Java118XMLExporter {

  /**
   * This exporter's own access object; each call rebinds it to its own connection.
   */
  private DBAccess mDBAccess;

  /**
   * Writes the document at the given MDS path to the stream as UTF-8; the stream is closed on
   * success but left open if reading fails.
   */
  public void getDocument(final String pMDSPath, 
                           final OutputStream pOutputStream,
                          final Connection pConnection) throws MDSException {
    if (pConnection == null) {
      throw new MDSException(null, "REPOS_CONN_ERROR", new Object[]{"null"});
    }
    // The first call creates the access object and later calls only switch its connection, keeping
    // one object for the lifetime of the exporter.
    if (mDBAccess ==null)
      mDBAccess = ReposUtils.getDBAccess(pConnection);
    else
      mDBAccess.setDatabaseConnection(pConnection);
    try {
      Reader documentReader = mDBAccess.loadDocumentAsXML(pMDSPath,
                                                         true,
                                                         true,
                                                         true);
      OutputStreamWriter writer = new OutputStreamWriter(pOutputStream, "UTF-8");
      // Copies in chunks of at most 1000 characters until read returns -1.
      char buffer[] = new char[1000];
      int nbrOfChars = 0;
      while ((nbrOfChars = documentReader.read(buffer,0,1000)) != -1) {
        writer.write(buffer,0,nbrOfChars);
      }
      // Closing the writer flushes the encoder and also closes the caller's stream.
      writer.close();
      documentReader.close();
    } catch (IOException ioe) {
      throw new MDSException(ioe);
    }
  }


  /**
   * Exports the XMLs (or XLIFFs) to the specified location.
   *
   * @param pMDSPath The document the user wants to export.
   * @param pExportDir The filesystem path where the document should be exported.
   * @param pExportTransMsgBundles Is XLIFF export requested.
   * @param pStringUserDefLang The user defined language.
   * @param pConnInfo Connection name.
   *
   * @throws MDSException Exception.
   */
  public void doExport(final String pMDSPath,
                       final String pExportDir,
                       final boolean pExportTransMsgBundles,
                       final String pStringUserDefLang,
                       final String pConnInfo) throws MDSException {
    // 1. Set the environment for Repository connection
    final Connection reposConn = ConnectUtils.getDBConnection(pConnInfo);
    if (reposConn == null) {
      throw new MDSException("REPOS_CONN_ERROR");
    }
    
    // 3. Check that the path is valid
    mDBAccess = ReposUtils.getDBAccess(reposConn);
    final DBPath path = mDBAccess.getPath(pMDSPath);
    if (path == null) {
      throw new MDSException(null, "EXPORT_DOC_NOT_EXIST",
                             new Object[] { pMDSPath });
    }
    
    // Package files are always accepted; otherwise the path has to be a top-level document and not
    // a child document.
    if (!path.isPackageFile() && (!path.isDocument() || path.isChildDocument())) {
      throw new MDSException(null, "EXPORT_DOC_NOT_VALID",
                             new Object[] { pMDSPath });
    }
    
    // 4. If Xliff Translation bundle export is requested
    if (pExportTransMsgBundles) {
      exportTranslations(pMDSPath, pExportDir, pStringUserDefLang, reposConn);
    }
    // 6. XML directory
    else {
      this.exportXMLDocument(pMDSPath, pExportDir, reposConn);
    }
    
    // 8. Print the completion message
    System.out.println(sUserMsgResource.getMessage("EXPORT_DONE_MSG"));
  }

  /**
   * Export the specified XML document from MDS Path to the export directory path.
   *
   * @param pMDSPath The specified XML document from MDS directory to be
   *                 exported.
   * @param pExportDir The filesystem path where the document should be exported.
   * @param pConn The repository connection.
   *
   * @throws MDSException Exception
   */
  private void exportXMLDocument(final String pMDSPath,
                                 final String pExportDir,
                                 final Connection pConn) throws MDSException {
    String filePath = null;
    try {
      // 1. Print progress of this document
      
      filePath = pMDSPath.replace('/', File.separatorChar);
      System.out.println(sUserMsgResource.getMessage("EXPORT_PROGRESS_MSG",
                                                     pMDSPath));
      // 2. Generate XML path
      if (!filePath.endsWith(".xml")) {
        filePath += ".xml";
      }
      
      // 3. Output the XML document.
      // 3.1 Get file object path
      filePath = pExportDir + filePath;
      // Creates any missing parent directories and returns the file to write.
      final File newFile = FileUtils.createDirectory(filePath);
      
      final FileOutputStream fos = new FileOutputStream(newFile);
      // getDocument closes fos after a successful copy; the close in finally also closes it when
      // getDocument throws.
      try {
        getDocument(pMDSPath, fos, pConn);
      } finally {
        fos.close();
      }
    } catch (IOException e) {
      throw new MDSException(null, "WRITE_ERROR", new Object[] { filePath });
    }
  }

  /**
   * Exports the XLIFFs documents to the export path
   *
   * @param pMDSPath The document the user wants to export.
   * @param pExportDir The filesystem path where the document should be exported.
   * @param pStringUserDefLang The user defined language.
   * @param pConn The repository connection.
   *
   * @throws MDSException Exception.
   */
  private static void exportTranslations(final String pMDSPath,
                                         final String pExportDir,
                                         final String pStringUserDefLang,
                                         final Connection pConn) throws MDSException {
    // 4. Initialize the XLIFF translation
    final XLIFFExport xliffObj = new XLIFFExport(pConn);
    // 5. Do the translation bundle export
    String[] arrUserDefLang;
    // An empty language stays empty so that getLanguageList returns every translated language;
    // otherwise it is normalised first, e.g. fr_ca becomes fr-CA.
    if ("".equals(pStringUserDefLang)) {
      arrUserDefLang = new String[1];
      arrUserDefLang[0] = pStringUserDefLang;
    } else {
      arrUserDefLang = new String[1];
      arrUserDefLang[0] = XLIFFExport.formatLanguage(pStringUserDefLang);
    }
    // The result is never empty, since getLanguageList throws when no language is found.
    final String[] languages =
      xliffObj.getLanguageList(pMDSPath, arrUserDefLang[0]);
    xliffObj.doXLIFFExport(pMDSPath, languages, pExportDir);
  }

  // Resource bundle to be used for printing messages to the console
  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");


}
