package oracle.adf.mds.repos.api;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adf.mds.util.SearchResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Access to the repository held in a database (tables of mds-schema.sql) over a JDBC connection.
 * Each write method commits its own work, except refactor, whose work waits for commit(). The
 * Connection given is never closed here.
 */
public class DBAccess
{
  /**
   * source-language of an XLIFF file for a document that has no xml:lang.
   */
  private static final String NO_LANGUAGE = "x-none";

  /**
   * The column order matches the DBPath constructor arguments in readPaths. Callers append the
   * WHERE condition.
   */
  private static final String PATH_COLUMNS =
    "SELECT PATH_ID, OWNER_ID, PATH_NAME, FULL_NAME, PATH_KIND, BASE_LANG FROM MDS_PATHS WHERE ";

  /**
   * PATH_ID is not given, so callers read the row back by FULL_NAME to learn it.
   */
  private static final String INSERT_PATH =
    "INSERT INTO MDS_PATHS (OWNER_ID, PATH_NAME, FULL_NAME, PATH_KIND, DOC_XML, BASE_LANG) " +
    "VALUES (?, ?, ?, ?, ?, ?)";

  /**
   * The full names of a path and, for a package file, of its child documents.
   */
  private static final String DOC_AND_CHILDREN =
    "SELECT FULL_NAME FROM MDS_PATHS WHERE PATH_ID = ? OR (OWNER_ID = ? AND PATH_KIND = ?)";

  private Connection mConnection;

  /**
   * True while refactor work waits for commit() on a connection that was in auto-commit mode.
   */
  private boolean mRestoreAutoCommit;

  /**
   * @param conn the connection to use; may be null, then each later call fails
   */
  public DBAccess(Connection conn)
  {
    mConnection = conn;
  }

  public void setDatabaseConnection(Connection conn)
  {
    mConnection = conn;
    // The pending restore is forgotten, so a previous connection left in manual commit mode by
    // refactor stays that way.
    mRestoreAutoCommit = false;
  }

  /**
   * Lets go of the connection without closing it. Refactor work not yet committed is left to the
   * connection, which rolls it back when it is closed.
   */
  public void close()
  {
    mConnection = null;
  }

  /**
   * Commits the work of refactor.
   */
  public void commit() throws DBException
  {
    Connection c = conn();
    try
    {
      // This is harmless with nothing pending, and it skips commit on an auto-commit connection.
      if (!c.getAutoCommit())
        c.commit();
      // Auto-commit is turned back on only when refactor turned it off.
      if (mRestoreAutoCommit)
        c.setAutoCommit(true);
      mRestoreAutoCommit = false;
    }
    catch (SQLException e)
    {
      throw dbError(e);
    }
  }

  /**
   * @return the version of the repository, or null when it has none
   */
  public String getRepositoryVersion() throws DBException
  {
    return readString("SELECT REPOS_VERSION FROM MDS_VERSION");
  }

  /**
   * @return the oldest tool version the repository accepts, or null when it has none
   */
  public String getMinJRADVersion() throws DBException
  {
    return readString("SELECT MIN_TOOL_VERSION FROM MDS_VERSION");
  }

