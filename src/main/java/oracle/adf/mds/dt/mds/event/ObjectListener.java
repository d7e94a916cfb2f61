package oracle.adf.mds.dt.mds.event;

/**
 * Interface for "Object" Event Listeners
 * Extending classes must implement all steps.
 */
public interface ObjectListener extends BaseEventListener
{
  /**
   * Object Change
   */
  void ObjectChange(ObjectEvent sev);

  /**
   * Object Complex
   */
  void ObjectComplex(ObjectEvent sev);

  /**
   * Object Create
   */
  void ObjectCreate(ObjectEvent sev);

  /**
   * Object Insert
   */
  void ObjectInsert(ObjectEvent sev);


  /**
   * Object Delete
   */
  void ObjectDelete(ObjectEvent sev);

  /**
   * Object Initialize
   */
  void ObjectInitialize(ObjectEvent sev);

  /**
   * Object Remove
   */
  void ObjectRemove(ObjectEvent sev);

}
