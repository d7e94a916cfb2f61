package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.event.BackendEventLayer;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.SequentialMap;

/**
 * An abstract class for registering metadata objects and properties for ADF
 * metadata classes.
 */
public class BaseMetadataManager
{

  /**
   * Returns an list of the custom (e.g., table) objects events that have been
   * set.
   */
  protected ArrayList getObjectEventsList()
  {
    return m_objectEvents;
  }
  
  /**
   * Returns the table of open documents.
   */
  protected Hashtable getDocuments()
  {
    return mDocuments;
  }

  /**
   * Main constructor
   */
  public BaseMetadataManager()
  {
    initialize();
  }

  /**
   * Initialize the MDS exception bundle, the event layer and the document and
   * event tables.
   */
  private void initialize()
  {
    /*
     * Load MDS Exception bundle
     */
    try
    {
      // A missing exception bundle is only logged, so construction still succeeds.
      MDSException.init("oracle.adf.mds.exception.MDSResources");
    }
    catch (MissingResourceException mre)
    {
      Debug.println("Missing resource bundle MDSResources file " +
                         mre.getMessage());
    }

    /*
     * Handler for backend events.
     */
    m_BackendEventLayer = new BackendEventLayer();
    /*
     * Keeps references to open documents and allows for lookup of document
     * when document is not passed in contexts.
     */
    mDocuments = new Hashtable();
    m_objectEvents = new ArrayList();
  }

  /**
   * Return the BackendEventLayer associated with this Metadata Manager
   */
  public BackendEventLayer getBackendEventLayer()
  {
    return m_BackendEventLayer;
    
  }

  /**
   * Identify if the given property can take a default value.
   */
  public boolean canPropertyDefault(String pPropertyName)
  {
    return true;
  }

  /**
   * Get the list of pre-defined objects included within the metadata manager.
   */
  public String[] getPreDefinedObjects()
  {
    // Keys are copied in Hashtable enumeration order, which is not the order of registration.
    String[] preDefinedObjects = new String[m_object_factory.size()];
    int ii = 0;
    for (Enumeration e = m_object_factory.keys(); e.hasMoreElements(); )
    {
      preDefinedObjects[ii] = (String) e.nextElement();
      ii++;
    }
    return preDefinedObjects;
  }

  /**
   * Get the object definition registered for the given namespace and object name.
   */
  public ObjectDef getObjectDef(String pObjectNamespaceURI,
                                         String pObjectName)
  {
    if (pObjectName == null)
    {
      return null;
    }
    // With no namespace the object is looked up by bare name; otherwise keys have the form
    // "namespaceURI:name".
    if (pObjectNamespaceURI == null)
    {
      return (ObjectDef)m_object_factory.get(pObjectName);
    }
    ObjectDef oDef = (ObjectDef)m_object_factory.get(pObjectNamespaceURI +
                                               ":" + pObjectName);
    
    // In lenient loading, these three objects under the jrad namespace fall back to the same name
    // under the oa namespace.
    if (oDef == null && getLoadLenient() &&  pObjectNamespaceURI.equals("http://xmlns.oracle.com/jrad") &&
        (pObjectName.equals("listOfValues") ||
         pObjectName.equals("nodeDef") ||
         pObjectName.equals("childNode")
         )
    )
    {
      oDef = (ObjectDef)m_object_factory.get("http://xmlns.oracle.com/oa:"+pObjectName);
    }
    return oDef;

  }

  /**
   * Identify if the object is pre-defined within MetadataServices or is a user-defined attribute.
   */
  public boolean isObjectPreDefined(String pObjectName)
  {
    if (m_object_factory.get(pObjectName) != null)
      return true;
    else
      return false;
  }

  /**
   * Get the set of display groups.
   */
  public String[] getPropertyDisplayGroups()
  {
    return null;
  }

