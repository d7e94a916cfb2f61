package oracle.adf.mds.dt.mds.event;

/**
 * Interface for "Internal Operation" Event Listeners.
 */
public interface InternalOperationListener extends BaseEventListener
{
  /**
   * Internal Operation Begin Batch (pre-)
   */
  void InternalOperationBeginBatch(InternalOperationEvent sev);

  /**
   * Internal Operation End Batch (post-)
   */
  void InternalOperationEndBatch(InternalOperationEvent sev);
}
