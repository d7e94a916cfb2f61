package oracle.adf.mds.metamodel;

import oracle.adf.mds.exception.MDSException;

/**
 * A metamodel file that cannot be read, or that is no metamodel file.
 */
public class MetamodelDefException extends MDSException
{
  /**
   * The cause may be null, as for a file that parsed but is no metamodel file.
   */
  public MetamodelDefException(Throwable cause, String key, Object[] args)
  {
    super(cause, key, args);
  }
}
