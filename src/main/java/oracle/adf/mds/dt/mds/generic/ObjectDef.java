package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;

public class ObjectDef {
    ObjectDef(BaseMetadataManager mmManager) {
        this(mmManager, null);
    }

    ObjectDef(BaseMetadataManager mmManager, MMElement mmElement) {
        mMetadataManager = mmManager;
        mMMElement = mmElement;
    }


    /****************************************************************************************
     *          Public APIs implementation
     **************************************************************************************/

    /**
     * @return true if property with name is one of this ObjectDef's 'properties'
     *
     * @param name is property name to find in properties list
     */
    public boolean doesPropertyApply(String name)
    {
        return m_propertyList.containsKey(name);
    }

    /**
     * Return list of propertyNames in ascending order of their display order
     */
    public ArrayList getPropertyList() {
        // Sorts wrapper objects rather than the PropertyDefs so ordering depends only on display
        // order and name.
        List tempList = new ArrayList();
        Enumeration enume = m_propertyList.keys();
        while (enume.hasMoreElements()) {
            String propName = (String)enume.nextElement();
            PropertyDef prop = (PropertyDef)m_propertyList.get(propName);
            tempList.add(new SortablePropInfo(propName, prop.getDisplayOrder()));
        }
        Collections.sort(tempList);
        ArrayList nameList = new ArrayList();
        for (int i = 0; i < tempList.size(); i++) {
            String propName = ((SortablePropInfo)tempList.get(i)).mPropName;
            nameList.add(propName);
        }
        return nameList;
    }


    /**
     * Return instance of PropertyDef class
     *
     * @return instance of PropertyDef class, containing information about property name
     *
     * @param name is property name
     */
    public PropertyDef getPropertyDef(String name)
    {
        return (PropertyDef) m_propertyList.get(name);
    }

    /**
     * Return names for all 'immediate' children types
     * @return ArrayList of children element names with in the metadataObject for which this ObjectDef corresponds to
     */
    public ArrayList getChildrenNameList() {
        // Order follows the Hashtable's enumeration and is not sorted.
        ArrayList list = new ArrayList();
        Enumeration enume = m_childrenList.keys();
        while (enume.hasMoreElements()) {
            String name = (String)enume.nextElement();
            list.add(name);
        }
        return list;
    }

    /**
     * @return true if any child types are registered for the component
     */
    public boolean isChildrenAllowed()
    {
        return m_childrenList.size() != 0;
    }

    /**
     * @return the name of the resource bundle in the metadata jar that contains strings for labels etc.
     */
    public String getResourceBundleName() {
        return mResourceBundleName;
    }


    /****************************************************************************************
     *          Package private APIs implementation
     **************************************************************************************/


    /**
     * Add a property to the list of propName persisted on the object
     *
     * @param name is property name to add in properties list
     *
     */
    void addProperty(String name)
        throws MDSException {
        // Attribute set properties come from their own factory.
        if (mMetadataManager.isAttributeSetProperty(name)) {
            PropertyDef prop =
                (PropertyDef) mMetadataManager.m_as_property_factory.get(name);
            addProperty(name, prop);

        } else if (mMetadataManager.isPropertyPreDefined(name)) {
            // Predefined properties come from the property factory.
            PropertyDef prop =
                (PropertyDef) mMetadataManager.m_property_factory.get(name);
            addProperty(name, prop);
        } else {
            // A name that is neither an attribute-set property nor predefined gets a generic def
            // in the "Additional" category, so any name can still be added.
            PropertyDef prop =
                new PropertyDef(name, "Additional", null, PropertyDef.TYPE_STRING,
                                PropertyDef.EDITOR_TYPE_FIELD, null, null, 0, null,
                                null, null, true, false, true,
                                true);

            addProperty(name, prop);
        }
    }

    /**
     * Add a property to the list of propName persisted on the object
     *
     * @param name is property name to add in properties list
     * @param displayOrder is the display order to set on the property
     *
     */
    void addProperty(String name,
                     int displayOrder) throws MDSException {
        // Adds through the name-only overload first so the PropertyDef comes from the same source
        // as addProperty(name), then overwrites its display order. Because predefined and
        // attribute-set defs come from the manager's factories, the new order is set on whatever
        // object the factory returned.
        addProperty(name);
        PropertyDef prop = getPropertyDef(name);
        prop.setDisplayOrder(displayOrder);
    }

