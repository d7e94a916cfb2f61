/*
 * Stand-in for the outside XML parser's base node class, written from the project's callers.
 * It holds what every node shares: names, value, parent, children, owner document and the writer.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

/**
 * A node of the small DOM. Nodes may be made with no owner document; a parent adopts what is
 * inserted into it, and no node is ever refused for belonging to another document.
 */
public abstract class XMLNode implements Node
{
  /** Qualified name, or the fixed DOM name such as "#text"; the target of a PI. */
  String name;
  String localName;
  String prefix;
  String namespaceURI;
  String value;
  XMLNode parent;
  XMLDocument document;
  final List<XMLNode> children = new ArrayList<XMLNode>();

  XMLNode(String name, String localName, String prefix, String namespaceURI, String value)
  {
    this.name = name;
    this.localName = localName;
    this.prefix = prefix;
    this.namespaceURI = namespaceURI;
    this.value = value;
  }

  /** The qualified name for a local name and a prefix; null or "" means unprefixed. */
  static String qualify(String localName, String prefix)
  {
    return (prefix == null || prefix.equals("")) ? localName : prefix + ":" + localName;
  }

  /** The prefix of a qualified name, or null when it has none. */
  static String prefixOf(String qname)
  {
    int colon = qname.indexOf(':');
    return colon < 0 ? null : qname.substring(0, colon);
  }

  /** The local part of a qualified name. */
  static String localOf(String qname)
  {
    return qname.substring(qname.indexOf(':') + 1);
  }

  static DOMException unsupported()
  {
    return new DOMException(DOMException.NOT_SUPPORTED_ERR, "Not supported");
  }

  static DOMException notFound()
  {
    return new DOMException(DOMException.NOT_FOUND_ERR, "Not found");
  }

  /** A NodeList over a list; live when the list is. An index out of range gives null. */
  static NodeList list(final List<? extends Node> nodes)
  {
    return new NodeList()
    {
      public int getLength()
      {
        return nodes.size();
      }

      public Node item(int index)
      {
        return (index < 0 || index >= nodes.size()) ? null : nodes.get(index);
      }
    };
  }

  /** The document that nodes inserted under this one belong to. */
  XMLDocument documentForChildren()
  {
    return document;
  }

  /** Sets the owner document of this subtree, attributes included. */
  void adopt(XMLDocument doc)
  {
    if (doc == null || document == doc)
      return;
    document = doc;
    for (XMLNode child : children)
      child.adopt(doc);
  }

  /**
   * The descendant text and CDATA contents, concatenated; "" when there are none.
   */
  public String getText()
  {
    StringBuilder text = new StringBuilder();
    appendText(text);
    return text.toString();
  }

  void appendText(StringBuilder text)
  {
    for (XMLNode child : children)
      child.appendText(text);
  }

  /** Adds the elements below this node with the given qualified name ("*" for all), in order. */
  void collectElements(String tagName, List<Node> found)
  {
    for (XMLNode child : children)
    {
      if (child instanceof XMLElement && (tagName.equals("*") || tagName.equals(child.name)))
        found.add(child);
      child.collectElements(tagName, found);
    }
  }

  int indexOf(Node child)
  {
    for (int i = 0; i < children.size(); i++)
      if (children.get(i) == child)
        return i;
    return -1;
  }

  XMLNode sibling(int offset)
  {
    if (parent == null)
      return null;
    int index = parent.indexOf(this) + offset;
    return (index < 0 || index >= parent.children.size()) ? null : parent.children.get(index);
  }

  /**
   * Writes this node at the given depth. Inline content is written as it is; otherwise each child
   * goes on a line of its own, indented by 3 spaces a level, and whitespace-only text is left out.
   */
  void write(Writer out, int depth, boolean inline) throws IOException
  {
    String pad = inline ? "" : "   ".repeat(depth);
    switch (getNodeType())
    {
      case ELEMENT_NODE:
        out.write(pad + "<" + name);
        for (XMLAttr attr : ((XMLElement) this).attributes)
          out.write(" " + attr.name + "=\"" + escape(attr.value, true) + "\"");
        boolean onlyBlank = true;
        boolean inlineChildren = inline;
        for (XMLNode child : children)
        {
          boolean text = child.getNodeType() == TEXT_NODE;
          boolean blank = text && child.value.isBlank();
          onlyBlank &= blank;
          inlineChildren |= text && !blank || child.getNodeType() == CDATA_SECTION_NODE;
        }
        if (children.isEmpty() || onlyBlank && !inline)
        {
          out.write("/>");
          break;
        }
        out.write(">");
        for (XMLNode child : children)
        {
          if (inlineChildren)
            child.write(out, 0, true);
          else if (child.getNodeType() != TEXT_NODE)
          {
            out.write("\n");
            child.write(out, depth + 1, false);
          }
        }
        out.write((inlineChildren ? "" : "\n" + pad) + "</" + name + ">");
        break;
      case TEXT_NODE:
        out.write(escape(value, false));
        break;
      case CDATA_SECTION_NODE:
        out.write("<![CDATA[" + value + "]]>");
        break;
      case COMMENT_NODE:
        out.write(pad + "<!--" + value + "-->");
        break;
      case PROCESSING_INSTRUCTION_NODE:
        out.write(pad + "<?" + name + (value == null || value.equals("") ? "" : " " + value) + "?>");
        break;
      default:
        for (XMLNode child : children)
        {
          if (child.getNodeType() != TEXT_NODE)
          {
            child.write(out, 0, false);
            out.write("\n");
          }
        }
    }
  }

