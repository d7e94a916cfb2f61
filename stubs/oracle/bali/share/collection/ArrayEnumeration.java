/*
 * Stand-in for the outside collection class of the same name, written from the project's caller:
 * an Enumeration over the elements of an array.
 */
package oracle.bali.share.collection;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class ArrayEnumeration implements Enumeration
{
  private Object[] mArray;
  private int mIndex;

  public ArrayEnumeration(Object[] array)
  {
    mArray = array;
  }

  public boolean hasMoreElements()
  {
    return mIndex < mArray.length;
  }

  public Object nextElement()
  {
    if (mIndex >= mArray.length)
      throw new NoSuchElementException();
    return mArray[mIndex++];
  }
}
