/*
 * Stand-in for the outside XML parser's attribute class, written from the project's callers.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.TypeInfo;

/**
 * An attribute. Its value is held as a string; it has no child nodes.
 */
public class XMLAttr extends XMLNode implements Attr
{
  XMLElement ownerElement;

  /**
   * An attribute with no namespace; a qualified name such as "xml:lang" keeps its prefix.
   */
  public XMLAttr(String name, String value)
  {
    super(name, localOf(name), prefixOf(name), null, value);
  }

  /**
   * An attribute in a namespace; a null or "" prefix means unprefixed, so ("xmlns", "", uri, v)
   * is named "xmlns" and ("p", "xmlns", uri, v) is named "xmlns:p".
   */
  public XMLAttr(String localName, String prefix, String namespaceURI, String value)
  {
    super(qualify(localName, prefix), localName, prefix, namespaceURI, value);
  }

  public short getNodeType()
  {
    return ATTRIBUTE_NODE;
  }

  public String getName()
  {
    return name;
  }

  public boolean getSpecified()
  {
    return true;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public Element getOwnerElement()
  {
    return ownerElement;
  }

  /**
   * isId and getSchemaTypeInfo throw NOT_SUPPORTED_ERR in this stub; a DOM attribute answers both.
   */
  public boolean isId()
  {
    throw unsupported();
  }

  public TypeInfo getSchemaTypeInfo()
  {
    throw unsupported();
  }
}