  static String escape(String text, boolean inAttribute)
  {
    StringBuilder sb = new StringBuilder();
    for (char c : (text == null ? "" : text).toCharArray())
    {
      if (c == '&')
        sb.append("&amp;");
      else if (c == '<')
        sb.append("&lt;");
      else if (c == '>')
        sb.append("&gt;");
      else if (inAttribute && c == '"')
        sb.append("&quot;");
      else if (inAttribute && (c == '\r' || c == '\n' || c == '\t'))
        sb.append("&#").append((int) c).append(';');
      else
        sb.append(c);
    }
    return sb.toString();
  }

  public String getNodeName()
  {
    return name;
  }

  public String getNodeValue()
  {
    return value;
  }

  public void setNodeValue(String nodeValue)
  {
    if (getNodeType() != ELEMENT_NODE && getNodeType() != DOCUMENT_NODE)
      value = nodeValue;
  }

  public Node getParentNode()
  {
    return parent;
  }

  /** The live list of all children. */
  public NodeList getChildNodes()
  {
    return list(children);
  }

  public Node getFirstChild()
  {
    return children.isEmpty() ? null : children.get(0);
  }

  public Node getLastChild()
  {
    return children.isEmpty() ? null : children.get(children.size() - 1);
  }

  public Node getPreviousSibling()
  {
    return sibling(-1);
  }

  public Node getNextSibling()
  {
    return sibling(1);
  }

  public NamedNodeMap getAttributes()
  {
    return null;
  }

  public Document getOwnerDocument()
  {
    return document;
  }

  /**
   * Inserts a node before refChild, or appends it when refChild is null. A node already in a tree
   * is first taken from its old parent; the inserted subtree joins this node's document.
   */
  public Node insertBefore(Node newChild, Node refChild)
  {
    if (!(newChild instanceof XMLNode) || newChild instanceof XMLAttr
        || newChild instanceof XMLDocument)
      throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "Cannot insert this node here");
    if (refChild != null && indexOf(refChild) < 0)
      throw notFound();
    if (newChild == refChild)
      return newChild;
    for (XMLNode n = this; n != null; n = n.parent)
      if (n == newChild)
        throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "Cannot insert an ancestor");
    XMLNode node = (XMLNode) newChild;
    if (node.parent != null)
      node.parent.removeChild(node);
    children.add(refChild == null ? children.size() : indexOf(refChild), node);
    node.parent = this;
    node.adopt(documentForChildren());
    return node;
  }

  public Node appendChild(Node newChild)
  {
    return insertBefore(newChild, null);
  }

  /** Takes a direct child out of this node; anything else is NOT_FOUND_ERR. */
  public Node removeChild(Node oldChild)
  {
    int index = indexOf(oldChild);
    if (index < 0)
      throw notFound();
    children.remove(index);
    ((XMLNode) oldChild).parent = null;
    return oldChild;
  }

  public boolean hasChildNodes()
  {
    return !children.isEmpty();
  }

  public String getNamespaceURI()
  {
    return namespaceURI;
  }

  public String getPrefix()
  {
    return prefix;
  }

  public String getLocalName()
  {
    return localName;
  }

  /**
   * These throw NOT_SUPPORTED_ERR in this stub, so cloning, replacing a child, normalizing and
   * reading or setting text content fail here; a DOM node implements them.
   */
  public boolean hasAttributes()
  {
    throw unsupported();
  }

  public Node replaceChild(Node newChild, Node oldChild)
  {
    throw unsupported();
  }

  public Node cloneNode(boolean deep)
  {
    throw unsupported();
  }

  public void normalize()
  {
    throw unsupported();
  }

  public boolean isSupported(String feature, String version)
  {
    throw unsupported();
  }

  public void setPrefix(String newPrefix)
  {
    throw unsupported();
  }

  public String getBaseURI()
  {
    throw unsupported();
  }

  public short compareDocumentPosition(Node other)
  {
    throw unsupported();
  }

  public String getTextContent()
  {
    throw unsupported();
  }

  public void setTextContent(String textContent)
  {
    throw unsupported();
  }

  public boolean isSameNode(Node other)
  {
    throw unsupported();
  }

  public String lookupPrefix(String uri)
  {
    throw unsupported();
  }

  public boolean isDefaultNamespace(String uri)
  {
    throw unsupported();
  }

  public String lookupNamespaceURI(String pfx)
  {
    throw unsupported();
  }

  public boolean isEqualNode(Node arg)
  {
    throw unsupported();
  }

  public Object getFeature(String feature, String version)
  {
    throw unsupported();
  }

  public Object setUserData(String key, Object data, UserDataHandler handler)
  {
    throw unsupported();
  }

  public Object getUserData(String key)
  {
    throw unsupported();
  }
}