    /**
     * Add a property to the list of propName persisted on the object
     *
     * @param name is property name to add in properties list
     * @param property is PropertyDef with information about property name
     *
     */
    void addProperty(String name, PropertyDef property)
            throws MDSException {
        // Duplicate names are rejected rather than replaced, so a property keeps its first
        // definition until it is removed.
        if (m_propertyList.containsKey(name)) {
            throw new MDSException("PROP_EXIST");
        }
        m_propertyList.put(name, property);
    }

    Hashtable getPropertyTable() {
        return m_propertyList;
    }

    static class SortablePropInfo implements Comparable {
        public String mPropName;
        public int mDisplayOrder;

        public SortablePropInfo(String propName, int displayOrder) {
            mPropName = propName;
            mDisplayOrder = displayOrder;
        }

        public int compareTo(Object obj) {
            SortablePropInfo other = (SortablePropInfo) obj;
            // Orders by display order, then by name, so two properties with the same display order
            // still sort in a fixed order. The subtraction is exact only while the difference fits
            // in an int; for example, Integer.MIN_VALUE minus 1 wraps to a positive value and
            // reverses that pair.
            if (mDisplayOrder != other.mDisplayOrder)
                return mDisplayOrder - other.mDisplayOrder;
            else
                return mPropName.compareTo(other.mPropName);
        }
    }

    /**
     * Find Settable property name corresponding to the Display property name.
     *
     * Each property has a settable name & a displayName; this method looks up
     * the settable name of the property whose displayName matches.
     *
     * @param displayName display name to find the settable name for
     * @return the settable property name if there is a property with that displayName,
     * otherwise returns null.
     */
    String getPropertySettableName(String displayName) {
        Enumeration keys = m_propertyList.keys();
        Enumeration elements = m_propertyList.elements();
        // Walks keys and elements of the same Hashtable in step, relying on both enumerations
        // visiting entries in the same order. The first property whose display name matches wins.
        // A null displayName throws NullPointerException at the first property, and an empty table
        // returns null.
        while (keys.hasMoreElements() && elements.hasMoreElements()) {
            String settableName = (String) keys.nextElement();
            PropertyDef prop = (PropertyDef) elements.nextElement();
            String dispName = prop.getDisplayName();
            if (displayName.equals(dispName)) {
                return settableName;
            }
        }
        return null;
    }


    void removeProperty(String name)
            throws MDSException {
        if (!m_propertyList.containsKey(name)) {
            throw new MDSException("PROP_NON_EXIST");
        }
        m_propertyList.remove(name);
    }

    /**
     * Add a child component to the list of children that can persisted on the object
     *
     * @param name is child name to add in childrenList
     *
     */
    void addChild(String name)
        throws MDSException {
        // The default child information passes 1 and 0 as the two count arguments of
        // BaseChildInformation.
        BaseChildInformation childInfo =
            new BaseChildInformation(name, null, new Integer(1), new Integer(0));
        addChild(name, childInfo);
    }

    /**
     * Add a child component to the list of children that can persisted on the object
     *
     * @param name is child name to add in childrenList
     * @param childInfo is parsed BaseChildInformation with information about children
     *
     */
    void addChild(String name,
                  BaseChildInformation childInfo) throws MDSException {
        if (m_childrenList.containsKey(name)) {
            throw new MDSException("CHILD_EXIST");
        }
        m_childrenList.put(name, childInfo);
    }


    /**
     * @return ArrayList of BaseChildInformation for all registered children
     */
    ArrayList getChildrenInfoList() {
        ArrayList list = new ArrayList();
        Enumeration enume = m_childrenList.elements();
        while (enume.hasMoreElements()) {
            BaseChildInformation childInfo =
                (BaseChildInformation) enume.nextElement();
            list.add(childInfo);
        }
        return list;

    }

    /**
     * @return ChildInformation for the component with child name
     */
    BaseChildInformation getChildInformation(String childName) {
        return (BaseChildInformation) m_childrenList.get(childName);
    }

    /**
     * Set the name of the resource bundle in the metadata jar that contains strings for labels etc.
     */
    void setResourceBundleName(String rbName) {
        mResourceBundleName = rbName;
    }

