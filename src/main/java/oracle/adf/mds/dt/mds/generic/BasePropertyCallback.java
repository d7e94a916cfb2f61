/*
 * Checks and adjusts property values of BaseObject nodes before they are set, using the property
 * definition and display name that the document's metadata manager holds for the object's
 * namespace, local name and property. preSet runs isValid and answers two of its error keys by
 * resetting the property to its default instead of failing, while other errors reach the caller.
 * isValid checks blank values, the allowed-value list, sizes or percentages and integer ranges, in
 * that order, and throws an MDSException on the first failure. A true result from preSet or
 * preDefault tells the caller to skip its own processing, and objects tagged attributeSet get more
 * lenient blank handling.
 */
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;

/**
 * BasePropertyCallback is used to control the validation of the setting of the attributes.
 * The developer can override this callback to do custom validation.
 */
public class BasePropertyCallback {
  public BasePropertyCallback() {
  }

  public String autoGet(BaseObject obj, String name)
      throws Exception {
    return obj.directGetPropertyValue(name);
  }

  public Boolean isPropertyDefault(BaseObject obj, String name)
  {
    // Default behavior is return null, which tells the MDS framework to
    // determine itself if the property is 'default'.
    return null;
  }

  /**
   * A subclass that resets the property itself returns true so that the caller's own defaulting is
   * skipped.
   */
  public boolean preDefault(BaseObject obj, String name)
      throws MDSException {
    // Continue processing the preDefault call
    return false;
  }

  /**
   * Example: setting width to "" on a non-attributeSet object, where the definition allows empty
   * values and makes width a string, makes isValid throw ERROR_INVALID_NUMERIC_PROPERTY, so the
   * property is reset and true is returned; a valid value returns false and leaves the set to the
   * caller.
   */
  public boolean preSet(BaseObject obj, String name, String value) 
                                                        throws MDSException {
    PropertyDef pField = null;
    // pField is null for a property with no definition, which isValid lets pass.
    BaseMetadataManager mdm = obj.getParentDocument().getMetadataManager();
    pField = mdm.getPropertyDef(obj.getNamespaceURI(), obj.getLocalName(), name);
    
    String obj_type = obj.getTagNameWithoutPrefix();
    
    try {
      isValid(obj, name, value, false);
    } catch (MDSException e) {
      if (e.getErrorMsgKey().equals("ERROR_INVALID_NUMERIC_PROPERTY")) {
        if(obj_type.equals("attributeSet")) {
          obj.directSetPropertyValue(name, pField.getDefaultValue());
        } else {
          obj.directDefaultProperty(name);
        }
        
        // Don't continue processing the preSet call
        return true;
      } else if (e.getErrorMsgKey().equals("ERROR_ALLOWEMPTY_INVALID_VALUE")) {
        // A blank value for a property that may not be empty but can default is reset rather than
        // rejected.
        obj.directDefaultProperty(name);
        return true;
      } else {
        // Other keys, such as list, range or extra-zero errors, reach the caller, and the value is
        // not set here.
        throw e;
      }
    }

    // On an attributeSet, a blank value for a non-empty property (other than "use") or for a
    // numeric property is replaced by the definition's default, when it has a definition.
    if(obj_type.equals("attributeSet") && pField != null && (value == null || value.equals(""))) {
      if(!pField.isAllowEmpty()) {
        if (!name.equals("use")) {
          obj.directSetPropertyValue(name, pField.getDefaultValue());
        }
      }
      else if (pField.getPropertyType() == PropertyDef.TYPE_STRING 
                  && (name.endsWith("height") || name.endsWith("Height") || name.endsWith("width") || 
                      name.endsWith("Width") || name.endsWith("length") || name.endsWith("Length"))
               || pField.getPropertyType() == PropertyDef.TYPE_NUMBER)
      {
        obj.directSetPropertyValue(name, pField.getDefaultValue());
      }
    }
    // A non-editable property only produces a debug warning; the result is still false, so the set
    // goes on.
    if(!obj.isPropertyEditable(name)) {
      Debug.println("Warning: Trying to set the value of an non-editable property " + 
        name + " of object " + obj.getName());
    }
    
    // Continue processing the preSet call
    return false;

  }

  /**
   * isValid falls back to this list when the definition has none, so overriding it changes which
   * values isValid accepts.
   */
  public PropertyValueMap getAllowedValueList
  (BaseObject obj, String propertyName)
  {
    BaseMetadataManager mdm = obj.getParentDocument().getMetadataManager();
    return mdm.getPropertyAllowedValueList(obj.getNamespaceURI(),
        obj.getLocalName(), propertyName);
  }
  
  public String getImplicitDefaultLabel(BaseObject obj, String name) {
    return "(Default)";
  }

