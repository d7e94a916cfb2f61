/*
 * Stand-in for the outside XML parser's node factory, written from the project's callers.
 */
package oracle.xml.parser.v2;

/**
 * Makes the nodes of a parsed document. DOMParser builds every node through the factory it is
 * given; a subclass may return its own node classes, or null to leave an element or attribute
 * out.
 */
public class NodeFactory
{
  public XMLDocument createDocument()
  {
    return new XMLDocument();
  }

  /** An element; the prefix is "" for an unprefixed element in a namespace, else null. */
  public XMLElement createElementNS(String localName, String prefix, String namespaceURI)
  {
    return new XMLElement(localName, prefix, namespaceURI);
  }

  public XMLAttr createAttributeNS(String localName, String prefix, String namespaceURI,
                                   String value)
  {
    return new XMLAttr(localName, prefix, namespaceURI, value);
  }

  public XMLText createTextNode(String data)
  {
    return new XMLText(data);
  }

  public XMLCDATA createCDATASection(String data)
  {
    return new XMLCDATA(data);
  }

  public XMLComment createComment(String data)
  {
    return new XMLComment(data);
  }

  public XMLPI createProcessingInstruction(String target, String data)
  {
    return new XMLPI(target, data);
  }
}
