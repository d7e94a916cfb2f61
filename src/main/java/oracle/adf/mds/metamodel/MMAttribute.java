package oracle.adf.mds.metamodel;

import oracle.cabo.ui.AttributeKey;

/**
 * An attribute of a metamodel element.
 */
public interface MMAttribute
{
  /**
   * @param key one of the MMConstants keys
   * @return the value, or null when the attribute has none
   */
  public Object getProperty(AttributeKey key);

  /**
   * @param nsURI the namespace that qualifies the key
   * @param key one of the MMConstants keys
   * @return the value, or null when the attribute has none
   */
  public Object getProperty(String nsURI, AttributeKey key);
}
