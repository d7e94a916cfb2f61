package oracle.adf.mds.dt.mds.generic;

/**
 * Describes one property of a component definition as design-time tooling sees it. Implementations
 * supply the display, grouping, validation and editing hints that a property editor uses to build
 * its UI.
 */
public interface PropertyMetadata {

	/**
	 * Return name of the metadata property. This is the value that gets set in
	 * the Component definition.
	 * 
	 * @return the name of the property.
	 */
    public String getPropertyName();
    
    /**
     * Set the property name.
     * @param pName property name
     */
    public void setPropertyName(String pName);

	/**
	 * The friendly name of the property. Typically used in the UI for display
	 * and editing purpose. If null, then the property name is returned.
	 * 
	 * @return The display name associated with the property.
	 */
    public String getDisplayName();

	/**
	 * The name of the group this property belongs to. If null, then property
	 * should be placed in an "Uncategorized" group or something that indicates
	 * that this property is not part of an actual group.
	 * 
	 * @return The Group name
	 */
    public String getGroupName();

	/**
	 * Gets the default value of the property.
	 * 
	 * @return The default value. Can be null and the default is to be
	 *         determined by the component type being defined.
	 */
    public String getDefaultValue();

	/**
	 * Type information about the property.
	 * 
	 * @return Property type
	 */
    public int getPropertyType();

	/**
	 * Get the editor type that is associated with the property. This is a
	 * useful piece of information for a UI to build a suitable editor for
	 * editing the property value.
	 * 
	 * @return The editor type to be used in a property editor
	 */
    public int getEditorType();

	/**
	 * Get a list of valid values for the property. Useful for choice list
	 * properties to build a selectable list.
	 * 
	 * @return A list of valid values for the property.
	 */
    public PropertyValueMap getAllowedValueList();

	/**
	 * Get description of the property. Can be used to provide a pop up tooltip
	 * or other similar feature to display hints and tips about the property.
	 * 
	 * @return A description of the property, if available, else null.
	 */
    public String getDescription();

	/**
	 * A display order within the group to which this property belongs.
	 * 
	 * @return An order number for the property
	 */
    public int getDisplayOrder();

	/**
	 * Is an empty string allowed as a value for this property. If the value is
	 * true, then the property editor can choose to allow for a null value to be
	 * set.
	 * 
	 * @return true if an empty string is a valid value
	 */
    public boolean isAllowEmpty();

	/**
	 * Should this property be visible in a property editor UI?
	 * <p>
	 * Some properties are not meant to be edited but are required for identity
	 * purpose, such as ID. In other such a property may have a default value
	 * and meant only for rare advanced use-cases, these properties are not
	 * initially visible.
	 * 
	 * @return true if the property should be provided for editing aka visible
	 *         to user
	 */
    public boolean isVisible();

	/**
	 * Is the component property required? A null or empty value is not a valid
	 * value for this property.
	 * 
	 * @return true if the property must be something other than null or empty
	 */
    public boolean isRequired();

	/**
	 * When defining a component; can this property value be edited?
	 * 
	 * @return true if the property value should be editable.
	 */
    public boolean isEditable();

	/**
	 * Can this property value be translated?
	 * 
	 * @return true if the property value should be translatable
	 */
    public boolean isTranslatable();
    
    /**
     * Returns the customization scope string for this property. The meaning of the value is left
     * to the implementation.
     */
    public String getCustomizationScope();

	/**
	 * Names a java class that implements a custom property editor for this
	 * property element.
	 * 
	 * @return The full class name of the property editor class or null.
	 */
    public String getEditorClass();
    
    /**
     * Get the validation class for this property.
     * @return The full class name of the property's validator class or null
     */
    public String getValidationClass();

	/**
	 * Marks a property as virtual. Which properties are virtual and how they are handled is up to
	 * the implementation.
	 */
	public boolean isVirtualProp();
    
    /**
     * Sets the metadata manager for operations of this property metadata that need it.
     * @param mdsMetadataManager
     */
    void setMetadataManager(MDSMetadataManager mdsMetadataManager);
}