  /**
   * @param path a full path such as /oracle/apps/MyPage; a trailing "/" is ignored, and "/" is
   *        the root package
   * @return what is stored at the path, or null when nothing is
   */
  public DBPath getPath(String path) throws DBException
  {
    // A null or relative path gives null rather than an error.
    if (path == null || !path.startsWith("/"))
      return null;
    // For example, "/a/b/" is looked up as "/a/b".
    if (path.length() > 1 && path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    if (path.equals("/"))
      return new DBPath(0, 0, "", "/", DBPath.PACKAGE, null);
    List<DBPath> found = readPaths("FULL_NAME = ?", path);
    return found.isEmpty() ? null : found.get(0);
  }

  /**
   * @param id the getDocumentID() of a package or package file
   * @return its direct children by name; never null
   */
  public DBPath[] getPackageContents(long id) throws DBException
  {
    // An id of 0 lists the top-level entries.
    return readPaths("OWNER_ID = ? ORDER BY PATH_NAME", id).toArray(new DBPath[0]);
  }

  /**
   * The three flags are accepted and not used: no caller says what they mean, and each passes
   * true for all of them.
   *
   * @return the stored text of a document or package file; for a child document, that of its
   *         package file
   * @throws DBException ERROR_OBJ_NOTIN_REPOS when no document is stored at the path
   */
  public Reader loadDocumentAsXML(String path, boolean flag1, boolean flag2, boolean flag3)
    throws DBException
  {
    DBPath p = getPath(path);
    if (p == null || p.isPackage())
      throw notInRepos(path);
    // For a child document, documentText reads the package file's row.
    return new StringReader(documentText(p));
  }

  public void saveDocument(String userId, String path, File xml) throws DBException
  {
    try
    {
      store(path, Files.readAllBytes(xml.toPath()));
    }
    catch (IOException e)
    {
      throw new DBException(e, "DOCUMENT_LOAD_ERROR", new Object[] {e.toString()});
    }
  }

  /**
   * Stores a document and creates its packages. A root element named package, in any namespace,
   * makes it a package file, whose root's children carrying docName are its child documents.
   * The user id is not stored. doPropagation is accepted and not used: no caller says what it
   * does. The stream is not closed.
   *
   * @throws DBException when the XML is not well-formed, or the path is not a valid document name
   *         or is taken by a package or child document
   */
  public void saveDocument(String userId, String path, InputStream xml, boolean doPropagation)
    throws DBException
  {
    try
    {
      store(path, xml.readAllBytes());
    }
    catch (IOException e)
    {
      throw new DBException(e, "DOCUMENT_LOAD_ERROR", new Object[] {e.toString()});
    }
  }

  /**
   * Drops a document with its translations; a package file goes with its child documents.
   *
   * @throws DBException ERROR_OBJ_NOTIN_REPOS when nothing is stored at the path
   */
  public void dropDocument(String path) throws DBException
  {
    final DBPath p = getPath(path);
    if (p == null)
      throw notInRepos(path);
    // A child document lives inside its package file's text, so it cannot be dropped alone.
    if (p.isPackage() || p.isChildDocument())
      throw new DBException("ERROR_NOT_A_DOCUMENT", new Object[] {path});
    inTransaction(() -> {
      // Translations go first, because the subquery finds their names through the MDS_PATHS rows
      // deleted next. OWNER_ID matches the child documents of a package file.
      update("DELETE FROM MDS_TRANSLATIONS WHERE DOC_NAME IN (SELECT FULL_NAME FROM MDS_PATHS " +
             "WHERE PATH_ID = ? OR OWNER_ID = ?)", p.mId, p.mId);
      update("DELETE FROM MDS_PATHS WHERE PATH_ID = ? OR OWNER_ID = ?", p.mId, p.mId);
    });
  }

  /**
   * Renames the document or package file stored at oldName to newName, creating the packages of
   * newName. Its translations go along unless translations is false; then they stay under
   * oldName. Nothing is committed: commit() does that. On error only this call's work is undone.
   *
   * @return the number of documents renamed: 1, or 0 when nothing is stored at oldName
   * @throws DBException for a name that is null or does not start with "/", or when newName is
   *         taken
   */
  public int refactor(String oldName, String newName, boolean translations) throws DBException
  {
    // Both names are checked before the connection is touched.
    checkName(oldName);
    checkName(newName);
    Connection c = conn();
    try
    {
      // Auto-commit is turned off so the work waits for commit(). A connection already in manual
      // mode is left as it is, and the flag stays false.
      if (c.getAutoCommit())
      {
        c.setAutoCommit(false);
        mRestoreAutoCommit = true;
      }
      // The savepoint lets a failure undo only this call, so earlier refactor calls stay pending.
      Savepoint start = c.setSavepoint();
      try
      {
        return rename(oldName, newName, translations);
      }
      catch (SQLException | DBException | RuntimeException e)
      {
        c.rollback(start);
        // A rethrown SQLException reaches the outer catch and becomes ERROR_DB_ACCESS.
        throw e;
      }
    }
    catch (SQLException e)
    {
      throw dbError(e);
    }
  }

  /**
   * @return the xml:lang of the document's root element, or null when the document is not stored
   *         or has none
   */
  public String getBaseDevelopmentLanguage(String path) throws DBException
  {
    DBPath p = getPath(path);
    // Child documents carry their package file's language, which store copies to them.
    return (p == null) ? null : p.mBaseLang;
  }

  /**
   * Replaces the translations of a document for one language.
   *
   * @throws DBException ERROR_OBJ_NOTIN_REPOS when no document is stored at docPath
   */
  public void saveTranslations(String docPath, final String lang,
                               final DBTranslation[] translations) throws DBException
  {
    final DBPath p = getPath(docPath);
    if (p == null || p.isPackage())
      throw notInRepos(docPath);
    inTransaction(() -> {
      // The delete and the inserts run in one transaction, so a failure leaves the old
      // translations in place.
      update("DELETE FROM MDS_TRANSLATIONS WHERE DOC_NAME = ? AND LANG = ?", p.mFullName, lang);
      for (DBTranslation t : translations)
      {
        // A null component ref is stored as ".", which stands for the top component when the XLIFF
        // is written.
        String ref = (t.getComponentRef() == null) ? "." : t.getComponentRef();
        update("INSERT INTO MDS_TRANSLATIONS (DOC_NAME, COMP_REF, ATTR_NAME, LANG, TRANS_VALUE) " +
               "VALUES (?, ?, ?, ?, ?)", p.mFullName, ref, t.getAttributeName(), lang,
               t.getAttributeValue());
      }
    });
  }

  /**
   * @return the languages of the translations of a document and, for a package file, of its
   *         child documents; empty when there are none or the document is not stored
   */
  public String[] getLanguages(String path) throws DBException
  {
    DBPath p = getPath(path);
    List<String> languages = new ArrayList<String>();
    if (p == null)
      return new String[0];
    try (PreparedStatement st = prepare("SELECT DISTINCT LANG FROM MDS_TRANSLATIONS WHERE " +
                                        "DOC_NAME IN (" + DOC_AND_CHILDREN + ") ORDER BY LANG",
                                        p.mId, p.mId, DBPath.CHILD_DOCUMENT);
         ResultSet rs = st.executeQuery())
    {
      while (rs.next())
        languages.add(rs.getString(1));
    }
    catch (SQLException e)
    {
      throw dbError(e);
    }
    return languages.toArray(new String[0]);
  }

  /**
   * Writes the translations of a document for one language as XLIFF. Each trans-unit id is the
   * document path with '/' turned into '.', then "..." and the attribute for the top component,
   * ".." + id + "..." + attribute for a component, or ":view.." + id + "..." + attribute for a
   * view reference. A package file brings the translations of its child documents too.
   *
   * @throws DBException ERROR_OBJ_NOTIN_REPOS when no document is stored at the path
   */
  public Reader loadTranslationsAsXLIFF(String path, String lang) throws DBException
  {
    DBPath p = getPath(path);
    if (p == null || p.isPackage())
      throw notInRepos(path);
    // The stored text supplies the source of each trans-unit. For a child document, it is the
    // package file's text.
    Element root = parse(new InputSource(new StringReader(documentText(p))), path)
                     .getDocumentElement();
    StringBuffer xliff = new StringBuffer("<?xml version = '1.0' encoding = 'UTF-8'?>\n");
    // The file element stays the first child of the root: the importer takes it from there.
    xliff.append("<xliff version=\"1.0\"><file datatype=\"jdr\" original=\"")
         .append(escape(p.mName)).append("\" source-language=\"")
         .append(escape((p.mBaseLang == null) ? NO_LANGUAGE : p.mBaseLang))
         .append("\" target-language=\"").append(escape(lang)).append("\"><body>\n");
    try (PreparedStatement st = prepare("SELECT DOC_NAME, COMP_REF, ATTR_NAME, TRANS_VALUE " +
                                        "FROM MDS_TRANSLATIONS WHERE LANG = ? AND DOC_NAME IN (" +
                                        DOC_AND_CHILDREN + ") ORDER BY DOC_NAME, COMP_REF, " +
                                        "ATTR_NAME", lang, p.mId, p.mId, DBPath.CHILD_DOCUMENT);
         ResultSet rs = st.executeQuery())
    {
      while (rs.next())
      {
        String doc = rs.getString(1);
        String ref = rs.getString(2);
        String attr = rs.getString(3);
        // For example, "/oracle/apps/MyPage" with ref "title1" and attribute "text" gives
        // ".oracle.apps.MyPage..title1...text". Ref "." gives ".oracle.apps.MyPage...text".
        String id = doc.replace('/', '.');
        // The document itself uses the root. A child document uses the package root's child whose
        // docName is the last path segment, or null when there is none.
        Element component = (doc.equals(p.mFullName) && !p.isChildDocument())
                              ? root : childDocument(root, nameOf(doc));
        if (ref.startsWith(":"))
        {
          // A view names no component of the stored document, so there is no source text.
          int dot = ref.indexOf('.');
          // For example, ref ":view.r1" becomes ":view..r1". A ref with no dot is appended whole.
          id += (dot == -1) ? ref : ref.substring(0, dot) + ".." + ref.substring(dot + 1);
          component = null;
        }
        else if (!ref.equals("."))
        {
          id += ".." + ref;
          // The search includes the component itself and stops at the first match in document
          // order.
          component = (component == null) ? null : findById(component, ref);
        }
        xliff.append("<trans-unit id=\"").append(escape(id + "..." + attr))
             .append("\" translate=\"yes\"><source>")
             .append(escape((component == null) ? null : component.getAttribute(attr)))
             .append("</source><target>").append(escape(rs.getString(4)))
             .append("</target></trans-unit>\n");
      }
    }
    catch (SQLException e)
    {
      throw dbError(e);
    }
    xliff.append("</body></file></xliff>\n");
    return new StringReader(xliff.toString());
  }

  /**
   * Finds components in the stored documents and package files of the PACKAGE argument (and its
   * sub-packages when asked; all when PACKAGE is null). With a DOCUMENT argument, the top
   * components whose document name matches it; otherwise the components whose id matches the
   * "id" argument. Only elements of the ELEMENT argument's tag(s) are taken, when it is given.
   *
   * @return DBSearchResults with FULLNAME (document path, then "." and the id when there is one),
   *         ELEMENT, ID (the matched name), SCOPE and the attributes asked for
   */
  public SearchResult[] search(DBSearchObject so) throws DBException
  {
    String pkg = (String)so.getSearchArg(DBSearchObject.PACKAGE);
    // For example, "/oracle/apps/" gives "/oracle/apps". Null and "/" give "", which covers every
    // path.
    String prefix = (pkg == null || pkg.equals("/")) ? "" : pkg.replaceFirst("/$", "");
    // Only the key is tested, so a DOCUMENT argument of null still searches by document, and its
    // null pattern matches all names.
    boolean byDocument = so.mSearchArgs.containsKey(DBSearchObject.DOCUMENT);
    String pattern = (String)so.getSearchArg(byDocument ? DBSearchObject.DOCUMENT : "id");
    List<SearchResult> results = new ArrayList<SearchResult>();
    try (PreparedStatement st = prepare("SELECT FULL_NAME, PATH_KIND, DOC_XML FROM MDS_PATHS " +
                                        "WHERE PATH_KIND IN (?, ?) AND FULL_NAME LIKE ? " +
                                        "ESCAPE '\\' ORDER BY FULL_NAME", DBPath.DOCUMENT,
                                        DBPath.PACKAGE_FILE, likeChildren(prefix));
         ResultSet rs = st.executeQuery())
    {
      while (rs.next())
      {
        String path = rs.getString(1);
        // With prefix "/oracle", "/oracle/P" is kept and "/oracle/apps/P" is skipped, because it
        // has a '/' after the prefix.
        if (pkg != null && !so.mIncludeSubPackages && path.indexOf('/', prefix.length() + 1) != -1)
          continue;
        Element root = parse(new InputSource(new StringReader(rs.getString(3))), path)
                         .getDocumentElement();
        boolean packageFile = DBPath.PACKAGE_FILE.equals(rs.getString(2));
        if (!byDocument)
          collect(so, root, path, packageFile, pattern, results);
        else if (!packageFile)
          addIfMatches(so, root, path, nameOf(path), pattern, results);
        else
        {
          // In a package file only the direct docName children are matched, never the package root
          // itself.
          for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
          {
            if (n instanceof Element && ((Element)n).hasAttribute("docName"))
            {
              String name = ((Element)n).getAttribute("docName");
              addIfMatches(so, (Element)n, path + "/" + name, name, pattern, results);
            }
          }
        }
      }
    }
    catch (SQLException e)
    {
      throw dbError(e);
    }
    return results.toArray(new SearchResult[0]);
  }

  /**
   * Adds the components under e, e included, whose id matches the pattern.
   */
  private static void collect(DBSearchObject so, Element e, String docPath, boolean packageRoot,
                              String pattern, List<SearchResult> results)
  {
    String id = e.getAttribute("id");
    // An element without an id is not matched, but its descendants are still searched.
    if (id.length() > 0)
      addIfMatches(so, e, docPath, id, pattern, results);
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
      {
        Element c = (Element)n;
        // Only direct children of the package root start a child document path. A docName found
        // deeper is ignored, because packageRoot is false below.
        String childPath = (packageRoot && c.hasAttribute("docName"))
                             ? docPath + "/" + c.getAttribute("docName") : docPath;
        collect(so, c, childPath, false, pattern, results);
      }
    }
  }

