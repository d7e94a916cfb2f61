package oracle.adf.mds.metamodel;

import java.io.File;

import java.net.MalformedURLException;
import java.net.URL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.mds.internal.metamodel.BaseMMAttribute;
import oracle.adf.mds.internal.metamodel.BaseMMElement;
import oracle.cabo.ui.AttributeKey;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads metamodel files. A metamodel file looks like this:
 * <pre>
 * &lt;metamodel namespace="http://xmlns.oracle.com/oa"&gt;
 *   &lt;element name="header" implClass="oracle.jrad.dtmds.jrad.JRADRegion"&gt;
 *     &lt;attribute name="text" translatable="true"/&gt;
 *     &lt;element name="contents" namespace="http://xmlns.oracle.com/uix/ui" minOccurs="0"&gt;
 *       &lt;element ref="uinode" minOccurs="0" maxOccurs="unbounded"/&gt;
 *     &lt;/element&gt;
 *   &lt;/element&gt;
 * &lt;/metamodel&gt;
 * </pre>
 * Each XML attribute of an element or attribute is stored as a String under the MMConstants key
 * of the same name. The loader adds: the file's namespace to elements that name none, the
 * nested elements (ELEMENT_SET_ATTR), the attributes (ATTRDEFS_ATTR) and their owner
 * (PARENT_ATTR), and minOccurs and maxOccurs as Integers, 1 when absent. A nested element
 * written with ref instead of name refers to an element defined elsewhere: its name is the ref
 * and its REF_STATE_ATTR is "ref".
 * <p>
 * A location is a file path or a URL. Every call reads the file again.
 */
public class MMManager
{
  /** The style of managers that read metamodel files. */
  public static final String MMD_STYLE = "mmd";

  /** What maxOccurs="unbounded" becomes: the value that the readers take for no limit. */
  private static final int UNBOUNDED = Integer.MAX_VALUE - 7;

  private int mMode;

  /**
   * Only code in this package can create a manager.
   */
  MMManager()
  {
  }

  /**
   * @param mode the loading mode; this manager loads every file the same way
   */
  public void setMode(int mode)
  {
    mMode = mode;
  }

  /**
   * @param location the file path or URL of a metamodel file
   * @return the namespace of the file's elements
   * @throws MetamodelDefException when the file cannot be read or is no metamodel file
   */
  public String load(String location) throws MetamodelDefException
  {
    // The whole file is parsed only to check the root and read its namespace.
    return getNamespace(parse(location), location);
  }

  /**
   * @param namespace the namespace of the elements wanted; null for the file's namespace
   * @param location the file path or URL of a metamodel file
   * @param factory creates the objects; null for BaseMMElement and BaseMMAttribute
   * @return the top-level elements of the file in document order, none when the file's
   *         namespace is another
   * @throws MetamodelDefException when the file cannot be read or is no metamodel file
   */
  public Enumeration getElements(String namespace, String location, MMFactory factory)
    throws MetamodelDefException
  {
    // A null localName selects every top-level element.
    return Collections.enumeration(build(namespace, null, location, factory));
  }

  /**
   * @param namespace the namespace of the element wanted; null for the file's namespace
   * @param localName the name of a top-level element
   * @param location the file path or URL of a metamodel file
   * @param factory creates the objects; null for BaseMMElement and BaseMMAttribute
   * @return the element, or null when the file holds no such element in that namespace
   * @throws MetamodelDefException when the file cannot be read or is no metamodel file
   */
  public MMElement getElement(String namespace, String localName, String location,
                              MMFactory factory)
    throws MetamodelDefException
  {
    List elements = build(namespace, localName, location, factory);
    // When several top-level elements share the name, the first in document order is returned.
    return elements.isEmpty() ? null : (MMElement)elements.get(0);
  }

