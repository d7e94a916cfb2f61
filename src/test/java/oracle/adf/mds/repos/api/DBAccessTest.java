/*
 * Tests DBAccess on the rule's H2 repository. It covers saving XML documents and package files,
 * reading them through a second connection, dropping, renaming with refactor, storing translations
 * and exporting them as XLIFF, and the repository version checks. Writes go through the rule's
 * shared connection. Reads on a connection from repo.connect() show what is visible outside it.
 * Every expected failure is checked by its MDSException error key through assertKey.
 */
package oracle.adf.mds.repos.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.version.VersionUtils;

import org.junit.Rule;
import org.junit.Test;

public class DBAccessTest
{
  /**
   * Carries xml:lang en-US, a root prompt and an item prompt holding an escaped ampersand; these
   * feed the base-language, round-trip and XLIFF source checks.
   */
  private static final String PAGE =
    "<page xmlns=\"http://example.com/page\" version=\"9.0.3.8\" xml:lang=\"en-US\" " +
    "prompt=\"Hello\">\n  <content><item id=\"name\" prompt=\"Name &amp; Title\"/></content>\n</page>";
  /**
   * A package file: each region with a docName becomes a child document, and r1's text attribute
   * is later translated.
   */
  private static final String REGIONS =
    "<package xmlns=\"http://example.com/page\" version=\"9.0.3.8\" xml:lang=\"en-US\">" +
    "<region docName=\"r1\" text=\"One\"/><region docName=\"r2\"/></package>";

  @Rule
  public TestRepository repo = new TestRepository();

