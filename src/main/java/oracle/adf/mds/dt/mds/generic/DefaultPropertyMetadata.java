package oracle.adf.mds.dt.mds.generic;

/**
 * DefaultPropertyMetadata is used to provide default values for the Property Metadata API. 
 * 
 */
public abstract class DefaultPropertyMetadata implements PropertyMetadata {

  private String mPropertyName;
 
  // The metadata manager this property belongs to.
  private MDSMetadataManager mMDM;
  
  public DefaultPropertyMetadata() {
  }

  public String getPropertyName() {
    return mPropertyName;
  }

  public void setPropertyName(String mPropertyName) {
    this.mPropertyName = mPropertyName;
  }

  public String getGroupName() {
    return "Additional";
  }

  public String getDisplayName() {
    return getPropertyName();
  }

  public String getDefaultValue() {
    return null;
  }

  public int getPropertyType() {
    return PropertyDef.TYPE_STRING;
  }
  public int getEditorType() {
    return PropertyDef.EDITOR_TYPE_FIELD;
  }
  
  public PropertyValueMap getAllowedValueList() {
    return null;
  }

  public String getDescription() {
    return null;
  }

  /**
   * Display order used on the Property Sheet. 
   * You can choose to override this method to provide your own ordering.
  */
  public int getDisplayOrder() {
    // Integer.MAX_VALUE sorts properties without an explicit order after all the ordered ones.
    return Integer.MAX_VALUE;
  }

  /**
   * The defaults make a property optional, visible, editable and allowed to be empty, a string
   * with a field editor.
   */
  public boolean isAllowEmpty() {
    return true;
  }

  public boolean isVisible() {
    return true;
  }

  public boolean isTranslatable() {
    return false;
  }

  public String getCustomizationScope() {
    return null;
  }

  public boolean isRequired() {
    return false;
  }

  public boolean isEditable() {
    return true;
  }

  /**
   * Returns the name of the class used to validate the property's values,
   * or null if there is none.
  */
  public String getValidationClass() {
    return null;
  }

  /**
   * Custom PropertyEditors often are purely virtual properties. They do not actually 
   * contain a value of their own. For such properties this method should return "true".  Otherwise 
   * return "false".
   */  
  public boolean isVirtualProp() {
    return false;
  }

  public void setMetadataManager(MDSMetadataManager mMDM) {
    this.mMDM = mMDM;
  }
  
  protected MDSMetadataManager getMetadataManager() {
    return mMDM;
  }
  
  public abstract String getEditorClass();

}
