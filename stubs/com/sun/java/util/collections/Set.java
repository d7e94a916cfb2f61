/*
 * Stand-in for the outside collections package of the same name, written from the project's
 * callers: a thin subclass of java.util.
 */
package com.sun.java.util.collections;

public interface Set<E> extends java.util.Set<E>
{
  Iterator<E> iterator();
}
