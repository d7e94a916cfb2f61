/*
 * Stand-in for the outside XML parser's SAX parser, written from the project's callers. It runs
 * the JDK's namespace-aware SAX parser and hands its events to the content handler that is set.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * A SAX2 parser: element events carry namespace URIs and local names, namespace declarations are
 * not reported as attributes, and external DTDs are not loaded.
 */
public class SAXParser
{
  private ContentHandler mHandler;
  private boolean mPreserveWhitespace = true;

  public void setContentHandler(ContentHandler handler)
  {
    mHandler = handler;
  }

  /** With false, character chunks that are only whitespace are not reported. */
  public void setPreserveWhitespace(boolean preserve)
  {
    mPreserveWhitespace = preserve;
  }

  /** Nothing is kept between parses; the content handler stays set. */
  public void reset()
  {
  }

  public void parse(InputStream in) throws SAXException, IOException
  {
    XMLFilterImpl filter = new XMLFilterImpl(DOMParser.newReader(false))
    {
      public void characters(char[] ch, int start, int length) throws SAXException
      {
        if (mPreserveWhitespace || !new String(ch, start, length).isBlank())
          super.characters(ch, start, length);
      }
    };
    filter.setContentHandler(mHandler);
    filter.parse(new InputSource(in));
  }
}
