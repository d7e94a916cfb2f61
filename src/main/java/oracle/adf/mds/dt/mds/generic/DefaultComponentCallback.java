/*
 * Implements ComponentCallback with no extra checks: validate returns the exception it receives
 * unchanged.
 */
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

public class DefaultComponentCallback implements ComponentCallback {

  public MDSException validate(MDSComponent component, MDSException exception) {
    return exception;
  }

}
