/*
 * Holds the design-time description of one property: literal and resource-keyed labels, group,
 * value type, editor kind, allowed values, limits, default and fixed values, and visible,
 * editable, required, empty-allowed and translatable flags. Instances come from explicit
 * constructor arguments, from a PropertyMetadata, by copying another definition, or from a partly
 * filled definition that initFromMMAttribute then overlays with properties read from a metamodel
 * attribute. Label and group getters resolve keys through BaseMetadataManager using the bundle of
 * the owning ObjectDef. A validation callback is created lazily from the stored class name on the
 * first getCallBackObj call and cached until that name changes.
 */
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;

/**
 * Defines metadata attributes of a property definition.
 */
public class PropertyDef {

  /**
   * Codes kept in mPropertyType; initFromMMAttribute maps schema basic types onto them, and
   * TYPE_OBJECT is never assigned there.
   */
  public static final int TYPE_STRING             = 0;
  public static final int TYPE_NUMBER             = 1;
  public static final int TYPE_BOOLEAN            = 2;
  public static final int TYPE_OBJECT             = 3;

  public static final int EDITOR_TYPE_FIELD       = 0;
  public static final int EDITOR_TYPE_FIELD_UPPERCASE = 1;
  public static final int EDITOR_TYPE_LIST        = 2;
  public static final int EDITOR_TYPE_LOV         = 3;
  public static final int EDITOR_TYPE_DIALOG      = 4;
  public static final int EDITOR_TYPE_DIALOG_UPPERCASE = 5;
  public static final int EDITOR_TYPE_COMBOBOX    = 6;
  /**
   * Sits apart from the 0 to 6 range; initFromMMAttribute never assigns it, since an editor type
   * of "custom" maps to EDITOR_TYPE_FIELD.
   */
  public static final int EDITOR_TYPE_CUSTOM      = 100;

  // Private constructor
  private PropertyDef(String displayName,
              String groupName,
              String defaultVal,
              int propType,
              int editorType,
              PropertyValueMap allowedValues,
              int maxLength,
              String maxValue,
              String minValue,
              String description,
              boolean allowEmpty,
              boolean required,
              boolean mVisible,
              boolean mEditable,
              boolean doTrim) {
    // Every argument-list overload delegates here; the callback class name is left null, so each
    // overload that needs one sets it after this call returns.
    mDisplayName = displayName;
    mGroupName = groupName;
    mDefaultValue = defaultVal;
    mPropertyType = propType;
    mPropertyEditorType = editorType;
    mAllowedValueList = allowedValues;
    mMaxLength = maxLength;
    mMaxValue = maxValue;
    mMinValue = minValue;
    mDescription = description;
    mAllowEmpty = allowEmpty;
    mRequired = required;
    this.mVisible = mVisible;
    this.mEditable = mEditable;
  }

  PropertyDef(String displayName,
              String groupName,
              String defaultVal,
              int propType,
              int editorType,
              PropertyValueMap allowedValues,
              int maxLength,
              String maxValue,
              String minValue,
              String description,
              boolean allowEmpty,
              boolean required,
              boolean mVisible,
              boolean mEditable) {
    this(displayName,groupName, defaultVal, propType, editorType, allowedValues,
        maxLength, maxValue, minValue, description, allowEmpty, required,
        mVisible, mEditable, true);
    // The default class name lets instantiateCallBackObj build a BasePropertyCallback directly,
    // with no reflection and no check of expression support.
    setCallbackClassName(DEFAULT_CALLBACK_CLASSNAME);
  }

  PropertyDef(String displayName,
              String groupName,
              String defaultVal,
              int propType,
              int editorType,
              PropertyValueMap allowedValues,
              int maxLength,
              String maxValue,
              String minValue,
              String description,
              boolean allowEmpty,
              boolean required,
              boolean mVisible,
              boolean mEditable,
              MMAttribute attrDef) {
    this(displayName,groupName, defaultVal, propType, editorType, allowedValues,
         maxLength, maxValue, minValue, description, allowEmpty, required,
         mVisible, mEditable, true);
    // No callback class name is set, so it stays null; on the first getCallBackObj call the EL
    // callback is chosen if this attribute allows expressions, otherwise the base callback.
    setAttributeDef(attrDef);
  }

