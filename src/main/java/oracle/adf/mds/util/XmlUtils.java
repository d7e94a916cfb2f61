package oracle.adf.mds.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

import org.xml.sax.SAXException;

/**
 * Reads, writes and edits XML documents.
 */
public class XmlUtils
{
  /**
   * @param path an XML file
   * @return the parsed document, or null when the file does not exist
   */
  public static XMLDocument getXMLDocFromFile(String path) throws MDSException
  {
    // A missing path, or one that names a directory, gives null instead of an error.
    if (!new File(path).isFile())
      return null;
    try
    {
      InputStream in = new FileInputStream(path);
      try
      {
        DOMParser parser = new DOMParser();
        // Whitespace-only text between elements is not kept in the parsed document.
        parser.setPreserveWhitespace(false);
        parser.parse(in);
        return parser.getDocument();
      }
      finally
      {
        // Closed in finally, so the file is released even when parsing fails.
        in.close();
      }
    }
    catch (SAXException e)
    {
      // Only a parse error is reported as not well-formed with the path. Other read failures keep
      // their own exception as the cause.
      throw new MDSException(e, "ERROR_NON_WELLFORMED_XML", path, null, null);
    }
    catch (IOException e)
    {
      throw new MDSException(e);
    }
  }

  /**
   * Writes a document to a file, creating its folder when needed.
   */
  public static void writeXmlDocToFile(XMLDocument doc, String path) throws MDSException
  {
    File file = new File(path);
    if (file.getParentFile() != null)
      file.getParentFile().mkdirs();
    try
    {
      OutputStream out = new FileOutputStream(file);
      try
      {
        doc.print(out);
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      throw new MDSException(e, "WRITE_ERROR", path, null, null);
    }
  }

  /**
   * Replaces the content of an element with a text.
   */
  public static void setText(Element element, String text)
  {
    // Every child is removed, elements included, before the text is added. The cast requires an
    // XMLElement of the Oracle parser.
    while (element.getFirstChild() != null)
      element.removeChild(element.getFirstChild());
    ((XMLElement)element).addText(text);
  }
}
