package oracle.adf.mds.repos.api;

import oracle.adf.mds.exception.MDSException;

/**
 * A failure of the repository: a missing or conflicting object, a document that is not
 * well-formed, or an error of the database itself (then the SQLException is the cause).
 */
public class DBException extends MDSException
{
  /**
   * No cause is attached, so the message comes from the key and its values alone.
   */
  public DBException(String key, Object[] args)
  {
    super(null, key, args);
  }

  public DBException(Throwable cause, String key, Object[] args)
  {
    super(cause, key, args);
  }

  /**
   * @return the text of this exception's own key and values, without the cause
   */
  public String getLocalErrorMessage()
  {
    // The cause's text is left out here, even when the cause is a SQLException.
    return getOwnMessage();
  }
}
