/*
 * Checks the design-time jobs end to end through their public calls. Each test starts from setUp,
 * which writes three linked demo documents, builds a manager over them and hooks two listeners:
 * one records object events into events, the other records error message keys into messages. Tests
 * then open, create, edit, save, validate and search documents. They assert on returned values, on
 * the keys of thrown MDSExceptions and on what the listeners recorded. JUnit makes a fresh
 * instance for each test, so both lists start empty every time.
 */
package oracle.adf.mds.dt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.mds.dt.mds.event.ObjectEvent;
import oracle.adf.mds.dt.mds.event.ObjectListener;
import oracle.adf.mds.dt.mds.event.SearchEvent;
import oracle.adf.mds.dt.mds.event.SearchListener;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSErrorCallback;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSPackage;
import oracle.adf.mds.dt.mds.generic.MDSSearchObject;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.dt.mds.generic.PropertyDef;
import oracle.adf.mds.dt.mds.generic.Tag;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.SearchResult;
import oracle.adf.mds.version.VersionUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The design-time jobs, driven as an IDE drives them: a manager of its own for each test (it
 * empties the static tag tables and loadAndProcessMMD fills them again), the shipped metamodel
 * files, and documents written into a temporary folder.
 */
public class DesignTimeJobsTest
{
  static final String OA = MDSConstants.OA_NAMESPACE;
  static final String PKG = "/oracle/apps/demo";
  /**
   * Namespace declarations plus the version and xml:lang attributes, appended to the root element
   * of each demo document; the NoVersionRN case below shows that a root without a version fails to
   * load with NO_VERSION.
   */
  static final String NS = " xmlns:oa=\"http://xmlns.oracle.com/oa\" " +
    "xmlns:ui=\"http://xmlns.oracle.com/uix/ui\" version=\"9.0.3.8\" xml:lang=\"en-US\"";

  /**
   * The rule gives each test a folder of its own and deletes it afterwards, so documents written
   * in one test never show in another.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  File root;
  MDSMetadataManager mgr;
  /**
   * Each entry holds the event kind, the local name of the event's first object and, when a
   * property changed, its name, for example "change messageTextInput prompt".
   */
  final List<String> events = new ArrayList<String>();
  /**
   * Holds message keys rather than texts, in the order the callback receives them.
   */
  final List<String> messages = new ArrayList<String>();