  /**
   * Builds a new DBAccess over the shared connection on every call and returns it, so a test can
   * keep working on the connection that did the save.
   */
  private DBAccess save(String path, String xml) throws DBException
  {
    DBAccess db = new DBAccess(repo.getConnection());
    db.saveDocument("INTERNAL", path,
                    new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), true);
    return db;
  }

  /**
   * Reads one char at a time until -1; the reader is not closed here.
   */
  private static String read(Reader r) throws IOException
  {
    StringBuilder text = new StringBuilder();
    for (int c = r.read(); c != -1; c = r.read())
      text.append((char)c);
    return text.toString();
  }

  /**
   * Casts to MDSException, so any other exception type fails with a ClassCastException instead of
   * a key mismatch.
   */
  private static void assertKey(String key, Exception e)
  {
    assertEquals(key, ((MDSException)e).getErrorMsgKey());
  }

  @Test
  public void savedDocumentsAndTheirPackagesOutliveTheSession() throws Exception
  {
    // Saved with an XML declaration, yet the load below returns exactly PAGE, so the declaration
    // does not come back.
    save("/oracle/apps/pages/MyPage", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + PAGE);
    save("/oracle/apps/Regions", REGIONS);
    try
    {
      // An unclosed element is not well-formed and must be refused.
      save("/oracle/apps/Bad", "<page>");
      fail();
    }
    catch (DBException e)
    {
      assertKey("ERROR_NON_WELLFORMED_XML", e);
    }
    // Every check runs on a second connection, so the saves must be visible beyond the shared one.
    try (Connection other = repo.connect())
    {
      DBAccess db = new DBAccess(other);
      DBPath apps = db.getPath("/oracle/apps/");
      assertTrue(apps.isPackage());
      // Exactly two entries, the package file Regions before the package pages.
      DBPath[] contents = db.getPackageContents(apps.getDocumentID());
      assertEquals("Regions", contents[0].getName());
      assertTrue(contents[0].isPackageFile());
      assertEquals("pages", contents[1].getName());
      assertEquals(2, contents.length);
      assertTrue(db.getPath("/oracle/apps/pages/MyPage").isDocument());
      assertTrue(db.getPath("/oracle/apps/Regions/r2").isChildDocument());
      assertEquals(PAGE, read(db.loadDocumentAsXML("/oracle/apps/pages/MyPage", true, true, true)));
      // Loading the child r1 returns the whole package file text, not just its region.
      assertEquals(REGIONS, read(db.loadDocumentAsXML("/oracle/apps/Regions/r1", true, true, true)));
      assertNull(db.getPath("/oracle/apps/None"));
      assertEquals("en-US", db.getBaseDevelopmentLanguage("/oracle/apps/pages/MyPage"));
      // An absent path yields null rather than an exception.
      assertNull(db.getBaseDevelopmentLanguage("/oracle/apps/None"));
    }
  }

  @Test
  public void droppingAPackageFileDropsItsChildrenAndAnAbsentPathIsNotInRepos() throws Exception
  {
    DBAccess db = save("/a/Regions", REGIONS);
    db.dropDocument("/a/Regions");
    // A separate connection sees neither the package file nor its child r1.
    try (Connection other = repo.connect())
    {
      assertNull(new DBAccess(other).getPath("/a/Regions"));
      assertNull(new DBAccess(other).getPath("/a/Regions/r1"));
    }
    try
    {
      // The second drop finds nothing and fails.
      db.dropDocument("/a/Regions");
      fail();
    }
    catch (DBException e)
    {
      assertKey("ERROR_OBJ_NOTIN_REPOS", e);
    }
  }

  @Test
  public void refactorRenamesWithOrWithoutTranslationsAndWaitsForCommit() throws Exception
  {
    DBTranslation[] hello = {new DBTranslation(null, "prompt", "Bonjour")};
    DBAccess db = save("/a/Doc", PAGE);
    save("/a/Other", PAGE);
    db.saveTranslations("/a/Doc", "fr-FR", hello);
    db.saveTranslations("/a/Other", "fr-FR", hello);

    // Each rename returns 1. A missing source returns 0 without an error.
    assertEquals(1, db.refactor("/a/Doc", "/b/c/New", true));
    assertEquals(1, db.refactor("/a/Other", "/b/c/Other", false));
    assertEquals(0, db.refactor("/a/Missing", "/b/Missing", true));
    // Cases: an existing target gives a name conflict, nulls are invalid, and a target without a
    // leading slash is invalid.
    String[][] bad = {{"/b/c/New", "/b/c/Other"}, {null, null}, {"/b/c/New", "b/New"}};
    String[] keys = {"ERROR_DOCUMENT_NAME_CONFLICT", "ERROR_INVALID_NAME", "ERROR_INVALID_NAME"};
    for (int i = 0; i < bad.length; i++)
    {
      try
      {
        db.refactor(bad[i][0], bad[i][1], true);
        fail(keys[i]);
      }
      catch (DBException e)
      {
        assertKey(keys[i], e);
      }
    }
    // Before commit, another connection still sees the old name, so refactor does not commit by
    // itself.
    try (Connection other = repo.connect())
    {
      assertNotNull(new DBAccess(other).getPath("/a/Doc"));
      assertNull(new DBAccess(other).getPath("/b/c/New"));
    }
    db.commit();
    try (Connection other = repo.connect())
    {
      DBAccess after = new DBAccess(other);
      assertNull(after.getPath("/a/Doc"));
      assertTrue(after.getPath("/b/c").isPackage());
      assertEquals(PAGE, read(after.loadDocumentAsXML("/b/c/New", true, true, true)));
      // After commit, /a/Doc's translation row is under /b/c/New. The row renamed with false still
      // reads /a/Other.
      ResultSet rs = other.createStatement().executeQuery(
        "SELECT DOC_NAME FROM MDS_TRANSLATIONS ORDER BY DOC_NAME");
      assertTrue(rs.next());
      assertEquals("/a/Other", rs.getString(1));
      assertTrue(rs.next());
      assertEquals("/b/c/New", rs.getString(1));
    }
  }

  @Test
  public void translationsComeOutAsXLIFFTheImporterReads() throws Exception
  {
    String page = "/oracle/apps/pages/MyPage";
    DBAccess db = save(page, PAGE);
    save("/oracle/apps/Regions", REGIONS);
    // Covers a root attribute (null id), the item "name", and an id ":view.name" that has no
    // element in PAGE.
    db.saveTranslations(page, "fr-FR", new DBTranslation[] {
      new DBTranslation(null, "prompt", "Bonjour"),
      new DBTranslation("name", "prompt", "Nom & titre"),
      new DBTranslation(":view.name", "prompt", "Vue")});
    db.saveTranslations(page, "de-DE", new DBTranslation[] {
      new DBTranslation(null, "prompt", "Hallo")});
    db.saveTranslations("/oracle/apps/Regions/r1", "fr-FR", new DBTranslation[] {
      new DBTranslation(null, "text", "Un")});
    try
    {
      // A missing path fails even with no translations to store.
      db.saveTranslations("/oracle/apps/None", "fr-FR", new DBTranslation[0]);
      fail();
    }
    catch (DBException e)
    {
      assertKey("ERROR_OBJ_NOTIN_REPOS", e);
    }

    // The languages come back ordered, de-DE before fr-FR. For the package file Regions, the list
    // includes fr-FR from its child r1.
    assertArrayEquals(new String[] {"de-DE", "fr-FR"}, db.getLanguages(page));
    assertArrayEquals(new String[] {"fr-FR"}, db.getLanguages("/oracle/apps/Regions"));
    // Ids start with the path with slashes as dots. The root prompt adds "...prompt", the item
    // name adds "..name...prompt", and ":view.name" becomes ":view..name...prompt". Sources come
    // from the base document: "Hello", the escaped "Name &amp; Title", and empty for the id with
    // no element. source-language is PAGE's xml:lang.
    String unit = "<trans-unit id=\".oracle.apps.pages.MyPage";
    assertEquals("<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
                 "<xliff version=\"1.0\"><file datatype=\"jdr\" original=\"MyPage\" " +
                 "source-language=\"en-US\" target-language=\"fr-FR\"><body>\n" +
                 unit + "...prompt\" translate=\"yes\"><source>Hello</source>" +
                 "<target>Bonjour</target></trans-unit>\n" +
                 unit + ":view..name...prompt\" translate=\"yes\"><source></source>" +
                 "<target>Vue</target></trans-unit>\n" +
                 unit + "..name...prompt\" translate=\"yes\"><source>Name &amp; Title</source>" +
                 "<target>Nom &amp; titre</target></trans-unit>\n" +
                 "</body></file></xliff>\n", read(db.loadTranslationsAsXLIFF(page, "fr-FR")));
    // A package file's export holds its children's units, here r1 with source "One" from its text
    // attribute.
    assertTrue(read(db.loadTranslationsAsXLIFF("/oracle/apps/Regions", "fr-FR")).contains(
      "<trans-unit id=\".oracle.apps.Regions.r1...text\" translate=\"yes\"><source>One</source>" +
      "<target>Un</target></trans-unit>"));
  }

  @Test
  public void theShippedRepositoryFitsAndOtherVersionsAreRefused() throws Exception
  {
    DBAccess db = new DBAccess(repo.getConnection());
    // The schema the rule loads must pass against its own minimum tool version.
    VersionUtils.checkReposCompatible(db.getRepositoryVersion(), db.getMinJRADVersion());
    // Cases: an older repository, a minimum tool version above this tool, and a null repository
    // version. The refusal of "9.0.10" means 10 ranks above 3.
    String[][] bad = {{"9.0.2.9", "9.0.3"}, {"9.0.3.8", "9.0.10"}, {null, "9.0.3"}};
    String[] keys = {"REPOS_VERSION_INCOMPATIBLE", "TOOL_VERSION_INCOMPATIBLE",
                     "REPOS_VERSION_INCOMPATIBLE"};
    for (int i = 0; i < bad.length; i++)
    {
      try
      {
        VersionUtils.checkReposCompatible(bad[i][0], bad[i][1]);
        fail(keys[i]);
      }
      catch (MDSException e)
      {
        assertKey(keys[i], e);
      }
    }
  }
}
