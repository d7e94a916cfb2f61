/*
 * Stand-in for the outside XML parser's DOM parser, written from the project's callers. It parses
 * with the JDK's namespace-aware SAX and builds the tree through a NodeFactory.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xml.sax.ext.Locator2;

/**
 * Parses a document into the small DOM. Namespace declarations become attributes, comments,
 * CDATA sections and processing instructions are kept, and external DTDs are not loaded. Fatal
 * errors are thrown; warnings (when shown) and other errors go to the error stream.
 */
public class DOMParser
{
  private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

  private NodeFactory mFactory = new NodeFactory();
  private boolean mPreserveWhitespace = true;
  private boolean mShowWarnings = false;
  private PrintStream mErrorStream = System.err;
  private XMLDocument mDocument;

  public void setNodeFactory(NodeFactory factory)
  {
    mFactory = factory;
  }

  /** With false, text that is only whitespace is left out of the tree. */
  public void setPreserveWhitespace(boolean preserve)
  {
    mPreserveWhitespace = preserve;
  }

  public void showWarnings(boolean show)
  {
    mShowWarnings = show;
  }

  public void setErrorStream(OutputStream out)
  {
    mErrorStream = out instanceof PrintStream ? (PrintStream) out : new PrintStream(out, true);
  }

  /** The document of the last parse. */
  public XMLDocument getDocument()
  {
    return mDocument;
  }

  /** Forgets the last document; the node factory and the settings stay. */
  public void reset()
  {
    mDocument = null;
  }

  public void parse(InputStream in) throws SAXException, IOException
  {
    parse(new InputSource(in));
  }

  public void parse(Reader reader) throws SAXException, IOException
  {
    parse(new InputSource(reader));
  }

  public void parse(URL url) throws SAXException, IOException
  {
    parse(new InputSource(url.toExternalForm()));
  }

  private void parse(InputSource source) throws SAXException, IOException
  {
    mDocument = null;
    XMLReader reader = newReader(true);
    Builder builder = new Builder();
    reader.setContentHandler(builder);
    reader.setErrorHandler(builder);
    reader.setProperty("http://xml.org/sax/properties/lexical-handler", builder);
    reader.parse(source);
  }

  /**
   * A namespace-aware JDK reader that loads no external DTD; with prefixes on, namespace
   * declarations are reported as attributes.
   */
  static XMLReader newReader(boolean prefixes) throws SAXException
  {
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XMLReader reader = factory.newSAXParser().getXMLReader();
      reader.setFeature("http://xml.org/sax/features/namespace-prefixes", prefixes);
      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return reader;
    }
    catch (ParserConfigurationException e)
    {
      throw new SAXException(e);
    }
  }

  /**
   * Builds the tree from the SAX events. An element is made first, then its attributes, and only
   * then is it appended; when the factory gives no element, its whole subtree is skipped.
   */
  private class Builder extends DefaultHandler2
  {
    private final Deque<XMLNode> mOpen = new ArrayDeque<XMLNode>();
    private final StringBuilder mText = new StringBuilder();
    private Locator mLocator;
    private int mSkipDepth;
    private boolean mInCDATA;
    private boolean mInDTD;

    public void setDocumentLocator(Locator locator)
    {
      mLocator = locator;
    }

    public void startDocument() throws SAXException
    {
      mDocument = mFactory.createDocument();
      if (mDocument == null)
        throw new SAXException("The node factory made no document");
      mOpen.push(mDocument);
    }

    public void startElement(String uri, String localName, String qName, Attributes attrs)
    {
      flushText();
      if (mSkipDepth > 0)
      {
        mSkipDepth++;
        return;
      }
      if (mOpen.size() == 1 && mLocator instanceof Locator2)
      {
        // The declaration has been read once the first element starts.
        mDocument.setVersion(((Locator2) mLocator).getXMLVersion());
        mDocument.setEncoding(((Locator2) mLocator).getEncoding());
      }
      String ns = uri.equals("") ? null : uri;
      String prefix = XMLNode.prefixOf(qName);
      XMLElement element = mFactory.createElementNS(XMLNode.localOf(qName),
          prefix != null ? prefix : ns != null ? "" : null, ns);
      if (element == null)
      {
        mSkipDepth = 1;
        return;
      }
      for (int i = 0; i < attrs.getLength(); i++)
      {
        String name = attrs.getQName(i);
        XMLAttr attr;
        if (name.equals("xmlns"))
          attr = mFactory.createAttributeNS("xmlns", "", XMLNS_URI, attrs.getValue(i));
        else if (name.startsWith("xmlns:"))
          attr = mFactory.createAttributeNS(XMLNode.localOf(name), "xmlns", XMLNS_URI,
                                            attrs.getValue(i));
        else
          attr = mFactory.createAttributeNS(XMLNode.localOf(name), XMLNode.prefixOf(name),
              attrs.getURI(i).equals("") ? null : attrs.getURI(i), attrs.getValue(i));
        if (attr != null)
          element.setAttributeNode(attr);
      }
      mOpen.peek().appendChild(element);
      mOpen.push(element);
    }

    public void endElement(String uri, String localName, String qName)
    {
      flushText();
      if (mSkipDepth > 0)
        mSkipDepth--;
      else
        mOpen.pop();
    }

    public void characters(char[] ch, int start, int length)
    {
      mText.append(ch, start, length);
    }

    public void ignorableWhitespace(char[] ch, int start, int length)
    {
      characters(ch, start, length);
    }

    public void startCDATA()
    {
      flushText();
      mInCDATA = true;
    }

    public void endCDATA()
    {
      if (mSkipDepth == 0)
        mOpen.peek().appendChild(mFactory.createCDATASection(mText.toString()));
      mText.setLength(0);
      mInCDATA = false;
    }

    public void comment(char[] ch, int start, int length)
    {
      if (mInDTD)
        return;
      flushText();
      if (mSkipDepth == 0)
        mOpen.peek().appendChild(mFactory.createComment(new String(ch, start, length)));
    }

    public void processingInstruction(String target, String data)
    {
      flushText();
      if (mSkipDepth == 0 && !mInDTD)
        mOpen.peek().appendChild(mFactory.createProcessingInstruction(target, data));
    }

    public void startDTD(String name, String publicId, String systemId)
    {
      mInDTD = true;
    }

    public void endDTD()
    {
      mInDTD = false;
    }

    /** Appends the text gathered since the last node, unless it is dropped whitespace. */
    private void flushText()
    {
      if (mInCDATA || mText.length() == 0)
        return;
      String text = mText.toString();
      mText.setLength(0);
      if (mSkipDepth == 0 && (mPreserveWhitespace || !text.isBlank()))
        mOpen.peek().appendChild(mFactory.createTextNode(text));
    }

    public void warning(SAXParseException e)
    {
      if (mShowWarnings)
        mErrorStream.println(describe(e));
    }

    public void error(SAXParseException e)
    {
      mErrorStream.println(describe(e));
    }

    private String describe(SAXParseException e)
    {
      return (e.getSystemId() == null ? "" : e.getSystemId()) + "<Line " + e.getLineNumber()
          + ", Column " + e.getColumnNumber() + ">: " + e.getMessage();
    }
  }
}
