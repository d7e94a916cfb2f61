package oracle.adf.mds.metamodel;

import oracle.cabo.ui.AttributeKey;

/**
 * An element of a metamodel file: a component tag, or an element nested in one.
 */
public interface MMElement
{
  /**
   * @param key one of the MMConstants keys
   * @return the value, or null when the element has none
   */
  public Object getProperty(AttributeKey key);

  /**
   * @param nsURI the namespace that qualifies the key
   * @param key one of the MMConstants keys
   * @return the value, or null when the element has none
   */
  public Object getProperty(String nsURI, AttributeKey key);

  /**
   * @param name the local name of an attribute
   * @return the attribute of that name, or null
   */
  public MMAttribute getAttributeDef(String name);
}
