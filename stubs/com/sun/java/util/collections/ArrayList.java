/*
 * Stand-in for the outside collections package of the same name, written from the project's
 * callers: a thin subclass of java.util.
 */
package com.sun.java.util.collections;

public class ArrayList<E> extends java.util.ArrayList<E>
{
}
