package oracle.adf.mds.dt.mds.generic;

/**
 * Class CommentsPropMetadata is defined for the virtual developerDoc property.
 *
 */
public class CommentsPropMetadata extends DefaultPropertyMetadata {

  /**
   * getGroupName method will return the Property Group name. Override this 
   * for creating a custom group.
   * 
   */
  public String getGroupName()
  {
     return BaseMetadataManager.getResourceString("general");
  }

  /**
   * getDisplayName method will return the property display name. Override this
   * to change the property name.
   */
  
  public String getDisplayName()
  {
     return BaseMetadataManager.getResourceString("developerDoc");
  }
  
  /**
   * The propertyName method returns the property name.
   */
  public String getPropertyName() {
    return "developerDoc";
  }
  
  public int getEditorType() {
    // EDITOR_TYPE_CUSTOM does not match any type that BasePropertyCallback tests for, so it only
    // selects the custom editor class.
    return PropertyDef.EDITOR_TYPE_CUSTOM;
  }
  public String getEditorClass() {
    return "oracle.adf.mds.dt.ui.ide.dialog.CommentsPropEditor";
  }
  
  /**
   * The property is virtual: its value lives in a comment node next to the element, not in an
   * attribute.
   */
  public boolean isVirtualProp() {
    return true;
  }

  public boolean isVisible() {
    return true;
  }
  
  public boolean isEditable() {
    return true;
  }
  
  public int getPropertyType() {
    return PropertyDef.TYPE_STRING; 
  }
   
  /**
   * This class must be returned, because only CommentsPropCb stores and reads the comment node.
   */
  public String getValidationClass() {
    // Call this out explicitly because the developerDoc property has special
    // processing logic driven by this class!
    return "oracle.adf.mds.dt.mds.generic.CommentsPropCb";
  }
 
  public String getDescription() {
    return BaseMetadataManager.getResourceString("DEVELOPERDOC_DESC");
  }
 
  public String getDefaultValue() {
    return MDSMetadataManager.getDeveloperDocTemplate();
  }
}
