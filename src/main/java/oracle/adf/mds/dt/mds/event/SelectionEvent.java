package oracle.adf.mds.dt.mds.event;

/**
 * The SelectionEvent Class contains the id of the event type (i.e SelectionEvent.SELECTION_SINGLE)
 * and the objects of the selection that the listener should deal with.
 *
 * The bulk of the code is mostly a series of constants used to define the event type.
 */

public class SelectionEvent extends Event
{
    public static final int SELECTION_FIRST	= 1;
    public static final int SELECTION_LAST	= 5;

    /**
     * a single item is selected, even type is SELECTION_SINGLE
     */
    public static final int SELECTION_SINGLE    = 1;

    /**
     * an item is added to the original selection
     * even type is SELECTION_ADD
     */
    public static final int SELECTION_ADD       = 2;

    /**
     * an item is removed from the original selection
     * even type is SELECTION_REMOVE
     */
    public static final int SELECTION_REMOVE    = 3;

    /**
     * all the items are deselected
     * even type is SELECTION_CLEAR
     */
    public static final int SELECTION_CLEAR     = 4;

    /**
     * items are selected in a complex way
     * even type is SELECTION_COMPLEX
     */
    public static final int SELECTION_COMPLEX   = 5;

    /**
     * This is package-private, so classes in this package can change it directly.
     */
    Object[] selObjects; // array of Objects


    ////////////////////////////
    // PUBLIC METHODS
    // ////////////////////////////

    /**
     * Constructor.
     */
    public SelectionEvent(EventSource source, int id, Object selObject)
    {
	// A single object is wrapped in a one-element array. A null selObject gives an array holding
	// null, not a null array.
	this(source, id, new Object[] {selObject});
    }


    /**
     * Constructor.
     */
    public SelectionEvent(EventSource source, int id, Object[] selObjects)
    {
	super(source, id);
	this.selObjects = selObjects;
    }


    /**
     * Function to obtain the objects in the selection
     */
    public Object[] getSelectionObjects()
    {
	return selObjects;
    }


    /**
     * Returns a string representing the state of this SelectionEvent. This method is
     * intended to be used for debugging.  Can be overridden as required.
     */
    public String paramString()
    {
	String typeStr = null;

	switch (id) {
	case SELECTION_SINGLE:
	    typeStr = "SELECTION_SINGLE";
	    break;
	case SELECTION_ADD:
	    typeStr = "SELECTION_ADD";
	    break;
	case SELECTION_REMOVE:
	    typeStr = "SELECTION_REMOVE";
	    break;
	case SELECTION_CLEAR:
	    typeStr = "SELECTION_CLEAR";
	    break;
	case SELECTION_COMPLEX:
	    typeStr = "SELECTION_COMPLEX";
	    break;
	default:
	    typeStr = "unknown type";
	}
	// The "cmd" label shown is really the selection array, listed element by element.
	return typeStr+",cmd="+java.util.Arrays.toString(selObjects);
    }


} //end of class
