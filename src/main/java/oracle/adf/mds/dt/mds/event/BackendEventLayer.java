package oracle.adf.mds.dt.mds.event;

import java.util.Vector;

import oracle.adf.mds.debug.Debug;

/**
 * The BackendEventLayer Class is responsible for managing the selection, object,
 * and validation event listeners and the processing of these events.
 */
public class BackendEventLayer
{

  /////////////////////////////////////////
  ////         PUBLIC METHODS          ////
  ////   (listener management only)    ////
  /////////////////////////////////////////

  /**
   * Add a selection listener to the listener list.
   */
  public synchronized void addSelectionListener(SelectionListener listener)
  {
    m_SelectionListener.add(listener);
  }


  /**
   * Add a validation listener to the listener list.
   */
  public synchronized void addValidationListener(ValidationListener listener)
  {
    m_ValidationListener.add(listener);
  }


  /**
   * Add an internal operation listener to the listener list.
   */
  public synchronized void addInternalOperationListener(InternalOperationListener listener)
  {
    m_InternalOperationListener.add(listener);
  }


  /**
   * Add an object listener to the listener list.
   */
  public synchronized void addObjectListener(ObjectListener listener)
  {
    m_ObjectListener.add(listener);
  }


  /**
   * Add a search listener to the listener list.
   */
  public synchronized void addSearchListener(SearchListener listener)
  {
    m_SearchListener.add(listener);
  }



  /**
   * Remove a selection listener from the listener list.
   */
  public synchronized void removeSelectionListener(SelectionListener listener)
  {
    m_SelectionListener.remove(listener);
  }


  /**
   * Remove a validation listener from the listener list.
   */
  public synchronized void removeValidationListener(ValidationListener listener)
  {
    m_ValidationListener.remove(listener);
  }


  /**
   * Remove an internal operation listener.
   */
  public synchronized void removeInternalOperationListener(InternalOperationListener listener)
  {
    m_InternalOperationListener.remove(listener);
  }


  /**
   * Remove an object listener from the listener list.
   */
  public synchronized void removeObjectListener(ObjectListener listener)
  {
    m_ObjectListener.remove(listener);
  }


  /**
   * Remove a search listener from the listener list.
   */
  public synchronized void removeSearchListener(SearchListener listener)
  {
    m_SearchListener.remove(listener);
  }



  ////////////////////////////////////////
  ////   PUBLIC METHODS        ////
  //// (listener event processing only) ////
  ////////////////////////////////////////


  /**
   * Call methods associated with each listener in the listener list with
   * the same type as the SelectionEvent.  For example, all SelectionSingle()
   * methods are called for all listeners if the SelectionEvent type is
   * SELECTION_SINGLE, etc.
   */
  public synchronized void processSelectionListener(SelectionEvent e)
  {
    // The listener list is copied to an array, so a listener that adds or removes listeners during
    // dispatch does not change the current loop.
    Object[] listeners = m_SelectionListener.toArray();   //get the listener list
    SelectionListener sl;
    for(int i=0;i<listeners.length;i++) //loop through entire list for event
    {
      sl = (SelectionListener) listeners[i];  //what we really know it is
      // The event id is tested once per listener. An unknown id only logs, once for each listener,
      // and no listener is called.
      switch(e.id)
      {
       case SelectionEvent.SELECTION_SINGLE:
        {
         sl.SelectionSingle(e);
         break;
        }

       case SelectionEvent.SELECTION_ADD:
        {
         sl.SelectionAdd(e);
         break;
        }

       case SelectionEvent.SELECTION_REMOVE:
        {
         sl.SelectionRemove(e);
         break;
        }

       case SelectionEvent.SELECTION_CLEAR:
        {
         sl.SelectionClear(e);
         break;
        }

       case SelectionEvent.SELECTION_COMPLEX:
        {
         sl.SelectionComplex(e);
         break;
        }

       default:
        {
          if(Debug.DEBUG_METADATA_EVENT_ERROR)
            Debug.println("BackendEventLayer: processSelectionListener: bad e.id of "+e.id);
        }
      }
    }
  }


  /**
   * Call methods associated with each listener in the listener list with
   * the same type as the ValidationEvent.  Returns false if any listener
   * returns false, true otherwise.
   */
  public synchronized boolean processValidationListener(ValidationEvent e)
  {
    // Every listener is always called, even after one has returned false. With no listeners the
    // result is true.
    boolean validation = true;  //return type is "AND" of all returned values from stub functions
    Object[] listeners = m_ValidationListener.toArray();  //get the listener list
    ValidationListener vl;
    boolean valid; //holds the return boolean from stub functions

    for(int i=0;i<listeners.length;i++) //loop through entire list for event
    {
      vl = (ValidationListener) listeners[i]; //what we really know it is

      switch(e.id)
      {
       case ValidationEvent.VALIDATION_NORMAL:
        {
         valid = vl.ValidationNormal(e);
         break;
        }

       case ValidationEvent.VALIDATION_FORCED:
        {
         valid = vl.ValidationForced(e);
         break;
        }

       default:
        {
         // An unknown id counts as valid, so it can never veto.
         valid = true; //unknown event type, treat as valid
         if(Debug.DEBUG_METADATA_EVENT_ERROR)
           Debug.println("BackendEventLayer: processValidationListener: bad e.id of "+e.id);
        }
      }

      if(valid == false)
      {
       validation = false;  //if even one returns false, return false.
      }
    }
    return validation;
  } //end of processValidationListener