    boolean isValidChild(String componetType) {

        String tmpType = null;

        // An ObjectDef with no registered children accepts any child type, while one with at least
        // one registered child accepts only those types and their descendants.
        if (m_childrenList.size() == 0)
            return true;

        if (m_childrenList.containsKey(componetType))
            return true;

        tmpType = componetType;
        // Climbs the parent tag chain from the given type, so a child registered under an ancestor
        // tag also admits any of its descendants. The loop stops when getParentTag returns null; a
        // cycle in that chain would never end.
        while ((tmpType = mMetadataManager.getParentTag(tmpType)) != null) {
            if (m_childrenList.containsKey(tmpType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remove a child component from the list of children that can persisted on the object
     *
     * @param name is child name to remove from childrenList
     *
     */
    void removeChild(String name)
        throws MDSException {
        if (!m_childrenList.containsKey(name)) {
            throw new MDSException("CHILD_NOT_EXIST");
        }
        m_childrenList.remove(name);
    }

    MMElement getMMElement() {
        return mMMElement;
    }

    void setCallbackObject(String objectName) {
        mObjCallback = instantiateCallBackObj(objectName);
    }

    BaseObjectCallback getCallbackObject() {
        return mObjCallback;
    }

    /**
     * Initializes an ObjectDef from an MMElement.
     * @param name Name of element
     * @param element MMElement Metdata for element
     * @param addVirtualProps whether to initialize virtual properties
     */
    void initFromMMElement(String name, MMElement element,
                           boolean addVirtualProps) {
        String resourceBundleName = null;
        String validationClassName = null;

        // Set the resource bundle
        resourceBundleName =
                (String) element.getProperty("http://xmlns.oracle.com/jrad/dt",
                                             MMConstants.ADDIN_RESOURCE_BUNDLE_NAME_ATTR);
        // only register valid resource bundle names
        if (resourceBundleName != null && !resourceBundleName.equals("")) {
            BaseMetadataManager.registerMetadataResource(resourceBundleName);
            setResourceBundleName(resourceBundleName);
        }
        // Setup the callback objects for this component
        validationClassName =
                (String) element.getProperty("http://xmlns.oracle.com/jrad/dt",
                                             MMConstants.ADDIN_VALIDATION_CLASS_ATTR);
        if (validationClassName != null && !validationClassName.equals(""))
            setCallbackClassName(validationClassName);
        // Create virtual properties from metadata classes
        if (addVirtualProps) {
            String vprops =
                (String) element.getProperty("http://xmlns.oracle.com/jrad/dt",
                                             MMConstants.VIRTUAL_PROPERTIES_ATTR);
            if (vprops != null) {
                String propClassname = null;
                // The virtual properties attribute is a list of class names separated by "|".
                // StringTokenizer never returns empty tokens, so the empty check is only a guard.
                StringTokenizer tokenizer = new StringTokenizer(vprops, "|");
                while (tokenizer.hasMoreTokens()) {
                    propClassname = tokenizer.nextToken();
                    if (!propClassname.equals(""))
                        createPropFromMetaClass(name, propClassname);
                }
            }
        }
    }

    /**
     * Instantiates a PropertyMetadata implementation and uses it to construct
     * a propery definition that is added as a property
     * @param name Name of owning element
     * @param className Classname of PropertyMetadata implementation.
     */
    void createPropFromMetaClass(String name, String className) {
        Class implClass = null;
        PropertyMetadata propMetadataObj = null;
        try {
            // The class is loaded by name and must have an accessible no-argument constructor.
            // Load and construction failures are logged and skipped, so one bad class does not
            // stop the remaining tokens.
            implClass = Class.forName(className);
            propMetadataObj = (PropertyMetadata) implClass.newInstance();
            // The cast requires the manager this ObjectDef was built with to be an
            // MDSMetadataManager; otherwise a ClassCastException escapes, because it is not among
            // the caught exceptions.
            propMetadataObj.setMetadataManager((MDSMetadataManager) mMetadataManager);
            // When the metadata object names no property, the owning element's name is used as the
            // property name.
            if (propMetadataObj.getPropertyName() == null) {
                propMetadataObj.setPropertyName(name);
            }
            PropertyDef prop = new PropertyDef(propMetadataObj);
            addProperty(propMetadataObj.getPropertyName(), prop);
        } catch (ClassNotFoundException ex) {
            Debug.println(ex + ":" + className);
        } catch (InstantiationException ex) {
            Debug.println(ex + ":" + className);
        } catch (IllegalAccessException ex) {
            Debug.println(ex + ":" + className);
        } catch (MDSException ex) {
            // A duplicate property name is reported here and the new def is dropped, leaving the
            // existing one in place.
            Debug.println("Error adding metaclass based property" +
                          propMetadataObj.getPropertyName());
        }
    }

    private BaseObjectCallback instantiateCallBackObj(String objectName) {
        Class classObj = null;
        BaseObjectCallback callbackObj = null;
        // Null or empty names give no callback rather than an exception; every load or
        // construction failure also returns null after logging.
        if (objectName == null || objectName.equals("")) {
            return null;
        }
        try {
            classObj = Class.forName(objectName);
        } catch (ClassNotFoundException ex) {
            // classObj is still null at this point, so the log shows the exception followed by
            // ":null".
            Debug.println(ex + ":" + classObj);
            return null;
        }
        try {
            callbackObj = (BaseObjectCallback) classObj.newInstance();
        } catch (InstantiationException ex) {
            Debug.println(ex + ":" + classObj);
            callbackObj = null;
        } catch (IllegalAccessException ex) {
            Debug.println(ex + ":" + classObj);
            callbackObj = null;
        }
        return callbackObj;
    }

    private String getSmallIcon() {
        // An explicitly set icon overrides the metadata attribute. Without one, mMMElement must be
        // non-null, which is not the case for ObjectDefs built with the one-argument constructor.
        if (mSmallIcon != null)
            return mSmallIcon;
        else
            return (String) mMMElement.getProperty("http://xmlns.oracle.com/jrad/dt",
                                                   MMConstants.ADDIN_SMALL_ICON_ATTR);
    }

    private void setSmallIcon(String smallIcon) {
        mSmallIcon = smallIcon;
    }
    
    private void setCallbackClassName(String compCallbackClassName) {
        mCompCallbackClassName = compCallbackClassName;
        // Clears the cached state so the next getComponentCallBackObj call builds an instance of
        // the new class.
        mIsCallbackClassInstantiated = false;
    }

    private String getCallbackClassName() {
        return mCompCallbackClassName;
    }

    ComponentCallback getComponentCallBackObj() {
        // The component callback is built lazily on first request and then cached, even when the
        // result is null, so a class that fails to load is tried only once until
        // setCallbackClassName clears the flag.
        if(!mIsCallbackClassInstantiated){
            mCompCallbackObj = instantiateCompCallBackObj(mCompCallbackClassName);
            mIsCallbackClassInstantiated = true;
        }
        return mCompCallbackObj;
    }

    private ComponentCallback instantiateCompCallBackObj(String objectName) {
        Class classObj = null;
        ComponentCallback callbackObj = null;
        try{
            if (objectName != null && !objectName.equals("")) {
                classObj = Class.forName(objectName);
            }
        } catch (ClassNotFoundException ex) {
            Debug.println(ex + ":" + classObj);
        }
        try {
            if (classObj != null)
                callbackObj = (ComponentCallback) classObj.newInstance();
        } catch (InstantiationException ex) {
            Debug.println(ex + ":" + classObj);
        } catch (IllegalAccessException ex) {
            Debug.println(ex + ":" + classObj);
        }
        return callbackObj;
    }

    // Private instance Data
    private BaseMetadataManager mMetadataManager = null;
    /**
     * Maps property name to PropertyDef. Hashtable rejects null keys and values, so a null name or
     * a null def from a factory fails when it is put here.
     */
    private Hashtable m_propertyList = new Hashtable();
    /**
     * Maps child type name to its BaseChildInformation, and its key set is what isValidChild
     * checks against.
     */
    private Hashtable m_childrenList = new Hashtable();
    private MMElement mMMElement;
    private BaseObjectCallback mObjCallback = null;
    // resource bundle for this type. (OPTIONAL)
    private String mResourceBundleName;
    private String mSmallIcon;
    private ComponentCallback mCompCallbackObj;
    private String mCompCallbackClassName;
    private boolean mIsCallbackClassInstantiated;
}
