package oracle.adf.mds.dt.mds.event;

import oracle.adf.mds.dt.mds.generic.BaseObject;

/**
 * The ObjectEvent class represents an event resulting from an object manipulation
 * performed in the Metadata Services APIs.
 *
 */

public class ObjectEvent extends Event
{

  /**
   * These bounds must match OBJECT_CREATE and OBJECT_INSERT. A new type added outside 201–207
   * would fall outside them.
   */
  public static final int OBJECT_FIRST = 201;
  public static final int OBJECT_LAST = 207;

  /**
   * An object was created in Metadata Services
   * even type is OBJECT_CREATE
   */
  public static final int OBJECT_CREATE     = 201;

  /**
   * An object was deleted in Metadata Services
   * even type is OBJECT_DELETE
   */
  public static final int OBJECT_DELETE     = 202;

  /**
   * An object was removed in Metadata Services
   * even type is OBJECT_REMOVE
   */
  public static final int OBJECT_REMOVE     = 203;

  /**
   * An object was changed in Metadata Services
   * even type is OBJECT_CHANGE
   */
  public static final int OBJECT_CHANGE     = 204;

  /**
   * A complex object operation was performed in Metadata Services
   * even type is OBJECT_COMPLEX
   */
  public static final int OBJECT_COMPLEX    = 205;

  /**
   * A complex object set was initialized in Metadata Services
   * even type is OBJECT_INITIALIZE
   */
  public static final int OBJECT_INITIALIZE  = 206;


  /**
   * A object was inserted into a complex object set in Metadata Services
   * even type is OBJECT_INSERT
   */
  public static final int OBJECT_INSERT    = 207;


  /**
   * The array of BaseObjects that this event refers to.
   */
  public BaseObject[] MDSObjects = null;
  /**
   * This is set only by the ObjectEvent[] constructor, while MDSObjects is set only by the others.
   * Exactly one of the two is non-null unless null was passed in.
   */
  public ObjectEvent[] MDSObjectEvents = null;

  private String propChanged;

  /**
   * Constructor.
   */
  public ObjectEvent(EventSource source, int id, BaseObject object)
  {
      // A single object is wrapped in a one-element array, so listeners can always read MDSObjects
      // as an array.
      this(source, id, new BaseObject[] {object});
  }


  /**
   * Constructor.
   */
  public ObjectEvent(EventSource source, int id, BaseObject[] objects)
  {
      super(source, id);
      MDSObjects = objects;
  }


  /**
   * Constructor.
   */
  public ObjectEvent(EventSource source, int id, ObjectEvent[] events)
  {
      super(source, id);
      MDSObjectEvents = events;
  }

  public void setPropChanged(String name)
  {
    propChanged = name;
  }

  public String getPropChanged()
  {
    return propChanged;
  }

} //end of class