  private static void addIfMatches(DBSearchObject so, Element e, String docPath, String name,
                                   String pattern, List<SearchResult> results)
  {
    Object tags = so.getSearchArg(DBSearchObject.ELEMENT);
    // The ELEMENT argument is either one tag or a String array of tags.
    if (tags instanceof String)
      tags = new String[] {(String)tags};
    if (!matches(pattern, name) ||
        (tags != null && !Arrays.asList((String[])tags).contains(e.getTagName())))
      return;
    String id = e.getAttribute("id");
    DBSearchResult result = new DBSearchResult(new Properties());
    Properties props = result.getProperties();
    // For example, "/oracle/apps/MyPage.title1".
    props.setProperty("FULLNAME", (id.length() > 0) ? docPath + "." + id : docPath);
    props.setProperty(DBSearchObject.ELEMENT, e.getTagName());
    props.setProperty("ID", name);
    if (e.hasAttribute("scope"))
      props.setProperty("SCOPE", e.getAttribute("scope"));
    if (so.mResultAttributes != null)
    {
      for (String attr : so.mResultAttributes)
      {
        if (attr != null && e.hasAttribute(attr) && result.getProperty(attr) == null)
          props.setProperty(attr, e.getAttribute(attr));
      }
    }
    results.add(result);
  }

