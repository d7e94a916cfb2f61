package oracle.adf.mds.internal.metamodel;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MMManager;
import oracle.cabo.ui.AttributeKey;

/**
 * A metamodel element that holds its properties in one map. The namespace that qualifies a key
 * makes no difference here: a key gives the same value with any qualifier or none.
 */
public class BaseMMElement implements MMElement
{
  private HashMap<AttributeKey, Object> mProperties = new HashMap<AttributeKey, Object>();

  /**
   * @param manager the manager that loads the element; the base class keeps no reference to it
   */
  public BaseMMElement(MMManager manager)
  {
  }

  /**
   * A List value, such as the element set or the attribute definitions, is handed out as a new
   * Enumeration on every call.
   */
  public Object getProperty(AttributeKey key)
  {
    // The List stays stored, and each read wraps it in a fresh Enumeration. Two readers never
    // share one cursor, and later changes to the List show through.
    Object value = mProperties.get(key);
    if (value instanceof List)
      return Collections.enumeration((List)value);
    return value;
  }

  public Object getProperty(String nsURI, AttributeKey key)
  {
    return getProperty(key);
  }

  public MMAttribute getAttributeDef(String name)
  {
    // The raw List is read directly, because getProperty would return an Enumeration. It returns
    // null when no definitions are stored or no name matches.
    List attrs = (List)mProperties.get(MMConstants.ATTRDEFS_ATTR);
    for (int i = 0; attrs != null && i < attrs.size(); i++)
    {
      MMAttribute attr = (MMAttribute)attrs.get(i);
      // The first attribute with an equal name wins. A null name throws NullPointerException.
      if (name.equals(attr.getProperty(MMConstants.NAME_ATTR)))
        return attr;
    }
    return null;
  }

  /**
   * Used by the loader.
   *
   * @param key the key
   * @param value the value; a List is read back as an Enumeration of its items
   */
  public void setProperty(AttributeKey key, Object value)
  {
    mProperties.put(key, value);
  }
}
