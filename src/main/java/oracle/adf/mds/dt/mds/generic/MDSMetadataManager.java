package oracle.adf.mds.dt.mds.generic;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.database.MDSDBConnection;
import oracle.adf.mds.dt.mds.event.EventSource;
import oracle.adf.mds.dt.mds.event.ObjectEvent;
import oracle.adf.mds.dt.mds.event.SearchEvent;
import oracle.adf.mds.dt.mds.metamodel.DTMMFactory;
import oracle.adf.mds.dt.mds.parse.ParserFactory;
import oracle.adf.mds.dt.mds.parse.XMLReader;
import oracle.adf.mds.dt.mds.parse.XMLSAXReader;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.DefaultManagerFactory;
import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MMFactory;
import oracle.adf.mds.metamodel.MMManager;
import oracle.adf.mds.metamodel.MetamodelDefException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DBPath;
import oracle.adf.mds.repos.api.DBSearchObject;
import oracle.adf.mds.repos.api.DBSearchResult;
import oracle.adf.mds.util.FileUtils;
import oracle.adf.mds.util.SearchResult;
import oracle.adf.mds.version.VersionUtils;

import org.w3c.dom.NodeList;

public class MDSMetadataManager extends BaseMetadataManager
  implements EventSource, MDSConstants
{
  public MDSMetadataManager(String xmlPath, boolean connected) throws MDSException
  {
    this(xmlPath, connected, true);
  }

  public MDSMetadataManager(String xmlPath, boolean connected, boolean initializeMetadataForLOV)
    throws MDSException
  {
    this(xmlPath, null, connected, initializeMetadataForLOV);
  }

  public MDSMetadataManager(String xmlPath, String mmdDir, boolean connected, boolean initializeMetadataForLOV) throws MDSException
  {
    setXMLPath(xmlPath);

    if ((mmdDir != null) && (!mmdDir.equals(""))) {
      this.mMMDDir = mmdDir;
    }

    initializeMDSMetadataManager(connected, initializeMetadataForLOV);
  }

  protected MDSMetadataManager() throws MDSException
  {
    initializeMDSMetadataManager(false, false);
  }
  public MDSMetadataManager(boolean connected) throws MDSException {
    initializeMDSMetadataManager(connected, true);
  }

  private void initializeMDSMetadataManager(boolean connected, boolean initializeMetadataForLOV)
    throws MDSException
  {
    if ((connected) && (MDSMetadataManager.this.setDefaultConnection()))
    {
      this.m_connected = true;
      this.mDBAccessInstance = new DBAccess(MDSDBConnection.getConnection());
    }
    else {
      this.m_connection = null; this.m_connected = false;
    }

    registerNamespace("http://www.w3.org/XML/1998/namespace", "xml");
    registerNamespace(JRAD_NAMESPACE, JRAD_PREFIX);
    registerNamespace(OA_NAMESPACE, OA_PREFIX);
    registerNamespace(UIX_NAMESPACE, UIX_PREFIX);
    registerNamespace(USER_NAMESPACE, USER_PREFIX);

    initializeMMManager();
    initXMLReader();
    initRegionAndItemTags();
    initPropertyFactory();

    registerTopLevelNamespaceURI("http://xmlns.oracle.com/jrad");

    registerTopLevelNamespaceURI("http://xmlns.oracle.com/oa");

    if (initializeMetadataForLOV) {
      if (this.mMMFactory == null) {
        setMMFactory(DTMMFactory.sharedInstance());
      }
      Debug.println("loading mmds in initialization; change the usage of mdm");
      loadOAMMDFiles();
    }
  }

  public void loadOAMMDFiles() throws MDSException {
    initOAObjectFactory();

    processMMElements();

    doOAPropertyVisibilityChanges();
  }

  private void initXMLReader()
  {
    try
    {
      this.mXmlReader = new XMLReader(this);
    }
    catch (MDSException mdsex)
    {
      Debug.println(mdsex.getErrorMessage());
      if (Debug.DEBUG)
        mdsex.printStackTrace();
    }
  }

  private XMLSAXReader getXmlSaxReader()
  {
    if (this.mXmlSaxReader == null) {
      try {
        this.mXmlSaxReader = new XMLSAXReader(this);
      } catch (MDSException mdsex) {
        Debug.println(mdsex.getErrorMessage());
        if (Debug.DEBUG)
          mdsex.printStackTrace();
      }
    }
    return this.mXmlSaxReader;
  }

  public static String createConnectString(String user, String pswd, String host, String port, String sid)
  {
    String connectString = "jdbc:oracle:thin:" + user + "/" + pswd + "@(description=(address=(host=" + host + ")(protocol=tcp)(port=" + port + "))(connect_data=(sid=" + sid + ")))";

    if (Debug.DEBUG) {
      // keep the password out of the debug output
      Debug.println(connectString.replace(user + "/" + pswd + "@", user + "/****@"));
    }

    return connectString;
  }

  public static String getHeadingNamespace(String tagName)
  {
    String namespace = null;

    if (mNamedHeadingTags.containsKey(tagName))
      namespace = (String)mNamedHeadingTags.get(tagName);
    else if (mGroupingTags.containsKey(tagName))
      namespace = (String)mGroupingTags.get(tagName);
    else if (tagName.equalsIgnoreCase("contents")) {
      namespace = "http://xmlns.oracle.com/uix/ui";
    }

    if (namespace.equals(""))
      return null;

    return namespace;
  }

  public static String getUIComponentNamespace(MDSComponent component, String tagName)
  {
    if (tagName == null) {
      return null;
    }
    String namespace = getComponentNamespace(tagName);
    if (component != null) {
      String childNamespace = component.getChildNamespace(tagName);
      if (childNamespace != null) {
        namespace = childNamespace;
      }
    }
    return namespace;
  }

  public static ArrayList getItemTags()
  {
    ArrayList l = new ArrayList();
    Enumeration keys = mItemTags.keys();
    while (keys.hasMoreElements()) {
      l.add((String)keys.nextElement());
    }
    return l;
  }

  public static ArrayList getRegionTags()
  {
    ArrayList l = new ArrayList();
    Enumeration keys = mRegionTags.keys();
    while (keys.hasMoreElements()) {
      l.add((String)keys.nextElement());
    }
    return l;
  }

  public static ArrayList getItemTagObjects()
  {
    ArrayList l = new ArrayList();
    Enumeration keys = mItemTags.keys();
    while (keys.hasMoreElements()) {
      String tagName = (String)keys.nextElement();
      String namespace = (String)mItemTags.get(tagName);
      l.add(new Tag(namespace, tagName));
    }
    return l;
  }

  public static ArrayList getRegionTagObjects()
  {
    ArrayList l = new ArrayList();
    Enumeration keys = mRegionTags.keys();
    while (keys.hasMoreElements()) {
      String tagName = (String)keys.nextElement();
      String namespace = (String)mRegionTags.get(tagName);
      l.add(new Tag(namespace, tagName));
    }
    return l;
  }

  public static ArrayList getUIComponentTags()
  {
    ArrayList l = new ArrayList();
    Enumeration keys = mUIComponentTags.keys();
    while (keys.hasMoreElements()) {
      l.add((String)keys.nextElement());
    }
    return l;
  }

  public static void initRegionAndItemTags()
  {
    mRegionTags = new Hashtable();
    mItemTags = new Hashtable();
    mNamedHeadingTags = new Hashtable();
    mGroupingTags = new Hashtable();
    mUIComponentTags = new Hashtable();
  }

  public static boolean isItemTag(String tagName, String namespace)
  {
    if ((namespace != null) && (namespace.equals("http://xmlns.oracle.com/uix/ui")))
    {
      return false;
    }
    return isItemTag(tagName);
  }

  public static boolean isItemTag(String tagName) {
    StringTokenizer st = new StringTokenizer(tagName, ":");

    if (st.countTokens() == 1) {
      return mItemTags.containsKey(tagName);
    }

    st.nextToken();

    tagName = st.nextToken();

    return mItemTags.containsKey(tagName);
  }

  public static boolean isGroupingTag(String tagName)
  {
    return (isNamedChildHeadingTag(tagName)) || (isIndexedChildHeadingTag(tagName));
  }

  public static boolean isIndexedChildHeadingTag(String tagName, String namespace)
  {
    return isIndexedChildHeadingTag(tagName);
  }

  public static boolean isIndexedChildHeadingTag(String tagName)
  {
    int prefixIndex = tagName.indexOf(':');
    if (prefixIndex != -1) {
      tagName = tagName.substring(prefixIndex + 1);
    }
    return (tagName.equals("content")) || (tagName.equals("contents"));
  }

  public static boolean isNamedChildHeadingTag(String tagName, String namespace)
  {
    int prefixIndex = tagName.indexOf(':');
    if (prefixIndex != -1) {
      tagName = tagName.substring(prefixIndex + 1);
    }
    if ((tagName.equals("content")) && (namespace.equals("http://xmlns.oracle.com/jrad")))
    {
      return false;
    }if ((tagName.equals("contents")) && (namespace.equals("http://xmlns.oracle.com/uix/ui")))
    {
      return false;
    }
    String componentNamespace = (String)mNamedHeadingTags.get(tagName);
    String groupingNamespace = (String)mGroupingTags.get(tagName);

    if ((!namespace.equals(componentNamespace)) && (!namespace.equals(groupingNamespace)))
    {
      return false;
    }
    return true;
  }

  public static boolean isNamedChildHeadingTag(String tagName)
  {
    int prefixIndex = tagName.indexOf(':');
    if (prefixIndex != -1) {
      tagName = tagName.substring(prefixIndex + 1);
    }

    return ((mNamedHeadingTags.containsKey(tagName)) || (mGroupingTags.containsKey(tagName))) && (!tagName.equals("content")) && (!tagName.equals("contents"));
  }

  public static boolean isUIComponentTag(String tagName) {
    int prefixIndex = tagName.indexOf(':');
    if (prefixIndex != -1) {
      tagName = tagName.substring(prefixIndex + 1);
    }
    return mUIComponentTags.containsKey(tagName);
  }

  public String getFileVersionValue() {
    return this.mFileVersionValue;
  }

  public static String getTagName(int componentType)
  {
    switch (componentType) {
    case MDSConstants.JRAD_PAGE:
      return "page";
    case MDSConstants.JRAD_REGION:
      return "header";
    case MDSConstants.JRAD_ITEM:
      return "messageTextInput";
    case MDSConstants.JRAD_PACKAGE:
      return "package";
    case MDSConstants.JRAD_ATTRIBUTE_SET:
      return "attributeSet";
    default:
      return "header";
    }
  }

  public String getDisplayStyleName(String namespace, String objectName, String propertyName, String styleValue)
  {
    PropertyValueMap propValList = getPropertyAllowedValueList(namespace, objectName, propertyName);

    if (propValList != null) {
      return propValList.getDisplayedElement(styleValue);
    }

    return null;
  }

  protected static String getDefaultIDPrefix(String tagName)
  {
    return isRegionTag(tagName) ? "region" : isItemTag(tagName) ? "item" : tagName;
  }

  public static boolean isRegionTag(String tagName, String namespace)
  {
    if ((namespace != null) && (namespace.equals("http://xmlns.oracle.com/uix/ui")))
    {
      return false;
    }
    return isRegionTag(tagName);
  }

  public static boolean isRegionTag(String tagName) {
    StringTokenizer st = new StringTokenizer(tagName, ":");

    if (st.countTokens() == 1) {
      return mRegionTags.containsKey(tagName);
    }

    st.nextToken();

    tagName = st.nextToken();

    return mRegionTags.containsKey(tagName);
  }

  public static List getTopLevelXMLTags()
  {
    List l = new ArrayList();
    l.addAll(getRegionTags());
    l.addAll(getItemTags());
    l.add("page");
    l.add("package");
    l.add("attributeSet");
    l.add("process");

    return l;
  }

  public static List getTopLevelNamespaceURIs()
  {
    return sTopLevelNamespaceURIs;
  }

  public static void registerTopLevelNamespaceURI(String namespace) {
    if (sTopLevelNamespaceURIs == null)
      sTopLevelNamespaceURIs = new ArrayList();
    sTopLevelNamespaceURIs.add(namespace);
  }

  public static boolean isTopLevelXMLElement(String namespace, String tagName)
  {
    if ((isTopLevelXMLTag(tagName)) && (isTopLevelNamespaceURI(namespace))) {
      return true;
    }

    return false;
  }

  public static boolean isReuseAttr(String tagName) {
    if ((tagName.equals("extends")) || (tagName.equals("ref")) || (tagName.equals("use")))
    {
      return true;
    }

    return false;
  }

  public boolean canPropertyDefault(String tagName)
  {
    if ((!tagName.equals("id")) && (!tagName.equals("docName")) && (!tagName.equals("itemStyle")) && (!tagName.equals("regionStyle")))
    {
      return super.canPropertyDefault(tagName);
    }
    return false;
  }

  public String getXMLPath()
  {
    return this.mXMLPath;
  }

  public URL[] getXMLPathUrl() throws MalformedURLException
  {
    return FileUtils.convertToURL(this.mXMLPath);
  }

  public String getRootDir()
  {
    return MDSUtils.getFirstDirectory(getXMLPath());
  }

  public String getRootPackage()
  {
    return this.mRootPackage;
  }

  private void collectElementProperties(MMElement mmElement)
  {
    String name = (String)mmElement.getProperty(MMConstants.NAME_ATTR);
    String implClass = (String)mmElement.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_IMPL_CLASS_ATTR);

    String xsdType = (String)mmElement.getProperty(MMConstants.XSD_TYPE_ATTR);

    String namespace = (String)mmElement.getProperty(MMConstants.NAMESPACE_ATTR);

    if (implClass != null) {
      if (implClass.equals("oracle.jrad.dtmds.jrad.JRADItem"))
      {
        addToTagTable(this.mItemTags, name, namespace);
        addToTagTable(this.mUIComponentTags, name, namespace);
      }
      else if (implClass.equals("oracle.jrad.dtmds.jrad.JRADRegion"))
      {
        addToTagTable(this.mRegionTags, name, namespace);
        addToTagTable(this.mUIComponentTags, name, namespace);
      }
      else if (implClass.equals("oracle.adf.mds.dt.mds.generic.MDSGroupingNode"))
      {
        addToTagTable(this.mGroupingTags, name, namespace);
      }
      else
      {
        addToTagTable(this.mUIComponentTags, name, namespace);
      }
    } else if (xsdType != null) {
      if (xsdType.equals("namedChildType"))
      {
        addToTagTable(this.mNamedHeadingTags, name, namespace);
      }
      else if ((name.equals("page")) || (name.equals("package")) || (name.equals("attributeSet")) || (name.equals("eventHandler")) || (name.equals("method")))
      {
        addToTagTable(this.mUIComponentTags, name, namespace);
      }
      else addToTagTable(this.mGroupingTags, name, namespace);
    }
    else {
      addToTagTable(this.mUIComponentTags, name, namespace);
    }

    Enumeration enumChildren = (Enumeration)mmElement.getProperty(MMConstants.ELEMENT_SET_ATTR);
    MMElement childElem;
    while (enumChildren.hasMoreElements()) {
      childElem = (MMElement)enumChildren.nextElement();
      String refState = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.REF_STATE_ATTR);

      if (refState == null)
        collectElementProperties(childElem);
    }
  }

  private void addToTagTable(Hashtable tagTable, String tagName, String namespace)
  {
    if (tagTable.containsKey(tagName)) {
      tagTable.remove(tagName);
    }
    tagTable.put(tagName, namespace);
  }

  private void initializeMMManager()
  {
    if ((this.mMMManager == null) && (MM_MANAGER_STYLE.equalsIgnoreCase("file")))
    {
      mMMManager = DefaultManagerFactory.sharedInstance().getManager(
        MMManager.MMD_STYLE);
    }
    mMMManager.setMode(0);
  }

  public void loadElementsFromMMD(File mmdFile, String namespace) throws MDSException
  {
    Debug.println("Loading mmd file: " + mmdFile);
    if (!mmdFile.exists()) {
      throw new MDSException(null, "MISSING_MMD_FILES", new Object[] { mmdFile.getPath() });
    }

    Enumeration elements = null;
    try {
      elements = mMMManager.getElements(namespace, mmdFile.getPath(), this.mMMFactory);
    }
    catch (MetamodelDefException ex) {
      Debug.println("Unable to load MMD file - " + ex.getErrorMessage());
    }

    if (elements != null)
      while (elements.hasMoreElements()) {
        MMElement elem = (MMElement)elements.nextElement();
        String objectName = (String)elem.getProperty(MMConstants.NAME_ATTR);
        this.mElementList.put(objectName, elem);
      }
  }

  public void loadElementsFromMMD(File mmdFile, String namespace, String[] elementsToLoad) throws MDSException
  {
    Debug.println("Loading mmd file: " + mmdFile);
    if (!mmdFile.exists()) {
      throw new MDSException(null, "MISSING_MMD_FILES", new Object[] { mmdFile.getPath() });
    }

    Enumeration elements = MDSUtils.getElements(mMMManager, mmdFile.getPath(), elementsToLoad, namespace, this.mMMFactory);

    if (elements != null)
      while (elements.hasMoreElements()) {
        MMElement elem = (MMElement)elements.nextElement();
        String objectName = (String)elem.getProperty(MMConstants.NAME_ATTR);
        this.mElementList.put(objectName, elem);
      }
  }

  public String getNamespaceFromMMD(String filePath) throws MDSException
  {
    return mMMManager.load(filePath);
  }

  public void loadElementsFromMMD(String filePath) throws MDSException {
    try {
      loadElementsFromMMD(new File(filePath).toURL());
    } catch (MalformedURLException e) {
      throw new MDSException(e);
    }
  }

  public void loadElementsFromMMD(URL url) throws MDSException {
    Debug.println("Loading mmd file from URL: " + url);
    if (url == null) return;

    Enumeration elements = MDSUtils.getElements(mMMManager, url.toString(), this.mMMFactory);

    if (elements != null) {
      while (elements.hasMoreElements()) {
        MMElement elem = (MMElement)elements.nextElement();
        String objectName = (String)elem.getProperty(MMConstants.NAME_ATTR);
        this.mElementList.put(objectName, elem);
      }
    }

    String namespace = mMMManager.load(url.toString());

    registerTopLevelNamespaceURI(namespace);

    String prefix = MDSUtils.getDefaultPrefix(namespace);

    if (prefix != null)
      registerNamespace(namespace, prefix);
  }

  public void initOAObjectFactory() throws MDSException
  {
    String lookupPath = "";
    String fileName = "";
    if ((this.mMMDDir != null) && (!this.mMMDDir.equals("")))
    {
      lookupPath = this.mMMDDir;
      fileName = "JRADElementList";
    } else {
      lookupPath = getRootDir();
      fileName = "lib" + File.separator + "ext" + File.separator + "jrad" + File.separator + "config" + File.separator + "mmd" + File.separator + "JRADElementList";
    }

    File mmdFile = FileUtils.getFileName(lookupPath, fileName);
    if (mmdFile == null)
      throw new MDSException(null, "MISSING_MMD_FILES", new Object[] { lookupPath + File.separator + fileName });
    loadElementsFromMMD(mmdFile, "http://xmlns.oracle.com/jrad");

    if ((this.mMMDDir != null) && (!this.mMMDDir.equals("")))
    {
      lookupPath = this.mMMDDir;
      fileName = "OAElementList";
    } else {
      lookupPath = getRootDir();
      fileName = "lib" + File.separator + "ext" + File.separator + "jrad" + File.separator + "config" + File.separator + "mmd" + File.separator + "OAElementList";
    }

    mmdFile = FileUtils.getFileName(lookupPath, fileName);
    if (mmdFile == null)
      throw new MDSException(null, "MISSING_MMD_FILES", new Object[] { lookupPath + File.separator + fileName });
    loadElementsFromMMD(mmdFile, "http://xmlns.oracle.com/oa");
  }

  public void preProcessMMElements()
  {
    if (this.mElementList != null) {
      if (this.mElementList.values() != null) {
        preProcessMMElements(this.mElementList.values().iterator());
      }
    }

    ObjectDef documentObject = new ObjectDef(this);
    this.m_object_factory.put("<document>", documentObject);
  }

  private void preProcessMMElements(Iterator iter)
  {
    while (iter.hasNext()) {
      collectElementProperties((MMElement)iter.next());
    }

    this.m_property_factory.remove("regionStyle");
    String[] regNames = new String[this.mRegionTags.size()];
    String[] regVals = new String[this.mRegionTags.size()];

    Enumeration regionKeys = this.mRegionTags.keys();
    int i = 0;
    while (regionKeys.hasMoreElements()) {
      regNames[i] = ((String)regionKeys.nextElement());
      regVals[i] = regNames[i];
      i++;
    }

    PropertyValueMap regions = new PropertyValueMap(regNames, regVals);

    PropertyDef pdef = new PropertyDef("Region Style", "General", null, PropertyDef.TYPE_STRING, PropertyDef.EDITOR_TYPE_LIST, regions, "oracle.jrad.dtmds.jrad.JRADRegionStylePropCb", 0, null, null, "Style of the region corresponding to the tag name of the xml node.", false, false, true, true);

    pdef.setDisplayOrder(REGION_STYLE_DISPLAY_ORDER);
    this.m_property_factory.put("regionStyle", pdef);
    this.m_property_factory.remove("itemStyle");
    String[] itemNames = new String[this.mItemTags.size()];
    String[] itemVals = new String[this.mItemTags.size()];

    Enumeration itemKeys = this.mItemTags.keys();
    i = 0;
    while (itemKeys.hasMoreElements()) {
      itemNames[i] = ((String)itemKeys.nextElement());
      itemVals[i] = itemNames[i];
      i++;
    }

    PropertyValueMap itemsMap = new PropertyValueMap(itemNames, itemVals);
    pdef = new PropertyDef("Item Style", "General", "messageTextInput", PropertyDef.TYPE_STRING, PropertyDef.EDITOR_TYPE_LIST, itemsMap, "oracle.jrad.dtmds.jrad.JRADItemStylePropCb", 0, null, null, "Style of the item corresponding to the tag name of the xml node.", false, false, true, true);

    pdef.setDisplayOrder(ITEM_STYLE_DISPLAY_ORDER);

    this.m_property_factory.put("itemStyle", pdef);
  }

  public void processMMElements() throws MDSException {
    preProcessMMElements();
    if (this.mElementList != null)
      if (this.mElementList.values() != null)
        processMMElements(this.mElementList.values().iterator());
  }

  private void processMMElements(Iterator iter)
    throws MDSException
  {
    ArrayList tempList = new ArrayList();
    while (iter.hasNext())
    {
      MMElement elem = (MMElement)iter.next();
      String name = (String)elem.getProperty(MMConstants.NAME_ATTR);
      String namespace = (String)elem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.NAMESPACE_ATTR);

      if (name.equals("attributeSet"))
      {
        ObjectDef asodef = createAndInitObjectDef(elem, true, false);

        MMAttribute ma = elem.getAttributeDef("scope");
        createAndInitPropertyDef(name, asodef, ma, tempList);
      }
      else {
        if (!isComponentExposed(elem))
          continue;
        ObjectDef odef = createAndInitObjectDef(elem);

        createAndInitPropertyDefs(elem, odef, tempList);

        Enumeration children = (Enumeration)elem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.ELEMENT_SET_ATTR);
        MMElement childElem;
        while (children.hasMoreElements()) {
          childElem = (MMElement)children.nextElement();
          String childName = (String)childElem.getProperty(MMConstants.NAME_ATTR);
          String childNS = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.NAMESPACE_ATTR);
          Integer maxoccurs = (Integer)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.MAX_OCCURS_ATTR);

          Integer minoccurs = (Integer)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.MIN_OCCURS_ATTR);

          boolean isVisible = true;

          String visibleValue = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.VISIBLE_ATTR);

          if ("false".equals(visibleValue))
            isVisible = false;

          boolean hideFlag = false;

          String hideValue = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.HIDECHILDREN_ATTR);

          if ("true".equals(hideValue))
            hideFlag = true;

          String xsdType = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.XSD_TYPE_ATTR);

          String nestState = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.REF_STATE_ATTR);

          String metaClass = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_PROP_METADATA_CLASS);

          if (metaClass != null) {
            odef.createPropFromMetaClass(childName, metaClass);
          }
          ObjectDef o = null;
          if (nestState == null)
            o = createChildObjDef(childElem);
          else {
            o = null;
          }
          try {
            BaseChildInformation bci = new BaseChildInformation(childName, childNS, maxoccurs, minoccurs, isVisible, hideFlag, xsdType, childElem);

            bci.mObjectDef = o;
            odef.addChild(childName, bci);
          }
          catch (MDSException e)
          {
            Debug.println("Can not add " + childName + " to the children list of " + name);
          }
        }
      }
    }
    addToPropertyDisplayGroups(tempList);
  }

  private ObjectDef createAndInitObjectDef(MMElement elem)
  {
    return createAndInitObjectDef(elem, true, true);
  }

  public ObjectDef createAndInitObjectDef(MMElement elem, boolean initProp)
  {
    return createAndInitObjectDef(elem, initProp, true);
  }

  private ObjectDef createAndInitObjectDef(MMElement elem, boolean initProp, boolean addToFactory)
  {
    String name = (String)elem.getProperty(MMConstants.NAME_ATTR);
    String namespace = (String)elem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.NAMESPACE_ATTR);
    ObjectDef odef = new ObjectDef(this, elem);

    odef.initFromMMElement(name, elem, initProp);

    if (addToFactory)
      this.m_object_factory.put(namespace + ":" + name, odef);
    return odef;
  }

  public void createAndInitPropertyDefs(MMElement elem, ObjectDef odef, ArrayList tempList) throws MDSException
  {
    String name = (String)elem.getProperty(MMConstants.NAME_ATTR);

    Enumeration attrs = (Enumeration)elem.getProperty(MMConstants.ATTRDEFS_ATTR);
    MMAttribute ma;
    while (attrs.hasMoreElements()) {
      ma = (MMAttribute)attrs.nextElement();
      createAndInitPropertyDef(name, odef, ma, tempList);
    }

    if (isRegionType(elem)) {
      try {
        odef.addProperty("regionStyle");
      }
      catch (MDSException e)
      {
        Debug.println("Can not add " + name + "." + "regionStyle property");
      }
    }
    else if (isItemType(elem))
      try {
        odef.addProperty("itemStyle");
      }
      catch (MDSException e)
      {
        Debug.println("Can not add " + name + "." + "itemStyle property");
      }
  }

  private void createAndInitPropertyDef(String name, ObjectDef odef, MMAttribute ma, ArrayList tempList)
    throws MDSException
  {
    String attrName = (String)ma.getProperty(MMConstants.NAME_ATTR);

    String attrNamespace = (String)ma.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.NAMESPACE_ATTR);
    if ((attrNamespace != null) && (!attrNamespace.equals(""))) {
      attrName = getNamespacePrefix(attrNamespace) + ":" + attrName;
    }

    PropertyDef pd;
    if (isPropertyPreDefined(attrName)) {
      PropertyDef predef = (PropertyDef)this.m_property_factory.get(attrName);

      pd = new PropertyDef(predef);
      pd.setAttributeDef(ma);
    } else {
      String addinValidationClass = (String)ma.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_VALIDATION_CLASS_ATTR);

      pd = new PropertyDef(attrName, "Additional", null, PropertyDef.TYPE_STRING, PropertyDef.EDITOR_TYPE_FIELD, null, addinValidationClass, 0, null, null, null, true, false, true, true, ma);
    }

    pd.initFromMMAttribute(attrName, ma, odef);

    if (tempList != null) {
      String categoryKey = (String)ma.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_CATEGORY_KEY_ATTR);
      if ((categoryKey != null) && (!categoryKey.equals("")))
      {
        if (!tempList.contains(categoryKey))
        {
          tempList.add(categoryKey);
        }
      }
    }
    try {
      odef.addProperty(attrName, pd);
    } catch (MDSException e) {
      Debug.println("Can not add " + name + "." + attrName + " property");
    }

    if ((this.m_as_property_factory.get(attrName) == null) && (pd.isVisible()) && (!name.equals("firePartialAction")) && (!name.equals("fireAction")) && (!name.equals("view")) && ((!name.equals("flexibleContent")) || (!attrName.equals("flexibleLayoutRef"))) || ((name.equals("attributeSet")) && (attrName.equals("scope"))))
    {
      this.m_as_property_factory.put(attrName, pd);
    }
  }

  private ObjectDef createChildObjDef(MMElement elem)
  {
    ObjectDef odef = new ObjectDef(this, elem);

    String name = (String)elem.getProperty(MMConstants.NAME_ATTR);

    String namespace = (String)elem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.NAMESPACE_ATTR);

    this.m_object_factory.put(namespace + ":" + name, odef);

    Enumeration children = (Enumeration)elem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.ELEMENT_SET_ATTR);

    while (children.hasMoreElements()) {
      MMElement childElem = (MMElement)children.nextElement();
      String childName = (String)childElem.getProperty(MMConstants.NAME_ATTR);
      String childNS = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.NAMESPACE_ATTR);

      Integer maxoccurs = (Integer)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.MAX_OCCURS_ATTR);

      Integer minoccurs = (Integer)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.MIN_OCCURS_ATTR);

      boolean dTimeVisible = true;

      String dTimeValue = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.VISIBLE_ATTR);

      if ("false".equals(dTimeValue))
        dTimeVisible = false;

      boolean hideChildren = false;

      String hideChildrenValue = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.HIDECHILDREN_ATTR);

      if ("true".equals(hideChildrenValue))
        hideChildren = true;

      String xsdType = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.XSD_TYPE_ATTR);

      String nestState = (String)childElem.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.REF_STATE_ATTR);

      ObjectDef o = null;
      if (nestState == null)
        o = createChildObjDef(childElem);
      else {
        o = null;
      }
      try {
        BaseChildInformation bci = new BaseChildInformation(childName, childNS, maxoccurs, minoccurs, dTimeVisible, hideChildren, xsdType, childElem);

        bci.mObjectDef = o;
        odef.addChild(childName, bci);
      }
      catch (MDSException e)
      {
        Debug.println("Can not add " + childName + " to the children list of " + name);
      }
    }

    return odef;
  }

  public void doOAPropertyVisibilityChanges()
  {
    doOAPropertyVisibilityChanges(null, null);
  }

  public void doOAPropertyVisibilityChanges(String namespace, String objectName)
  {
    String[] oaHiddenCommonProps = { "id", "shortDesc", "rendered", "styleClass" };

    if ((objectName == null) || (objectName.equals("advancedSearch"))) {
      hideTableCategoryProps("http://xmlns.oracle.com/oa", "advancedSearch");

      setPropertyVisible("http://xmlns.oracle.com/oa", "advancedSearch", "promptTranslationExpansion", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "advancedSearch", "promptTranslationMaxLength", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "advancedSearch", new String[] { "dataType", "helpTarget", "viewName" }, false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "advancedSearch", "childViewUsageName", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "advancedSearch", MDSConstants.QRY_ADVSRCH_HIDDEN_PROPS, false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "advancedSearch", "standalone", false);
    }

    if ((objectName == null) || (objectName.equals("attachmentImage"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "attachmentImage", MDSConstants.OA_HIDDEN_PROPS, false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "attachmentImage", "inlineStyle", false);
    }

    if ((objectName == null) || (objectName.equals("attachmentLink"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "attachmentLink", MDSConstants.OA_HIDDEN_PROPS, false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "attachmentLink", "vAlign", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "attachmentLink", MDSConstants.ATTACHMENTLINK_UIX_SPECIAL_ATTRS, false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "attachmentLink", "accessKey", false);
    }

    if ((objectName == null) || (objectName.equals("attachmentTable"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "attachmentTable", new String[] { "helpTarget", "amUsageName" }, false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "attachmentTable", "shortDesc", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "attachmentTable", "addChildren", false);

      ObjectDef od = getObjectDef("http://xmlns.oracle.com/oa", "attachmentTable");

      if (od != null) {
        PropertyDef pd = od.getPropertyDef("shortDesc");
        pd.setTranslatable(false);
      }
    }

    if ((objectName == null) || (objectName.equals("attributeSet"))) {
      setPropertyVisible("http://xmlns.oracle.com/jrad", "attributeSet", "type", false);
    }

    if ((objectName == null) || (objectName.equals("case"))) {
      ObjectDef od = getObjectDef("http://xmlns.oracle.com/uix/ui", "case");

      if (od != null) {
        PropertyDef pd = new PropertyDef("name", "functional", null, PropertyDef.TYPE_STRING, PropertyDef.EDITOR_TYPE_FIELD, null, 0, null, null, null, true, false, true, true);

        pd.setDisplayNameKey("case_name");
        pd.setGroupNameKey("functional");
        pd.setDescription(PropertyDef.formatDescription(BaseMetadataManager.getResourceString("CASE_DESC", od.getResourceBundleName()), "name", pd.isTranslatable()));

        pd.setEditable(false);

        try {
          od.addProperty("name", pd);
        }
        catch (MDSException e) {
          Debug.println(e.getErrorMessage());
        }
      }
    }
    if ((objectName == null) || (objectName.equals("criteriaRow"))) {
      ObjectDef od = getObjectDef("http://xmlns.oracle.com/oa", "criteriaRow");

      if (od != null) {
        ArrayList nameList = od.getPropertyList();
        if (nameList != null) {
          nameList.remove("id");
          for (int i = 0; i < nameList.size(); i++) {
            PropertyDef pdef = od.getPropertyDef(nameList.get(i).toString());

            pdef.setVisible(false);
          }
        }
      }
    }

    if ((objectName == null) || (objectName.equals("exportButton"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "exportButton", "text", true);

      setPropertyVisible("http://xmlns.oracle.com/oa", "exportButton", "textTranslationExpansion", true);

      setPropertyVisible("http://xmlns.oracle.com/oa", "exportButton", "textTranslationMaxLength", true);

      setPropertyVisible("http://xmlns.oracle.com/oa", "exportButton", "promptTranslationExpansion", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "exportButton", "promptTranslationMaxLength", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "exportButton", "userCustomizable", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "exportButton", "dataType", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "exportButton", "accessKey", false);
    }

    if ((objectName == null) || (objectName.equals("flex"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "flex", MDSConstants.OA_HIDDEN_PROPS, false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "flex", "inlineStyle", false);
    }

    if ((objectName == null) || (objectName.equals("graphTable"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "graphTable", "width", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "graphTable", "borderWidth", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "graphTable", "hAlign", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "graphTable", "childViewUsageName", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "graphTable", "childViewAttrName", false);
    }

    if ((objectName == null) || (objectName.equals("listOfValues"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "listOfValues", "extends", false);
    }

    if ((objectName == null) || (objectName.equals("messageLovChoice"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "messageLovChoice", "extends", false);
    }

    if ((objectName == null) || (objectName.equals("messageLovInput"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "messageLovInput", "extends", false);
    }

    if ((objectName == null) || (objectName.equals("query"))) {
      hideTableCategoryProps("http://xmlns.oracle.com/oa", "query");

      setPropertyVisible("http://xmlns.oracle.com/oa", "query", MDSConstants.QRY_ADVSRCH_HIDDEN_PROPS, false);
    }

    if ((objectName == null) || (objectName.equals("selectionButton"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "selectionButton", "text", true);

      setPropertyVisible("http://xmlns.oracle.com/oa", "selectionButton", "textTranslationExpansion", true);

      setPropertyVisible("http://xmlns.oracle.com/oa", "selectionButton", "textTranslationMaxLength", true);

      setPropertyVisible("http://xmlns.oracle.com/oa", "selectionButton", "promptTranslationExpansion", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "selectionButton", "promptTranslationMaxLength", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "selectionButton", "viewName", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "selectionButton", "dataType", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "selectionButton", "warnAboutChanges", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "selectionButton", "accessKey", false);
    }

    if ((objectName == null) || (objectName.equals("staticStyledText"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "staticStyledText", "shortDesc", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "staticStyledText", "accessKey", false);

      ObjectDef od = getObjectDef("http://xmlns.oracle.com/oa", "staticStyledText");

      if (od != null) {
        PropertyDef pd = od.getPropertyDef("shortDesc");
        pd.setTranslatable(false);
      }
    }

    if ((objectName == null) || (objectName.equals("messageDownload"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "messageDownload", "destination", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "messageDownload", "warnAboutChanges", false);

      setPropertyVisible("http://xmlns.oracle.com/oa", "messageDownload", "selectiveSearchCriteria", false);
    }

    if ((objectName == null) || (objectName.equals("submitButton"))) {
      PropertyDef pd = getPropertyDef("http://xmlns.oracle.com/oa", "submitButton", "text");

      if (pd != null) {
        pd.setTranslatable(false);
      }

    }

    if ((objectName == null) || (objectName.equals("gantt"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "gantt", "width", false);
    }

    if ((objectName == null) || (objectName.equals("richTextEditor"))) {
      setPropertyVisible("http://xmlns.oracle.com/oa", "richTextEditor", new String[] { "queryable", "sortState", "initSortSeq", "selectiveSearchCriteria", "event", "serverUnvalidated", "sortByViewAttr", "exportByViewAttr", "styleClass", "totalValue", "cellNoWrapFormat", "columns", "rows", "security", "userCustomizable", "accessKey" }, false);
    }

    if ((objectName == null) || (objectName.equals("messageLayout")))
      setPropertyVisible("http://xmlns.oracle.com/oa", "messageLayout", "required", false);
  }

  private void hideTableCategoryProps(String namespace, String object)
  {
    ObjectDef odef = getObjectDef(namespace, object);
    if (odef == null) {
      return;
    }
    ArrayList list = odef.getPropertyList();
    PropertyDef pdef = null;
    String propKey = "";
    String cKey = "";
    for (int i = 0; i < list.size(); i++) {
      propKey = (String)list.get(i);
      cKey = getPropertyDisplayGroup(namespace, object, propKey);
      if (cKey.equalsIgnoreCase("table"))
      {
        pdef = odef.getPropertyDef(propKey);
        pdef.setVisible(false);
      }
    }
  }

  private void initPropertyFactory() {
    this.m_property_factory = new Hashtable();
    String[] regNames = new String[this.mRegionTags.size()];
    String[] regVals = new String[this.mRegionTags.size()];

    Enumeration regionKeys = this.mRegionTags.keys();
    for (int i = 0; regionKeys.hasMoreElements(); i++) {
      regNames[i] = ((String)regionKeys.nextElement());
      regVals[i] = regNames[i];
    }

    PropertyValueMap regions = new PropertyValueMap(regNames, regVals);

    String[] itemNames = new String[this.mItemTags.size()];
    String[] itemVals = new String[this.mItemTags.size()];

    Enumeration itemKeys = this.mItemTags.keys();
    for (int i = 0; itemKeys.hasMoreElements(); i++) {
      itemNames[i] = ((String)itemKeys.nextElement());
      itemVals[i] = itemNames[i];
    }

    PropertyValueMap itemsMap = new PropertyValueMap(itemNames, itemVals);

    this.m_property_factory.put("itemStyle", new PropertyDef("Item Style", "Functional", "messageTextInput", PropertyDef.TYPE_STRING, PropertyDef.EDITOR_TYPE_LIST, itemsMap, "oracle.jrad.dtmds.jrad.JRADItemStylePropCb", 0, null, null, "Style of the item corresponding to the tag name of the xml node.", false, false, true, true));

    this.m_property_factory.put("regionStyle", new PropertyDef("Region Style", "Functional", null, PropertyDef.TYPE_STRING, PropertyDef.EDITOR_TYPE_LIST, regions, "oracle.jrad.dtmds.jrad.JRADRegionStylePropCb", 0, null, null, "Style of the region corresponding to the tag name of the xml node.", false, false, true, true));
  }

  private static boolean isItemType(MMElement elem)
  {
    if ("oracle.jrad.dtmds.jrad.JRADItem".equals((String)elem.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_IMPL_CLASS_ATTR)))
    {
      return true;
    }
    return false;
  }

  private static boolean isRegionType(MMElement elem) {
    if ("oracle.jrad.dtmds.jrad.JRADRegion".equals((String)elem.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_IMPL_CLASS_ATTR)))
    {
      return true;
    }
    return false;
  }

  private void setPropertyVisible(String namespace, String object, String propName, boolean visible)
  {
    PropertyDef pdef = getPropertyDef(namespace, object, propName);
    if (pdef != null)
      pdef.setVisible(visible);
  }

  private void setPropertyVisible(String namespace, String object, String[] propNameList, boolean visible)
  {
    ObjectDef odef = getObjectDef(namespace, object);
    if (odef != null) {
      PropertyDef pdef = null;
      for (int i = propNameList.length - 1; i >= 0; i--) {
        pdef = odef.getPropertyDef(propNameList[i]);
        if (pdef != null) {
          pdef.setVisible(visible);
        }
      }
    }
  }

  void setEnableObseverEvents(boolean flag)
  {
    this.mObserverEventsEnabled = flag;
  }

  public void sendObserverEvent(MDSComponent mdsObject, int command, String propName)
  {
    if (!this.mObserverEventsEnabled) {
      return;
    }
    if (getObjectEventsList().size() == 0) {
      MDSComponent[] allObjs = new MDSComponent[1];
      allObjs[0] = mdsObject;
      ObjectEvent event = new ObjectEvent(this, command, allObjs);
      if ((command == ObjectEvent.OBJECT_CHANGE) && (propName != null)) {
        event.setPropChanged(propName);
      }
      if (command != ObjectEvent.OBJECT_CREATE)
        getBackendEventLayer().processObjectListener(event);
      else {
        getObjectEventsList().add(event);
      }
    } else {
      ObjectEvent event = (ObjectEvent)getObjectEventsList().get(this.m_objectEvents.size() - 1);

      if ((event.MDSObjects[0] == mdsObject) && (event.getID() == ObjectEvent.OBJECT_CREATE) && (command == ObjectEvent.OBJECT_INITIALIZE)) {
        getBackendEventLayer().processObjectListener(event);
        this.m_objectEvents.remove(getObjectEventsList().size() - 1);
      }
      else {
        MDSComponent[] allObjs = new MDSComponent[1];
        allObjs[0] = mdsObject;
        ObjectEvent nevent = new ObjectEvent(this, command, allObjs);
        if ((command == ObjectEvent.OBJECT_CHANGE) && (propName != null)) {
          nevent.setPropChanged(propName);
        }
        if (command != ObjectEvent.OBJECT_CREATE)
          getBackendEventLayer().processObjectListener(nevent);
        else
          getObjectEventsList().add(nevent);
      }
    }
  }

  public void sendObserverEvent(MDSComponent mdsObject, int command)
  {
    sendObserverEvent(mdsObject, command, null);
  }

  public boolean connectedtoDB()
  {
    return this.m_connected;
  }

  public MDSDocument createDocument(String fileName, String packageName, boolean isInline) throws MDSException
  {
    String rootDir = MDSUtils.getFirstDirectory(getXMLPath());
    return createDocument(rootDir, fileName, packageName, isInline);
  }

  public MDSDocument createDocument(String rootDir, String fileName, String packageName, boolean isInline) throws MDSException
  {
    return new MDSDocument(rootDir, packageName, fileName, this, isInline);
  }

  public MDSDocument createDocument(String name, String pkg, String tag) throws MDSException
  {
    boolean isInline = true;
    String rootDir = MDSUtils.getFirstDirectory(getXMLPath());
    MDSDocument newDoc = new MDSDocument(rootDir, pkg, name, this, isInline);

    if (newDoc == null) throw new MDSException(null, "DOC_CREATE_FAIL", name, pkg, tag);

    newDoc.registerDefaultNamespace();

    MDSUIComponent topLevelComponent = newDoc.createUIComponent(tag, name, null, null);

    if (topLevelComponent == null) throw new MDSException(null, "ROOT_CREATE_FAIL", name, pkg, tag);
    try
    {
      newDoc.initializeDocument();
    }
    catch (MDSException mdsex)
    {
      System.out.println(mdsex);
    }
    return newDoc;
  }

  public MDSDocument createDocument(String name, String pkg, MDSUIComponent component) throws MDSException
  {
    MDSDocument newDoc = createDocument(name, pkg, component.getLocalName());

    ParserFactory pf = getParserFactory();
    pf.setDocument(newDoc);

    MDSUIComponent newTopLevelComponent = (MDSUIComponent)newDoc.cloneNode(component, pf);

    MDSUIComponent oldTopLevelComponent = newDoc.getTopLevelComponent();

    newTopLevelComponent.copyProperties(oldTopLevelComponent);

    newDoc.removeChild(oldTopLevelComponent);

    newDoc.insertBefore(newTopLevelComponent, null);

    newTopLevelComponent.directDefaultProperty("id");
    newTopLevelComponent.directDefaultProperty("docName");

    return newDoc;
  }

  public List findNodes(MDSSearchObject searchObject, int componentType) throws MDSException
  {
    return findNodes(searchObject, componentType, null);
  }

  public List findNodes(MDSSearchObject searchObject, int componentType, ArrayList docsToSearchIn)
    throws MDSException
  {
    List requiredAttrs = Arrays.asList(searchObject.getResultPropertiesRequired());

    ArrayList requiredAttrList = new ArrayList(requiredAttrs);
    int index = requiredAttrList.indexOf("REPOSITORY");

    if (index != -1) requiredAttrList.remove(index);

    searchObject.setResultPropertiesRequired((String[])requiredAttrList.toArray(new String[0]));

    int whereToSearch = searchObject.getSource();
    List resultList = null;
    this.mSearchDocList = new Hashtable();

    if ((whereToSearch == MDSSearchObject.XML_PATH_ONLY) || (whereToSearch == MDSSearchObject.XML_PATH_AND_REPOS))
    {
      resultList = new ArrayList(searchInOpenFiles(searchObject, docsToSearchIn, true));

      SearchEvent searchEvent = new SearchEvent(this, SearchEvent.SEARCH_START, null, (ArrayList)resultList);

      this.mSearchCmd = getBackendEventLayer().processSearchListener(searchEvent);

      if (this.mSearchCmd == SearchEvent.SEARCH_COMMAND_CANCEL) return resultList;

      resultList.addAll(searchInXMLPath(searchObject));
    }
    else if (whereToSearch == MDSSearchObject.REPOS_ONLY)
    {
      resultList = new ArrayList();
    }
    else
    {
      resultList = new ArrayList(searchInOpenFiles(searchObject, docsToSearchIn, false));
    }

    try
    {
      if (((whereToSearch == MDSSearchObject.REPOS_ONLY) || (whereToSearch == MDSSearchObject.OPEN_FILES_AND_REPOS) || (whereToSearch == MDSSearchObject.XML_PATH_AND_REPOS)) && (this.mDBAccessInstance != null))
      {
        if (whereToSearch == MDSSearchObject.XML_PATH_AND_REPOS) {
          SearchEvent searchEvent = new SearchEvent(this, SearchEvent.SEARCH_REPOS_START, null, (ArrayList)resultList);

          this.mSearchCmd = getBackendEventLayer().processSearchListener(searchEvent);

          if (this.mSearchCmd == SearchEvent.SEARCH_COMMAND_CANCEL) return resultList;
        }
        List reposResultList = searchInRepos(searchObject, componentType);
        if (reposResultList != null) {
          resultList = mergeResults((ArrayList)resultList, new ArrayList(reposResultList), componentType);
        }
      }
      if ((whereToSearch == MDSSearchObject.XML_PATH_ONLY) || (whereToSearch == MDSSearchObject.XML_PATH_AND_REPOS))
      {
        SearchEvent searchEvent = new SearchEvent(this, SearchEvent.SEARCH_END, null, (ArrayList)resultList);

        this.mSearchCmd = getBackendEventLayer().processSearchListener(searchEvent);

        if (this.mSearchCmd == SearchEvent.SEARCH_COMMAND_CANCEL) return resultList;
      }
    } catch (DBException dbex) {
      throw new MDSException(dbex, "REPOS_SEARCH_ERROR", null);
    }

    return resultList;
  }

  private ArrayList searchInXMLPath(MDSSearchObject searchObject)
    throws MDSException
  {
    this.mSearchCmd = SearchEvent.SEARCH_COMMAND_CONTINUE;
    ArrayList resultList = new ArrayList();

    String path = searchObject.getXMLPath();
    if (path == null)
      path = getXMLPath();
    String pkgname = searchObject.getSearchArg("package");
    boolean includeSubPkgs = searchObject.getIncludeSubPackages();

    String[] paths = FileUtils.getPathDirectories(path);
    for (int i = 0; i < paths.length; i++) {
      if (this.mSearchCmd == SearchEvent.SEARCH_COMMAND_CANCEL) return resultList;
      File directory = new File(paths[i] + pkgname);
      resultList = searchInXMLPathFiles(resultList, paths[i], directory.listFiles(), searchObject, includeSubPkgs);
    }

    return resultList;
  }

  private ArrayList searchInXMLPathFiles(ArrayList resultList, String path, File[] files, MDSSearchObject searchObject, boolean includeSubPkgs)
    throws MDSException
  {
    String fileName = "";

    if (files != null) {
      for (int i = 0; i < files.length; i++) {
        if (this.mSearchCmd == SearchEvent.SEARCH_COMMAND_CANCEL) return resultList;
        if ((files[i].isDirectory()) && (includeSubPkgs)) {
          resultList = searchInXMLPathFiles(resultList, path, files[i].listFiles(), searchObject, includeSubPkgs);
        }
        else
        {
          fileName = files[i].toString();
          int xmlExtensionLen = ".xml".length();
          if ((fileName.length() > xmlExtensionLen) && (fileName.substring(fileName.length() - xmlExtensionLen).equalsIgnoreCase(".xml")))
          {
            String docName = fileName.substring(path.length());
            docName = docName.substring(0, docName.length() - xmlExtensionLen).replace(File.separatorChar, '/');

            if (!this.mSearchDocList.containsKey(docName)) {
              resultList.addAll(getXmlSaxReader().searchFile(docName, fileName, searchObject));

              this.mSearchDocList.put(docName, path);
            }
            SearchEvent searchEvent = new SearchEvent(this, SearchEvent.SEARCH_UPDATE, fileName, (ArrayList)resultList);

            this.mSearchCmd = getBackendEventLayer().processSearchListener(searchEvent);
          }
        }
      }
    }

    return resultList;
  }

  private List searchInOpenFiles(MDSSearchObject searchObject, ArrayList docsToSearchIn, boolean fromSearch)
  {
    String pkg = searchObject.getSearchArg("package");
    Enumeration openDocs = getDocuments(pkg, searchObject.getIncludeSubPackages());

    List tempResults = new ArrayList();

    while (openDocs.hasMoreElements()) {
      MDSDocument doc = (MDSDocument)openDocs.nextElement();
      if ((docsToSearchIn != null) && (!docsToSearchIn.contains(doc)))
      {
        continue;
      }
      tempResults.addAll(doc.findNodes(searchObject));

      this.mSearchDocList.put(new String(doc.getPackageName() + MDSConstants.PACKAGE_SEPARATOR_STR + doc.getName()), doc.getRootDir());
    }

    List results = new ArrayList();
    Iterator it = tempResults.iterator();
    MDSComponent result = null;
    String fromFile = "file";
    while (it.hasNext()) {
      result = (MDSComponent)it.next();
      if (((MDSDocument)result.getParentDocument()).getSource() != MDSConstants.DB_SOURCE)
      {
        results.add(new MDSSearchResult(result, fromFile));
      }
    }
    return results;
  }

  private List searchInRepos(MDSSearchObject searchObject, int componentType)
    throws DBException
  {
    DBSearchObject backendSearchObject = new DBSearchObject(searchObject.getIncludeSubPackages());
    ArrayList tagList = new ArrayList();

    if (componentType == MDSConstants.JRAD_REGION)
    {
      tagList = getRegionTags();
    } else if (componentType == MDSConstants.JRAD_ITEM) {
      tagList = getItemTags();
    }
    if (tagList != null) {
      String prefix = null;
      List validStyles = searchObject.getValidStyles();

      for (int i = tagList.size() - 1; i >= 0; i--) {
        String element = tagList.get(i).toString();

        if ((validStyles == null) || (validStyles.contains(element)))
        {
          prefix = getUIComponentNamespacePrefix(element);

          element = prefix + ":" + element;
          tagList.set(i, element);
        } else {
          tagList.remove(i);
        }

      }

    }

    switch (componentType)
    {
    case MDSConstants.JRAD_LISTOFVALUES:
      backendSearchObject.setSearchArg(DBSearchObject.ELEMENT, "oa:listOfValues");
      break;
    case MDSConstants.JRAD_PAGE:
      backendSearchObject.setSearchArg(DBSearchObject.ELEMENT, "page");
      break;
    case MDSConstants.JRAD_ATTRIBUTE_SET:
      String[] atsList = { "attributeSet", "jrad:attributeSet" };
      backendSearchObject.setSearchArg(DBSearchObject.ELEMENT, atsList);
      break;
    case MDSConstants.JRAD_REGION:
      String[] regList = (String[])tagList.toArray(new String[0]);
      backendSearchObject.setSearchArg(DBSearchObject.ELEMENT, regList);
      break;
    case MDSConstants.JRAD_ITEM:
      String[] itemList = (String[])tagList.toArray(new String[0]);
      backendSearchObject.setSearchArg(DBSearchObject.ELEMENT, itemList);
      break;
    case MDSConstants.JRAD_TAG_BASED_SEARCH:
      String tag = searchObject.getSearchArg("tagName");
      backendSearchObject.setSearchArg(DBSearchObject.ELEMENT, tag);
    }

    backendSearchObject.setSearchArg(DBSearchObject.PACKAGE, searchObject.getSearchArg("package"));

    backendSearchObject.setSearchArg("id", searchObject.getSearchArg("ID"));

    ArrayList requiredAttrList = new ArrayList(Arrays.asList(searchObject.getResultPropertiesRequired()));

    int index = requiredAttrList.indexOf("STYLE");

    if (index != -1) requiredAttrList.set(index, DBSearchObject.ELEMENT);

    backendSearchObject.setResultAttributesRequired((String[])requiredAttrList.toArray(new String[0]));

    SearchResult[] initialResult = this.mDBAccessInstance.search(backendSearchObject);

    List finalList = null;
    if (initialResult == null)
      finalList = new ArrayList();
    else {
      finalList = new ArrayList(Arrays.asList(initialResult));
    }
    String id = backendSearchObject.getSearchArg("id").toString();
    backendSearchObject.getSearchArgs().remove("id");
    backendSearchObject.setSearchArg(DBSearchObject.DOCUMENT, id);

    initialResult = this.mDBAccessInstance.search(backendSearchObject);
    if (initialResult != null) {
      finalList.addAll(new ArrayList(Arrays.asList(initialResult)));
    }

    String style = "";
    Properties props = null;

    for (int i = finalList.size() - 1; i >= 0; i--) {
      props = ((DBSearchResult)finalList.get(i)).getProperties();

      style = props.getProperty(DBSearchObject.ELEMENT);
      if (style != null) {
        int pos = style.indexOf(":");
        style = pos == -1 ? style : style.substring(pos + 1, style.length());

        props.remove(DBSearchObject.ELEMENT);
        props.put("STYLE", style);
      }

    }

    return finalList;
  }

  private ArrayList mergeResults(ArrayList resultList, ArrayList reposResultList, int componentType)
  {
    if ((resultList == null) || (resultList.size() == 0))
      return reposResultList;
    if ((reposResultList == null) || (reposResultList.size() == 0))
      return resultList;
    String xmlID = "";

    for (int i = 0; i < reposResultList.size(); i++) {
      xmlID = ((SearchResult)reposResultList.get(i)).getProperty("FULLNAME");

      boolean addIt = true;
      if (xmlID != null) {
        String xmlStyle = ((SearchResult)reposResultList.get(i)).getProperty("STYLE");

        if ((componentType == MDSConstants.JRAD_REGION) && (xmlID.indexOf('.') != -1) && (!"pageLayout".equals(xmlStyle)))
        {
          addIt = false;
        }
        else {
          String foundName = "";
          for (int y = resultList.size() - 1; y >= 0; y--) {
            foundName = ((SearchResult)resultList.get(y)).getProperty("FULLNAME");

            if (xmlID.equalsIgnoreCase(foundName)) {
              addIt = false;

              break;
            }
          }
        }
      }
      if (addIt) resultList.add(reposResultList.get(i));
    }

    return resultList;
  }

  private boolean doesTagMatchComponentType(String tagName, int type)
  {
    String localName = "";

    int boundary = tagName.indexOf(":");
    localName = tagName;

    switch (type)
    {
    case MDSConstants.JRAD_REGION:
      return isRegionTag(localName);
    case MDSConstants.JRAD_ITEM:
      return isItemTag(localName);
    }

    return false;
  }

  public Hashtable getAttrSetPropertyFactory()
  {
    return this.m_as_property_factory;
  }

  public static String getFullName(MDSComponent component)
  {
    String full_name = "";

    MDSDocument doc = (MDSDocument)component.getParentDocument();
    MDSUIComponent top = doc.getTopLevelComponent();

    full_name = doc.getFullName();
    if (top == component) {
      String name = component.getPropertyValue("id");
      if ((name != null) && (!name.equals(""))) {
        full_name = full_name + '.' + name;
      }
      return full_name;
    }

    if (top.getType() == MDSConstants.JRAD_PACKAGE) {
      MDSComponent current = component;
      while (current.getParentNode() != top) {
        current = (MDSComponent)current.getParentNode();
      }

      String name = current.getPropertyValue("docName");
      full_name = full_name + '/' + name;
    }
    String name = component.getPropertyValue("id");

    if ((name != null) && (!name.equals("")))
      full_name = full_name + '.' + name;
    return full_name;
  }

  protected Enumeration getDocuments(String pkg, boolean includeSubPkgs)
  {
    Enumeration docs = getAllDocuments();

    Vector pdocs = new Vector();

    while (docs.hasMoreElements()) {
      MDSDocument doc = (MDSDocument)docs.nextElement();

      if (includeSubPkgs) {
        if (doc.getFullName().startsWith(pkg))
          pdocs.add(doc);
      }
      else if ((doc.getFullName().equals(pkg)) || (doc.getPackageName().equals(pkg)))
      {
        pdocs.add(doc);
      }
    }

    return pdocs.elements();
  }

  public MDSUIComponent findOrLoadObject(MDSDocument doc, String refname)
  {
    return findOrLoadObject(doc, refname, null);
  }

  public MDSUIComponent findOrLoadObject(MDSDocument parent, String refname, ArrayList search) {
    return findOrLoadObject(parent, refname, search, true);
  }

  public MDSUIComponent findOrLoadObject(MDSDocument parent, String refname, ArrayList search, boolean preParsed)
  {
    MDSUIComponent result = null;
    MDSDocument doc = isComponentLoaded(parent, refname);

    if (doc == null) {
      try {
        doc = loadComponent(refname, getXMLPath(), MDSConstants.FILES_AND_REPOS);
      }
      catch (MDSException mex)
      {
        Debug.println("Unable to load component " + refname);
        doc = null;
      }
    }

    if (doc != null) {
      String localName = doc.getComponentLocalName(refname);

      result = doc.getUIComponent(localName, search, preParsed);
    }

    return result;
  }

  public String generateNewDocName(String packageName, String tag)
  {
    return generateNewDocName(packageName, tag, null);
  }

  public String generateNewDocName(String packageName, String tag, MDSUIComponent component)
  {
    String newDocName = "";
    String base = getDefaultIDPrefix(tag);
    Integer num = new Integer(0);
    int offset = base.length();
    Enumeration docs = getAllDocuments(true);

    while (docs.hasMoreElements()) {
      MDSUIComponent comp = (MDSUIComponent)docs.nextElement();

      if (comp == component) continue;
      String pkg = comp.getPackageName();
      if (pkg == null) {
        if (packageName != null) {
          continue;
        }
      }
      else if (!pkg.equals(packageName)) {
        continue;
      }
      String existingName = comp.getPropertyValue("docName");

      if (existingName == null)
        existingName = ((MDSDocument)comp.getParentDocument()).getName();

      if ((existingName != null) && (existingName.length() > offset) && (existingName.startsWith(base)) && (isValidNumberString(existingName.substring(offset)))) {
        Integer temp = new Integer(existingName.substring(offset));
        if (temp.intValue() > num.intValue()) num = new Integer(temp.intValue());
      }
    }

    Integer suggestion = new Integer(num.intValue() + 1);

    newDocName = base + suggestion.toString();

    return newDocName;
  }

  public static boolean isValidNumberString(String numString)
  {
    boolean isValid = true;
    for (int i = 0; i < numString.length(); i++) {
      if ((numString.charAt(i) < '0') || (numString.charAt(i) > '9'))
      {
        isValid = false;
        break;
      }
    }
    return isValid;
  }

  public Connection getConnection()
  {
    return MDSDBConnection.getConnection();
  }

  public Enumeration getAllDocuments()
  {
    return this.mDocuments.elements();
  }

  public Enumeration getAllDocumentKeys()
  {
    return this.mDocuments.keys();
  }

  public MDSDocument getDocument(URL url)
  {
    String path = url.getFile();
    String rootDir = getRootDir(path);
    String fileName = getFileName(path);
    String packageName = getPackageName(path, rootDir);
    return getDocument(rootDir, packageName, fileName);
  }

  public MDSDocument getDocument(String docName, String packageName)
  {
    String rootDir = getRootDir();
    return getDocument(rootDir, packageName, docName);
  }

  public MDSDocument getDocument(String rootDir, String packageName, String docName)
  {
    String docKey = getDocKey(rootDir, packageName, docName);
    return getDocument(docKey);
  }

  public String getQualifiedNameOfTopLevelElement(MDSDocument doc)
  {
    return doc.getFullName();
  }

  public URL getDocumentURL(MDSDocument doc) throws MDSException
  {
    URL url = null;

    File diskFile = getDiskFileObject(doc.getPackageName(), doc.getName(), doc.getRootDir());

    String path = null;
    try
    {
      url = new URL("file", path, diskFile.toString());
    } catch (MalformedURLException ex) {
      throw new MDSException(ex);
    }

    return url;
  }

  public String getParentTag(String tagName) {
    if (tagName == null) return null;
    if (tagName.equals("defaultSingleColumn"))
      return "header";
    if (tagName.equals("defaultDoubleColumn"))
      return "header";
    if (tagName.equals("defaultStack"))
      return "header";
    if (tagName.equals("defaultFormStack"))
      return "header";
    if (isItemTag(tagName))
      return "uiitem";
    List uiNodes = Arrays.asList(OTHER_UINODES);
    if ((isRegionTag(tagName)) || (tagName.equals("uiitem")) || (uiNodes.contains(tagName)))
    {
      return "uinode";
    }
    return tagName.equals("component") ? null : "component";
  }

  public void removeDocument(MDSDocument doc)
  {
    removeFromDocumentList(doc);
  }

  public void removeDocument(String docName)
  {
    MDSDocument doc = (MDSDocument)this.mDocuments.get(docName);

    if (doc != null)
      removeFromDocumentList(doc);
  }

  public void setConnection(Connection con) throws MDSException
  {
    if (this.m_connected) {
      throw new MDSException("second_connection");
    }

    this.m_connection = new MDSDBConnection(con);

    this.m_connected = true;

    setDatabaseConnection();
    refreshLoadedDBDocuments();
  }

  public void setConnection(String usr, String pass, String host, String port, String sid) throws MDSException
  {
    if (this.m_connected) {
      throw new MDSException("second_connection");
    }

    this.m_connection = new MDSDBConnection(usr, pass, host, port, sid);

    this.m_connected = true;

    setDatabaseConnection();
    refreshLoadedDBDocuments();
  }

  public boolean setDefaultConnection() {
    String connectionString = "jdbc:oracle:thin:dbuser/<password>@(description=(address=(host=db-host.example)(protocol=tcp)(port=1521))(connect_data=(sid=devdb)))";
    try
    {
      this.m_connection = new MDSDBConnection(connectionString);
      return true;
    }
    catch (MDSException ex) {
      Debug.println("MDSMetadataManager: setDefaultConnection: exception" + ex);
      if (Debug.DEBUG) ex.printStackTrace(); 
    }
    return false;
  }

  public void setRootDir(String rootDir)
  {
    setXMLPath(rootDir);
  }

  public void setXMLPath(String rootDir)
  {
    if ((rootDir == null) || (rootDir.equals(""))) return;

    this.mXMLPath = FileUtils.getPDPath(rootDir);
  }

  public void setXMLPath(String rootDir, boolean validate) throws MDSException
  {
    if (validate) {
      FileUtils.validateXmlPath(rootDir);
    }
    setXMLPath(rootDir);
  }

  public void setXMLPath(URL[] paths) {
    if ((paths == null) || (paths.length == 0)) return;

    this.mXMLPath = FileUtils.convertToPDPath(paths);
  }

  public void setXMLPath(URL[] paths, boolean validate) throws MDSException
  {
    if (validate) {
      FileUtils.validateXmlPath(FileUtils.convertToPDPath(paths));
    }
    setXMLPath(paths);
  }

  public void setErrorCallback(MDSErrorCallback errorCallback)
  {
    this.mErrorCallback = errorCallback;
  }

  public void setRootPackage(String rootPackage)
  {
    this.mRootPackage = rootPackage;
  }

  public void setFileVersionValue(String value) {
    this.mFileVersionValue = value;
  }

  public Connection setDBConnection(String usr, String pass, String host, String port, String sid)
    throws MDSException
  {
    String connectString = createConnectString(usr, pass, host, port, sid);

    return setDBConnection(connectString);
  }

  public Connection setDBConnection(String connectString) throws MDSException {
    if (connectString != null) {
      if ((this.m_connection != null) && (this.m_connection.getConnectionString().equals(connectString)))
      {
        if (!this.m_connected) {
          setDatabaseConnection();
          refreshLoadedDBDocuments();
        }
        return MDSDBConnection.getConnection();
      }
      this.m_connection = new MDSDBConnection(connectString);

      setDatabaseConnection();

      try
      {
        VersionUtils.checkReposCompatible(this.mDBAccessInstance.getRepositoryVersion(), this.mDBAccessInstance.getMinJRADVersion());
      }
      catch (MDSException e)
      {
        setDBConnection(null);

        throw e;
      }

      if (MDSDBConnection.getConnection() != null) {
        refreshLoadedDBDocuments();
      }

      return MDSDBConnection.getConnection();
    }

    this.m_connected = false;

    removeLoadedDBDocuments();

    if (this.mDBAccessInstance != null) {
      this.mDBAccessInstance.close();
      this.mDBAccessInstance = null;
    }

    return null;
  }

  public void setDatabaseConnection()
  {
    this.m_connected = true;
    this.mDBAccessInstance = new DBAccess(MDSDBConnection.getConnection());
  }

  public void setMMFactory(MMFactory mmf)
  {
    this.mMMFactory = mmf;
  }

  public void removeLoadedDBDocuments() throws MDSException {
    MDSDocument doc = null;
    Enumeration openDocs = getAllDocuments();

    while (openDocs.hasMoreElements()) {
      doc = (MDSDocument)openDocs.nextElement();

      if (doc.getSource() == MDSConstants.DB_SOURCE)
        removeDocument(doc);
    }
  }

  public void refreshLoadedDBDocuments()
    throws MDSException
  {
    removeLoadedDBDocuments();

    Enumeration openDocs = getAllDocuments();
    while (openDocs.hasMoreElements()) {
      loadReferencesFromDB((MDSDocument)openDocs.nextElement());
    }
  }

  public void checkReposCompatible(String connectionString)
    throws MDSException
  {
    MDSDBConnection testConnection = new MDSDBConnection(connectionString);

    DBAccess testAccess = new DBAccess(MDSDBConnection.getConnection());
    try
    {
      VersionUtils.checkReposCompatible(testAccess.getRepositoryVersion(), testAccess.getMinJRADVersion());
    }
    finally
    {
      if (testAccess != null) {
        testAccess.close();
        testAccess = null;
      }
    }
  }

  public ParserFactory getParserFactory()
  {
    ParserFactory pf = null;
    if (this.mXmlReader != null)
      pf = this.mXmlReader.getParserFactory();
    return pf;
  }

  public MDSDocument loadDocument(String docName, String packageName, String rootDir, boolean loadReferences, int source)
    throws MDSException
  {
    MDSDocument doc = null;
    if (source == MDSConstants.FILE_SOURCE)
      doc = loadDocumentFromFile(docName, packageName, rootDir, loadReferences);
    else if (source == MDSConstants.DB_SOURCE)
      doc = loadDocumentFromDB(docName, packageName, loadReferences);
    else
      throw new MDSException("unknown source to load document");
    return doc;
  }

  public MDSDocument loadDocumentFromDB(String docName, String packageName, boolean loadReferences)
    throws MDSException
  {
    String docPath = getDocKey(packageName, docName);

    return loadDocumentFromDB(docPath, loadReferences);
  }

  public MDSDocument loadDocumentFromDB(String docPath, boolean loadReferences) throws MDSException
  {
    MDSDocument doc = null;
    Reader r = null;
    try {
      r = this.mDBAccessInstance.loadDocumentAsXML(docPath, true, true, true);

      doc = (MDSDocument)this.mXmlReader.readString(r, docPath);

      doc.setSource(MDSConstants.DB_SOURCE);

      r.close();
      if (doc != null)
        doc.registerDefaultNamespace();
    }
    catch (MDSException e) {
      throw e;
    } catch (Exception e) {
      if (Debug.DEBUG) {
        Debug.println("exception while loading from db");
        e.printStackTrace();
      }
      throw new MDSException(e);
    }

    if (loadReferences) {
      try {
        loadReferencesFromDB(doc);
      }
      catch (Exception e) {
        if (Debug.DEBUG) e.printStackTrace();
      }
    }

    return doc;
  }

  private MDSDocument loadDocumentFromFile(String docName, String packageName, String rootDir, boolean loadReferences)
    throws MDSException
  {
    File diskFile = getDiskFileObject(packageName, docName, rootDir);

    return loadDocumentFromFile(docName, packageName, loadReferences, diskFile, rootDir);
  }

  public MDSDocument loadDocumentFromFile(String diskFileString, boolean loadReferences)
    throws MDSException
  {
    String rootDir = getRootDir(diskFileString);

    return loadDocumentFromFile(diskFileString, loadReferences, rootDir);
  }

  private MDSDocument loadDocumentFromFile(String diskFileString, boolean loadReferences, String rootDir) throws MDSException
  {
    String fileName = getFileName(diskFileString);
    String packageName = getPackageName(diskFileString, rootDir);

    if ((packageName != null) && (!packageName.equals("")) && (!packageName.startsWith(MDSConstants.PACKAGE_SEPARATOR_STR)))
    {
      packageName = MDSConstants.PACKAGE_SEPARATOR_STR + packageName;
    }

    if (!this.mRootPackage.equals("")) {
      if (!packageName.equals("/"))
        packageName = this.mRootPackage + packageName;
      else {
        packageName = this.mRootPackage;
      }
    }

    return loadDocumentFromFile(fileName, packageName, loadReferences, new File(diskFileString), rootDir);
  }

  public MDSDocument loadDocumentFromFile(URL url, boolean loadReferences) throws MDSException
  {
    String packagePath = url.getFile();
    String rootDir = getRootDir(packagePath);

    return loadDocumentFromFile(packagePath, loadReferences, rootDir);
  }

  public void loadDocumentsFromFiles(URL[] xmlFiles)
  {
    if (xmlFiles == null) {
      return;
    }

    for (int i = 0; i < xmlFiles.length; i++) {
      MDSDocument newDoc = null;
      URL currentURL = xmlFiles[i];
      if (getDocument(currentURL) == null) {
        try {
          newDoc = loadDocumentFromFile(currentURL, true);
        } catch (MDSException mex) {
          newDoc = getDocument(currentURL);
          if (newDoc != null)
          {
            removeDocument(newDoc);
          }
        }
      }
    }
  }

  public boolean isDBDocument(String path) throws MDSException {
    return ReposUtils.isDBDocument(path, this.mDBAccessInstance);
  }

  public boolean isDBChildDocument(String path) throws MDSException
  {
    return ReposUtils.isDBChildDocument(path, this.mDBAccessInstance);
  }

  public boolean isDBPackage(String path) throws MDSException
  {
    return ReposUtils.isDBPackage(path, this.mDBAccessInstance);
  }

  public boolean isDBPackageFile(String path) throws MDSException
  {
    return ReposUtils.isDBPackageFile(path, this.mDBAccessInstance);
  }

  public void getDocumentsFromDB(String packagePath, boolean includeSubPackages, ArrayList packageList)
  {
    DBPath dbPackagePath = null;
    try {
      dbPackagePath = this.mDBAccessInstance.getPath(packagePath);
      DBPath[] packageContents = this.mDBAccessInstance.getPackageContents(dbPackagePath.getDocumentID());

      for (int i = 0; i < packageContents.length; i++)
      {
        if ((packageContents[i].isDocument()) && (!packageContents[i].isChildDocument()))
        {
          packageList.add(packagePath + '/' + packageContents[i].getName());
        }
        else if (packageContents[i].isPackageFile())
        {
          packageList.add(packagePath + '/' + packageContents[i].getName());
        }
        else if ((packageContents[i].isPackage()) && (includeSubPackages))
        {
          getDocumentsFromDB(packagePath + '/' + packageContents[i].getName(), includeSubPackages, packageList);
        }

      }

    }
    catch (Exception ex)
    {
      if (Debug.DEBUG) ex.printStackTrace();
    }
  }

  public void printDocumentList(OutputStream stream, boolean verifyFiles) {
    List docList = prepareDocList(verifyFiles);

    PrintStream out = new PrintStream(stream);
    for (int i = 0; i < docList.size(); i++)
      out.println("  " + docList.get(i));
  }

  public void printDocumentList(Writer writer, boolean verifyFiles)
  {
    List docList = prepareDocList(verifyFiles);

    PrintWriter out = new PrintWriter(writer);
    for (int i = 0; i < docList.size(); i++)
      out.println("  " + docList.get(i));
  }

  private List prepareDocList(boolean verifyFiles) {
    ArrayList docList = new ArrayList();
    MDSDocument doc = null;
    Enumeration openDocs = getAllDocuments();
    while (openDocs.hasMoreElements()) {
      doc = (MDSDocument)openDocs.nextElement();

      if (verifyFiles) {
        String pkg = doc.getPackageName();
        if ((!mRootPackage.equals("")) && (pkg.startsWith(mRootPackage)))
        {
          pkg = pkg.substring(mRootPackage.length());
        }
        pkg = MDSUtils.convertPackageNameToDirectoryFormat(pkg);
        File f = FileUtils.getFileName(getXMLPath(), pkg + doc.getName());

        if ((f != null) && (f.exists()))
          docList.add(doc.getFullName());
      } else {
        docList.add(doc.getFullName());
      }
    }
    Collections.sort(docList);
    return docList;
  }

  public void printHashtable() {
    System.out.println("MDSMDM::printHashTable() :: documents loaded are:");
    Enumeration keys = getAllDocumentKeys();
    if (keys.hasMoreElements())
      while (keys.hasMoreElements())
        System.out.println(" -  " + keys.nextElement());
    else
      System.out.println(" -  No documents");
  }

  public void printDocDetails()
  {
    System.out.println("MDSMDM::printDocDetails() :: documents loaded are:");
    Enumeration allValues = getAllDocuments();
    if (allValues.hasMoreElements()) {
      MDSDocument doc = null;
      while (allValues.hasMoreElements()) {
        doc = (MDSDocument)allValues.nextElement();
        doc.printDetails();
      }
    }
    else {
      System.out.println(" -  No documents");
    }
    System.out.println("MDSMDM::printDocDetails() :: done");
  }

  public boolean saveDocumentToDB(MDSDocument doc, String idValue)
    throws MDSException
  {
    String packageName = doc.getPackageName();

    if ((!"".equals(this.mRootPackage)) && (packageName.startsWith(this.mRootPackage)))
    {
      packageName = packageName.substring(this.mRootPackage.length());
    }

    String docName = getDocKey(doc.getPackageName(), doc.getName());

    File diskfile = getDiskFileObject(packageName, doc.getName(), doc.getRootDir());

    if (!diskfile.exists()) {
      return false;
    }
    try
    {
      if (idValue.equals(""))
        this.mDBAccessInstance.saveDocument("INTERNAL", docName, diskfile);
      else
        this.mDBAccessInstance.saveDocument(idValue, docName, diskfile);
    }
    catch (Exception ex) {
      if (Debug.DEBUG) ex.printStackTrace();
      throw new MDSException(ex);
    }

    return true;
  }

  public void saveDocumentToFile(MDSDocument doc) throws MDSException
  {
    String rootDir = doc.getRootDir();
    saveDocumentToFile(doc, rootDir);
  }

  public void saveFlatDocument(MDSDocument doc, String rootDir) throws MDSException
  {
    Debug.println("saving flattenned document " + doc.getFullName());

    File diskfile = getDiskFileObject(doc.getPackageName(), doc.getName(), rootDir);

    File parent = diskfile.getParentFile();
    parent.mkdirs();
    if (!parent.exists())
    {
      throw new MDSException(null, "DIR_CREATE_FAILED", parent.toString(), null, null);
    }

    doc.saveFlat(diskfile.toString());
  }

  public void saveDocumentToFile(MDSDocument doc, String rootDir, boolean prepareToSave)
    throws MDSException
  {
    if (prepareToSave) {
      doc.prepareToSave();
    }
    saveDocumentToFile(doc, rootDir);

    if (prepareToSave)
      saveDocumentDependencies(doc, rootDir);
  }

  public boolean saveDocumentToFile(MDSDocument doc, String rootDir)
    throws MDSException
  {
    String packageName = doc.getPackageName();

    return saveDocumentToFile(doc.getName(), packageName, doc, rootDir);
  }

  public TreeSet getPackages(String path, String xmlPath, boolean checkDB)
    throws MDSException
  {
    TreeSet packageList = new TreeSet();
    String[] paths = FileUtils.getPathDirectories(xmlPath);

    for (int i = 0; i < paths.length; i++) {
      File directory = new File(paths[i] + path);
      File[] files = directory.listFiles();

      if (files != null) {
        File currentFile = null;
        for (int y = 0; y < files.length; y++) {
          currentFile = files[y];

          if (currentFile.isDirectory()) {
            String pkg = currentFile.getName();
            packageList.add(pkg);
          }
        }
      }
    }

    if (checkDB) {
      try {
        if (path.equals(MDSConstants.PACKAGE_SEPARATOR_STR))
        {
          String rootStr = "oracle";
          if (!packageList.contains(rootStr))
            packageList.add(rootStr);
        }
        else {
          DBPath dbPath = this.mDBAccessInstance.getPath(path);

          if (dbPath != null)
          {
            DBPath[] dbChildren = this.mDBAccessInstance.getPackageContents(dbPath.getDocumentID());
            String pkg = null;

            for (int i = 0; i < dbChildren.length; i++) {
              if (dbChildren[i].isPackage()) {
                pkg = dbChildren[i].getName();
                if (!packageList.contains(pkg)) {
                  packageList.add(pkg);
                }
              }
            }

            return packageList;
          }
        }
      }
      catch (DBException dbex)
      {
        throw new MDSException(dbex, "PKGBROWSER_REPOS_ERROR", null);
      }
    }

    return packageList;
  }

  public void validateReferences(MDSDocument doc, ArrayList collection) {
    Enumeration refs = doc.getReferences();

    while (refs.hasMoreElements()) {
      String refName = (String)refs.nextElement();
      MDSDocument reference = isComponentLoaded(doc, refName);

      if ((reference != null) && (!collection.contains(reference))) {
        validateDocument(reference);
        collection.add(reference);
        validateReferences(reference, collection);
      }
    }
  }

  public void validateDocument(MDSDocument doc) {
    try
    {
      doc.postLoadValidate(true);
    }
    catch (MDSException mdsex)
    {
      Object[] msgArgs = { doc.getFullName() };

      printMessage("VALIDATION_WARNING", msgArgs);
      printError(mdsex, null, null);
    }
  }

  public void printLoadedReferences(MDSDocument doc, String messageKey, ArrayList collection) {
    Enumeration refs = doc.getReferences();
    MDSDocument reference = null;

    while (refs.hasMoreElements()) {
      String refName = (String)refs.nextElement();
      reference = isComponentLoaded(doc, refName);
      if ((reference != null) && (!collection.contains(reference)))
      {
        Object[] msgArgs = { reference.getFullName() };

        printMessage(messageKey, msgArgs);
        collection.add(reference);
        printLoadedReferences(reference, messageKey, collection);
      }
    }
  }

  public ArrayList getTranslatableAttrs(String namespace, String objectName) {
    ArrayList l = new ArrayList();

    ObjectDef odef = getObjectDef(namespace, objectName);

    if (odef != null) {
      ArrayList props = odef.getPropertyList();
      if (props != null) {
        for (int i = 0; i < props.size(); i++) {
          String propName = (String)props.get(i);

          PropertyDef pd = odef.getPropertyDef(propName);

          if (pd.isTranslatable())
            l.add(propName);
        }
      }
    }
    return l;
  }

  protected void changeDocumentName(String newName, MDSDocument doc)
  {
    String oldName = doc.getName();
    String rootDir = doc.getRootDir();
    String packageName = doc.getPackageName();

    String oldKey = getDocKey(rootDir, packageName, oldName);
    String newKey = getDocKey(rootDir, packageName, newName);

    changeDocumentKey(oldKey, newKey, doc);
  }

  protected void changeDocumentPackageName(String newPackageName, MDSDocument doc)
  {
    String oldPackageName = doc.getPackageName();
    String rootDir = doc.getRootDir();
    String oldName = doc.getName();

    String oldKey = getDocKey(rootDir, oldPackageName, oldName);
    String newKey = getDocKey(rootDir, newPackageName, oldName);

    changeDocumentKey(oldKey, newKey, doc);
  }

  protected MDSDocument isComponentLoaded(MDSDocument currentDoc, String xmlperspec)
  {
    int position = xmlperspec.indexOf(getComponentNamingSeparator());
    int slashPosition = xmlperspec.indexOf(getPackageNamingSeparator());
    if ((position == -1) && (slashPosition == -1)) {
      return currentDoc;
    }

    if (position == -1)
      position = xmlperspec.length();

    MDSDocument doc = null;
    String packageName = "";
    String componentName = "";

    for (; position > 0; position = packageName.lastIndexOf('/'))
    {
      packageName = xmlperspec.substring(0, position);

      if (position != xmlperspec.length()) {
        componentName = xmlperspec.substring(position + 1);
      }
      String[] paths = FileUtils.getPathDirectories(getXMLPath());

      for (int i = 0; i < paths.length; i++) {
        doc = getDocument(paths[i] + packageName);
        if (doc != null) {
          return doc;
        }
      }

      doc = getDocument(packageName);

      if (doc != null) {
        return doc;
      }
    }

    return null;
  }

  protected String getDocKey(String packageName, String docName)
  {
    return getDocKey("", packageName, docName);
  }

  protected String getDocKey(String rootDir, String packageName, String docName)
  {
    String rootDirVar = rootDir;
    if (rootDirVar == null)
      rootDirVar = "";

    if ((packageName == null) || (packageName.equals("")) || (packageName.equals(MDSConstants.PACKAGE_SEPARATOR_STR)))
    {
      return rootDirVar + MDSConstants.PACKAGE_SEPARATOR_STR + docName;
    }

    String path = packageName + MDSConstants.PACKAGE_SEPARATOR_STR + docName;

    if (!packageName.startsWith(MDSConstants.PACKAGE_SEPARATOR_STR))
      path = MDSConstants.PACKAGE_SEPARATOR_STR + path;
    return rootDirVar + path;
  }

  protected Enumeration getAllDocuments(boolean topLevelOnly)
  {
    if (!topLevelOnly) return getAllDocuments();

    Vector list = new Vector();
    Enumeration docs = getAllDocuments();
    MDSDocument doc = null;
    Object top;
    while (docs.hasMoreElements()) {
      doc = (MDSDocument)docs.nextElement();

      if (doc.getTopLevelComponent() != null) {
        list.add(doc.getTopLevelComponent());

        top = doc.getTopLevelComponent();
        if (((MDSUIComponent)top).getType() == MDSConstants.JRAD_PACKAGE)
          if ((top instanceof MDSPackage)) {
            MDSPackage pkg = (MDSPackage)top;
            list.addAll(pkg.getInlineDocuments());
          }
          else {
            Debug.println("MDM::getAllDocuments(true) -> classcastexception " + ((MDSUIComponent)top).getName());
          }
      }
    }
    return list.elements();
  }

  protected Enumeration getAllDocumentKeys(boolean topLevelOnly) {
    if (!topLevelOnly) return getAllDocumentKeys();

    return getAllDocumentKeys();
  }

  protected MDSDocument getDocument(String docName) {
    return (MDSDocument)this.mDocuments.get(docName);
  }

  protected MDSUIComponent getDocument(String docName, boolean topLevelOnly)
  {
    if (!topLevelOnly) {
      MDSDocument doc = getDocument(docName);
      if (doc != null) {
        return doc.getTopLevelComponent();
      }
      return null;
    }

    MDSDocument doc = getDocument(docName);

    if (doc != null) {
      return doc.getTopLevelComponent();
    }
    int pos = docName.lastIndexOf('/');
    if (pos == -1) {
      return null;
    }

    String packageName = docName.substring(0, pos);
    String localName = docName.substring(pos + 1);

    MDSUIComponent parentEl = getDocument(packageName, true);

    if ((parentEl != null) && ((parentEl instanceof MDSPackage))) {
      MDSPackage pkg = (MDSPackage)parentEl;
      return pkg.getInlineDocument(localName);
    }

    return null;
  }

  protected static String getParentLocalName(String xmlperspec)
  {
    int position = xmlperspec.indexOf(getPackageNamingSeparator());
    if (position == -1) {
      position = xmlperspec.indexOf(getComponentNamingSeparator());
    }
    if (position == -1) {
      return null;
    }

    return xmlperspec.substring(0, position);
  }

  protected static String getInlineParentLocalName(String xmlperspec)
  {
    int position = xmlperspec.indexOf(getComponentNamingSeparator());
    if (position == -1) {
      return null;
    }

    return xmlperspec.substring(0, position);
  }

  protected static String getChildLocalName(String xmlperspec)
  {
    int position = xmlperspec.indexOf(getPackageNamingSeparator());
    if (position == -1) {
      position = xmlperspec.indexOf(getComponentNamingSeparator());
    }
    return xmlperspec.substring(position + 1);
  }

  private static char getPackageNamingSeparator() {
    return '/';
  }

  private static char getComponentNamingSeparator() {
    return '.';
  }

  private static boolean isTopLevelXMLTag(String tagName) {
    StringTokenizer st = new StringTokenizer(tagName, ":");
    if (st.countTokens() != 1) {
      st.nextToken();
      tagName = st.nextToken();
    }

    if (getTopLevelXMLTags().contains(tagName)) {
      return true;
    }

    return false;
  }

  private static boolean isTopLevelNamespaceURI(String namespace) {
    if (getTopLevelNamespaceURIs().contains(namespace)) {
      return true;
    }

    return false;
  }

  private void addToDocumentList(MDSDocument doc)
    throws MDSException
  {
    String rootDir = doc.getRootDir();
    String packageName = doc.getPackageName();
    String docName = doc.getName();
    String key = getDocKey(rootDir, packageName, docName);
    if (this.mDocuments.get(key) != null) {
      throw new MDSException(null, "DUP_KEY", key, null, null);
    }
    this.mDocuments.put(key, doc);
  }

  public void addToDocumentList(MDSDocument doc, boolean perform_old_dcr_check)
    throws MDSException
  {
    if (perform_old_dcr_check) {
      MDSDocument dup = getDocument(doc.getRootDir(), doc.getPackageName(), doc.getName());
      if (dup == null) {
        try {
          addToDocumentList(doc);
        }
        catch (Exception ex)
        {
        }
      }
    }
    else {
      addToDocumentList(doc);
    }
  }

  private boolean isAllowedToHaveIndexedChildren(String namespace, String objectName)
  {
    boolean isAllowed = false;

    if ((objectName.equalsIgnoreCase("advancedSearch")) || (objectName.equals("graphTable")))
    {
      return false;
    }
    ObjectDef odef = getObjectDef(namespace, objectName);

    if (odef != null) {
      Enumeration enumChildren = (Enumeration)odef.getMMElement().getProperty(MMConstants.ELEMENT_SET_ATTR);

      while (enumChildren.hasMoreElements()) {
        String name = (String)((MMElement)enumChildren.nextElement()).getProperty(MMConstants.NAME_ATTR);

        if (name.equals("contents")) {
          isAllowed = true;
          break;
        }
      }
    }

    return isAllowed;
  }

  public boolean isAllowedToHaveIndexedChildItems(String namespace, String objectName)
  {
    boolean isAllowed = true;
    if (!isAllowedToHaveIndexedChildren(namespace, objectName)) {
      isAllowed = false;
    }
    else {
      ObjectDef odef = getObjectDef(namespace, objectName);

      if (odef != null) {
        MMElement mmem = odef.getMMElement();
        String elementNamespace = (String)mmem.getProperty(MMConstants.NAMESPACE_ATTR);

        String indexedChildType = (String)mmem.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.INDEXED_CHILD_TYPE_ATTR);

        if (indexedChildType != null) {
          isAllowed = (isItemTag(indexedChildType)) || (indexedChildType.equals("item"));
        }
      }
    }

    return isAllowed;
  }

  private void changeDocumentKey(String oldKey, String newKey, MDSDocument doc)
  {
    this.mDocuments.remove(oldKey);
    this.mDocuments.put(newKey, doc);
  }

  private File getDiskFileObject(String packageName, String docName, String rootDir)
    throws MDSException
  {
    if ((rootDir == null) || (rootDir.equals(""))) {
      throw new MDSException("NO_ROOT_DIR");
    }

    File diskFile = null;
    if (packageName != null) {
      packageName = MDSUtils.convertPackageNameToDirectoryFormat(packageName);
      diskFile = new File(rootDir, packageName + docName + ".xml");
    }
    else {
      diskFile = new File(rootDir, docName + ".xml");
    }

    return diskFile;
  }

  public String getFileName(String xmlPath) {
    File f = new File(xmlPath);
    String fileName = f.getName();
    int pos = fileName.length() - ".xml".length();

    return fileName.substring(0, pos);
  }

  private String getDocName(String docName)
  {
    int index = docName.lastIndexOf(MDSConstants.PACKAGE_SEPARATOR_STR);
    return docName.substring(index + 1);
  }

  private String getPackageName(String doc) {
    int index = doc.lastIndexOf(MDSConstants.PACKAGE_SEPARATOR_STR);
    String packageName = null;
    if (index > 1) {
      packageName = doc.substring(1, index);
    }
    return packageName;
  }

  public String getPackageName(String xmlPath, String rootPath)
  {
    if (rootPath == null)
      rootPath = getXMLPath();

    File f = new File(xmlPath);

    String fileName = getFileName(xmlPath);

    String dirPath = f.getParent();
    if (!dirPath.endsWith(File.separator)) {
      dirPath = dirPath + File.separator;
    }
    String packageName = null;

    String[] paths = FileUtils.getPathDirectories(rootPath);
    for (int i = 0; i < paths.length; i++) {
      String rootPathElement = paths[i];
      if (!rootPathElement.endsWith(File.separator)) {
        rootPathElement = rootPathElement + File.separator;
      }
      int index = dirPath.lastIndexOf(rootPathElement);
      if (index >= 0) {
        String relPath = dirPath.substring(index + rootPathElement.length());

        packageName = '/' + relPath;

        packageName = packageName.replace(File.separatorChar, '/');

        if ((packageName.endsWith(MDSConstants.PACKAGE_SEPARATOR_STR)) && (!packageName.equals(MDSConstants.PACKAGE_SEPARATOR_STR)))
        {
          packageName = packageName.substring(0, packageName.length() - 1);
        }
        return packageName;
      }
    }
    return null;
  }

  public void setDeveloperDocTemplate(String template) {
    mDeveloperDocTemplate = template;
  }

  public static String getDeveloperDocTemplate() {
    return mDeveloperDocTemplate;
  }

  private void printError(MDSException exception, String defaultMessage, Object[] messageArgs)
  {
    if (this.mErrorCallback != null)
      if (exception != null)
        this.mErrorCallback.printError(exception);
      else if (defaultMessage != null)
        this.mErrorCallback.printError(defaultMessage, messageArgs);
  }

  private void printMessage(String defaultMessage, Object[] messageArgs)
  {
    if ((this.mErrorCallback != null) && (defaultMessage != null))
      this.mErrorCallback.printMessage(defaultMessage, messageArgs);
  }

  public String[] getPropertyDisplayGroups()
  {
    return this.mDisplayGroups;
  }

  public void setPropertyDisplayGroups(String[] groups)
  {
    this.mDisplayGroups = BaseMetadataManager.getResourceStrings(groups);
  }

  private void addToPropertyDisplayGroups(ArrayList groups)
  {
    List existingGroups = null;

    if (this.mDisplayGroups != null) {
      existingGroups = Arrays.asList(this.mDisplayGroups);
    }
    if (existingGroups != null) {
      for (int i = groups.size() - 1; i >= 0; i--) {
        if (existingGroups.contains(BaseMetadataManager.getResourceString((String)groups.get(i))))
        {
          groups.remove(i);
        }
      }
    }
    Collections.sort(groups);

    List newGroups = BaseMetadataManager.getResourceStrings(groups);

    ArrayList finalList = new ArrayList();
    if (existingGroups != null) {
      finalList.addAll(existingGroups);
    }
    finalList.addAll(newGroups);

    this.mDisplayGroups = ((String[])finalList.toArray(new String[0]));
  }

  public boolean isPropertyInheritable(String propName)
  {
    if ((!propName.equals("id")) && (!propName.equals("docName")) && (!propName.equals("ref")) && (!propName.equals("extends")) && (!propName.equals("file-version")) && (!propName.equals("itemStyle")) && (!propName.equals("regionStyle")) && (!propName.equals("version")) && (!propName.equals("resultsItem")) && (!propName.equals("criteriaItem")) && (!propName.equals("resultTo")) && (!propName.equals("criteriaFrom")) && (!propName.equals("lovItem")) && (!propName.equals("adminOperations")) && (!propName.equals("userOperations")) && (!propName.startsWith("xmlns")) && (!propName.startsWith("xml:lang")) && (!propName.startsWith("scope")))
    {
      return super.isPropertyInheritable(propName);
    }
    return false;
  }

  public Tag[] getValidIndexedChildrenItemStyles(String tagName, MDSUIComponent uic)
  {
    if ((tagName == null) || (tagName.equals(""))) return null;

    Tag[] tags = null;
    try
    {
      MDSDocument doc = (MDSDocument)uic.getParentDocument();

      MDSUIComponent nsNode = null;
      if (uic != null) {
        NodeList contents = uic.getChildrenByTagName(tagName, getUIComponentNamespace(uic, tagName));

        if (contents.getLength() > 0)
          nsNode = (MDSUIComponent)contents.item(0);
      }
      MDSUIComponent newNode = null;

      if (nsNode != null) {
        newNode = nsNode;
      }
      else {
        newNode = doc.createUIComponent(tagName, null, uic, null);
      }
      tags = newNode.getValidIndexedChildrenItemStyles();

      if (nsNode == null) doc.removeUIComponent(newNode); 
    }
    catch (MDSException mex) { tags = null; }

    return tags;
  }

  public Tag[] getValidIndexedChildrenRegionStyles(String tagName, MDSUIComponent uic)
  {
    if ((tagName == null) || (tagName.equals(""))) return null;

    Tag[] tags = null;
    try
    {
      MDSDocument doc = (MDSDocument)uic.getParentDocument();

      MDSUIComponent nsNode = null;
      if (uic != null) {
        NodeList contents = uic.getChildrenByTagName(tagName, getUIComponentNamespace(uic, tagName));

        if (contents.getLength() > 0)
          nsNode = (MDSUIComponent)contents.item(0);
      }
      MDSUIComponent newNode = null;

      if (nsNode != null) {
        newNode = nsNode;
      }
      else {
        newNode = doc.createUIComponent(tagName, null, uic, null);
      }
      tags = newNode.getValidIndexedChildrenRegionStyles();

      if (nsNode == null) doc.removeUIComponent(newNode); 
    }
    catch (MDSException mex) { tags = null; }

    return tags;
  }

  private MDSDocument loadDocumentFromFile(String docName, String packageName, boolean loadReferences, File diskFile, String rootDir)
    throws MDSException
  {
    MDSDocument doc = getDocument(rootDir, packageName, docName);
    if (doc != null) return doc;

    if (!diskFile.exists())
    {
      throw new MDSException(null, "NO_FILE", diskFile.toString(), null, null);
    }

    doc = (MDSDocument)this.mXmlReader.readFile(diskFile.toString(), rootDir, packageName, docName);

    if (doc != null) {
      doc.registerDefaultNamespace();
    }

    if ((doc != null) && (doc.getTopLevelComponent() != null) && (doc.getTopLevelComponentType() == MDSConstants.JRAD_PACKAGE))
    {
      String namespace = doc.getDefaultNamespace();

      NodeList children = doc.getTopLevelComponent().getChildrenByTagName("attributeSet", namespace);

      MDSAttributeSet tempAttrSet = null;

      if (children != null) {
        ArrayList asProps = null;
        ObjectDef odef = null;
        for (int i = 0; i < children.getLength(); i++) {
          tempAttrSet = (MDSAttributeSet)children.item(i);
          odef = tempAttrSet.getObjectDef();

          asProps = tempAttrSet.getAllProperties();

          if ((asProps != null) && (!asProps.isEmpty())) {
            for (int x = 0; x < asProps.size(); x++) {
              String key = (String)asProps.get(x);
              if (!odef.doesPropertyApply(key)) {
                odef.addProperty(key, x);
              }
            }
          }

          if (!asProps.contains("scope")) {
            odef.addProperty("scope");
          }
        }
      }
    }
    if (loadReferences) {
      loadReferences(doc, getXMLPath());
    }

    return doc;
  }

  private void loadReferences(MDSDocument doc, String xmlPath) throws MDSException {
    Enumeration references = doc.getReferences();
    while (references.hasMoreElements()) {
      String refName = (String)references.nextElement();

      if (("".equals(this.mRootPackage)) || (refName.startsWith(this.mRootPackage)))
      {
        if (isComponentLoaded(doc, refName) == null)
        {
          try {
            loadComponent(refName, xmlPath, MDSConstants.FILES_AND_REPOS);
          }
          catch (MDSException mex)
          {
            Object[] msgArgsArray = { doc.getFullName(), refName };

            printError(null, "REF_NOT_FOUND", msgArgsArray);
          }
        }
      }
      else
      {
        Object[] msgArgs = { refName, this.mRootPackage };

        printError(null, "REF_NOT_CONTAIN_ROOTPACKAGE", msgArgs);
      }
    }
  }

  private void saveDocumentDependencies(MDSDocument doc, String rootDir)
    throws MDSException
  {
    List deps = doc.getLoadedDependencyDocuments();

    for (int i = 0; i < deps.size(); i++) {
      MDSDocument dependency = (MDSDocument)deps.get(i);
      saveDocumentToFile(dependency, rootDir, true);
    }
  }

  private boolean saveDocumentToFile(String docName, String packageName, MDSDocument doc, String rootDir)
    throws MDSException
  {
    boolean result = false;

    BaseObject top = doc.getTopLevelComponent();

    if ((doc.isDirty()) && (top != null)) {
      ObjectDef od = getObjectDef(null, "<document>");

      if (od != null) {
        DocumentCallback cb = (DocumentCallback)od.getCallbackObject();
        if (cb != null) {
          String versionAttr = cb.getVersionAttribute(doc);
          if ((cb.isVersionRequired(doc)) && (top.getPropertyValue(versionAttr) != null))
          {
            top.setPropertyValue(versionAttr, cb.getVersion(doc));
          }
        }
      }
    }

    File diskfile = getDiskFileObject(packageName, docName, MDSUtils.getFirstDirectory(rootDir));

    File parent = diskfile.getParentFile();
    parent.mkdirs();
    if (!parent.exists())
    {
      throw new MDSException(null, "DIR_CREATE_FAILED", parent.toString(), null, null);
    }

    doc.save(diskfile.toString());

    result = true;
    return result;
  }

  // source: FILES_ONLY, REPOS_ONLY, or FILES_AND_REPOS (file first, then repository)
  public MDSDocument loadComponent(String refName, String rootDirectory, int source)
    throws MDSException
  {
    MDSDocument doc = null;
    if ((source == MDSConstants.FILES_ONLY) || (source == MDSConstants.FILES_AND_REPOS)) {
      doc = loadComponentFromFile(refName, rootDirectory);
    }
    if ((doc == null) && ((source == MDSConstants.REPOS_ONLY) || (source == MDSConstants.FILES_AND_REPOS)) && (this.mDBAccessInstance != null))
    {
      doc = loadComponentFromDB(refName);
    }
    return doc;
  }

  private MDSDocument loadComponentFromDB(String refName) throws MDSException
  {
    int position = refName.indexOf(getComponentNamingSeparator());
    String packageName = refName;
    if (position != -1) {
      packageName = refName.substring(0, position);
    }

    position = packageName.lastIndexOf(getPackageNamingSeparator());
    if (position == -1) throw new MDSException(null, "ERROR_COMP_NOTIN_REPOS", packageName, null, null);

    String path = packageName.substring(0, position);

    MDSDocument dbDoc = null;

    dbDoc = getDocument(packageName);
    if (dbDoc != null) return dbDoc;

    if (isDBPackageFile(path)) {
      if (getDocument(path) == null)
        dbDoc = loadDocumentFromDB(path, true);
    }
    else
    {
      DBPath dbPath = this.mDBAccessInstance.getPath(packageName);
      if (dbPath == null) {
        throw new MDSException(null, "ERROR_COMP_NOTIN_REPOS", packageName, null, null);
      }

      dbDoc = loadDocumentFromDB(packageName, true);
    }
    return dbDoc;
  }

  public MDSDocument loadComponent(String refName, String rootDirectory) throws MDSException
  {
    return loadComponent(refName, rootDirectory, MDSConstants.FILES_ONLY);
  }

  private MDSDocument loadComponentFromFile(String refName, String rootDirectory)
    throws MDSException
  {
    if (!"".equals(this.mRootPackage))
    {
      if (!refName.startsWith(this.mRootPackage))
      {
        return null;
      }
      refName = refName.substring(this.mRootPackage.length());
    }

    File f = FileUtils.getFileName(rootDirectory, refName);

    if (f == null) {
      return null;
    }

    rootDirectory = getRootDir(f.getAbsolutePath());

    return loadDocumentFromFile(f.toString(), true, rootDirectory);
  }

  private void loadReferencesFromDB(MDSDocument doc) throws MDSException {
    Enumeration references = doc.getReferences();

    if (!references.hasMoreElements()) {
      return;
    }
    String refName = null;

    while (references.hasMoreElements()) {
      refName = (String)references.nextElement();

      if (isComponentLoaded(doc, refName) == null)
      {
        try {
          loadComponent(refName, null, MDSConstants.REPOS_ONLY);
        }
        catch (MDSException mex)
        {
          Object[] msgArgs = { doc.getFullName(), refName };

          printError(null, "REF_NOT_FOUND", msgArgs);
        }
      }
    }
  }

  private void removeFromDocumentList(MDSDocument doc) {
    String rootDir = doc.getRootDir();
    String packageName = doc.getPackageName();
    String docName = doc.getName();

    String key = getDocKey(rootDir, packageName, docName);
    this.mDocuments.remove(key);
  }

  private String getRootDir(String fileName) {
    if (fileName == null) return null;

    File f = new File(fileName);
    fileName = f.getAbsolutePath();
    String[] paths = FileUtils.getPathDirectories(getXMLPath());

    for (int i = 0; i < paths.length; i++) {
      String rootPathElement = paths[i];
      if (!rootPathElement.endsWith(File.separator)) {
        rootPathElement = rootPathElement + File.separator;
      }
      if (fileName.startsWith(rootPathElement))
      {
        return paths[i];
      }
    }
    return null;
  }

  private boolean isComponentExposed(MMElement elem)
  {
    if (elem != null) {
      String name = (String)elem.getProperty(MMConstants.NAME_ATTR);
      String implClass = (String)elem.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_IMPL_CLASS_ATTR);

      if (name != null) {
        if (((implClass != null) || (isUIComponentTag(name))) && (!name.equals("eventHandler")))
        {
          return true;
        }
        if ((name.equals("styledText")) || (name.equals("uiItem")))
          return true;
      }
    }
    return false;
  }

  public static MDSException appModuleValidate(String amdefName, String amusageName, Vector amdefNames, Vector amusageNames, String addinName, Vector parentnames, String noDefDocKey, String noUsageDocKey, MDSException ex)
  {
    int size = amusageNames.size();
    for (int i = 0; i < size; i++) {
      if ((amusageName != null) && (amusageName.equals(amusageNames.elementAt(i))))
      {
        ex = new MDSException(ex, "DUP_AMUSAGE_NAME", new Object[] { noUsageDocKey, addinName, (String)parentnames.elementAt(i) });
      }
      if ((amusageName == null) && (amusageNames.elementAt(i) == null) && (amdefName != null) && (amdefName.equals(amdefNames.elementAt(i))))
      {
        ex = new MDSException(ex, "DUP_AMDEF_NAME", new Object[] { noDefDocKey, noUsageDocKey, addinName, (String)parentnames.elementAt(i) });
      }
    }
    return ex;
  }

  public static int getGroupingVisibilityInfo(MDSUIComponent parent, String tagName)
  {
    if ("attachmentImage".equals(parent.getLocalName())) {
      return MDSConstants.HEADING_NEVER_VISIBLE;
    }
    BaseChildInformation bc = parent.getGroupingInfo(tagName);

    String xtype = null;
    String objName = null;
    String namespace = null;
    if (bc != null) {
      xtype = bc.getXsdType();
      objName = bc.getTagName();
      namespace = bc.getNamespace();
    }

    String[] uixTags = { "case", "contentFooter", "contents", "copyright", "corporateBranding", "footnote", "leading", "leadingFooter", "location", "pageStatus", "privacy", "productBranding", "inContextBranding", "returnNavigation", "searchInstructions", "tableSelection", "trailing", "trailingFooter", "quickSearch", "userInfo", "detail", "subTabs", "columnHeader", "footer", "total", "tableActions" };

    if ((namespace != null) && (namespace.equals("http://xmlns.oracle.com/uix/ui"))) {
      MDSUIComponent pParent = parent.getParentUIComponent();
      if ((pParent != null) && (pParent.getLocalName().equals("listOfValues")) && (parent.getLocalName().equals("table")) && ((objName.equals("detail")) || (objName.equals("tableActions")) || (objName.equals("tableSelection"))))
      {
        return MDSConstants.HEADING_IGNORE;
      }
      for (int i = 0; i < uixTags.length; i++) {
        if (objName.equals(uixTags[i])) {
          return MDSConstants.HEADING_VISIBLE_IF_INSTANCE;
        }
      }
      return MDSConstants.HEADING_IGNORE;
    }if ((objName != null) && ((objName.equals("content")) || (objName.equals("mappings")) || (objName.equals("lovContents")) || (objName.equals("entityMappings")) || (objName.equals("categoryMappings"))))
    {
      return MDSConstants.HEADING_NEVER_VISIBLE;
    }
    if ((objName != null) && (objName.equals("eventHandlers"))) {
      return MDSConstants.HEADING_IGNORE;
    }
    return MDSConstants.HEADING_VISIBLE_IF_INSTANCE;
  }

  public void setJDevHome(String jdevhome)
  {
    this.mJDevHome = jdevhome;
  }

  public String getJDevHome()
  {
    return this.mJDevHome;
  }

  public static String getComponentNamespace(String tagName)
  {
    String namespace = null;

    if (isRegionTag(tagName))
      namespace = (String)mRegionTags.get(tagName);
    else if (isItemTag(tagName))
      namespace = (String)mItemTags.get(tagName);
    else if (isUIComponentTag(tagName))
      namespace = (String)mUIComponentTags.get(tagName);
    else if (isGroupingTag(tagName))
      namespace = (String)mGroupingTags.get(tagName);
    else if (isNamedChildHeadingTag(tagName)) {
      namespace = (String)mNamedHeadingTags.get(tagName);
    }

    return namespace;
  }

  public String getUIComponentNamespacePrefix(String tagName)
  {
    String namespacePrefix = null;
    if ((tagName != null) && (!tagName.equals(""))) {
      try {
        namespacePrefix = getNamespacePrefix((String)mUIComponentTags.get(tagName));
      }
      catch (MDSException e)
      {
      }
    }

    return namespacePrefix;
  }

  public static String getHelpFileName(MDSComponent parent, String propName)
  {
    String preString = "f1_jrad";
    String postString = "_html";

    String atName = parent.getLocalName();
    atName = atName.toLowerCase();
    String fullName = preString + atName + postString;

    return fullName;
  }

  public static final List PROMPT_TEXT_SYNCED_OBJECT_LIST = new ArrayList(Arrays.asList(MDSConstants.PROMPT_TEXT_SYNCED_OBJECTS));

  private static int REGION_STYLE_DISPLAY_ORDER = 3000;
  private static int ITEM_STYLE_DISPLAY_ORDER = 2000;

  private static Hashtable mItemTags;
  private static Hashtable mRegionTags;
  private static Hashtable mNamedHeadingTags;
  private static Hashtable mGroupingTags;
  private static Hashtable mUIComponentTags;

  private static final String MM_MANAGER_STYLE = "file";
  private String mXMLPath = null;

  private String mMMDDir = null;

  private String mRootPackage = "";
  private MDSDBConnection m_connection;
  private boolean m_connected;
  private DBAccess mDBAccessInstance;
  private String mFileVersionValue = "$Header$";

  protected XMLReader mXmlReader;

  private XMLSAXReader mXmlSaxReader;

  private String mJDevHome = null;
  private MMManager mMMManager;
  private MMFactory mMMFactory;
  private String[] mDisplayGroups;
  private Hashtable mElementList = new Hashtable();
  private MDSErrorCallback mErrorCallback = null;
  private int mSearchCmd = SearchEvent.SEARCH_COMMAND_CONTINUE;
  private Hashtable mSearchDocList;
  private static String mDeveloperDocTemplate = "";

  private static List sTopLevelNamespaceURIs;

  private boolean mObserverEventsEnabled = true;
}
