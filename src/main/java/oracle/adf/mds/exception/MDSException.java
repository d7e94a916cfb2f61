package oracle.adf.mds.exception;

import java.text.MessageFormat;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The checked exception of the metadata tools. It carries a message key, the values that
 * parameterize the message and, optionally, a cause. The cause may be the previous exception of a
 * validation chain: the messages of a chained MDSException are part of this one's message.
 * <p>
 * The text is looked up when it is asked for, in the bundle passed to the constructor, then in the
 * bundle given to {@link #init}, then in MDSResources; a key found in none of them is its own text.
 */
public class MDSException extends Exception
{
  /**
   * This is the last bundle tried, after the constructor's bundle and the one set by init.
   */
  private static final String DEFAULT_BUNDLE = "oracle.adf.mds.exception.MDSResources";

  /**
   * This field is shared by every MDSException and stays null until init succeeds; lookup skips a
   * null bundle.
   */
  private static ResourceBundle sBundle;

  private String mKey;
  private ResourceBundle mBundle;
  private Object[] mArgs;

  /**
   * Sets the bundle that messages are looked up in.
   *
   * @param bundleName base name of the bundle
   * @throws MissingResourceException when the bundle does not exist
   */
  public static void init(String bundleName)
  {
    // When getBundle throws, the previous bundle stays in place.
    sBundle = ResourceBundle.getBundle(bundleName);
  }

  /**
   * @param key a message key, or the message itself when no bundle holds such a key
   */
  public MDSException(String key)
  {
    // The key is kept as is and looked up only when the text is asked for.
    this(null, key, null, (Object[])null);
  }

  /**
   * @param cause the exception whose message this one carries
   */
  public MDSException(Throwable cause)
  {
    // Without a key the text is the cause's message, and no chain is prepended.
    this(cause, null, null, (Object[])null);
  }

  public MDSException(Throwable cause, String key, Object[] args)
  {
    this(cause, key, null, args);
  }

  public MDSException(Throwable cause, String key, Object arg1, Object arg2, Object arg3)
  {
    // Unused slots are null. A placeholder that refers to one formats as "null".
    this(cause, key, null, new Object[] {arg1, arg2, arg3});
  }

  public MDSException(Throwable cause, String key, ResourceBundle bundle,
                      Object arg1, Object arg2, Object arg3)
  {
    this(cause, key, bundle, new Object[] {arg1, arg2, arg3});
  }

  /**
   * @param cause the cause, or the previous exception of a validation chain; may be null
   * @param key the message key
   * @param bundle the bundle to look the key up in first; may be null
   * @param args the values that parameterize the message; may be null
   */
  public MDSException(Throwable cause, String key, ResourceBundle bundle, Object[] args)
  {
    super(cause);
    mKey = key;
    mBundle = bundle;
    mArgs = args;
  }

  /**
   * @return the key given to the constructor
   */
  public String getErrorMsgKey()
  {
    return mKey;
  }

  /**
   * @return the text of this exception's own key and values, without the cause
   */
  protected String getOwnMessage()
  {
    // With no key, the text comes from the cause: its message, or its toString when the message is
    // null, or "" when there is no cause.
    if (mKey == null)
    {
      Throwable cause = getCause();
      if (cause == null)
        return "";
      return (cause.getMessage() != null) ? cause.getMessage() : cause.toString();
    }
    String text = lookup(mBundle, mKey);
    if (text == null)
      text = lookup(sBundle, mKey);
    if (text == null)
      text = lookup(getDefaultBundle(), mKey);
    // A key found in no bundle is returned unformatted, so its values are not filled in.
    if (text == null)
      return mKey;
    // Given "Property {0} must be at least {1}" with values "maxLength" and 1000, this yields
    // "Property maxLength must be at least 1,000". Numbers are grouped per the default locale.
    return MessageFormat.format(text, (mArgs == null) ? new Object[0] : mArgs);
  }

  /**
   * @return the message, preceded by the messages of the MDSExceptions chained to this one,
   *         one per line; never null
   */
  public String getErrorMessage()
  {
    String message = getOwnMessage();
    // The recursion puts the oldest message first. For A caused by B, caused by C, the result is
    // "C\nB\nA". An exception without a key already carries its cause's text, so it is not chained
    // again.
    if (mKey != null && getCause() instanceof MDSException)
      return ((MDSException)getCause()).getErrorMessage() + "\n" + message;
    return message;
  }

  public String getMessage()
  {
    // Overriding getMessage lets toString and stack traces show the looked-up text instead of the
    // cause's string.
    return getErrorMessage();
  }

  /**
   * Prints the message to the error stream.
   */
  public void printErrorMessage()
  {
    System.err.println(getErrorMessage());
  }

  private static ResourceBundle getDefaultBundle()
  {
    try
    {
      // A missing default bundle yields null, and lookup then skips it.
      return ResourceBundle.getBundle(DEFAULT_BUNDLE);
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }

  private static String lookup(ResourceBundle bundle, String key)
  {
    // getString throws MissingResourceException for an absent key, so presence is checked first.
    if (bundle == null || !bundle.containsKey(key))
      return null;
    return bundle.getString(key);
  }
}