  /**
   * Returns normally when the value passes or the property has no definition; otherwise it throws
   * on the first failed check.
   */
  public void isValid(BaseObject baseObject, String propertyName,
      String value, boolean bIsNewPageDef) throws MDSException {
    PropertyDef pField = null;
    BaseMetadataManager mdm = baseObject.getParentDocument().getMetadataManager();
    pField = mdm.getPropertyDef(baseObject.getNamespaceURI(), 
                                baseObject.getLocalName(), 
                                propertyName);
    
    String propertyDisplayName = mdm.getPropertyDisplayName(baseObject.getNamespaceURI(), 
          baseObject.getLocalName(), propertyName);

    String obj_type = baseObject.getTagNameWithoutPrefix();


    if (pField == null) {
      return;
    }

    // check a property that may not be empty against an empty value
    if (!pField.isAllowEmpty() && (value == null || value.equals(""))) {
      if(!obj_type.equals("attributeSet")) {
        // preSet turns only ERROR_ALLOWEMPTY_INVALID_VALUE into a reset, and it is chosen when the
        // manager says the property can default and it is not inherited, or it is "use"; the other
        // two keys say whether the object reports the property as default or overridden.
        if (mdm.canPropertyDefault(propertyName) && (!baseObject.isPropertyInherited(propertyName) || propertyName.equals("use"))) {
          throw new MDSException("ERROR_ALLOWEMPTY_INVALID_VALUE");
        } else if(baseObject.isPropertyDefault(propertyName)) {
          throw new MDSException("ERROR_ALLOWEMPTY_INHERITED_BLANK");
        } else {
          throw new MDSException("ERROR_ALLOWEMPTY_OVERRIDE_BLANK");
        }
      }
      else if(propertyName.equals("use")) {
        throw new MDSException("ERROR_ALLOWEMPTY_INVALID_VALUE");
      }
    }

    // validate for list property
    PropertyValueMap allowedValueList = pField.getAllowedValueList();
    // The definition's own list wins; the overridable getAllowedValueList is asked only when there
    // is none.
    if (allowedValueList == null) {
      allowedValueList = getAllowedValueList(baseObject, propertyName);
    }
    // A null value skips the list check, but an empty string is still matched against the list.
    if (value != null && allowedValueList != null &&
        needAllowedValueListValidation(pField, allowedValueList))
    {
      boolean isValid = true;
      
      // The second argument chooses the matching mode: upper case for the upper-case editor
      // types, ignoring case for hAlign and vAlign, exact case for everything else.
      if (pField.getPropertyEditorType() == PropertyDef.EDITOR_TYPE_FIELD_UPPERCASE 
          || pField.getPropertyEditorType() == PropertyDef.EDITOR_TYPE_DIALOG_UPPERCASE) {
        isValid = allowedValueList.isValidSetableValue(value, PropertyValueMap.COMPARE_UPPERCASE);
      } else if (propertyName.equals("hAlign") || propertyName.equals("vAlign")) {
        isValid = allowedValueList.isValidSetableValue(value, PropertyValueMap.COMPARE_IGNORECASE);
      } else {
        isValid = allowedValueList.isValidSetableValue(value, PropertyValueMap.COMPARE_CASE);
      }
      if (!isValid) {
        throw new MDSException(null, "ERROR_INVALID_PROPERTY", 
            value,
            propertyDisplayName, baseObject.getName());
      }
    }
    // validate for positive number
    if (pField.getPropertyType() == PropertyDef.TYPE_STRING && 
           (propertyName.endsWith("height") || propertyName.endsWith("Height") || propertyName.endsWith("width") || 
            propertyName.endsWith("Width") || propertyName.endsWith("length") || propertyName.endsWith("Length"))) {
      
            
    
      // A blank size passes on an attributeSet; elsewhere it throws
      // ERROR_INVALID_NUMERIC_PROPERTY, which preSet answers with a reset.
      if (value != null && !value.equals("")){
        // Percentages are refused only for the names height and width on graph and spacer: width
        // "50%" fails there but reaches the percentage check elsewhere, and maxWidth "50%" is
        // checked even on a spacer.
        if(value.charAt(value.length()-1) == '%' && 
           (obj_type.equals("graph") || obj_type.equals("spacer")) &&
           (propertyName.equals("height") || propertyName.equals("width"))) {
          throw new MDSException(null, "ERROR_INVALID_NUMBER_PROPERTY", value,
              propertyDisplayName, obj_type);
        } 
        validateForPositiveNumOrPercentage(baseObject, propertyName, value);
      } else if (!obj_type.equals("attributeSet")){
        throw new MDSException("ERROR_INVALID_NUMERIC_PROPERTY");
      }
    }
    // validate for positive INT
    if (pField.getPropertyType() == PropertyDef.TYPE_NUMBER) {
      Integer intval = null;
      Integer maxValue = null;
      Integer minValue = null;

      // Only an attributeSet may leave a number blank; intval then stays null and the range checks
      // are skipped.
      if ((value == null || value.equals("")) && !obj_type.equals("attributeSet")) {
        throw new MDSException("ERROR_INVALID_NUMERIC_PROPERTY");
      }

      if (pField.getMaxValue() != null) {
        maxValue = new Integer(pField.getMaxValue());
      }
      if (pField.getMinValue() != null) {
        minValue = new Integer(pField.getMinValue());
      }
      try {
        if (value != null &&  !value.equals("")){
          intval = new Integer(value);
        }
      } catch (NumberFormatException n) {
        throw new MDSException(null, "ERROR_INVALID_NUMBER_PROPERTY", 
            value, propertyDisplayName, obj_type);
      }
        
      // Bounds are inclusive, and at most one block applies, chosen by which bounds exist: with
      // min 1 and max 10, "12" throws ERROR_OUTOFRANGE_PROPERTY; with only min 0, "-3" throws
      // ERROR_OUTOFRANGE_MINIMUM.
      if (intval != null)
      {  
        // out of range validation
        if (pField.getMinValue() != null &&
            pField.getMaxValue() == null &&
            intval.intValue() < minValue.intValue()
           )
        {
          throw new MDSException(null, "ERROR_OUTOFRANGE_MINIMUM",
              propertyDisplayName,
              minValue.toString(),
              null);
        }


        if (pField.getMinValue() == null &&
            pField.getMaxValue() != null &&
            intval.intValue() > maxValue.intValue()
           )
        {
          throw new MDSException(null, "ERROR_OUTOFRANGE_MAXIMUM",
              propertyDisplayName,
              maxValue.toString(),
              null);
        }

        if (pField.getMaxValue() != null &&
            pField.getMinValue() != null &&
            (intval.intValue() > maxValue.intValue() ||
             intval.intValue() < minValue.intValue())
           )
        {
          throw new MDSException(null, "ERROR_OUTOFRANGE_PROPERTY",
              propertyDisplayName,
              minValue.toString(),
              maxValue.toString());
        }
      }
    }
  }

