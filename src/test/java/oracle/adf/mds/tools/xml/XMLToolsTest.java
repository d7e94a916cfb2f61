/*
 * Exercises the XML import, export and delete tools on a test repository. A page imported from a
 * file must export back unchanged, and delete must report whether a document was there. Import
 * must refuse a missing file and a folder, each with its own error key.
 */
package oracle.adf.mds.tools.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.TestRepository;
import oracle.adf.mds.tools.xml.delete.MDSDelete;
import oracle.adf.mds.tools.xml.exporter.java118.Java118XMLExporter;
import oracle.adf.mds.tools.xml.importer.java118.Java118XMLImporter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLToolsTest
{
  /**
   * Its line breaks and indentation are part of the expected export, so the round trip must keep
   * them exactly.
   */
  private static final String PAGE = "<page version=\"9.0.3.8\" title=\"Hello\">\n" +
    "  <item id=\"name\" prompt=\"Name\"/>\n</page>\n";

  @Rule
  public TestRepository repo = new TestRepository();

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private void importPage(String path) throws Exception
  {
    // Each call writes into its own new folder, so importPage can run more than once in a test.
    File xml = new File(tmp.newFolder(), "page.xml");
    Files.write(xml.toPath(), PAGE.getBytes(StandardCharsets.UTF_8));
    new Java118XMLImporter().doImport(xml.getPath(), path, null, repo.getURL(), null, null);
  }

  @Test
  public void anImportedFileExportsToAFolder() throws Exception
  {
    importPage("/oracle/apps/pages/MyPage");
    File out = tmp.newFolder();
    new Java118XMLExporter().doExport("/oracle/apps/pages/MyPage", out.getPath(), false, "",
                                      repo.getURL());
    // The repository path becomes folders under the output folder, with the leading slash dropped
    // and .xml added.
    assertEquals(PAGE, new String(Files.readAllBytes(
      new File(out, "oracle/apps/pages/MyPage.xml").toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void deleteTellsAStoredDocumentFromAnAbsentOne() throws Exception
  {
    importPage("/a/Doc");
    assertTrue(new MDSDelete().deleteDocument("/a/Doc", repo.getConnection()));
    // The first delete removes the document and returns true, and the second finds nothing and
    // returns false.
    assertFalse(new MDSDelete().deleteDocument("/a/Doc", repo.getConnection()));
  }

  @Test
  public void importRejectsAMissingFileAndAFolder() throws Exception
  {
    // none.xml is never created, and the second case passes a real directory where a file is
    // expected.
    String[][] cases = {{new File(tmp.getRoot(), "none.xml").getPath(), "FILE_NOT_EXIST_ERROR"},
                        {tmp.newFolder("pages").getPath(), "IMPORT_DIRECTORY_ERROR"}};
    for (String[] c : cases)
    {
      try
      {
        new Java118XMLImporter().doImport(c[0], "/a/Doc", null, repo.getURL(), null, null);
        // The failure message names the key that was expected.
        fail(c[1]);
      }
      catch (MDSException e)
      {
        assertEquals(c[1], e.getErrorMsgKey());
      }
    }
  }
}
