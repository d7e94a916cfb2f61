/*
 * Stand-in for the outside collections package of the same name, written from the project's
 * callers: a thin subclass of java.util.
 */
package com.sun.java.util.collections;

import java.util.AbstractSet;

public class Hashtable<K, V> extends java.util.Hashtable<K, V>
{
  /**
   * @return a view of the keys whose iterator is this package's Iterator
   */
  public Set<K> keySet()
  {
    final java.util.Set<K> keys = super.keySet();
    class KeySet extends AbstractSet<K> implements Set<K>
    {
      public Iterator<K> iterator()
      {
        final java.util.Iterator<K> it = keys.iterator();
        return new Iterator<K>()
        {
          public boolean hasNext()
          {
            return it.hasNext();
          }

          public K next()
          {
            return it.next();
          }

          public void remove()
          {
            it.remove();
          }
        };
      }

      public int size()
      {
        return keys.size();
      }
    }
    return new KeySet();
  }
}
