/*
 * Stand-in for the outside XML parser's character data nodes, written from the project's callers.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.CharacterData;

/**
 * The shared part of text, CDATA and comment nodes: the data is the node value.
 */
public abstract class XMLCharData extends XMLNode implements CharacterData
{
  XMLCharData(String name, String data)
  {
    super(name, null, null, null, data);
  }

  public String getData()
  {
    return value;
  }

  public void setData(String data)
  {
    value = data;
  }

  public int getLength()
  {
    return value.length();
  }

  /**
   * These throw NOT_SUPPORTED_ERR here; DOM CharacterData performs them.
   */
  public String substringData(int offset, int count)
  {
    throw unsupported();
  }

  public void appendData(String arg)
  {
    throw unsupported();
  }

  public void insertData(int offset, String arg)
  {
    throw unsupported();
  }

  public void deleteData(int offset, int count)
  {
    throw unsupported();
  }

  public void replaceData(int offset, int count, String arg)
  {
    throw unsupported();
  }
}
