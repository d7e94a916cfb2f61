package oracle.adf.mds.dt.mds.event;

/**
 * The InternalOperationEvent Class contains the id of the event type (i.e
 * InternalOperationEvent.INTERNALOPERATION_BEGIN_BATCH) which indicates when an operation is being performed in a background
 * thread by the Metadata Services and the completion of the operation ( i.e. InternalOperationEvent.INTERNALOPERATION_END_BATCH).
 *
 */
public class InternalOperationEvent extends Event
{
    /**
     * FIRST and LAST bound the valid ids. Note that ValidationEvent uses the same 101–102 values,
     * so an id alone does not identify which kind of event it is.
     */
    public static final int INTERNALOPERATION_FIRST	= 101;
    public static final int INTERNALOPERATION_LAST	= 102;

    /**
     * A batch operation is being performed in Metadata Services
     * even type is INTERNALOPERATION_BEGIN_BATCH
     */
    public static final int INTERNALOPERATION_BEGIN_BATCH   = 101;

    /**
     * A batch operation has ended in Metadata Services
     * even type is INTERNALOPERATION_END_BATCH
     */
    public static final int INTERNALOPERATION_END_BATCH     = 102;


    /**
     * Constructor.
     */
    public InternalOperationEvent(EventSource source, int id)
    {
        super(source, id);
    }

} //end of class
