/*
 * Stand-in for the outside XML parser's document class, written from the project's callers.
 */
package oracle.xml.parser.v2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * A document. Its version and encoding, when set, are written as the XML declaration by print.
 */
public class XMLDocument extends XMLNode implements Document
{
  String version;
  String encoding;

  public XMLDocument()
  {
    super("#document", null, null, null, null);
  }

  public short getNodeType()
  {
    return DOCUMENT_NODE;
  }

  XMLDocument documentForChildren()
  {
    return this;
  }

  public Document getOwnerDocument()
  {
    return null;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  public void setEncoding(String encoding)
  {
    this.encoding = encoding;
  }

  public String getXmlVersion()
  {
    return version == null ? "1.0" : version;
  }

  public String getXmlEncoding()
  {
    return encoding;
  }

  public boolean getXmlStandalone()
  {
    return false;
  }

  /**
   * Writes the document in its encoding (UTF-8 when none is set), with the declaration
   * {@code <?xml version = '1.0' encoding = 'UTF-8'?>} first when a version is set.
   */
  public void print(OutputStream out) throws IOException
  {
    Writer writer = new BufferedWriter(
        new OutputStreamWriter(out, encoding == null ? "UTF-8" : encoding));
    if (version != null)
      writer.write("<?xml version = '" + version + "'"
          + (encoding == null ? "" : " encoding = '" + encoding + "'") + "?>\n");
    write(writer, 0, false);
    writer.flush();
  }

  public Element getDocumentElement()
  {
    for (XMLNode child : children)
      if (child instanceof Element)
        return (Element) child;
    return null;
  }

  public NodeList getElementsByTagName(String tagName)
  {
    List<Node> found = new ArrayList<Node>();
    collectElements(tagName, found);
    return list(found);
  }

  /** The nodes below are made by this document and owned by it. */
  private <T extends XMLNode> T own(T node)
  {
    node.document = this;
    return node;
  }

  public Element createElement(String tagName)
  {
    return own(new XMLElement(tagName));
  }

  public Text createTextNode(String data)
  {
    return own(new XMLText(data));
  }

  public Comment createComment(String data)
  {
    return own(new XMLComment(data));
  }

  public CDATASection createCDATASection(String data)
  {
    return own(new XMLCDATA(data));
  }

  public DocumentType getDoctype()
  {
    // In this stub the doctype is always null, even for a document that declared one, unlike the
    // parser's real document class, which returns the DocumentType it read.
    return null;
  }

  /**
   * Here and in every method below, this stub throws a NOT_SUPPORTED_ERR DOMException where the
   * parser's real document class implements the standard DOM operation, such as importNode,
   * createElementNS or createProcessingInstruction.
   */
  public DOMImplementation getImplementation()
  {
    throw unsupported();
  }

  public DocumentFragment createDocumentFragment()
  {
    throw unsupported();
  }

  public ProcessingInstruction createProcessingInstruction(String target, String data)
  {
    throw unsupported();
  }

  public Attr createAttribute(String name)
  {
    throw unsupported();
  }

  public EntityReference createEntityReference(String name)
  {
    throw unsupported();
  }

  public Node importNode(Node importedNode, boolean deep)
  {
    throw unsupported();
  }

  public Element createElementNS(String uri, String qname)
  {
    throw unsupported();
  }

  public Attr createAttributeNS(String uri, String qname)
  {
    throw unsupported();
  }

  public NodeList getElementsByTagNameNS(String uri, String local)
  {
    throw unsupported();
  }

  public Element getElementById(String elementId)
  {
    throw unsupported();
  }

  public String getInputEncoding()
  {
    throw unsupported();
  }

  public void setXmlStandalone(boolean standalone)
  {
    throw unsupported();
  }

  public void setXmlVersion(String xmlVersion)
  {
    throw unsupported();
  }

  public boolean getStrictErrorChecking()
  {
    throw unsupported();
  }

  public void setStrictErrorChecking(boolean strict)
  {
    throw unsupported();
  }

  public String getDocumentURI()
  {
    throw unsupported();
  }

  public void setDocumentURI(String documentURI)
  {
    throw unsupported();
  }

  public Node adoptNode(Node source)
  {
    throw unsupported();
  }

  public DOMConfiguration getDomConfig()
  {
    throw unsupported();
  }

  public void normalizeDocument()
  {
    throw unsupported();
  }

  public Node renameNode(Node n, String uri, String qname)
  {
    throw unsupported();
  }
}
