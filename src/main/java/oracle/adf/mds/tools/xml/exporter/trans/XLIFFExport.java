package oracle.adf.mds.tools.xml.exporter.trans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.tools.ToolsConstants;
import oracle.adf.mds.tools.trans.MDSTransUtils;
import oracle.adf.mds.tools.util.FileUtils;
import oracle.adf.mds.util.MessageFormatResource;

/**
 * Export translation strings as XLIFF documents.
 */
public class XLIFFExport implements ToolsConstants {
  /**
   * Connection to the database used.
   */
  private DBAccess mReposConn;
  /**
   * MetaMetaData directory.
   */
  private static String mmdDir;

  /**
   * Provide a connection object and initialize a connection with the
   * specified database.
   *
   * @param pRepos connection to the repository
   *
   * @throws MDSException Exception
   */
  public XLIFFExport(final Connection pRepos) throws MDSException {
    // A null connection is rejected here instead of failing later in the export methods.
    if (pRepos != null) {
      mReposConn = new DBAccess(pRepos);
    } else {
      throw new MDSException("REPOS_CONN_ERROR");
    }
  }

  /**
   * Generate xliff for the documents.
   *
   * @param pMDSPath xliff document path.
   * @param parr_Lang xliff language array
   * @param pXliffDestination xliff destination
   *
   * @exception MDSException Exception
   */
  public void doXLIFFExport(final String pMDSPath,
                            String[] parr_Lang,
                            final String pXliffDestination) throws MDSException {

    // With no languages given, every translated language of the document is exported.
    if (parr_Lang == null || parr_Lang.length == 0) {
      parr_Lang = getLanguageList(pMDSPath, "");
    }

    for (int i = 0; i < parr_Lang.length; i++) {
      System.out.println(
                         sUserMsgResource.getMessage("EXPORT_XLIFF_PROGRESS_MSG",
                                                     new Object[] { pMDSPath,
                                                                    parr_Lang[i] }));
      // The reader is closed by saveXLIFFDocument once it has been copied.
      final Reader docStream = this.exportXLIFFDocument(pMDSPath, parr_Lang[i]);
      this.saveXLIFFDocument(pXliffDestination, parr_Lang[i], pMDSPath,
                             docStream);
    }
  }


  /**
   * Generate the XLIFF reader stream for the document in specified language.
   *
   * @param path complete document path.
   * @param lang language in which xliff needs to be generated
   *
   * @return  Reader containing the xliff doc.
   *
   * @exception DBException ADF MDS API exception.
   * @exception MDSException ADF xliff export exception.
   */
  public Reader exportXLIFFDocument(final String path,
                                    final String lang) throws MDSException, DBException {
    // 1. Ensure document exists
    if (mReposConn.getPath(path) == null) {
      throw new MDSException(null, "XLIFF_INEXISTANT_DOC",
                             new Object[] { path });
    }
    // 2. Ensure that the language is not the development language
    if (lang.equals(mReposConn.getBaseDevelopmentLanguage(path))) {
      throw new MDSException(null, "INVALID_LANGUAGE",
                             new Object[] { path, lang });
    }

    // XLIFF doc exists
    return mReposConn.loadTranslationsAsXLIFF(path, lang);
  }

  /**
   * Saves the XLIFF document to the path
   *
   * @param folder  destination folder
   * @param lang language of the xliff document
   * @param path complete repos path for the document
   * @param docStream xliff document stream
   *
   * @exception MDSException Exception
   */
  public void saveXLIFFDocument(final String folder, final String lang,
                                final String path,
                                final Reader docStream) throws MDSException {
    try {
      String filePath = path.replace('/', File.separatorChar);
      // e.g. folder out, language fr-CA and path /a/b give out/fr-CA/a/b.xlf, the path keeping its
      // own leading separator.
      if (!filePath.endsWith(".xlf")) {
        filePath += ".xlf";
      }
      // Use file writer
      final File newFile =
        FileUtils.createDirectory(folder + File.separator + lang + filePath);
      FileOutputStream fos = new FileOutputStream(newFile);
      OutputStreamWriter fw = new OutputStreamWriter(fos, "UTF-8");

      char buffer[] = new char[1000];
      int nbrOfChars = 0;

      // Copies up to 1000 characters per read until end of stream.
      while ((nbrOfChars = docStream.read(buffer, 0, 1000)) != -1) {
        fw.write(buffer, 0, nbrOfChars);
      }

      docStream.close();
      fw.close();
      fos.close();
    } catch (IOException ioe) {
      throw new MDSException(ioe);
    }
  }

  /**
   * Format the locale
   *
   * @param locale <language>_<country>
   *
   * @return Locale name
   *
   * @exception MDSException Exception
   */
  public static String formatLanguage(final String locale) throws MDSException {

    // Expects a five-character locale such as en_us and returns en-US; characters 0-1 become the
    // language and 3-4 the country, and the middle separator is dropped.
    if (MDSTransUtils.isValidLanguage(locale.replace('_', '-'))) {
      return locale.substring(0, 2).toLowerCase() + "-" +
        locale.substring(3, 5).toUpperCase();
    }
    throw new MDSException(null, "INVALID_LANGUAGE_FORMAT",
                           new Object[] { locale, "-language" });
  }
  
  /**
   * Return the list of language for the document path
   *
   * @param docRepPath document repository path
   * @param userDefLang defined language
   *
   * @return language list
   *
   * @exception MDSException Exception.
   */
  public String[] getLanguageList(final String docRepPath,
                                  final String userDefLang) throws MDSException {

    String[] languages = null;
    // An empty user language means every language stored for the document; a non-empty one is
    // returned alone, unchecked against the repository.
    if ("".equals(userDefLang)) {
      // Uses the access of this exporter's connection.
      languages = mReposConn.getLanguages(docRepPath);
    } else {
      languages = new String[] { userDefLang };
    }
    // An empty list throws, so callers always receive at least one language.
    if (languages.length == 0) {
      throw new MDSException(null, "NO_TRANSLATIONS_TO_EXPORT",
                             new Object[] { docRepPath });
    }
    return languages;
  }


  // Resource bundle to be used for printing messages to the console
  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");


}
