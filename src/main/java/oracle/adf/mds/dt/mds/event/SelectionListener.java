package oracle.adf.mds.dt.mds.event;

/**
 * Interface for "Selection" Event Listeners.
 * All methods must be implemented by any covered listeners.
 */
public interface SelectionListener extends BaseEventListener
{

  /**
   * Selection Single
   */
  void SelectionSingle(SelectionEvent cev);

  /**
   * Selection Add
   */
  void SelectionAdd(SelectionEvent cev);

  /**
   * Selection Remove
   */
  void SelectionRemove(SelectionEvent cev);

  /**
   * Selection Clear
   */
  void SelectionClear(SelectionEvent cev);

  /**
   * Selection Complex
   */
  void SelectionComplex(SelectionEvent cev);

}
