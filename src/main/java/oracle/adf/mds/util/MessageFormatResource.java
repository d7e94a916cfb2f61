package oracle.adf.mds.util;

import java.text.MessageFormat;

import java.util.ResourceBundle;

/**
 * Messages of a resource bundle, formatted with their values. An unknown key throws
 * MissingResourceException.
 */
public class MessageFormatResource
{
  private String mBaseName;
  /**
   * null until the first message is asked for.
   */
  private ResourceBundle mBundle;

  /**
   * @param baseName base name of the bundle, loaded on the first message asked for
   */
  public MessageFormatResource(String baseName)
  {
    mBaseName = baseName;
  }

  public String getMessage(String key)
  {
    return getBundle().getString(key);
  }

  public String getMessage(String key, String arg)
  {
    // The single value is wrapped even when it is null, so the text still goes through
    // MessageFormat.
    return getMessage(key, new Object[] {arg});
  }

  public String getMessage(String key, Object[] args)
  {
    String text = getMessage(key);
    // With null values the text is returned as stored. With values, MessageFormat treats single
    // quotes and braces as syntax.
    return (args == null) ? text : MessageFormat.format(text, args);
  }

  private ResourceBundle getBundle()
  {
    // Loaded once, with the default locale in force at the first message, and kept from then on.
    if (mBundle == null)
      mBundle = ResourceBundle.getBundle(mBaseName);
    return mBundle;
  }
}
