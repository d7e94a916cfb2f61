package oracle.adf.mds.tools.trans.common;

import oracle.adf.mds.exception.MDSException;

/**
 * This class represents an error that occurred during the 
 * use / creation of an XLIFF file.
 */
public class XLIFFException extends MDSException
{
  /**
  * Constructor which uses a  plain string message.
  *
  * @param message The plain string message.
  */
  public XLIFFException(String message)
  {
    // Plain-message form, with no bundle key and no cause.
    super(message);
  }

  /**
   * Constructor takes a message bundle key, parameterized with
   * one value, and an exception representing the cause.
   *
   * @param cause Exception representing the cause.
   * @param messageBundleKey Message bundle key.
   * @param dynamicValue1 The only value that parameterizes the message if there
   *                      are any.
   */
  public XLIFFException(
    Throwable cause, 
    String    messageBundleKey, 
    Object    dynamicValue1)
  {
    // The single value is wrapped in a one-element array for the bundle message.
    super (cause, messageBundleKey, new Object[] {dynamicValue1});
  }

  /**
   * Constructor takes a message bundle key, parameterized with
   * three values, and an exception representing the cause.
   *
   * @param cause Exception representing the cause.
   * @param messageBundleKey Message bundle key.
   * @param dynamicValue1 The first value that parameterizes the message.
   * @param dynamicValue2 The second value that parameterizes the message.
   * @param dynamicValue3 The third value that parameterizes the message.
   */
  public XLIFFException(
    Throwable cause, 
    String    messageBundleKey, 
    Object    dynamicValue1, 
    Object    dynamicValue2, 
    Object    dynamicValue3)
  {
    // The values are passed in parameter order, so dynamicValue1 fills the message's first
    // placeholder.
    super(
      cause, 
      messageBundleKey, 
      new Object[] {dynamicValue1, dynamicValue2, dynamicValue3});
  }

  /**
   * Constructor takes a message bundle key, parameterized with
   * an array of values, and an exception representing the cause.
   *
   * @param cause Exception representing the cause.
   * @param messageBundleKey Message bundle key.
   * @param dynamicValues The values that parameterize the message if there
   *                      are any.
   */
  public XLIFFException(
    Throwable  cause, 
    String     messageBundleKey, 
    Object[]   dynamicValues)
  {
    // The array is passed through unchanged; any null handling is left to MDSException.
    super (cause, messageBundleKey, dynamicValues);
  }
}
