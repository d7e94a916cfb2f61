/*
 * Stand-in for the outside XML parser's processing instruction node, written from the project's
 * callers.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.ProcessingInstruction;

/**
 * A processing instruction: the node name is the target and the node value the data.
 */
public class XMLPI extends XMLNode implements ProcessingInstruction
{
  XMLPI(String target, String data)
  {
    super(target, null, null, null, data);
  }

  public short getNodeType()
  {
    return PROCESSING_INSTRUCTION_NODE;
  }

  public String getTarget()
  {
    return name;
  }

  public String getData()
  {
    return value;
  }

  public void setData(String data)
  {
    value = data;
  }
}