  /**
   * Call methods associated with each listener in the listener list with
   * the same type as the InternalOperationEvent.
   */
  public synchronized void processInternalOperationListener(InternalOperationEvent e)
  {
    Object[] listeners = m_InternalOperationListener.toArray();   //get the listener list
    InternalOperationListener iol;
    for(int i=0;i<listeners.length;i++) //loop through entire list for event
    {
      iol = (InternalOperationListener) listeners[i];  //what we really know it is
      switch(e.id)
      {
       case InternalOperationEvent.INTERNALOPERATION_BEGIN_BATCH:
        {
         iol.InternalOperationBeginBatch(e);
         break;
        }

       case InternalOperationEvent.INTERNALOPERATION_END_BATCH:
        {
         iol.InternalOperationEndBatch(e);
         break;
        }

       default:
        {
          if(Debug.DEBUG_METADATA_EVENT_ERROR)
            Debug.println("BackendEventLayer: processInternalOperationListener: bad e.id of "+e.id);
        }
      }
    }
  }


  /**
   * Call methods associated with each listener in the listener list with
   * the same type as the ObjectEvent.
   */
  public synchronized void processObjectListener(ObjectEvent e)
  {
    // The copy works as in processSelectionListener. Because each call is synchronized, a listener
    // that calls back into this layer from another thread will block.
    Object[] listeners = m_ObjectListener.toArray();   //get the listener list
    ObjectListener ol;
    for(int i=0;i<listeners.length;i++) //loop through entire list for event
    {
      ol = (ObjectListener) listeners[i];  //what we really know it is
      switch(e.id)
      {
       case ObjectEvent.OBJECT_CHANGE:
        {
         ol.ObjectChange(e);
         break;
        }

       case ObjectEvent.OBJECT_COMPLEX:
        {
         ol.ObjectComplex(e);
         break;
        }

       case ObjectEvent.OBJECT_CREATE:
        {
         ol.ObjectCreate(e);
         break;
        }

       case ObjectEvent.OBJECT_DELETE:
        {
         ol.ObjectDelete(e);
         break;
        }

       case ObjectEvent.OBJECT_INITIALIZE:
        {
         ol.ObjectInitialize(e);
         break;
        }

        case ObjectEvent.OBJECT_INSERT:
        {
         ol.ObjectInsert(e);
         break;
        }
 
       case ObjectEvent.OBJECT_REMOVE:
        {
         ol.ObjectRemove(e);
         break;
        }

       default:
        {
          if(Debug.DEBUG_METADATA_EVENT_ERROR)
            Debug.println("BackendEventLayer: processObjectListener: bad e.id of "+e.id);
        }
      }
    }
  }

  /**
   * Call methods associated with each listener in the listener list with
   * the same type as the SearchEvent.
   */
  public synchronized int processSearchListener(SearchEvent e)
  {
    int command = SearchEvent.SEARCH_COMMAND_CONTINUE;

    Object[] listeners = m_SearchListener.toArray();   //get the listener list
    SearchListener sl;
    for(int i=0;i<listeners.length;i++) //loop through entire list for event
    {
      sl = (SearchListener) listeners[i];  //what we really know it is

      switch(e.id)
      {
       // All four search ids go to the single SearchUpdate method. The listener has to call
       // getID() on the event to tell them apart.
       case SearchEvent.SEARCH_START:
       case SearchEvent.SEARCH_UPDATE:
       case SearchEvent.SEARCH_END:
       case SearchEvent.SEARCH_REPOS_START:
        {
          command = sl.SearchUpdate(e);
          // Each listener's answer is written onto the shared event, so the next listener sees the
          // command from the one before it.
          e.setCommand(command);

          if (command == SearchEvent.SEARCH_COMMAND_CANCEL) {
            // A cancel stops dispatch, and the remaining listeners are not called. Otherwise the
            // last listener's answer wins, and with no listeners the result is CONTINUE.
            return command;
          }
         break;
        }

       default:
        {
          if(Debug.DEBUG_METADATA_EVENT_ERROR)
            Debug.println("BackendEventLayer: processSearchListener: bad e.id of "+e.id);
        }
      }
    }

    return command;
  }


  ///////////////////////////////////////////
  ////   PRIVATE METHODS AND VARIABLES   ////
  ///////////////////////////////////////////

  private transient Vector m_SelectionListener = new Vector();  //list of SelectionListeners
  private transient Vector m_ValidationListener = new Vector(); //list of ValidationListeners
  private transient Vector m_InternalOperationListener = new Vector(); //list of InternalOperationListeners
  private transient Vector m_ObjectListener = new Vector(); //list of ObjectListeners
  private transient Vector m_SearchListener = new Vector(); //list of SearchListeners

} //end of class