  /**
   * Needs a non-empty value because it reads the last character, which isValid ensures; it accepts
   * a non-negative integer, or one up to 100 followed by %, without leading zeros.
   */
  protected void validateForPositiveNumOrPercentage(BaseObject baseObject, String propertyName, String value) throws MDSException {
    PropertyDef pField = null;
    BaseMetadataManager mdm = baseObject.getParentDocument().getMetadataManager();
    pField = mdm.getPropertyDef(baseObject.getNamespaceURI(), 
                                baseObject.getLocalName(), 
                                propertyName);
    
    String propertyDisplayName = mdm.getPropertyDisplayName(baseObject.getNamespaceURI(), 
          baseObject.getLocalName(), propertyName);
    String obj_type = baseObject.getTagNameWithoutPrefix();
    Integer intval = null;
    if (value.charAt(value.length()-1) == '%')
    {
      try {
        intval = new Integer(value.substring(0,value.length()-1));    
        // This MDSException is not a NumberFormatException, so it passes the catch below: "150%"
        // fails on the 100% maximum, while "abc%" fails as not a number.
        if (intval.intValue() > 100) {
          throw new MDSException(null, "ERROR_OUTOFRANGE_MAXIMUM",
              propertyDisplayName,
              "100%",
              null);
        }
      } catch (NumberFormatException n) {
        throw new MDSException(null, "ERROR_INVALID_NUMBER_PROPERTY", 
            value, propertyDisplayName, obj_type);
      }
    } else {
      try {
        intval = new Integer(value);    
      } catch (NumberFormatException n) {
        throw new MDSException(null, "ERROR_INVALID_NUMBER_PROPERTY", 
            value, propertyDisplayName, obj_type);
      }
    }

    
    // "0" and "0%" pass, but "05", "05%" and "007" throw ERROR_EXTRA_ZEROS.
    if (value.startsWith("0") && 
          (value.length()>2 || (value.length()==2 && !value.endsWith("%")))){
          throw new MDSException(null, "ERROR_EXTRA_ZEROS", 
            value, propertyDisplayName, obj_type);
    }
      
    // Negative values such as "-5" or "-5%" parse, so they are caught here against a minimum of 0.
    if (intval != null && intval.intValue() < 0){
      throw new MDSException(null, "ERROR_OUTOFRANGE_MINIMUM",
                             propertyDisplayName,
                             "0", null);
    }
    // "-0" parses to 0 and passes the sign check, so it is refused here.
    if (value.startsWith("-0"))
    {
      throw new MDSException(null, "ERROR_INVALID_NUMBER_PROPERTY", 
          value, propertyDisplayName, obj_type);
    }
  }
 
  private static boolean needAllowedValueListValidation(PropertyDef pDef,
                                                        PropertyValueMap allowedValueList)
  {
    // Lists are checked for boolean and for enumerated properties. A combo box editor skips the
    // check, and every other case is checked.
    if (allowedValueList != null) {
      if (pDef.getPropertyType() == PropertyDef.TYPE_BOOLEAN ||
          pDef.isPropertyEnumerated())
      {
        return true;
      } else if (pDef.getPropertyEditorType() == PropertyDef.EDITOR_TYPE_COMBOBOX) {
        return false;
      }
    }
    
    return true;
  }
  
}
