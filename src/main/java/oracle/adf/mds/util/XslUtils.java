package oracle.adf.mds.util;

import java.io.File;
import java.net.URL;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLStylesheet;

/**
 * Applies XSL stylesheets to XML documents.
 */
public class XslUtils
{
  /**
   * @param xsl the stylesheet
   * @return the compiled stylesheet
   */
  public static XSLStylesheet createXslStylesheet(URL xsl) throws MDSException
  {
    try
    {
      // Compiled once here, so applyXslAndWrite can apply the same stylesheet to many documents.
      return new XSLStylesheet(xsl);
    }
    catch (TransformerConfigurationException e)
    {
      throw new MDSException(e);
    }
  }

  /**
   * Transforms a document and writes the result to a file.
   *
   * @param doc the document
   * @param docName the name of the document, for messages
   * @param xsl the compiled stylesheet
   * @param xslFile the stylesheet's file, for messages
   * @param outDir the folder of the result, created when needed
   * @param outFileName the name of the result
   */
  public static void applyXslAndWrite(XMLDocument doc, String docName, XSLStylesheet xsl,
                                      String xslFile, String outDir, String outFileName)
    throws MDSException
  {
    File dir = new File(outDir);
    // The result of mkdirs is not checked. A folder that cannot be made shows up when the
    // transform writes.
    dir.mkdirs();
    File out = new File(dir, outFileName);
    try
    {
      // Templates may be shared, but a Transformer may not, so a new one is made for each call.
      xsl.getTemplates().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
    }
    catch (TransformerException e)
    {
      // Every TransformerException, whatever its cause, is reported as WRITE_ERROR with the output
      // path.
      throw new MDSException(e, "WRITE_ERROR", out.getPath(), null, null);
    }
  }
}
