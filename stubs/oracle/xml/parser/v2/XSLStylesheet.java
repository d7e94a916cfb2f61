/*
 * Stand-in for the outside XML parser's compiled XSL stylesheet, written from the project's
 * callers. It holds the JDK's compiled templates.
 */
package oracle.xml.parser.v2;

import java.net.URL;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/**
 * A stylesheet compiled from a URL; relative references in it resolve against that URL.
 */
public class XSLStylesheet
{
  private final Templates mTemplates;

  public XSLStylesheet(URL xsl) throws TransformerConfigurationException
  {
    // The JDK compiles this, not the parser's XSL engine.
    mTemplates = TransformerFactory.newInstance().newTemplates(
        new StreamSource(xsl.toExternalForm()));
  }

  /** The compiled templates, from which each transform makes its own Transformer. */
  public Templates getTemplates()
  {
    return mTemplates;
  }
}