  /**
   * Builds the top-level elements of the file named localName, or all when localName is null.
   */
  private List build(String namespace, String localName, String location, MMFactory factory)
    throws MetamodelDefException
  {
    Element root = parse(location);
    // This check runs before the namespace comparison, so a file that is no metamodel file fails
    // even when another namespace is asked for.
    String fileNamespace = getNamespace(root, location);
    List result = new ArrayList();
    // A file of another namespace yields an empty list, and none of its elements are built.
    if (namespace != null && !namespace.equals(fileNamespace))
      return result;
    try
    {
      // Only direct children of the root are taken, and text and comment nodes are skipped. A
      // selected child whose tag is not element fails the load.
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (n instanceof Element &&
            (localName == null || localName.equals(((Element)n).getAttribute("name"))))
          result.add(buildElement((Element)n, fileNamespace, factory));
      }
    }
    catch (IllegalArgumentException e)
    {
      // This catches the structure errors thrown below and the NumberFormatException from occurs,
      // which is an IllegalArgumentException.
      throw loadError(location, e);
    }
    return result;
  }

  private MMElement buildElement(Element xml, String fileNamespace, MMFactory factory)
  {
    if (!"element".equals(xml.getTagName()))
      throw new IllegalArgumentException("<" + xml.getTagName() + "> where <element> is expected");
    if (!xml.hasAttribute("name") && !xml.hasAttribute("ref"))
      throw new IllegalArgumentException("<element> without name or ref");
    MMElement element = (factory == null) ? new BaseMMElement(this) : factory.createElement(this);
    // A factory whose objects do not extend BaseMMElement makes this cast throw
    // ClassCastException.
    BaseMMElement target = (BaseMMElement)element;
    NamedNodeMap xmlAttrs = xml.getAttributes();
    // The XML attributes are stored first, so the settings below override them. With ref, the name
    // is replaced by the ref value, and the minOccurs and maxOccurs Strings are replaced by
    // Integers.
    for (int i = 0; i < xmlAttrs.getLength(); i++)
      target.setProperty(AttributeKey.getAttributeKey(xmlAttrs.item(i).getNodeName()),
                         xmlAttrs.item(i).getNodeValue());
    // When both ref and name are written, ref wins.
    if (xml.hasAttribute("ref"))
    {
      target.setProperty(MMConstants.NAME_ATTR, xml.getAttribute("ref"));
      target.setProperty(MMConstants.REF_STATE_ATTR, "ref");
    }
    // A namespace written on the element is kept as a String, unchanged.
    if (!xml.hasAttribute("namespace"))
      target.setProperty(MMConstants.NAMESPACE_ATTR, fileNamespace);
    // An absent attribute reads as "", which occurs turns into 1.
    target.setProperty(MMConstants.MIN_OCCURS_ATTR, occurs(xml.getAttribute("minOccurs")));
    target.setProperty(MMConstants.MAX_OCCURS_ATTR, occurs(xml.getAttribute("maxOccurs")));

    List children = new ArrayList();
    List attrs = new ArrayList();
    // Children are built in document order. Attribute tags become attributes of this element, and
    // every other tag must be an element, or buildElement throws.
    for (Node n = xml.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      if ("attribute".equals(((Element)n).getTagName()))
        attrs.add(buildAttribute((Element)n, element, factory));
      else
        children.add(buildElement((Element)n, fileNamespace, factory));
    }
    // Both lists are set even when empty, so a loaded element always has them.
    target.setProperty(MMConstants.ELEMENT_SET_ATTR, children);
    target.setProperty(MMConstants.ATTRDEFS_ATTR, attrs);
    return element;
  }

  private MMAttribute buildAttribute(Element xml, MMElement parent, MMFactory factory)
  {
    if (!xml.hasAttribute("name"))
      throw new IllegalArgumentException("<attribute> without name");
    MMAttribute attr = (factory == null) ? new BaseMMAttribute(this) : factory.createAttribute(this);
    // The same cast rule applies: objects from createAttribute must extend BaseMMAttribute.
    BaseMMAttribute target = (BaseMMAttribute)attr;
    NamedNodeMap xmlAttrs = xml.getAttributes();
    // Attributes get no namespace or occurs defaults. Only their XML attributes and the owner are
    // stored.
    for (int i = 0; i < xmlAttrs.getLength(); i++)
      target.setProperty(AttributeKey.getAttributeKey(xmlAttrs.item(i).getNodeName()),
                         xmlAttrs.item(i).getNodeValue());
    target.setProperty(MMConstants.PARENT_ATTR, parent);
    return attr;
  }

  /**
   * "3" gives 3, absent gives 1, and "unbounded" gives UNBOUNDED. Any other text, such as "many",
   * throws NumberFormatException, which build turns into a load error.
   */
  private static Integer occurs(String value)
  {
    if (value.equals(""))
      return Integer.valueOf(1);
    if (value.equals("unbounded"))
      return Integer.valueOf(UNBOUNDED);
    return Integer.valueOf(value);
  }

  /**
   * @return the root element of the file
   */
  private static Element parse(String location) throws MetamodelDefException
  {
    try
    {
      String uri = location;
      try
      {
        // This only tests the syntax. A string with a known protocol is used as it is. A plain
        // path such as mm/a.xml has none, so it becomes a file: URI resolved against the working
        // directory.
        new URL(location);
      }
      catch (MalformedURLException e)
      {
        uri = new File(location).toURI().toString();
      }
      // The factory is not namespace-aware, so getTagName is the qualified name. A prefixed tag
      // such as mm:element is not taken for element.
      DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      // report errors by exception only, not on the error stream
      builder.setErrorHandler(new DefaultHandler());
      return builder.parse(uri).getDocumentElement();
    }
    catch (Exception e)
    {
      // Unreadable files, parse errors and parser setup failures all end up here as
      // MMD_LOAD_ERROR.
      throw loadError(location, e);
    }
  }

  private static String getNamespace(Element root, String location) throws MetamodelDefException
  {
    String namespace = root.getAttribute("namespace");
    // getAttribute returns "" for an absent attribute, so an absent namespace and an empty one
    // both fail.
    if (!"metamodel".equals(root.getTagName()) || namespace.equals(""))
      throw new MetamodelDefException(null, "INVALID_MMD_FILE", new Object[] {location});
    return namespace;
  }

  private static MetamodelDefException loadError(String location, Exception cause)
  {
    return new MetamodelDefException(cause, "MMD_LOAD_ERROR",
                                     new Object[] {location, cause.getMessage()});
  }
}
