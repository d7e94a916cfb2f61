package oracle.adf.mds.exception;

/**
 * An unchecked exception that carries the message of a checked MDSException through methods that
 * declare none.
 */
public class MDSRuntimeException extends RuntimeException
{
  /**
   * Only the text is carried: the key, the values and any chained cause are not kept.
   */
  public MDSRuntimeException(String message)
  {
    super(message);
  }
}
