/*
 * Checks that XLIFFDocument reads an XLIFF file from a Reader. It reads the file element's
 * languages and original name, the package and document paths taken from the trans-unit ids, and
 * each unit's id, source and target. A file whose tags do not match must fail with SAXException.
 */
package oracle.adf.mds.tools.trans.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

import org.xml.sax.SAXException;

public class XLIFFDocumentTest
{
  /**
   * Two ids name the same document MyPG, yet the expected lists hold it once. The second source
   * mixes an entity with a CDATA section, and the last unit has no target.
   */
  private static final String XLIFF =
    "<?xml version='1.0' encoding='UTF-8'?>\n" +
    "<xliff version='1.0'>\n" +
    "  <!-- exported -->\n" +
    "  <file source-language='en-US' target-language='fr-FR' original='MyPG' datatype='jdr'>\n" +
    "    <body>\n" +
    "      <trans-unit id='.oracle.apps.demo.MyPG...title' translate='yes'>\n" +
    "        <source>Hello</source>\n" +
    "        <target>Bonjour</target>\n" +
    "      </trans-unit>\n" +
    "      <trans-unit id='.oracle.apps.demo.MyPG..item1...prompt'>\n" +
    "        <source>Name &amp; <![CDATA[<first>]]></source>\n" +
    "        <target>Nom</target>\n" +
    "      </trans-unit>\n" +
    "      <trans-unit id='.oracle.apps.other.Page2...title'>\n" +
    "        <source>Other</source>\n" +
    "      </trans-unit>\n" +
    "    </body>\n" +
    "  </file>\n" +
    "</xliff>\n";

  @Test
  public void readsLanguagesListsAndTransUnits() throws Exception
  {
    XLIFFDocument doc = new XLIFFDocument(new StringReader(XLIFF));
    assertEquals("en-US", doc.getSourceLanguage());
    assertEquals("fr-FR", doc.getTargetLanguage());
    assertEquals("MyPG", doc.getOriginal());
    // In the expected lists the dots of an id become slashes, and the part before the document
    // name is the package: .oracle.apps.demo.MyPG...title gives /oracle/apps/demo and
    // /oracle/apps/demo/MyPG.
    assertArrayEquals(new String[] {"/oracle/apps/demo", "/oracle/apps/other"},
                      doc.getPackageList());
    assertArrayEquals(new String[] {"/oracle/apps/demo/MyPG", "/oracle/apps/other/Page2"},
                      doc.getDocumentList());

    TransUnit[] units = doc.getAllTransUnits();
    assertEquals(3, units.length);
    assertEquals(".oracle.apps.demo.MyPG...title", units[0].getId());
    assertEquals("Hello", units[0].getSource());
    assertEquals("Bonjour", units[0].getTarget());
    // The &amp; entity and the CDATA text must come back joined into one plain string.
    assertEquals("Name & <first>", units[1].getSource());
    assertEquals("Nom", units[1].getTarget());
    assertEquals(null, units[2].getTarget());
    assertFalse(units[2].contains(units));
  }

  @Test
  public void malformedFileIsRejected() throws Exception
  {
    try
    {
      // The file element is never closed, so the parser meets </xliff> while file is still open.
      new XLIFFDocument(new StringReader("<xliff><file></xliff>"));
      fail("parsed");
    }
    catch (SAXException expected)
    {
    }
  }
}
