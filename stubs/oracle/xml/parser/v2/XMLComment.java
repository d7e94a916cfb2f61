/*
 * Stand-in for the outside XML parser's comment node, written from the project's callers.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.Comment;

/**
 * A comment; its data is the text between the comment bounds.
 */
public class XMLComment extends XMLCharData implements Comment
{
  XMLComment(String data)
  {
    super("#comment", data);
  }

  public short getNodeType()
  {
    return COMMENT_NODE;
  }
}
