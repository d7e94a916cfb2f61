package oracle.adf.mds.dt.mds.metamodel;

import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MetadataManagerFactory;
import oracle.adf.mds.dt.mds.generic.ObjectDef;
import oracle.adf.mds.dt.mds.generic.PropertyDef;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.exception.MDSRuntimeException;
import oracle.adf.mds.internal.metamodel.BaseMMElement;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMManager;
import oracle.cabo.ui.AttributeKey;

public class DTMMElement extends BaseMMElement
{
  public DTMMElement(MMManager manager)
  {
    super(manager);
  }
  
  public Object getProperty(String resolvedAttrURI, AttributeKey key)
  {
    if ("http://xmlns.oracle.com/mds/dt/resolved".equals(resolvedAttrURI))
    {
      // resolving creates the object definition on demand; no resolved value is returned
      getObjectDef(false);
      return null;
    }
    else
    {
      return super.getProperty(resolvedAttrURI, key);
    }  
  }

  /**
   * Get the MetadataManager for the given connection name.
   * Clients are expected to over-ride this method to return the appropriate
   * manager.

   * @return MDSMetadataManager
   */
  protected MDSMetadataManager getMDSMetadataManager(String connectionName)
  {
    MDSMetadataManager mgr = null;
    try
    {
      // Wraps the checked MDSException in MDSRuntimeException so callers of getProperty need not
      // declare it.
      mgr = MetadataManagerFactory.getManager(connectionName, true);
    }
    catch (MDSException e)
    {
      throw new MDSRuntimeException(e.getErrorMessage());
    }

    return mgr;

  }
 
  /**
   * Get the MetadataManager to be used by the current DataSource.
   * Clients are expected to over-ride this method to return the appropriate
   * manager. The default implementation looks up the "default" connection.

   * @return MDSMetadataManager
   */
  protected MDSMetadataManager getMDSMetadataManager() 
  {
    return getMDSMetadataManager("default");
  }
  
  /**
   * Synchronized so two threads cannot both miss the lookup and create and register two
   * definitions for the same element.
   */
  protected synchronized ObjectDef getObjectDef(boolean initProp)
  {

    String name = (String)getProperty(MMConstants.NAME_ATTR);
    String namespace = (String)getProperty(MMConstants.NAMESPACE_ATTR);
    
    ObjectDef od = null;
    
    MDSMetadataManager mdsm = getMDSMetadataManager();
    if(mdsm != null)
    {
      od = mdsm.getObjectDef(namespace, name);
      // On a miss the object definition is created and its property definitions are initialised;
      // if the manager is null, null is returned.
      if (od == null)
      {
        try
        {
          od = mdsm.createAndInitObjectDef(this,initProp);
          // Must run after the object definition exists, since the property definitions are
          // attached to it.
          mdsm.createAndInitPropertyDefs(this, od,null);
      
        }
        catch (MDSException e)
        {
          throw new MDSRuntimeException(e.getErrorMessage());
        }
      }
    }
    return od;
  }
  
  /**
   * Returns null when either the object definition or the named property is missing.
   */
  PropertyDef getPropertyDef(String propertyName,boolean initProp)
  {
    PropertyDef propertyDef= null;
    ObjectDef od = getObjectDef(initProp);
    if(od != null)
      propertyDef=od.getPropertyDef(propertyName);
    return propertyDef;
  }
}
