/*
 * Runs XLIFFImporter as a command-line program against a test repository. Before each test, one
 * page is imported with title Hello and item prompt Name. Each test writes a small XLIFF file and
 * checks the program's exit status and printed output. After a successful import it exports the
 * page in fr-FR to see which targets were stored.
 */
package oracle.adf.mds.tools.trans.imp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.TestRepository;
import oracle.adf.mds.tools.MainProcess;
import oracle.adf.mds.tools.xml.exporter.java118.Java118XMLExporter;
import oracle.adf.mds.tools.xml.importer.XMLImporter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XLIFFImporterTest
{
  private static final String PATH = "/oracle/apps/pages/MyPage";
  /**
   * Both ids start with the page path written with dots, and PROMPT also carries the item id name
   * before the attribute.
   */
  private static final String TITLE = ".oracle.apps.pages.MyPage...title";
  private static final String PROMPT = ".oracle.apps.pages.MyPage..name...prompt";

  @Rule
  public TestRepository repo = new TestRepository();

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void importPage() throws Exception
  {
    String page = "<page version=\"9.0.3.8\" xml:lang=\"en-US\" title=\"Hello\">" +
                  "<item id=\"name\" prompt=\"Name\"/></page>";
    new XMLImporter().saveDocument(new ByteArrayInputStream(
      page.getBytes(StandardCharsets.UTF_8)), PATH, true, repo.getConnection());
  }

  /**
   * @param units trans-unit ids, each followed by its target text, or null for no target
   */
  private File xliff(String source, String target, String... units) throws Exception
  {
    StringBuilder xml = new StringBuilder("<xliff version=\"1.0\"><file datatype=\"jdr\" " +
      "source-language=\"" + source + "\" target-language=\"" + target + "\"><body>");
    // The units must come in id/target pairs, because an odd count reads past the array end. Each
    // source element is left empty, and a null target writes no target element at all.
    for (int i = 0; i < units.length; i += 2)
      xml.append("<trans-unit id=\"" + units[i] + "\"><source/>" +
                 (units[i + 1] == null ? "" : "<target>" + units[i + 1] + "</target>") +
                 "</trans-unit>");
    File file = tmp.newFile();
    Files.write(file.toPath(), (xml + "</body></file></xliff>").getBytes(StandardCharsets.UTF_8));
    return file;
  }

  private String importFile(int exitStatus, File xliff) throws Exception
  {
    // Returns what the program printed, and passes MainProcess.run the exit status the program is
    // expected to end with.
    return MainProcess.run(exitStatus, null, XLIFFImporter.class, xliff.getPath(), "-username",
                           "mds", "-password", "mds", "-dbconnection", repo.getDescriptor());
  }

  private String export(String language) throws Exception
  {
    File out = tmp.newFolder();
    new Java118XMLExporter().doExport(PATH, out.getPath(), true, language, repo.getURL());
    // The file is read from the fr-FR folder whatever language is passed, so export("") must also
    // write fr-FR/oracle/apps/pages/MyPage.xlf.
    return new String(Files.readAllBytes(new File(out, "fr-FR" + PATH + ".xlf").toPath()),
                      StandardCharsets.UTF_8);
  }

  @Test
  public void importedTranslationsExportAndImportAgain() throws Exception
  {
    assertEquals("", importFile(0, xliff("en-US", "fr-FR", TITLE, "Bonjour", PROMPT, "Nom")));
    String exported = export("fr-FR");
    // The exported sources are the page's own Hello and Name, though the imported units had empty
    // sources. So the targets are matched to the page by id alone.
    assertTrue(exported, exported.contains(
      TITLE + "\" translate=\"yes\"><source>Hello</source><target>Bonjour</target>"));
    assertTrue(exported, exported.contains(
      PROMPT + "\" translate=\"yes\"><source>Name</source><target>Nom</target>"));

    File again = tmp.newFile();
    Files.write(again.toPath(), exported.getBytes(StandardCharsets.UTF_8));
    // Importing the exported file again and then exporting with no language must give the same
    // text, so a second import changes nothing.
    assertEquals("", importFile(0, again));
    assertEquals(exported, export(""));
  }

  @Test
  public void aUnitWithNoTargetIsSkipped() throws Exception
  {
    // The unit without a target comes first. Even so, the import ends with status 0, prints
    // nothing and stores the title that follows.
    assertEquals("", importFile(0, xliff("en-US", "fr-FR", PROMPT, null, TITLE, "Bonjour")));
    String exported = export("fr-FR");
    assertTrue(exported, exported.contains(
      TITLE + "\" translate=\"yes\"><source>Hello</source><target>Bonjour</target>"));
  }

  @Test
  public void aTargetLanguageEqualToTheSourceIsRefused() throws Exception
  {
    // The two languages differ only in case, yet they count as the same, and the program ends with
    // status 1.
    assertEquals("XLIFFException : The source and target languages of the XLIFF file are the " +
                 "same\n", importFile(1, xliff("en-US", "en-us", TITLE, "Hello")));
  }

  @Test
  public void aDocumentNotInTheRepositoryIsWarnedAboutAndTheRestImported() throws Exception
  {
    File file = xliff("en-US", "fr-FR", ".oracle.apps.pages.Missing...title", "Salut",
                      TITLE, "Bonjour");
    // The missing document causes only a warning, and the program still ends with status 0.
    assertEquals("Warning: Could not import translations in repository  : " +
                 "/oracle/apps/pages/Missing is not in the repository\n", importFile(0, file));
    // The page's languages are now exactly fr-FR, so the title after the missing document was
    // still imported.
    assertArrayEquals(new String[] {"fr-FR"},
                      new DBAccess(repo.getConnection()).getLanguages(PATH));
  }
}