  PropertyDef(String displayName,
              String groupName,
              String defaultVal,
              int propType,
              int editorType,
              PropertyValueMap allowedValues,
              String callbackClassName,
              int maxLength,
              String maxValue,
              String minValue,
              String description,
              boolean allowEmpty,
              boolean required,
              boolean mVisible,
              boolean mEditable) {
    this(displayName, groupName, defaultVal, propType, editorType, allowedValues,
         maxLength, maxValue, minValue, description, allowEmpty,
         required, mVisible, mEditable, true);
    // A null or empty name here works like the null case, and with no attribute
    // isExpressionAllowed returns false, so the base callback is used.
    setCallbackClassName(callbackClassName);
  }

  PropertyDef(String displayName,
              String groupName,
              String defaultVal,
              int propType,
              int editorType,
              PropertyValueMap allowedValues,
              String callbackClassName,
              int maxLength,
              String maxValue,
              String minValue,
              String description,
              boolean allowEmpty,
              boolean required,
              boolean mVisible,
              boolean mEditable,
              int mDisplayOrder,
              MMAttribute attrDef) {
    this(displayName, groupName, defaultVal, propType, editorType, allowedValues,
           maxLength, maxValue, minValue, description, allowEmpty,
           required, mVisible, mEditable, true);
    // The display order replaces the Integer.MAX_VALUE default; the attribute is set here because,
    // for an empty class name, the later lazy callback choice depends on it.
    setAttributeDef(attrDef);
    setCallbackClassName(callbackClassName);
    this.mDisplayOrder = mDisplayOrder;
  }

  PropertyDef(String displayName,
              String groupName,
              String defaultVal,
              int propType,
              int editorType,
              PropertyValueMap allowedValues,
              String callbackClassName,
              int maxLength,
              String maxValue,
              String minValue,
              String description,
              boolean allowEmpty,
              boolean required,
              boolean mVisible,
              boolean mEditable,
              MMAttribute attrDef) {
    this(displayName, groupName, defaultVal, propType, editorType, allowedValues,
        maxLength, maxValue, minValue, description, allowEmpty,
        required, mVisible, mEditable, true);
    setAttributeDef(attrDef);
    setCallbackClassName(callbackClassName);
  }

  /**
   * Field initializers run first and copyDefinitions then overwrites them; the fixed value, editor
   * class name, virtual flag and owning ObjectDef are not copied and keep their initial values.
   */
  PropertyDef(PropertyDef propDef) {
      copyDefinitions(propDef);
  }

  PropertyDef(PropertyMetadata metadata) {
    // The metadata's validation class becomes the callback class name; max length 0 and null min
    // and max mean the metadata supplies no limits.
    this(metadata.getDisplayName(), metadata.getGroupName(), metadata.getDefaultValue(), metadata.getPropertyType(),
           metadata.getEditorType(), metadata.getAllowedValueList(), metadata.getValidationClass(), 0, null, null,
           metadata.getDescription(), metadata.isAllowEmpty(), metadata.isRequired(), metadata.isVisible(),
           metadata.isEditable());

    setPropertyEditorClassName(metadata.getEditorClass());
    setVirtualProp(metadata.isVirtualProp());

    // A boolean property's editor type and allowed list from the metadata are replaced by a
    // True/False list, and empty values are disallowed.
    if (metadata.getPropertyType() == TYPE_BOOLEAN)
      createBooleanAllowedList();

    // These three are assigned after delegation because the master constructor has no parameters
    // for them.
    mDisplayOrder = metadata.getDisplayOrder();
    mTranslatable = metadata.isTranslatable();
    mCustomizationScope = metadata.getCustomizationScope();
  }


  // Accessor methods
  public boolean isVisible() { return mVisible; }
  public boolean isEditable() { return mEditable; }

