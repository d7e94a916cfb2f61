package oracle.adf.mds.dt.mds.event;

/**
 * The ValidationEvent Class contains the id of the event type (i.e
 * ValidationEvent.VALIDATION_FORCED)
 *
 */

public class ValidationEvent extends Event
{
    /**
     * These are the same 101–102 values as InternalOperationEvent. Dispatch stays correct only
     * because each event type goes through its own process method.
     */
    public static final int VALIDATION_FIRST	= 101;
    public static final int VALIDATION_LAST	= 102;

    /**
     * normal validation check
     * event type is VALIDATION_NORMAL
     */
    public static final int VALIDATION_NORMAL   = 101;

    /**
     * forced validation check
     * event type is VALIDATION_FORCED
     */
    public static final int VALIDATION_FORCED		= 102;


    /////////////////////////
    // Public Methods
    // /////////////////////////

    /**
     * Constructor.
     */
    public ValidationEvent(EventSource source, int id)
    {
	super(source, id);
    }

} //end of class
