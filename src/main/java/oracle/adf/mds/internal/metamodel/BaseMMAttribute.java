package oracle.adf.mds.internal.metamodel;

import java.util.HashMap;

import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMManager;
import oracle.cabo.ui.AttributeKey;

/**
 * A metamodel attribute that holds its properties in one map. The namespace that qualifies a key
 * makes no difference here: a key gives the same value with any qualifier or none.
 */
public class BaseMMAttribute implements MMAttribute
{
  /**
   * Keys are matched through AttributeKey equality. The MMConstants keys are single shared
   * instances.
   */
  private HashMap<AttributeKey, Object> mProperties = new HashMap<AttributeKey, Object>();

  /**
   * @param manager the manager that loads the attribute; the base class keeps no reference to it
   */
  public BaseMMAttribute(MMManager manager)
  {
  }

  public Object getProperty(AttributeKey key)
  {
    return mProperties.get(key);
  }

  public Object getProperty(String nsURI, AttributeKey key)
  {
    // The namespace is ignored, so qualified and unqualified reads return the same value.
    return getProperty(key);
  }

  /**
   * Used by the loader.
   */
  public void setProperty(AttributeKey key, Object value)
  {
    mProperties.put(key, value);
  }
}
