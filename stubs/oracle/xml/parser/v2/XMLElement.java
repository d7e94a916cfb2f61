/*
 * Stand-in for the outside XML parser's element class, written from the project's callers.
 */
package oracle.xml.parser.v2;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

/**
 * An element. Attributes are kept in insertion order and looked up by qualified name.
 */
public class XMLElement extends XMLNode implements Element
{
  final List<XMLAttr> attributes = new ArrayList<XMLAttr>();

  /**
   * An element with no namespace, no owner document and no parent; a prefixed tag keeps its
   * prefix.
   */
  public XMLElement(String tag)
  {
    super(tag, localOf(tag), prefixOf(tag), null, null);
  }

  /**
   * An element in a namespace; a null or "" prefix means unprefixed.
   */
  public XMLElement(String localName, String prefix, String namespaceURI)
  {
    super(qualify(localName, prefix), localName, prefix, namespaceURI, null);
  }

  public short getNodeType()
  {
    return ELEMENT_NODE;
  }

  void adopt(XMLDocument doc)
  {
    if (doc == null || document == doc)
      return;
    super.adopt(doc);
    for (XMLAttr attr : attributes)
      attr.document = doc;
  }

  public String getTagName()
  {
    return name;
  }

  /** Same as getNamespaceURI(). */
  public String getNamespace()
  {
    return namespaceURI;
  }

  /** The live attribute map, in insertion order. */
  public NamedNodeMap getAttributes()
  {
    return new NamedNodeMap()
    {
      public int getLength()
      {
        return attributes.size();
      }

      public Node item(int index)
      {
        return (index < 0 || index >= attributes.size()) ? null : attributes.get(index);
      }

      public Node getNamedItem(String qname)
      {
        return getAttributeNode(qname);
      }

      // Changes and namespace lookups through this map throw NOT_SUPPORTED_ERR here; a DOM
      // NamedNodeMap supports them.
      public Node setNamedItem(Node arg)
      {
        throw unsupported();
      }

      public Node removeNamedItem(String qname)
      {
        throw unsupported();
      }

      public Node getNamedItemNS(String uri, String local)
      {
        throw unsupported();
      }

      public Node setNamedItemNS(Node arg)
      {
        throw unsupported();
      }

      public Node removeNamedItemNS(String uri, String local)
      {
        throw unsupported();
      }
    };
  }

  public Attr getAttributeNode(String qname)
  {
    for (XMLAttr attr : attributes)
      if (attr.name.equals(qname))
        return attr;
    return null;
  }

  /** The value of the attribute, or "" when there is none. */
  public String getAttribute(String qname)
  {
    Attr attr = getAttributeNode(qname);
    return attr == null ? "" : attr.getValue();
  }

  public boolean hasAttribute(String qname)
  {
    return getAttributeNode(qname) != null;
  }

  public void setAttribute(String qname, String value)
  {
    Attr attr = getAttributeNode(qname);
    if (attr != null)
      attr.setValue(value);
    else
      setAttributeNode(new XMLAttr(qname, value));
  }

  /**
   * Adds the attribute, replacing one with the same qualified name in its place; returns the one
   * replaced, or null.
   */
  public Attr setAttributeNode(Attr newAttr)
  {
    XMLAttr attr = (XMLAttr) newAttr;
    XMLAttr old = (XMLAttr) getAttributeNode(attr.name);
    if (old == attr)
      return null;
    if (old != null)
    {
      attributes.set(attributes.indexOf(old), attr);
      old.ownerElement = null;
    }
    else
      attributes.add(attr);
    attr.ownerElement = this;
    if (document != null)
      attr.document = document;
    return old;
  }

  public Attr removeAttributeNode(Attr oldAttr)
  {
    if (!attributes.remove(oldAttr))
      throw notFound();
    ((XMLAttr) oldAttr).ownerElement = null;
    return oldAttr;
  }

  /** The descendant elements with this qualified name ("*" for all), in document order. */
  public NodeList getElementsByTagName(String tagName)
  {
    List<Node> found = new ArrayList<Node>();
    collectElements(tagName, found);
    return list(found);
  }

  /** The child elements with this qualified name. */
  public NodeList getChildrenByTagName(String tagName)
  {
    List<Node> found = new ArrayList<Node>();
    for (XMLNode child : children)
      if (child instanceof XMLElement && child.name.equals(tagName))
        found.add(child);
    return list(found);
  }

  /**
   * The child elements with this local name and namespace URI; a null namespace matches only
   * children in no namespace.
   */
  public NodeList getChildrenByTagName(String localName, String namespaceURI)
  {
    List<Node> found = new ArrayList<Node>();
    for (XMLNode child : children)
      if (child instanceof XMLElement && child.localName.equals(localName)
          && (namespaceURI == null ? child.namespaceURI == null
              : namespaceURI.equals(child.namespaceURI)))
        found.add(child);
    return list(found);
  }

  /** Appends text to a trailing text child, or as a new text child. */
  public void addText(String text)
  {
    Node last = getLastChild();
    if (last instanceof XMLText && !(last instanceof XMLCDATA))
      ((XMLText) last).value += text;
    else
      appendChild(new XMLText(text));
  }

  /**
   * removeAttribute and the namespace-aware attribute methods below throw NOT_SUPPORTED_ERR in
   * this stub; a DOM element implements them.
   */
  public void removeAttribute(String qname)
  {
    throw unsupported();
  }

  public String getAttributeNS(String uri, String local)
  {
    throw unsupported();
  }

  public void setAttributeNS(String uri, String qname, String value)
  {
    throw unsupported();
  }

  public void removeAttributeNS(String uri, String local)
  {
    throw unsupported();
  }

  public Attr getAttributeNodeNS(String uri, String local)
  {
    throw unsupported();
  }

  public Attr setAttributeNodeNS(Attr newAttr)
  {
    throw unsupported();
  }

  public NodeList getElementsByTagNameNS(String uri, String local)
  {
    throw unsupported();
  }

  public boolean hasAttributeNS(String uri, String local)
  {
    throw unsupported();
  }

  public TypeInfo getSchemaTypeInfo()
  {
    throw unsupported();
  }

  public void setIdAttribute(String qname, boolean isId)
  {
    throw unsupported();
  }

  public void setIdAttributeNS(String uri, String local, boolean isId)
  {
    throw unsupported();
  }

  public void setIdAttributeNode(Attr idAttr, boolean isId)
  {
    throw unsupported();
  }
}
