/*
 * Stand-in for the outside XML parser's text node, written from the project's callers.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.Text;

/**
 * A text node; its data counts in getText().
 */
public class XMLText extends XMLCharData implements Text
{
  XMLText(String name, String data)
  {
    super(name, data);
  }

  XMLText(String data)
  {
    super("#text", data);
  }

  public short getNodeType()
  {
    return TEXT_NODE;
  }

  void appendText(StringBuilder text)
  {
    text.append(value);
  }

  /**
   * Throws here; the parser's own node splits.
   */
  public Text splitText(int offset)
  {
    throw unsupported();
  }

  public boolean isElementContentWhitespace()
  {
    throw unsupported();
  }

  public String getWholeText()
  {
    throw unsupported();
  }

  public Text replaceWholeText(String content)
  {
    throw unsupported();
  }
}