  /** Writes a document below the root; the text follows the XML declaration. */
  static File write(File root, String path, String xml) throws Exception
  {
    // mkdirs creates the package folders, such as oracle/apps/demo/attributesets for Attrs.xml,
    // because every path the tests pass starts with PKG.
    File f = new File(root, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml)
                .getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /**
   * Writes the demo documents and sets up a manager over them: a page whose items take values of
   * their own, through extends from a region and through use from an attribute set.
   */
  static MDSMetadataManager newManager(File root) throws Exception
  {
    // A page with three items: item1 has its own prompt, item2 extends baseItem of BaseRN, and
    // item3 uses the NameAS attribute set through the path packageFile/docName.
    write(root, PKG + "/DemoPG.xml",
          "<page xmlns=\"http://xmlns.oracle.com/jrad\"" + NS + "><content>" +
          "<oa:pageLayout id=\"PageLayoutRN\" title=\"Demo\" addForm=\"true\"><ui:contents>" +
          "<oa:messageTextInput id=\"item1\" prompt=\"Name\"/>" +
          "<oa:messageTextInput id=\"item2\" extends=\"" + PKG + "/BaseRN.baseItem\"/>" +
          "<oa:messageTextInput id=\"item3\" use=\"" + PKG + "/attributesets/Attrs/NameAS\"/>" +
          "</ui:contents></oa:pageLayout></content></page>");
    write(root, PKG + "/BaseRN.xml",
          "<oa:header" + NS + " id=\"BaseRN\"><ui:contents><oa:messageTextInput id=\"baseItem\" " +
          "prompt=\"Base Prompt\" maximumLength=\"20\"/></ui:contents></oa:header>");
    // A package file: its root is package, and docName makes the attributeSet a child document at
    // PKG/attributesets/Attrs/NameAS.
    write(root, PKG + "/attributesets/Attrs.xml",
          "<package xmlns=\"http://xmlns.oracle.com/jrad\"" + NS + ">" +
          "<attributeSet docName=\"NameAS\" prompt=\"AS Prompt\"/></package>");
    // The metamodel directory is the folder holding OAElementList.xml on the test class path;
    // going through the URI turns the resource URL into a file path.
    String mmd = new File(DesignTimeJobsTest.class.getResource("/mmd/OAElementList.xml").toURI())
      .getParent();
    MDSMetadataManager mgr = new MDSMetadataManager(root.getPath(), mmd, false, false);
    MDSUtils.loadAndProcessMMD(mgr, mmd, null, true, true);
    return mgr;
  }

  /** Searches for items; gives the full name and style of each result, sorted. */
  static List<String> find(MDSMetadataManager mgr, MDSSearchObject so) throws MDSException
  {
    List<String> found = new ArrayList<String>();
    // findNodes returns plain objects, so each one is cast to SearchResult to read its properties
    // by name.
    for (Object r : mgr.findNodes(so, MDSConstants.JRAD_ITEM))
      found.add(((SearchResult)r).getProperty("FULLNAME") + " " +
                ((SearchResult)r).getProperty("STYLE"));
    // A null comparator sorts the strings in natural order, so the comparison does not depend on
    // the order in which the search visits files.
    found.sort(null);
    return found;
  }

  static MDSDocument openPage(MDSMetadataManager mgr, File root) throws MDSException
  {
    return mgr.loadDocumentFromFile(new File(root, PKG + "/DemoPG.xml").getPath(), true);
  }

  @Before
  public void setUp() throws Exception
  {
    root = tmp.newFolder("xml");
    mgr = newManager(root);
    // Only create, insert, change and remove events are recorded; complex, delete and initialize
    // events are ignored and never reach the events list.
    mgr.getBackendEventLayer().addObjectListener(new ObjectListener()
    {
      void add(String kind, ObjectEvent e)
      {
        // Only MDSObjects[0] is read, so an event that carries several objects is logged under its
        // first.
        events.add(kind + " " + ((MDSComponent)e.MDSObjects[0]).getLocalName() +
                   (e.getPropChanged() == null ? "" : " " + e.getPropChanged()));
      }
      public void ObjectChange(ObjectEvent e) { add("change", e); }
      public void ObjectComplex(ObjectEvent e) { }
      public void ObjectCreate(ObjectEvent e) { add("create", e); }
      public void ObjectInsert(ObjectEvent e) { add("insert", e); }
      public void ObjectDelete(ObjectEvent e) { }
      public void ObjectInitialize(ObjectEvent e) { }
      public void ObjectRemove(ObjectEvent e) { add("remove", e); }
    });
    mgr.setErrorCallback(new MDSErrorCallback()
    {
      // Both kinds of error and plain messages all go into one list, so a test that expects an
      // empty list also shows that no message of any kind was sent.
      public void printError(MDSException e) { messages.add(e.getErrorMsgKey()); }
      public void printError(String key, Object[] values) { messages.add(key); }
      public void printMessage(String key, Object[] values) { messages.add(key); }
    });
  }

  @Test
  public void metamodelDefinesLabelsTypesAllowedValuesAndTranslatableProperties()
  {
    // isItemTag and isRegionTag are static, so they read the tables that loadAndProcessMMD filled
    // for this test's manager.
    assertTrue(MDSMetadataManager.isItemTag("messageTextInput"));
    assertTrue(MDSMetadataManager.isRegionTag("header"));
    assertEquals("Prompt", mgr.getPropertyDisplayName(OA, "messageTextInput", "prompt"));
    assertEquals("Visual", mgr.getPropertyDisplayGroup(OA, "messageTextInput", "prompt"));
    assertEquals(PropertyDef.TYPE_NUMBER,
                 mgr.getPropertyType(OA, "messageTextInput", "maximumLength"));
    assertEquals(PropertyDef.TYPE_BOOLEAN, mgr.getPropertyType(OA, "messageTextInput", "rendered"));
    // assertArrayEquals also checks order, so the allowed values must come back in exactly this
    // sequence.
    assertArrayEquals(new String[] {"VARCHAR2", "NUMBER", "DATE"},
      mgr.getPropertyAllowedValueList(OA, "messageTextInput", "dataType").getSetableList());
    assertTrue(mgr.getPropertyDef(OA, "messageTextInput", "prompt").isTranslatable());
    // The single-element list asserts that prompt is the only translatable attribute of
    // messageTextInput.
    assertEquals(Arrays.asList("prompt"), mgr.getTranslatableAttrs(OA, "messageTextInput"));
  }

  @Test
  public void openedPageReadsOwnInheritedAndDefaultValues() throws Exception
  {
    MDSDocument page = openPage(mgr, root);
    assertEquals(PKG + "/DemoPG", page.getFullName());
    assertEquals(MDSConstants.JRAD_PAGE, page.getTopLevelComponent().getType());
    assertEquals(MDSConstants.FILE_SOURCE, page.getSource());
    assertFalse(page.isDirty());
    // assertSame rather than assertEquals: the manager must return the very document it opened.
    assertSame(page, mgr.getDocument("DemoPG", PKG));
    // Opening the page also made the documents it refers to available: BaseRN through extends and
    // Attrs through use.
    assertNotNull(mgr.getDocument("BaseRN", PKG));
    assertNotNull(mgr.getDocument("Attrs", PKG + "/attributesets"));

    MDSUIComponent item1 = page.getUIComponent("item1");
    assertEquals(MDSConstants.JRAD_ITEM, item1.getType());
    assertEquals("Name", item1.getPropertyValue("prompt"));
    // item1 does not write rendered, so "true" comes from the metamodel default, which
    // isPropertyDefault confirms.
    assertEquals("true", item1.getPropertyValue("rendered"));
    assertTrue(item1.isPropertyDefault("rendered"));
    MDSUIComponent item2 = page.getUIComponent("item2");
    // item2 sets neither prompt nor maximumLength; both come from baseItem in BaseRN.
    assertEquals("Base Prompt", item2.getPropertyValue("prompt"));
    assertEquals("20", item2.getPropertyValue("maximumLength"));
    assertTrue(item2.isPropertyInherited("prompt"));
    assertEquals("AS Prompt", page.getUIComponent("item3").getPropertyValue("prompt"));
  }

  @Test
  public void createdDocumentIsEditedWithEventsAndRejectsABadNumber() throws Exception
  {
    MDSDocument doc = mgr.createDocument("NewRN", PKG, "header");
    assertEquals(PKG + "/NewRN", doc.getFullName());
    MDSUIComponent top = doc.getTopLevelComponent();
    MDSUIComponent item = doc.createUIComponent("messageTextInput", "name", top, null);
    item.setPropertyValue("id", "name");
    // The value is given with surrounding spaces; the read-back on the next line shows they were
    // trimmed.
    item.setPropertyValue("prompt", " Name ");
    assertEquals("Name", item.getPropertyValue("prompt"));
    try
    {
      // maximumLength has a number type, so a non-numeric value throws, and the assert after the
      // catch checks that no attribute was left behind.
      item.setPropertyValue("maximumLength", "x");
      fail();
    }
    catch (MDSException e)
    {
      assertEquals("ERROR_INVALID_NUMBER_PROPERTY", e.getErrorMsgKey());
    }
    assertNull(item.getAttributeNode("maximumLength"));
    MDSUIComponent button = doc.createUIComponent("submitButton", "go", top, null);
    // The button is created only to be removed, which produces the "remove submitButton" event.
    doc.removeUIComponent(button);
    assertNull(doc.getUIComponent("go"));
    assertTrue(doc.isDirty());
    // containsAll ignores order and any extra entries; the message argument prints the whole list
    // when the check fails.
    assertTrue(events.toString(), events.containsAll(Arrays.asList(
      "create header", "create messageTextInput", "insert messageTextInput",
      "change messageTextInput prompt", "remove submitButton")));
  }

  @Test
  public void savedDocumentLoadsAgain() throws Exception
  {
    MDSDocument doc = mgr.createDocument("NewRN", PKG, "header");
    // The parent is null here, while the previous test passes top; the item is still found by its
    // id after the reload.
    MDSUIComponent item = doc.createUIComponent("messageTextInput", "name", null, null);
    item.setPropertyValue("id", "name");
    item.setPropertyValue("maximumLength", "12");
    // Saving clears the dirty flag. Removing the document afterwards means the following load has
    // to go through the file written here.
    mgr.saveDocumentToFile(doc, root.getPath(), true);
    assertFalse(doc.isDirty());
    mgr.removeDocument(doc);

    MDSDocument again = mgr.loadDocumentFromFile(new File(root, PKG + "/NewRN.xml").getPath(), false);
    assertEquals("header", again.getTopLevelComponent().getLocalName());
    // The reloaded header carries the tools' current version, which was written into it on save.
    assertEquals(VersionUtils.getCurrentVersion(),
                 again.getTopLevelComponent().getPropertyValue("version"));
    assertEquals("12", again.getUIComponent("name").getPropertyValue("maximumLength"));
  }

  @Test
  public void validationReportsADuplicateId() throws Exception
  {
    File f = write(root, PKG + "/DupRN.xml", "<oa:header" + NS + " id=\"DupRN\"><ui:contents>" +
                   "<oa:messageTextInput id=\"same\"/><oa:submitButton id=\"same\"/>" +
                   "</ui:contents></oa:header>");
    // Loading succeeds despite the duplicate ids; only postLoadValidate throws on them.
    MDSDocument doc = mgr.loadDocumentFromFile(f.getPath(), true);
    try
    {
      doc.postLoadValidate();
      fail();
    }
    catch (MDSException e)
    {
      assertEquals("ERROR_DUPLICATE_IDS", e.getErrorMsgKey());
    }
    MDSDocument page = openPage(mgr, root);
    // The demo page validates without any message, so messages is still empty at the next assert.
    assertTrue(page.validate());
    mgr.validateDocument(page);
    assertEquals(Arrays.asList(), messages);
    mgr.validateDocument(doc);
    // validateDocument reports through the error callback instead of throwing: first a warning
    // key, then the duplicate-id key.
    assertEquals(Arrays.asList("VALIDATION_WARNING", "ERROR_DUPLICATE_IDS"), messages);
  }

  @Test
  public void searchFindsItemsInOpenFilesAndOnTheXMLPath() throws Exception
  {
    openPage(mgr, root);
    // OtherRN is in a sub-package and is never opened; the search can only find it by reading
    // files on the XML path with sub-packages included.
    write(root, PKG + "/sub/OtherRN.xml", "<oa:header" + NS + " id=\"OtherRN\"><ui:contents>" +
          "<oa:submitButton id=\"itemX\"/><oa:table id=\"itemTable\"/></ui:contents></oa:header>");
    final List<Integer> ids = new ArrayList<Integer>();
    mgr.getBackendEventLayer().addSearchListener(new SearchListener()
    {
      public int SearchUpdate(SearchEvent e)
      {
        ids.add(e.getID());
        return SearchEvent.SEARCH_COMMAND_CONTINUE;
      }
    });
    // "item%" matches ids that start with item; itemTable matches that pattern too, but the
    // expected list below leaves it out.
    MDSSearchObject so = new MDSSearchObject(MDSConstants.JRAD_ITEM, MDSSearchObject.XML_PATH_ONLY,
                                             "item%", PKG, true, root.getPath(), null);
    so.setResultPropertiesRequired(new String[] {"FULLNAME", "ID", "STYLE"});
    List<String> found = find(mgr, so);
    assertEquals(Arrays.asList(PKG + "/DemoPG.item1 messageTextInput",
                               PKG + "/DemoPG.item2 messageTextInput",
                               PKG + "/DemoPG.item3 messageTextInput",
                               PKG + "/sub/OtherRN.itemX submitButton"), found);
    // The listener sees a start event first, at least one update, and an end event last.
    assertEquals(SearchEvent.SEARCH_START, (int)ids.get(0));
    assertTrue(ids.contains(SearchEvent.SEARCH_UPDATE));
    assertEquals(SearchEvent.SEARCH_END, (int)ids.get(ids.size() - 1));

    // A truncated document in the searched folder makes the same search throw the parse error
    // rather than skip the file.
    write(root, PKG + "/sub/BadRN.xml", "<oa:header" + NS + " id=\"BadRN\">");
    try
    {
      find(mgr, so);
      fail();
    }
    catch (MDSException e)
    {
      assertEquals("ERROR_NON_WELLFORMED_XML", e.getErrorMsgKey());
    }
  }

  @Test
  public void anExcludedAttributeSetIsNotFoundAndOneTakesABlankUndefinedProperty() throws Exception
  {
    openPage(mgr, root);
    MDSDocument attrs = mgr.getDocument("Attrs", PKG + "/attributesets");
    MDSUIComponent as = ((MDSPackage)attrs.getTopLevelComponent()).getInlineDocument("NameAS");
    String ref = PKG + "/attributesets/Attrs/NameAS";
    // With no exclusions, the reference resolves to the same attribute-set object that is already
    // inside the package file.
    assertSame(as, mgr.findOrLoadObject(attrs, ref, null));
    // Putting that object in the exclusion list makes the same lookup return null.
    assertNull(mgr.findOrLoadObject(attrs, ref, new ArrayList<Object>(Arrays.asList(as))));
    // A blank value for hint, which the test's name calls undefined for the set, makes preSet
    // return false.
    assertFalse(new BasePropertyCallback().preSet(as, "hint", ""));
  }

  @Test
  public void aNamedChildTakesTheFirstTagOfItsGroup() throws Exception
  {
    File mmd = tmp.newFolder("mmd");
    // Copies each shipped metamodel file into a fresh folder, giving header's element an
    // indexedChildType, so the change reaches only this test's manager.
    for (File f : new File(getClass().getResource("/mmd/OAElementList.xml").toURI())
                    .getParentFile().listFiles())
      Files.writeString(new File(mmd, f.getName()).toPath(), Files.readString(f.toPath())
                        .replace("<element name=\"header\"", "<element name=\"header\" " +
                                 "indexedChildType=\"submitButton|messageTextInput\""));
    // A new manager over the copied metamodel replaces the one from setUp, and its tables are
    // loaded again before any document is created.
    mgr = new MDSMetadataManager(root.getPath(), mmd.getPath(), false, false);
    MDSUtils.loadAndProcessMMD(mgr, mmd.getPath(), null, true, true);
    MDSDocument doc = mgr.createDocument("NewRN", PKG, "header");
    MDSUIComponent top = doc.getTopLevelComponent();
    // The valid child tags of contents come back in the order they are listed in indexedChildType.
    assertEquals(Arrays.asList("submitButton", "messageTextInput"),
                 Tag.getTagNames(top.getValidChildTags(null, "contents")));
    // The named child "item" takes the first tag of its group, submitButton, not messageTextInput.
    assertEquals("submitButton",
                 doc.createNamedChild("item", "go", top, "contents", null).getLocalName());
  }

  @Test
  public void aFileThatFailsToLoadLeavesNoDocumentBehind() throws Exception
  {
    // Each row holds a document name, the text that follows the XML declaration, and the expected
    // message key: not well-formed, unknown element, and a root without a version.
    String[][] cases = {
      {"BadRN", "<oa:header" + NS + " id=\"BadRN\">", "ERROR_NON_WELLFORMED_XML"},
      {"UnknownRN", "<oa:header" + NS + " id=\"UnknownRN\"><ui:contents><oa:bogus id=\"x\"/>" +
                    "</ui:contents></oa:header>", "DOCUMENT_LOAD_ERROR"},
      {"NoVersionRN", "<oa:header xmlns:oa=\"http://xmlns.oracle.com/oa\"/>", "NO_VERSION"},
    };
    for (String[] c : cases)
    {
      File f = write(root, PKG + "/" + c[0] + ".xml", c[1]);
      // Loading twice checks that a failed first attempt leaves nothing that changes how the
      // second attempt fails.
      for (int attempt = 0; attempt < 2; attempt++)
      {
        try
        {
          mgr.loadDocumentFromFile(f.getPath(), false);
          fail(c[0] + " loaded on attempt " + attempt);
        }
        catch (MDSException e)
        {
          assertEquals(c[2], e.getErrorMsgKey());
        }
      }
      // After both failed attempts the manager holds no document of that name.
      assertNull(mgr.getDocument(c[0], PKG));
    }
  }
}
