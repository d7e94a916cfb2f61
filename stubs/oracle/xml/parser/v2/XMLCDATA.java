/*
 * Stand-in for the outside XML parser's CDATA section node, written from the project's callers.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.CDATASection;

/**
 * A CDATA section: text that is written unescaped between CDATA bounds.
 */
public class XMLCDATA extends XMLText implements CDATASection
{
  XMLCDATA(String data)
  {
    super("#cdata-section", data);
  }

  public short getNodeType()
  {
    return CDATA_SECTION_NODE;
  }
}