  /**
   * A display-name key, when set, wins over the literal name; the bundle name is null when no
   * ObjectDef was given, and a missing resource is logged and the key itself is shown instead of
   * null.
   */
  public String getDisplayName() 
  {
    String displayName = mDisplayName;
    if (mDisplayNameKey != null)
    {
      displayName = BaseMetadataManager.getResourceString(mDisplayNameKey, getResourceBundleName());
      
      if (displayName == null)
      {
        Debug.println("### Resource string not found for property label:" + mDisplayNameKey);
        
        displayName = mDisplayNameKey;
      } /* if */
    } /* if */
    
    return displayName;
  }
  
  /**
   * Resolves the group label the same way as getDisplayName: key first, then the raw key if the
   * resource is missing, else the literal group name.
   */
  public String getGroupName() 
  {
    String groupName = mGroupName;
    if (mGroupNameKey != null)
    {
      groupName = BaseMetadataManager.getResourceString(mGroupNameKey, getResourceBundleName());
      
      if (groupName == null)
      {
        Debug.println("### Resource not found for group label " + mGroupNameKey);
        groupName = mGroupNameKey;
      }
    }
    
    return groupName;
  }
  
  public String getMinValue() { return mMinValue; }
  public String getMaxValue() { return mMaxValue; }
  public int getMaxLength() { return mMaxLength; }
  public int getPropertyType() { return mPropertyType; }

  public int getPropertyEditorType()
  {
    return mPropertyEditorType;
  }

  public boolean isRequired() { return mRequired; }

  public boolean isTranslatable() { return mTranslatable; }

  public String getCustomizationScope() { return mCustomizationScope; }

  public boolean isAllowEmpty() { return mAllowEmpty; }