  /**
   * Get the first matching PropertyDef for a property that matches the passed in information.
   */
  public PropertyDef getPropertyDef(String pNamespaceURI,
                                             String pTagName,
                                             String pPropName)
  {
    PropertyDef pp = null;
    // Lookup order is the object's own definition, then attribute-set properties, then global
    // properties; the first hit wins.
    ObjectDef oDef = getObjectDef(pNamespaceURI, pTagName);
    
    if (oDef != null)
    {
      pp = oDef.getPropertyDef(pPropName);
    }
    
    if (pp == null)
    {
      pp = (PropertyDef)m_as_property_factory.get(pPropName);
      
    }
    if (pp == null )
    {
      pp = (PropertyDef)m_property_factory.get(pPropName);
    }
    return pp;

  }
  /**
   * Identify if a given property as an attribute propagates up its object hierarchy.
   */
  public boolean isPropertyInheritable(String pProperty)
  {
    return true;
  }

  /**
   * Identify if a given property is applied to the document.
   *
   */
  public boolean isDocumentProperty(String pPropertyName)
  {
    // Throws NullPointerException for a null name.
    return (pPropertyName.equals("file-version") ||
            pPropertyName.equals("version"));
  }

  /**
   * Identify if the property is being used to define a xmlns namespace attribute.
   */
  public boolean isXmlNamespaceAttr(String pName)
  {
    return (pName.startsWith("xmlns:") ||
            pName.equals("xmlns"));
  }

  /**
   * Get the default value associated with the given property.
   *
   */
  public String getPropertyDefaultValue(String pNamespaceURI,
                                                  String pTagName,
                                                  String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      Object objvalue = pp.getDefaultValue();
      if (objvalue != null)
      {
        return objvalue.toString();
      }
      else
      {
        return null;
      }
    }
    else
    {
      return null;
    }
  }


  /**
   * Get the display name associated with the given property.
   *
   * @return Property display name.
   */
  public String getPropertyDisplayName(String pNamespaceURI,
                                                 String pTagName,
                                                 String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.getDisplayName();
    }
    else
    {
      // Unknown user-defined properties display without the prefix, e.g. "user:color" shows as
      // "color"; the prefix may appear anywhere in the name.
      int index = pPropertyName.indexOf("user:");
      if ( index  != -1)
      {
        return pPropertyName.substring(index + ("user:").length());
      }
      else
      {
        return pPropertyName;
      }
    }
  }

  /**
   * Get the display group associated with the given property.
   */
  public String getPropertyDisplayGroup(String pNamespaceURI,
                                                  String pTagName,
                                                  String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.getGroupName();
    }
    else
    {
      // Here, unlike the display name, "user:" counts only as a leading prefix.
      if (pPropertyName.startsWith("user:"))
      {
        return new String("User Defined");
      }
      else
      {
        return new String("Additional");
      }
    }
  }

  /**
   * Get the type associated with the given property.
   */
  public int getPropertyType(String pNamespaceURI,
                                      String pTagName,
                                      String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.getPropertyType();
    }
    else
    {
      // Zero is returned for unknown properties; PropertyDef type constants must not rely on 0
      // meaning something else.
      return 0;
    }
  }


  /**
   * Get the edit type associated with the given property.
   */
  public int getPropertyEditType(String pNamespaceURI,
                                          String pTagName,
                                          String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.getPropertyEditorType();
    }
    else
    {
      return 0;
    }
  }
  

  /**
   * Get the edit class associated with the given property.
   */
  public String getPropertyEditorClass(String pNamespaceURI,
                                                 String pTagName,
                                                 String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.getPropertyEditorClassName();
    }
    else
    {
      return null;
    }
  }

  /**
   * Get the list of allowed values associated with the given property.
   */
  public PropertyValueMap getPropertyAllowedValueList(String pNamespaceURI,
                                               String pTagName,
                                               String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.getAllowedValueList();
    }
    else
    {
      return null;
    }
  }


  /**
   * Get the maximum string length of a string associated with this property.
   *
   */
  public int getPropertyMaxLength(String pNamespaceURI,
                                           String pTagName,
                                           String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.getMaxLength();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Get the description associated with the given property.
   */
  public String getPropertyDescription(String pNamespaceURI,
                                                 String pTagName,
                                                 String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.getDescription();
    }

    else
    {
      if (pPropertyName.startsWith("user:"))
      {
        return getResourceString("USER_DEFINED_ATTR_DESC");
      }
      else
      {
        return null;
      }
    }
  }


  /**
   * Get whether the given property is currently visible.
   */
  public boolean isPropertyVisible(String pNamespaceURI,
                                                 String pTagName,
                                                 String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.isVisible();
    }
    /* assume additional attributes are visible */
    else
    {
      return true;
    }
  }

  /**
   * Get whether the given property is currently editable.
   */
  public boolean isPropertyEditable(String pNamespaceURI,
                                          String pTagName,
                                          String pPropertyName)
  {
    PropertyDef pp = getPropertyDef(pNamespaceURI, pTagName, pPropertyName);
    if (pp != null)
    {
      return pp.isEditable();
    }
    return true;
  }