  /**
   * @param pattern a text where % stands for any text; null matches everything
   */
  private static boolean matches(String pattern, String value)
  {
    if (pattern == null)
      return true;
    // The limit -1 keeps trailing empty parts, so "ab%" gives "ab" then "" and still ends in ".*".
    // The parts are quoted so other regex characters match literally, and the whole value must
    // match.
    String[] parts = pattern.split("%", -1);
    StringBuffer regex = new StringBuffer();
    for (int i = 0; i < parts.length; i++)
      regex.append((i > 0) ? ".*" : "").append(Pattern.quote(parts[i]));
    return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value).matches();
  }

  private void store(final String path, byte[] bytes) throws DBException
  {
    // The name is checked before the XML is parsed.
    checkName(path);
    Document doc = parse(new InputSource(new ByteArrayInputStream(bytes)), path);
    String encoding = doc.getInputEncoding();
    // The bytes are decoded with the encoding the parser found, or UTF-8 when it reports none.
    String text = new String(bytes, Charset.forName((encoding == null) ? "UTF-8" : encoding));
    // The declaration goes: the text is handed out as characters, and written out as UTF-8.
    final String xml = text.replaceFirst("^\uFEFF?<\\?xml[^>]*\\?>\\s*", "");
    final Element root = doc.getDocumentElement();
    // Local name because the parser is namespace-aware: package in any namespace, or none, counts.
    final boolean packageFile = "package".equals(root.getLocalName());
    // This is the XML namespace's lang attribute, "" when absent, which is stored as null.
    String lang = root.getAttributeNS(XMLConstants.XML_NS_URI, "lang");
    final String baseLang = (lang.length() == 0) ? null : lang;
    inTransaction(() -> {
      // The existence check runs inside the transaction, so the row and any new packages commit or
      // roll back together.
      DBPath p = getPath(path);
      String kind = packageFile ? DBPath.PACKAGE_FILE : DBPath.DOCUMENT;
      if (p == null)
      {
        update(INSERT_PATH, ensurePackages(path), nameOf(path), path, kind, xml, baseLang);
        p = getPath(path);
      }
      else if (p.isPackage() || p.isChildDocument())
        throw new DBException("ERROR_DOCUMENT_NAME_CONFLICT", new Object[] {path});
      else
        update("UPDATE MDS_PATHS SET PATH_KIND = ?, DOC_XML = ?, BASE_LANG = ? WHERE PATH_ID = ?",
               kind, xml, baseLang, p.mId);
      // Child documents follow the docName children of a package root; those gone are dropped
      // with their translations, the others keep theirs.
      Set<String> names = new LinkedHashSet<String>();
      // The packageFile test leaves names empty for a plain document, so child documents from an
      // earlier package-file version are dropped.
      for (Node n = root.getFirstChild(); packageFile && n != null; n = n.getNextSibling())
      {
        if (n instanceof Element && ((Element)n).hasAttribute("docName"))
          names.add(((Element)n).getAttribute("docName"));
      }
      // Child documents always take the package file's language.
      update("UPDATE MDS_PATHS SET BASE_LANG = ? WHERE OWNER_ID = ?", baseLang, p.mId);
      for (DBPath child : getPackageContents(p.mId))
      {
        // remove leaves in names only the new docNames. A docName repeated in the XML yields one
        // child.
        if (!names.remove(child.mName))
        {
          update("DELETE FROM MDS_TRANSLATIONS WHERE DOC_NAME = ?", child.mFullName);
          update("DELETE FROM MDS_PATHS WHERE PATH_ID = ?", child.mId);
        }
      }
      for (String name : names)
        update(INSERT_PATH, p.mId, name, path + "/" + name, DBPath.CHILD_DOCUMENT, null, baseLang);
    });
  }

  private int rename(String oldName, String newName, boolean translations)
    throws SQLException, DBException
  {
    DBPath old = getPath(oldName);
    if (old == null)
      return 0;
    if (old.isPackage() || old.isChildDocument())
      throw new DBException("ERROR_NOT_A_DOCUMENT", new Object[] {oldName});
    if (getPath(newName) != null)
      throw new DBException("ERROR_DOCUMENT_NAME_CONFLICT", new Object[] {newName});
    // Packages created here are undone with the savepoint when a later step fails.
    update("UPDATE MDS_PATHS SET OWNER_ID = ?, PATH_NAME = ?, FULL_NAME = ? WHERE PATH_ID = ?",
           ensurePackages(newName), nameOf(newName), newName, old.mId);
    // Child documents keep their PATH_NAME and get the new prefix. || is SQL string concatenation.
    update("UPDATE MDS_PATHS SET FULL_NAME = ? || '/' || PATH_NAME WHERE OWNER_ID = ?",
           newName, old.mId);
    if (translations)
      update("UPDATE MDS_TRANSLATIONS SET DOC_NAME = ? || SUBSTR(DOC_NAME, ?) " +
             "WHERE DOC_NAME = ? OR DOC_NAME LIKE ? ESCAPE '\\'", newName,
             old.mFullName.length() + 1, old.mFullName, likeChildren(old.mFullName));
    return 1;
  }

  /**
   * Creates the missing packages above a path.
   *
   * @return the id of the path's parent package
   */
  private long ensurePackages(String path) throws SQLException, DBException
  {
    long owner = 0;
    // For "/a/b/P", this checks "/a", then "/a/b". For "/P" the loop does not run and the owner is
    // 0.
    for (int pos = path.indexOf('/', 1); pos != -1; pos = path.indexOf('/', pos + 1))
    {
      String current = path.substring(0, pos);
      DBPath p = getPath(current);
      if (p == null)
      {
        update(INSERT_PATH, owner, nameOf(current), current, DBPath.PACKAGE, null, null);
        p = getPath(current);
      }
      else if (!p.isPackage())
        throw new DBException("ERROR_PACKAGE_NAME_CONFLICT", new Object[] {current});
      owner = p.mId;
    }
    return owner;
  }

  private String documentText(DBPath p) throws DBException
  {
    // A child document has no text of its own, so its owner's row is read.
    try (PreparedStatement st = prepare("SELECT DOC_XML FROM MDS_PATHS WHERE PATH_ID = ?",
                                        p.isChildDocument() ? p.mOwnerId : p.mId);
         ResultSet rs = st.executeQuery())
    {
      return rs.next() ? rs.getString(1) : null;
    }
    catch (SQLException e)
    {
      throw dbError(e);
    }
  }

  private List<DBPath> readPaths(String where, Object value) throws DBException
  {
    List<DBPath> paths = new ArrayList<DBPath>();
    // Exactly one value is bound, to the single ? in where.
    try (PreparedStatement st = prepare(PATH_COLUMNS + where, value);
         ResultSet rs = st.executeQuery())
    {
      while (rs.next())
        paths.add(new DBPath(rs.getLong(1), rs.getLong(2), rs.getString(3), rs.getString(4),
                             rs.getString(5), rs.getString(6)));
    }
    catch (SQLException e)
    {
      throw dbError(e);
    }
    return paths;
  }

  private String readString(String sql) throws DBException
  {
    try (PreparedStatement st = prepare(sql); ResultSet rs = st.executeQuery())
    {
      return rs.next() ? rs.getString(1) : null;
    }
    catch (SQLException e)
    {
      throw dbError(e);
    }
  }

  private int update(String sql, Object... values) throws SQLException, DBException
  {
    try (PreparedStatement st = prepare(sql, values))
    {
      return st.executeUpdate();
    }
  }

  /**
   * Values bind by position from 1. The caller closes the statement.
   */
  private PreparedStatement prepare(String sql, Object... values) throws SQLException, DBException
  {
    PreparedStatement st = conn().prepareStatement(sql);
    for (int i = 0; i < values.length; i++)
      st.setObject(i + 1, values[i]);
    return st;
  }

  private interface Work
  {
    void run() throws SQLException, DBException;
  }

  /**
   * Runs work as one transaction: committed when it ends, rolled back when it fails.
   */
  private void inTransaction(Work work) throws DBException
  {
    Connection c = conn();
    try
    {
      boolean autoCommit = c.getAutoCommit();
      c.setAutoCommit(false);
      try
      {
        work.run();
        // This commits everything pending on the connection, including refactor work that waits
        // for commit().
        c.commit();
      }
      catch (SQLException | DBException | RuntimeException e)
      {
        // A full rollback also discards refactor work that waits for commit().
        c.rollback();
        throw e;
      }
      finally
      {
        // The previous mode is restored whether the work succeeds or fails.
        c.setAutoCommit(autoCommit);
      }
    }
    catch (SQLException e)
    {
      throw dbError(e);
    }
  }

  private Connection conn() throws DBException
  {
    if (mConnection == null)
      throw new DBException("nodbconn", null);
    return mConnection;
  }

  private static Document parse(InputSource in, String path) throws DBException
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Namespace awareness is needed for getLocalName and getAttributeNS in store.
      factory.setNamespaceAware(true);
      DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setErrorHandler(new DefaultHandler());
      return builder.parse(in);
    }
    catch (SAXException | IOException | ParserConfigurationException e)
    {
      throw new DBException(e, "ERROR_NON_WELLFORMED_XML", new Object[] {path});
    }
  }

  private static Element childDocument(Element packageRoot, String docName)
  {
    for (Node n = packageRoot.getFirstChild(); n != null; n = n.getNextSibling())
    {
      // The first direct child with that docName is returned.
      if (n instanceof Element && docName.equals(((Element)n).getAttribute("docName")))
        return (Element)n;
    }
    return null;
  }

  private static Element findById(Element e, String id)
  {
    if (id.equals(e.getAttribute("id")))
      return e;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      Element found = (n instanceof Element) ? findById((Element)n, id) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  private static void checkName(String name) throws DBException
  {
    // "/", "/a/", "/a//b" and relative names are rejected.
    if (name == null || !name.startsWith("/") || name.endsWith("/") || name.contains("//"))
      throw new DBException("ERROR_INVALID_NAME", new Object[] {name});
  }

  private static String nameOf(String path)
  {
    // For example, "/a/b/P" gives "P".
    return path.substring(path.lastIndexOf('/') + 1);
  }

  /**
   * @return a LIKE pattern for the paths under path
   */
  private static String likeChildren(String path)
  {
    // The backslash is doubled first so the escapes added after it stay single. For example,
    // "/a_b" gives "/a\_b/%", to match the ESCAPE '\' in the queries.
    return path.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%";
  }

  private static String escape(String text)
  {
    if (text == null)
      return "";
    // & goes first so the entities added after it are not escaped again. The apostrophe is left,
    // since all attributes are written in double quotes.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
               .replace("\"", "&quot;");
  }

  private static DBException notInRepos(String path)
  {
    return new DBException("ERROR_OBJ_NOTIN_REPOS", new Object[] {path});
  }

  private static DBException dbError(SQLException e)
  {
    return new DBException(e, "ERROR_DB_ACCESS", new Object[] {e.getMessage()});
  }
}
