package oracle.adf.mds.dt.mds.event;

/**
 * Interface for "Validation" Listeners.
 * All interface functions must be implemented.
 */
public interface ValidationListener extends BaseEventListener
{
  /**
   * Normal Validation
   */
  boolean ValidationNormal(ValidationEvent valev);

  /**
   * Forced Validation
   */
  boolean ValidationForced(ValidationEvent valev);
}