/**
   * Return whether the value is valid for its intended property.
   */
  public boolean isValidProperty(BaseObject pObject,
                                         String pPropertyName,
                                         String pValue)
  {
    PropertyDef pp = getPropertyDef(pObject.getNamespaceURI(), pObject.getLocalName(), pPropertyName);
    if (pp != null)
    {
      if (pp.getCallBackObj() != null)
      {
        try
        {
          // The callback reports rejection by throwing MDSException; returning normally means the
          // value is valid.
          pp.getCallBackObj().isValid(pObject,pPropertyName, pValue, true);
          return true;
        }
        catch(MDSException mme)
        {
          // the callback rejected the value
        }
        catch(Exception e)
        {
          Debug.println("isValid at BaseMetadataManager.isValidProperty, exception "+e);
          return false;

        }
      }
      else
      {
        return true;
      }
    }
    else
    {
      return true;
    }
    // Reached only when the callback threw MDSException.
    return false;
  }

   /**
   * Get the attribute set properties, excluding the decomposed attributes.
   */
  public String[] getAttributeSetProperties()
  {
    // The array size assumes every DECOMPOSED_ATTRS entry is registered; if one is missing, the
    // loop overflows the array, and surplus slots are null.
    String[] preDefinedAttributeSetAttributes = new String[m_as_property_factory.size() - MDSConstants.DECOMPOSED_ATTRS.length];
    int ii = 0;
    Enumeration e = m_as_property_factory.keys();
    List decomposedAttrs = Arrays.asList(MDSConstants.DECOMPOSED_ATTRS);
    for (; e.hasMoreElements(); )
    {
      String attrName = (String)e.nextElement();
      if (!decomposedAttrs.contains(attrName))
      {
        preDefinedAttributeSetAttributes[ii] = attrName;
        ii++;
      }
    }
    return preDefinedAttributeSetAttributes;
  }

  public String getParentTag(String childTag)
  {
    return null;
  }

  /**
   * Get the list of pre-defined properties included within the metadata manager.
   */
  public String[] getPreDefinedProperties()
  {
    String[] preDefinedProperties = new String[m_property_factory.size()];
    int ii = 0;
    for (Enumeration e = m_property_factory.keys(); e.hasMoreElements(); )
    {
      preDefinedProperties[ii] = (String)e.nextElement();
      ii++;
    }
    return preDefinedProperties;
  }
  /**
   * Identify if a given attribute is defined as a property relevant to an AttributeSet
   */
  public boolean isAttributeSetProperty(String pAttributeName)
  {
    if (m_as_property_factory.get(pAttributeName) != null)
      return true;
    else
      return false;
  }


 /**
   * Identify if the property is pre-defined within MetadataServices or is a user-defined attribute.
   */
  public boolean isPropertyPreDefined(String pPropName)
  {
    if (m_property_factory.get(pPropName) != null)
      return true;
    else
      return false;
  }






  /**
   * Set parse exception.
   */
  public void setParseException(MDSException me)
  {
    mParseException = me;
  }

  /**
   * Get parse exception.
   */
  public MDSException getParseException()
  {
    return mParseException;
  }

  /**
   * Set whether documents are loaded leniently.
   */
  public void setLoadLenient(boolean lenient)
  {
    mLoadLenient = lenient;
  }

  /**
   * Get whether documents are loaded leniently.
   */
  public boolean getLoadLenient()
  {
    return mLoadLenient;
  }
  
  
  /*
   * The list of known attributes.
   */
  protected Hashtable m_object_factory = new Hashtable();
  protected Hashtable m_property_factory = new Hashtable();
  protected Hashtable m_as_property_factory = new Hashtable();

  /**
   * Keeps references to open documents and allows for lookup of document when document is not 
   * passed in contexts.
   */
   protected Hashtable mDocuments;
  
  /**
   * acts as a central repository for backend event mappings.
   */
  private BackendEventLayer m_BackendEventLayer;

  /** Allow user-defined object events to be registered */
  protected ArrayList m_objectEvents;

  /** Any parse exception that occurred when the document was loaded */
  private MDSException mParseException = null;
  
  /** Whether documents are loaded leniently */
  private boolean mLoadLenient = false;

  /**
   * Methods/defaults used classes extending metadata services for resource localizable keys.
   */
  public static void registerMetadataResource(String pBundleName)
  {
    if (pBundleName != null)
    {
      // The first bundle registered under a name is kept; later registrations are ignored.
      if (sMetadataResourceBundles.containsKey(pBundleName))
        return;
      try
      {
        registerMetadataResource(pBundleName, ResourceBundle.getBundle(pBundleName));
      }
      catch (MissingResourceException mre)
      {
        System.out.println("Missing resource bundle: " + pBundleName );
      }
    }
  }

  /**
   * Methods/defaults used classes extending metadata services for resource localizable keys.
   */
  public static void registerMetadataResource(String pBundleName,
                                              ResourceBundle pBundle)
  {
    if (pBundleName != null && pBundle != null && !sMetadataResourceBundles.containsKey(pBundleName))
    {
      sMetadataResourceBundles.put(pBundleName, pBundle);
    }
  }

  public static ResourceBundle getResourceBundle(String pResourceBundle)
  {
    return (ResourceBundle)sMetadataResourceBundles.get(pResourceBundle);
  }

  /**
   * Run through the various resource bundles, and find the first resource bundle returning an entry for this key
   */
  public static String getResourceString(String pKey)
  {
    String resourceString = null;
    if (pKey != null)
    {
      // Bundles are searched in the SequentialMap's iteration order, and the first bundle holding
      // the key wins.
      for (Iterator i = sMetadataResourceBundles.values().iterator(); i.hasNext(); )
      {
        ResourceBundle resource = (ResourceBundle)i.next();
        resourceString = getResourceStringFromBundle(pKey, resource);
        if (resourceString != null)
          break;
      }
    }
    return resourceString;
  }

  public static String getResourceStringOrKey(String pKey)
  {
    String resourceString = getResourceString(pKey);
    if (resourceString == null)
      resourceString = pKey;
    return resourceString;
  }
  
  public static String getResourceString(String pKey, String pBundleName)
  {
    // The named bundle is tried first; an unknown name falls back to searching every bundle.
    String resourceString = getResourceStringFromBundle(pKey, (ResourceBundle)sMetadataResourceBundles.get(pBundleName));

    if (resourceString == null)
       resourceString = getResourceString(pKey);

    return resourceString;
  }

  public static String getResourceStringOrKey(String pKey, String pBundleName)
  {
    String resourceString = getResourceString(pKey, pBundleName);
    if (resourceString == null)
      resourceString = pKey;
    return resourceString;

  }
  
  private static String getResourceStringFromBundle(String pKey, ResourceBundle pBundle)
  { 
    String resourceString = null;    
    if (pKey != null && pBundle != null)
    {
      try
      {
        resourceString = pBundle.getString(pKey);
      }
      catch (MissingResourceException mre)
      {
        if (Debug.DEBUG)
          Debug.println("Warning: Resource missing for resource key " + pKey);
      }
    }
    return resourceString;

  }

  public static String[] getResourceStrings(String[] pKeys)
  {
    if (pKeys == null) return null;
    String[] strings = new String[pKeys.length];
    for (int i = 0; i < pKeys.length; i++)
    {
      String resourceString = getResourceString(pKeys[i]);
      // An empty translation also falls back to the key itself.
      if( resourceString == null || resourceString.equals(""))
        resourceString = pKeys[i];
      strings[i] = resourceString;
    }
    return strings;
  }

  public static List getResourceStrings(List pKeys)
  {
    if (pKeys == null) return null;
    return Arrays.asList(getResourceStrings((String[])pKeys.toArray(new String[0])));
  }

  private static SequentialMap sMetadataResourceBundles = new SequentialMap();

  /*
   * A hashtable for keys (prefix) values (namespace)
   */
  private static Hashtable sNamespacePrefixTable = new Hashtable();

  /*
   * A hashtable for keys (namespace) values (prefix)
   */
  private static Hashtable sNamespaceURITable = new Hashtable();

  /**
   * Public routine for registering predefined namespaces.
   *
   * @param pNamespaceURI        the URI for the namespace
   * @param pNamespacePrefix       the prefix for the namespace
   */
  public static void registerNamespace(String pNamespaceURI,
                                       String pNamespacePrefix)
  {
    if (pNamespaceURI != null && pNamespacePrefix != null)
    {
      // Both directions are overwritten, so re-registering a prefix or URI can leave a stale entry
      // in the other table.
      sNamespaceURITable.put(pNamespaceURI, pNamespacePrefix);
      sNamespacePrefixTable.put(pNamespacePrefix, pNamespaceURI);
    }
  }

  public static String getNamespacePrefix(String pNamespaceURI) throws MDSException
  {
    if (pNamespaceURI == null)
      return null;
    String prefix = (String)sNamespaceURITable.get(pNamespaceURI);
    // Unregistered namespaces throw rather than return null; only a null argument yields null.
    if (prefix == null)
    {
      throw new MDSException(null, 
                             "NAMESPACE_NOT_REGISTERED", 
                             pNamespaceURI, 
                             null, 
                             null);
    }
    return prefix;
  }

  public static String getNamespaceURI(String pNamespacePrefix) throws MDSException
  {
    if (pNamespacePrefix == null)
      return null;
    String uri = (String)sNamespacePrefixTable.get(pNamespacePrefix);
    if (uri == null)
    {
      throw new MDSException(null,
                             "NAMESPACE_NOT_REGISTERED", 
                             pNamespacePrefix, 
                             null, 
                             null);
    }
    return uri;

  }

  public static String getTagNameWithoutPrefix(String tagname)
  {
    // Only the text after the first colon is kept, e.g. "a:b:c" gives "b:c".
    int colonIndex = tagname.indexOf(':');
    if (colonIndex == -1)
    {
      return tagname;
    }
    else
    {
        return tagname.substring(colonIndex + 1);
    }        

  }

  public void registerObjectCallback(String pNsURI, String pTagName, String pCallBack)
  {
    ObjectDef oDef = getObjectDef(pNsURI, pTagName);
    if (oDef != null)
    {
        oDef.setCallbackObject(pCallBack);
    }
  }

  /**
   * Identify complex attributes
   */
  protected boolean isComplexAttr(PropertyDef pPdef, String pPropertyName)
  {
    // Only virtual properties with one of these five names count as complex.
    if ((pPdef.isVirtualProp())  &&
      ("firePartialActionEvent".equals(pPropertyName) ||
       "formSubmitted".equals(pPropertyName) ||
       "unvalidated".equals(pPropertyName) ||
       "actionType".equals(pPropertyName) ||
       "parameters".equals(pPropertyName)))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
}