  /**
   * True only when the attribute carries a non-empty enumerated-values property; that same
   * property is what initFromMMAttribute splits into the allowed-value list. Without an attribute
   * the result is false.
   */
  public boolean isPropertyEnumerated()
  {
    MMAttribute attrDef = getAttributeDef();
    if (attrDef != null)
    {
      String enumeratedValues = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.ENUMERATED_VALUES_ATTR);
      if (enumeratedValues != null && !enumeratedValues.equals(""))
      {
        return true;
      }
    }
    return false;
  }

  public MMAttribute getAttributeDef() { return mAttrDef; }

  /**
   * Formats a property description from the given description text and
   * attribute name, marking it as translatable if requested.
   * @param desc the description text
   * @param attrName the attribute name
   * @param isTranslatable whether the property is translatable
   * @return the formatted description
   */
  public static String formatDescription(String desc, String attrName,
                                         boolean isTranslatable)
  {
    // Example: desc "Sets width. ", attrName "width", translatable true gives "Sets width. \n["
    // plus the TRANSLATABLE_DESC text, then "][" plus the DESCRIPTION_PREFIX text and "width]".
    // These lookups pass no bundle name, unlike the label getters.
    String description = desc + "\n";
    if (isTranslatable)
    {
      description += "[" + BaseMetadataManager.getResourceString("TRANSLATABLE_DESC") + "]" ;
    }

    description += "[" + BaseMetadataManager.getResourceString("DESCRIPTION_PREFIX")+attrName+"]" ;
    return description;
  }

  /**
   * Copies all attributes from the given property definition into this one.
   * @param propDef the definition to copy from
   */
  void copyDefinitions(PropertyDef propDef)
  {
    // Shallow copy: the allowed-value map and the attribute object are shared with the source, not
    // duplicated.
    mDisplayName = propDef.mDisplayName;
    mDisplayNameKey = propDef.mDisplayNameKey;
    mGroupName = propDef.mGroupName;
    mGroupNameKey = propDef.mGroupNameKey;
    mDefaultValue = propDef.mDefaultValue;
    mPropertyType = propDef.mPropertyType;
    mPropertyEditorType = propDef.mPropertyEditorType;
    mAllowedValueList = propDef.mAllowedValueList;
    mMaxLength = propDef.mMaxLength;
    mMaxValue = propDef.mMaxValue;
    mMinValue = propDef.mMinValue;
    mDescription = propDef.mDescription;
    mDeveloperDocTag = propDef.mDeveloperDocTag;
    mAllowEmpty = propDef.mAllowEmpty;
    mRequired = propDef.mRequired;
    mVisible = propDef.mVisible;
    mEditable = propDef.mEditable;
    mTranslatable = propDef.mTranslatable;
    mCustomizationScope = propDef.mCustomizationScope;
    mDisplayOrder=propDef.mDisplayOrder;
    mAttrDef = propDef.getAttributeDef();
    // Setting the name through the setter clears the instantiated flag, so the copy builds its own
    // callback instead of reusing the source's cached one.
    setCallbackClassName(propDef.getCallbackClassName());
  }

  void setAttributeDef(MMAttribute newAttrDef)
  {
    mAttrDef = newAttrDef;
  }

  private void setPropertyEditorClassName(String propertyEditorClassName)
  {
    mPropertyEditorClassName = propertyEditorClassName;
  }

  String getPropertyEditorClassName()
  {
    return mPropertyEditorClassName;
  }


  /**
   * Clearing the flag makes the next getCallBackObj build a new instance for the new class rather
   * than return the previous cached object.
   */
  private void setCallbackClassName(String callbackClassName) {
    mCallbackClassName = callbackClassName;
    mIsCallbackClassInstantiated = false;
  }

  private String getCallbackClassName() {
    return mCallbackClassName;
  }

  /**
   * The flag, not a null check, marks creation as done; if instantiateCallBackObj throws, the flag
   * stays false and the next call tries again.
   */
  public BasePropertyCallback getCallBackObj()
  {
    if(!mIsCallbackClassInstantiated){
      mCallbackObject = instantiateCallBackObj(mCallbackClassName);
      mIsCallbackClassInstantiated = true;
    }
    return mCallbackObject;
  }

  void setVisible(boolean visible)
  {
    mVisible = visible;
  }

  void setEditable(boolean editable)
  {
    mEditable = editable;
  }

  private void setVirtualProp(boolean isVirtualProp)
  {
    mVirtualProp = isVirtualProp;
  }

  boolean isVirtualProp()
  {
    return mVirtualProp;
  }

  /**
   * A schema fixed value takes precedence over any default; initFromMMAttribute also makes such a
   * property non-editable.
   */
  public String getDefaultValue() {
    if (mFixedValue != null)
      return mFixedValue;
    else
      return mDefaultValue;
  }

  private void setFixedValue(String newValue)
  {
    mFixedValue = newValue;
  }

  void setDisplayNameKey(String displayKey)
  {
    mDisplayNameKey = displayKey;
  }

  void setGroupNameKey(String groupKey)
  {
    mGroupNameKey = groupKey;
  }

  void setMaxValue(String maxValue)
  {
    mMaxValue = maxValue;
  }

  void setMinValue(String minValue)
  {
    mMinValue = minValue;
  }

  /**
   * Set Display order value to the input
   * @param value the display order
   */
  void setDisplayOrder(int value)
  {
    mDisplayOrder = value;
  }


  /**
   * Get value of the DisplayOrder
   * @return the display order
   */
  int getDisplayOrder()
  {
    return mDisplayOrder;
  }

  PropertyValueMap getAllowedValueList()
  {
    return mAllowedValueList;
  }

  void setAllowedValueList(PropertyValueMap allowedValues)
  {
    mAllowedValueList = allowedValues;
  }

  /**
   * Returns "" for a null key, the resolved string when found, otherwise the key itself, so the
   * result is never null.
   */
  private String getDescriptionFromKey(String key)
  {
    String descStr = "";
    if (key != null)
     {
        descStr = BaseMetadataManager.getResourceString(key, getResourceBundleName());
        if (descStr == null)
        {
          descStr = key;
        }
     }
     return descStr;
  }

  void setDescription(String desc)
  {
    mDescription = desc;
  }

  String getDescription()
  {
    return mDescription;
  }

  public String getDeveloperDocTag() {
    return mDeveloperDocTag;
  }

  void setTranslatable(boolean translatable)
  {
    mTranslatable = translatable;
  }

  /**
   * Only a case-insensitive "true" counts; with no attribute the answer is false, which sends
   * empty callback class names to the base callback.
   */
  boolean isExpressionAllowed()
  {
    MMAttribute attrDef = getAttributeDef();
    if (attrDef != null)
    {
      String canHaveExpressionStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_CANHAVEEXPRESSION_ATTR);
      if ((canHaveExpressionStr != null) && (canHaveExpressionStr.equalsIgnoreCase("true")))
        return true;
    }
    return false;

  }

   /**
    * Initialize the property definition object from info stored in
    * a MMAttribute object
    * @param attrName the attribute name
    * @param attrDef the attribute definition
    * @param objectDef the owning object definition
    */
  void initFromMMAttribute(String attrName,
                                   MMAttribute attrDef, ObjectDef objectDef) {
    // ----- Gather entries from MMAttribute -----
    mObjectDef = objectDef;

    // Display Name
    String displayName = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_DISPLAY_NAME_ATTR);
    // Each block below overwrites a field only when the attribute supplies a usable value, so
    // values from the constructor survive missing properties. Flags move one way only:
    // translatable and required can turn on, while visible, editable and allow-empty can turn off.
    // mObjectDef is stored first because the key lookups use its bundle.
    if ((displayName != null) && (! displayName.equals("")))
      mDisplayName = displayName;

    // Display Name Key
    String displayNameKey = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_DISPLAY_NAME_KEY_ATTR);
    if ((displayNameKey != null) && (! displayNameKey.equals("")))
      mDisplayNameKey = displayNameKey;

    // Group Name
    String groupName = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_CATEGORY_ATTR);
    if ((groupName != null) && (! groupName.equals("")))
      mGroupName = groupName;

    // Group Name Key
    String groupNameKey = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_CATEGORY_KEY_ATTR);
    if ((groupNameKey != null) && (! groupNameKey.equals("")))
      mGroupNameKey = groupNameKey;

    // Translatable
    String translatableStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.TRANSLATABLE_ATTR);
    // Matched case-sensitively, unlike the required, visible and editable checks, which ignore
    // case and also accept "yes" or "no".
    if ((translatableStr != null) && (translatableStr.equals("true")))
      mTranslatable = true;

    // CustomizationScope
    String customizationScope = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.CUSTOMIZATION_SCOPE_ATTR);
    if ((customizationScope != null) && (! customizationScope.equals("")))
      mCustomizationScope = customizationScope;

    // Description
    String shortDesc = "";
    // Examples: a key resolving to "Sets width" becomes "Sets width. ", "Done." becomes "Done. ",
    // and an empty result stays "". Without a key the steps still run on "", so any description
    // from the constructor is always replaced.
    String shortDescKey = ((String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_SHORT_DESC_KEY_ATTR));
    if (shortDescKey != null && !shortDescKey.equals(""))
      shortDesc = getDescriptionFromKey(shortDescKey);
      if(shortDesc == null)
      {
        shortDesc = ""; 
      }
      
      if (shortDesc.endsWith("."))
      {
        shortDesc = shortDesc + " ";  // Ensure a space after the period.
      } 
      else if  ((! shortDesc.endsWith(". ")) && (!shortDesc.equals("")))
      {  
        shortDesc = shortDesc + ". ";
      }

    // Reads mTranslatable, which the translatable step above has already updated; moving this line
    // earlier would drop the translatable marker.
    mDescription = formatDescription(shortDesc, attrName, isTranslatable());

    // Required
    String requiredStr = (String)attrDef.getProperty(MMConstants.REQUIRED_ATTR);
    // Read through the getProperty overload without a namespace, unlike the other design-time
    // properties.
    if ((requiredStr != null) && (requiredStr.equalsIgnoreCase("true") || requiredStr.equalsIgnoreCase("yes")))
      mRequired = true;

    // Visible
    String visibleStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_VISIBLE_ATTR);
    if ((visibleStr != null) && (visibleStr.equalsIgnoreCase("false") || visibleStr.equalsIgnoreCase("no")))
      mVisible = false;

    // Editable
    String editableStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_EDITABLE_ATTR);
    if ((editableStr != null) && (editableStr.equalsIgnoreCase("false") || editableStr.equalsIgnoreCase("no")))
      mEditable = false;

    // Max Length
    String maxLengthStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_MAXLENGTH_ATTR);
    // A string rejected by isValidNumberString leaves mMaxLength at its previous value, 0 by
    // default.
    if ((maxLengthStr != null) && (! maxLengthStr.equals("")) && (MDSMetadataManager.isValidNumberString(maxLengthStr)))
      mMaxLength = new Integer(maxLengthStr).intValue();

    // Allow Empty
    String allowEmptyStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_ALLOW_EMPTY_ATTR);
    if ((allowEmptyStr != null) && (allowEmptyStr.equalsIgnoreCase("false") || allowEmptyStr.equalsIgnoreCase("no")))
      mAllowEmpty = false;

    // Property Type
    String propType = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.BASIC_TYPE_ATTR);
    // Unlisted types leave the type unchanged. Boolean also installs a True/False list editor;
    // decimal and integer forbid empty values.
    if ((propType != null) && (! propType.equals("")))
    {
      if (propType.equalsIgnoreCase("string"))
        mPropertyType = PropertyDef.TYPE_STRING;
      else if (propType.equalsIgnoreCase("anyURI"))
        mPropertyType = PropertyDef.TYPE_STRING;
      else if (propType.equalsIgnoreCase("QName"))
        mPropertyType = PropertyDef.TYPE_STRING;
      else if (propType.equalsIgnoreCase("boolean"))  // Boolean is of a pre-defined type
      {
        mPropertyType = PropertyDef.TYPE_BOOLEAN;
        createBooleanAllowedList();
      }
      else if (propType.equalsIgnoreCase("decimal") || propType.equalsIgnoreCase("integer"))
      {
        mPropertyType = PropertyDef.TYPE_NUMBER;
        mAllowEmpty = false;
      }
    }

    // Xsd Type
    String xsdTypeStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.XSD_TYPE_ATTR);
    // This minimum is only a floor from the schema type; an explicit min value read further down
    // replaces it.
    if ((xsdTypeStr != null) && (!xsdTypeStr.equals("")))
    {
      if (xsdTypeStr.equalsIgnoreCase("nonNegativeInteger") || xsdTypeStr.equalsIgnoreCase("unsignedInt"))
      {
        mMinValue = new String("0");
      }
      if (xsdTypeStr.equalsIgnoreCase("negOneOrMoreInt"))
      {
        mMinValue = new String("-1");
      }
      
    }

    // Allowed Values List
    String enumeratedValuesStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.ENUMERATED_VALUES_ATTR);
    // Splits on '|': "a|b|c" gives a, b, c; "a||b" gives a, "", b; "|a" gives "", a; a trailing
    // "a|b|" gives only a, b because the loop stops when the separator is the last character. The
    // list editor set here can still be changed by the editor-type property read later.
    if ((enumeratedValuesStr != null) && (! enumeratedValuesStr.equals("")))
    {

      mPropertyEditorType = PropertyDef.EDITOR_TYPE_LIST; // Always a list
      int index = 0;
      int lastIndex = 0;
      ArrayList values = new ArrayList();
      do
      {
        index = enumeratedValuesStr.indexOf('|', lastIndex);
        String singleValue = null;
        if (index >= 0)
        {
          singleValue = enumeratedValuesStr.substring(lastIndex, index);
        }
        else
          singleValue = enumeratedValuesStr.substring(lastIndex);

        values.add(singleValue); // Adding the processed item to the value list

        if ((index >= 0) && (index+1 != enumeratedValuesStr.length())) // Don't move forward if we are at the end of the string
          lastIndex = index + 1;
        else
          break;
      }
      while (true);
      // Time to construct the Allowed Values List
      String[] validValues = new String[values.size()];

      for (int i = 0; i < values.size(); i++)
        validValues[i] = (String)values.get(i);

      mAllowedValueList = new PropertyValueMap(validValues);
    }

    // Default Value (addin default value overrides xsd default)
    String defaultValueStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.DEFAULT_VALUE_ATTR);
    // The design-time default wins over the schema default; an empty string counts as present
    // because only null is tested.
    if (defaultValueStr != null)
    {
      mDefaultValue = defaultValueStr;
    }
    else
    {
      defaultValueStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.DEFAULT_ATTR);
      if (defaultValueStr != null)
        mDefaultValue = defaultValueStr;
    }
    
    // developer doc tag
    String developerStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.DEVELOPER_DOC_TAG_ATTR);
    if (developerStr != null && !developerStr.equals(""))
    {
      mDeveloperDocTag = developerStr;
    }

    // Max Value
    String maxValueStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_MAXVALUE_ATTR);
    // Any present value, even an empty one, replaces the constructor value and the schema-derived
    // minimum.
    if (maxValueStr != null)
      mMaxValue = maxValueStr;

    // Min Value
    String minValueStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_MINVALUE_ATTR);
    if (minValueStr != null)
      mMinValue = minValueStr;

    // Fixed Value
    String fixedValue = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.FIXED_ATTR);
    // getDefaultValue then returns the fixed value, and the property becomes read-only.
    if (fixedValue != null)
    {
      setFixedValue(fixedValue);
      setEditable(false);
    }

    // Display Order
    String displayOrderStr = (String) attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_DISPLAY_ORDER);

    // Only accept a valid number string
    if ((displayOrderStr != null) && (! displayOrderStr.equals("")) && (MDSMetadataManager.isValidNumberString(displayOrderStr)) )
      mDisplayOrder = new Integer(displayOrderStr).intValue();

    // Editor Type
    String editorTypeStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_EDITOR_TYPE_ATTR);
    // Names not listed here keep the editor type chosen by the earlier boolean or enumeration
    // steps.
    if ((editorTypeStr != null) && (! editorTypeStr.equals("")))
    {
      if (editorTypeStr.equalsIgnoreCase("textField") || editorTypeStr.equalsIgnoreCase("custom"))
        mPropertyEditorType = PropertyDef.EDITOR_TYPE_FIELD;
      else if (editorTypeStr.equalsIgnoreCase("listType"))
        mPropertyEditorType = PropertyDef.EDITOR_TYPE_LIST;
      else if (editorTypeStr.equalsIgnoreCase("comboBox"))
        mPropertyEditorType = PropertyDef.EDITOR_TYPE_COMBOBOX;
      else if (editorTypeStr.equalsIgnoreCase("LOV"))
        mPropertyEditorType = PropertyDef.EDITOR_TYPE_LOV;
      else if (editorTypeStr.equalsIgnoreCase("dialog"))
        mPropertyEditorType = PropertyDef.EDITOR_TYPE_DIALOG;
    }

    // Editor Class
    String editorClassStr = (String)attrDef.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_EDITOR_CLASS_ATTR);
    if ((editorClassStr != null) && (! editorClassStr.equals("")))
      mPropertyEditorClassName = editorClassStr;

    // The literal is compared first so a null schema type is handled; a class-lookup editor is
    // assigned only when no explicit editor class was given.
    if ("javaClass".equals(xsdTypeStr) && getPropertyEditorClassName() == null)
      mPropertyEditorClassName = "oracle.adf.mds.dt.ui.ide.pi.ClassLOVEditor";
  } // initFromMMAttribute()
  
  /**
   * Empty names choose EL or base callback by isExpressionAllowed; the default name gives the base
   * callback directly; any other name is loaded by reflection, and load or instantiation failures
   * are logged and fall back to the base callback.
   */
  private BasePropertyCallback instantiateCallBackObj(String className) 
  {
    BasePropertyCallback callBackObj = null;
    if (className == null || className.equals(""))
    {
      if (!isExpressionAllowed())
      {
        callBackObj = instantiateDefaultCallbackObj();
      }
      else
      {
        callBackObj = instantiateELCallbackObj();
      }
        
    }
    else
    {
      if (className.equals(DEFAULT_CALLBACK_CLASSNAME))
      {
        callBackObj = instantiateDefaultCallbackObj();
      }
      else
      {
        Class newClass = null;
         try
        {
          // Class.forName with one argument loads through the class loader of this class.
          newClass = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
          Debug.println(e+":"+newClass);
          callBackObj = instantiateDefaultCallbackObj();
        } /* try */
        if (newClass != null)
        {
          try 
          {
            // Needs an accessible no-argument constructor; a loaded class that is not a
            // BasePropertyCallback fails the cast with a ClassCastException, which is not caught
            // here.
            callBackObj = (BasePropertyCallback)newClass.newInstance();
          }
          catch (InstantiationException e)
          {
            Debug.println(e+":"+newClass);
            callBackObj = instantiateDefaultCallbackObj();
          }
          catch (IllegalAccessException e)
          {
            Debug.println(e+":"+newClass);
            callBackObj = instantiateDefaultCallbackObj();
          } 
        } 
      } // className is not Default
    }
    return callBackObj; 
  } /* instantiateCallBackObj(String) */

  private BasePropertyCallback instantiateDefaultCallbackObj() 
  {
    return new BasePropertyCallback();
  } /* instantiateDefaultCallbackObj() */

  private ELPropCallback instantiateELCallbackObj()
  {
    return new ELPropCallback();
  } /* instantiateELCallbackObj() */

  private String getResourceBundleName()
  {
    // Null when no owning ObjectDef was supplied, in which case resource lookups receive a null
    // bundle name.
    String rbName = null;
    if (mObjectDef != null)
    {
       rbName = mObjectDef.getResourceBundleName();
    }
    return rbName;
  } /* getResourceBundleName() */

  /**
   * Forces a list editor whose two entries pair the capitalized strings with lowercase ones; empty
   * values are disallowed. Later enumerated or editor-type properties can still replace the list
   * or the editor.
   */
  private void createBooleanAllowedList() {
    mPropertyEditorType = PropertyDef.EDITOR_TYPE_LIST; // Always a list

    // Construct the Allowed Values List
    String[] boolVals = {"True", "False"};
    String[] boolItemVals = {"true", "false"};
    mAllowedValueList = new PropertyValueMap(boolVals, boolItemVals);

    mAllowEmpty = false;
  }

  // Instance variables of PropertyDef
  private String mDisplayName = null;
  /**
   * When set, getDisplayName resolves this key and ignores mDisplayName.
   */
  private String mDisplayNameKey = null; // UI Label key in a resource bundle
  private String mGroupName = null;
  private String mGroupNameKey = null; // Category key in a resource bundle
  private String mDefaultValue = null;
  /**
   * When non-null, getDefaultValue returns this instead of mDefaultValue.
   */
  private String mFixedValue = null; // Value that is non-editable
  private int mPropertyType = PropertyDef.TYPE_STRING;
  private int mPropertyEditorType = PropertyDef.EDITOR_TYPE_FIELD;
  /**
   * Set from an attribute only for strings that pass isValidNumberString.
   */
  private int mMaxLength = 0;
  private String mMaxValue = null; // constraint value
  private String mMinValue = null; // constraint value
  private String mDescription = null;
  private String mDeveloperDocTag = null;
  private boolean mAllowEmpty = true;
  private boolean mRequired = false;
  private boolean mVisible = true;
  private boolean mEditable = true;
  private boolean mTranslatable = false;
  private String mCustomizationScope = null;

  /**
   * Stays Integer.MAX_VALUE unless a constructor, setDisplayOrder or a valid display-order
   * property sets it.
   */
  private int mDisplayOrder = Integer.MAX_VALUE;

  // Editor Class Name can also get set
  private String mPropertyEditorClassName = null;

  // Virtual Property can also get set
  private boolean mVirtualProp = false;

  private PropertyValueMap mAllowedValueList = null;

  // Callback object and its class name
  private BasePropertyCallback mCallbackObject = null;
  /**
   * Null or empty means the callback is chosen by whether the attribute allows expressions.
   */
  private String mCallbackClassName = null;

  // MMAttribute
  private MMAttribute mAttrDef = null;

  // ObjectDef
  private ObjectDef mObjectDef = null;

  // Instance indicates callback obj is instantiated or not
  private boolean mIsCallbackClassInstantiated = false; 
  // Default callback class
  private static final String DEFAULT_CALLBACK_CLASSNAME = "oracle.adf.mds.dt.mds.generic.BasePropertyCallback";
}
