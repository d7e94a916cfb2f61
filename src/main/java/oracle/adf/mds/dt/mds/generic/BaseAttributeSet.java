package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;

import oracle.adf.mds.exception.MDSException;

/**
 * The Metadata Services (MDS) implementation of an attribute set. ADF metadata
 * implementations don't have the ability of logical attribute sets, but these
 * will evaluate to all explicit attributes, instead.
 */
public class BaseAttributeSet extends BaseObject
{
  /**
   * Constructor for creating an XML element that represents an attribute set.
   * This version of the constructor might be used if the attribute set is to
   * be created for a backend implementation that does not include namespace
   * support.
   * 
   * @param pTagName
   *          the name of the tag representing this XML element
   * @param pObjectOwner
   *          the <code>BaseDocument</code> that owns this attribute set
   * @param pIsRootElement
   *          a flag that indicates whether this is the document element
   */
  public BaseAttributeSet(String pTagName, 
                          BaseDocument pObjectOwner, 
                          boolean pIsRootElement)
  {
    super(pTagName, pObjectOwner, pIsRootElement);
    // The ObjectDef is built from the owner's metadata manager, so pObjectOwner must be non-null
    // here; each attribute set gets its own ObjectDef rather than a shared registered one.
    mObjectDef = new ObjectDef(pObjectOwner.getMetadataManager());
  }

  /**
   * Constructor for creating an XML element that represents an attribute set.
   * This version of the constructor might be used if the attribute set is to
   * be created for a backend implementation that includes namespace support.
   * 
   * @param pTagName
   *          the tag name (without prefix)
   * @param pPrefix
   *          the namespace in-scope prefix
   * @param pNamespaceURI
   *          the namespace URI
   * @param pObjectOwner
   *          the <code>BaseDocument</code> that owns this attribute set
   * @param pIsRootElement
   *          a flag that indicates whether this is the document element
   */
  public BaseAttributeSet(String pTagName, 
                          String pPrefix, 
                          String pNamespaceURI, 
                          BaseDocument pObjectOwner, 
                          boolean pIsRootElement)
  {
    super(pTagName, pPrefix, pNamespaceURI, pObjectOwner, pIsRootElement);
    // Same as the non-namespace constructor: a null owner fails here, and the definition is
    // private to this set.
    mObjectDef = new ObjectDef(pObjectOwner.getMetadataManager());
  }
  
  /**
   * Associate a property with this store.  If this attribute already exists an exception will be thrown.
   *
   * @pre The attribute is not already associated with the store.
   *
   * @param pPropertyName	The attribute to add.
   */
  public void addProperty(String pPropertyName) 
    throws MDSException
  {
    // Registering in the ObjectDef comes first so that a duplicate name fails before any attribute
    // value is written.
    mObjectDef.addProperty(pPropertyName);
    // A property added without a definition starts with a null value on the element.
    setPropertyValue(pPropertyName, null);
  }

  /**
   * Associate a property with this store.  If this attribute already exists an exception will be thrown.
   *
   * @pre The attribute is not already associated with the store.
   *
   * @param pPropertyName	The attribute to add.
   * @param pPropertyDef	The metadata for the attribute.
   */
  public void addProperty(String pPropertyName, PropertyDef pPropertyDef) 
    throws MDSException
  {
    mObjectDef.addProperty(pPropertyName, pPropertyDef);
    // The new attribute takes the definition's default value, which may itself be null;
    // pPropertyDef must be non-null.
    setPropertyValue(pPropertyName, pPropertyDef.getDefaultValue());
  }

  /**
   * Cease associating a property with this store.
   *
   * @pre The attribute is associated with this store. 
   *
   * @param pAttribute	The attribute to disassociate
   */
  public void removeProperty(String pAttribute) 
    throws MDSException
  {
    // Only the ObjectDef entry is removed; any value already set on the element by addProperty
    // stays.
    mObjectDef.removeProperty(pAttribute);
  }

  /**
   * Identify whether the given property applies to this attribute set.
   */
  public boolean doesPropertyApply(String pProperty)
  {
    return mObjectDef.doesPropertyApply(pProperty);
  }

  /**
   * Data that represents the properties applied to the attribute
   * set.
   */
  public ObjectDef getObjectDef()
  {
    return mObjectDef;
  }

  /**
   * Get a list of the attributes associated with this attribute set.   A view that uses the attribute set
   * is responsible for determining the appropriate handling for applying this attribute set to other properties 
   * within its hierarchy.
   *
   * @returns a list of the attributes associated with this attribute set
   */
  public ArrayList getAppliedProperties()
  {
    // The list is whatever the ObjectDef returns, so callers should treat it as that object's own
    // list, not a copy.
    return mObjectDef.getPropertyList();
  }
  
  /**
   * Data that represents the properties applied to the attribute
   * set.
   */
  private ObjectDef mObjectDef = null;
}
