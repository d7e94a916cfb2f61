/*
 * Runs DeveloperDocGenerator over a temporary tree of region XML files and checks the HTML it
 * writes. A page is written only for a file with "<!--*" developer doc comments, whose text and
 * tags appear on the page. The test also checks the package, all-documents and overview frames,
 * the index, the stylesheet, and a summary page built from a user file. HEADER supplies each
 * document, and the element list files come from the main resources.
 */
package oracle.adf.mds.tools.devdoc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeveloperDocGeneratorTest
{
  /**
   * A relative path, so the test must run with the project root as working folder.
   */
  private static final String MMD = "src/main/resources/mmd/";
  private static final String[] MMD_FILES = {
    MMD + "JRADElementList.xml", MMD + "OAElementList.xml", MMD + "UIXElementList.xml"};
  /**
   * The first %s is the header id; the second is text inserted just before the messageTextInput,
   * where a doc comment documents that item.
   */
  private static final String HEADER =
    "<oa:header version='9.0.3.8' xmlns:oa='http://xmlns.oracle.com/oa' " +
    "xmlns:ui='http://xmlns.oracle.com/uix/ui' id='%s'>\n" +
    "  <ui:contents>\n%s    <oa:messageTextInput id='name' prompt='Name'/>\n  </ui:contents>\n" +
    "</oa:header>\n";

  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  private static void write(File file, String text) throws IOException
  {
    // Creates the package folders, which TemporaryFolder does not.
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
  }

  private static String read(File file) throws IOException
  {
    return Files.readString(file.toPath(), StandardCharsets.UTF_8);
  }

  @Test
  public void documentsTheDeveloperDocComments() throws Exception
  {
    File root = mTemp.newFolder("src");
    File out = new File(mTemp.getRoot(), "out");
    // "<!--*" marks a developer doc comment; PlainRN has only a plain comment, so it must get no
    // page and no package-frame entry.
    write(new File(root, "oracle/apps/demo/DemoRN.xml"),
          "<!--* A demo region. It documents its items. -->\n" +
          String.format(HEADER, "DemoRN", "    <!--* The name field. -->\n"));
    write(new File(root, "oracle/apps/demo/PlainRN.xml"),
          "<!-- not a developer doc comment -->\n" + String.format(HEADER, "PlainRN", ""));

    // The other options are left null; the second test passes a summary file in the sixth
    // position.
    new DeveloperDocGenerator(root.getPath(), out.getPath(), MMD_FILES, null, "/", null, null,
                              null).generateDeveloperDocs();

    String page = read(new File(out, "oracle/apps/demo/DemoRN.html"));
    // The page sits three folders deep, so the stylesheet link climbs three levels to the output
    // root.
    assertTrue(page, page.contains("header (DemoRN)") && page.contains(" A demo region") &&
               page.contains(" It documents its items. ") &&
               page.contains("messageTextInput (name)") && page.contains(" The name field") &&
               page.contains("href=\"../../../DeveloperDoc.css\""));
    assertFalse(new File(out, "oracle/apps/demo/PlainRN.html").exists());

    String packageFrame = read(new File(out, "oracle/apps/demo/package-frame.html"));
    assertTrue(packageFrame, packageFrame.contains("href=\"../../../oracle/apps/demo/DemoRN.html\""));
    assertFalse(packageFrame, packageFrame.contains("PlainRN"));
    String allDocuments = read(new File(out, "alldocuments-frame.html"));
    assertTrue(allDocuments, allDocuments.contains("href=\"oracle/apps/demo/DemoRN.html\""));
    String overview = read(new File(out, "overview-frame.html"));
    assertTrue(overview, overview.contains("href=\"oracle/apps/demo/package-frame.html\""));
    assertTrue(read(new File(out, "index.html")).contains("overview-frame.html"));
    assertTrue(new File(out, "DeveloperDoc.css").exists());
    assertTrue(new File(out, "overview-summary.html").exists());
  }

  @Test
  public void tagsAtTheEdgesOfACommentAndAUserSummaryPage() throws Exception
  {
    File root = mTemp.newFolder("src");
    File out = new File(mTemp.getRoot(), "out");
    // Tags sit right after the marker and right before "-->" with no space, and must still come
    // out as h3 headings with their values.
    write(new File(root, "oracle/apps/demo/TagRN.xml"), "<!--*@scope public-->\n" +
          String.format(HEADER, "TagRN", "    <!--* The name field.\n@deprecated-->\n"));
    File summary = new File(mTemp.getRoot(), "summary.xml");
    // The package name from this file must show up in overview-summary.html.
    write(summary, "<packages cssStyleSheet='DeveloperDoc.css'>" +
          "<package name='Our packages' location='x'/></packages>");

    new DeveloperDocGenerator(root.getPath(), out.getPath(), MMD_FILES, null, "/",
                              summary.getPath(), null, null).generateDeveloperDocs();

    String page = read(new File(out, "oracle/apps/demo/TagRN.html"));
    assertTrue(page, page.contains("<h3>scope</h3>") && page.contains("<dt>public</dt>") &&
               page.contains(" The name field.") && page.contains("<h3>deprecated</h3>"));
    assertTrue(read(new File(out, "overview-summary.html")).contains("Our packages"));
  }
}
