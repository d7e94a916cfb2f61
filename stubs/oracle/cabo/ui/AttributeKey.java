/*
 * Stand-in for the outside UI framework's attribute key, written from the project's callers: one
 * shared key object per name, so that keys can be compared with ==.
 */
package oracle.cabo.ui;

import java.util.concurrent.ConcurrentHashMap;

public final class AttributeKey
{
  private static final ConcurrentHashMap<String, AttributeKey> sKeys =
    new ConcurrentHashMap<String, AttributeKey>();

  private final String mName;

  private AttributeKey(String name)
  {
    mName = name;
  }

  /**
   * @param name the attribute name
   * @return the one key of that name
   */
  public static AttributeKey getAttributeKey(String name)
  {
    return sKeys.computeIfAbsent(name, AttributeKey::new);
  }

  public String toString()
  {
    return mName;
  }
}
