package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

/**
 * ComponentCallback is used to provide hooks into the processing of components,
 * e.g. to provide extra validation.
 */
public interface ComponentCallback {
  /**
   * Allows the ComponentCallback implementation to validate the component.
   * 
   * @param component the component to validate
   * @param exception the current exception
   * @return the resulting exception; returning the passed-in exception
   *         adds no further errors
   */
  public MDSException validate(MDSComponent component, MDSException exception);
}
