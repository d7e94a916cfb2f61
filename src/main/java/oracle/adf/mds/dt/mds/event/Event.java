package oracle.adf.mds.dt.mds.event;

import java.util.EventObject;

/**
 * Base class for all Event Objects.
 */
public abstract class Event extends EventObject
{

  /**
   * An integer that identifies this event.  The value of the ID should be one
   * of the constants defined in the class of the event extending this one.
   */
  protected int id;

  // Standard Event masks used for Event Registration Mechanism. These masks are single bits,
  // which lets them be ORed together.
  public static final long SELECTION_EVENT_MASK           = 1;
  public static final long INTERNALOPERATION_EVENT_MASK   = 2;
  public static final long OBJECT_EVENT_MASK              = 4;
  public static final long VALIDATION_EVENT_MASK          = 8;
  // Highest reserved event ID
  public static final int RESERVED_ID_MAX                 = 1999;


  /**
   * Constructor.
   */
  public Event(Object source, int id)
  {
      super(source);
      // The id is not checked against any range, so a bad id is caught only by the dispatcher's
      // default branches.
      this.id = id;
  }


  /**
   * Returns the event type.
   */
  public int getID() {
      return id;
  }


  /**
   * Returns a String identifying this Event.  Mostly used for debugging.
   */
  public String toString() {
      String paramString = paramString();
      // getClass().getName() never returns null, so the fallback below never runs. The name shown
      // is the source's class, not the source's toString().
      String sourceStr = getSource().getClass().getName();
      if (sourceStr == null) {
          sourceStr = getSource().toString();
      }
      return getClass().getName() + "[" + paramString + "] on " + sourceStr;
  }


  /**
   * Returns a string representing the state of this Event. This method is
   * intended to be used for debugging.  Can be overridden as required, but does
   * nothing by default.
   */
  public String paramString()
  { return ""; }
}
