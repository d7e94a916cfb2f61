package oracle.adf.mds.dt.mds.generic;

import oracle.xml.parser.v2.XMLAttr;

/**
 * BaseProperty class, which inherits the DOM Attr node.
 */
public class BaseProperty extends XMLAttr {

  /**
   * The property definition of this property.
   */
  protected PropertyDef  m_propertyDef           = null;

  /**
   * Is this property visible?
   */
  protected boolean      m_visible               = true;

  /**
   * Is this property editable?
   */
  protected boolean      m_editable              = true;

  /**
   * Is this property required to be present (with a value or blank)?
   */
  protected boolean      m_requiredToShow        = false;

  /**
   * Is this property required to not have a blank value?
   */
  protected boolean      m_requiredToHaveValue   = false;

  /**
   * Builds the attribute from the definition the metadata manager registers for this property on
   * the owning element's namespace and local name, then attaches itself to that element.
   */
  public BaseProperty(String propName, String propValue, BaseObject objectNode) {
    super(propName, propValue);
    initPropertiesFromPropDef(objectNode.getParentDocument().getMetadataManager().getPropertyDef(
        objectNode.getNamespaceURI(), objectNode.getLocalName(), propName));
    // Attaching last means the flags are already set from the definition when the element takes
    // ownership of this attribute.
    objectNode.setAttributeNode(this);
  }

  /**
   * Create a BaseProperty using the four-argument XMLAttr constructor.
   */
  public BaseProperty(String localName, String prefix, String namespaceURI, String value,
      PropertyDef propDef) {
    super(localName, prefix, namespaceURI, value);
    initPropertiesFromPropDef(propDef);
  }

  public BaseProperty(String propName, String propValue, PropertyDef propDef) {
    super(propName, propValue);
    initPropertiesFromPropDef(propDef);
  }

  /**
   * Copy the properties from the propertyDef into the BaseProperty.
   *
   * @param def The propertyDef from which the properties are to be copied.
   */
  private void initPropertiesFromPropDef(PropertyDef def) {
    // A null definition is allowed; the property then stays visible and editable and is neither
    // required to show nor required to have a value.
    m_propertyDef = def;
    if (m_propertyDef != null) {
      m_visible = m_propertyDef.isVisible();
      m_editable = m_propertyDef.isEditable();

      // The required flags are only ever switched on here, never cleared, so a definition cannot
      // reset a flag already set through the setters.
      if (!m_propertyDef.isAllowEmpty()) {
        m_requiredToHaveValue = true;
      }

      if (m_propertyDef.isRequired()) {
        m_requiredToShow = true;
      }
    } else {
      m_visible = true;
    }
  }

  public PropertyDef getPropertyDef() {
    return m_propertyDef;
  }

  public void validate() {

  }

  public boolean isVisible() {
    return m_visible;
  }

  public void setVisible(boolean visible) {
    m_visible = visible;
  }

  public boolean isEditable() {
    return m_editable;
  }

  public void setEditable(boolean editable) {
    m_editable = editable;
  }

  public boolean isRequiredToHaveValue() {
    return m_requiredToHaveValue;
  }

  public void setRequiredToHaveValue(boolean isRequiredToHaveValue) {
    m_requiredToHaveValue = isRequiredToHaveValue;
  }

  public boolean isRequiredToShow() {
    return m_requiredToShow;
  }

  public void setRequiredToShow(boolean isRequiredToShow) {
    m_requiredToShow = isRequiredToShow;
  }

  public String getDefaultValue() {
    // Assumes the owner element is a BaseObject; an attribute with no owner element fails here on
    // the null owner.
    BaseObject parentObject = (BaseObject)getOwnerElement();
    BaseMetadataManager mdm = parentObject.getParentDocument().getMetadataManager();
    
    return mdm.getPropertyDefaultValue
    (parentObject.getNamespaceURI(), parentObject.getLocalName(), getName());
  }
  
  public boolean isValueDefault() {
    String defaultValue = null;
    
    PropertyDef propDef = getPropertyDef();
    if (propDef != null) {
      defaultValue = propDef.getDefaultValue();
    }
    // The reference test covers the case where both the value and the default are null, which
    // counts as default.
    if ((getValue() == defaultValue) || (getValue() != null && getValue().equals(defaultValue))) {
      return true;
    }

    return false;
  }

  public String printForRuntime() {
    String propertyString = new String();
    
    // opening tag
    propertyString += "<" + getName();

    String nodeValue = getNodeValue();
    // Null, the literal text "null" and the empty string are all written as an empty element
    // marked NULL="YES".
    if (nodeValue == null || nodeValue.equals("null") || nodeValue.equals("")) {
      propertyString += " NULL=\"YES\" />";
    } else {
      propertyString += ">" + replaceEscapeChars(getNodeValue()) +
          "</" + getName() + ">  ";
    }
    
    return propertyString;
  }
  
  /**
   * Replace the following escape characters:
   *        & -> &amp;
   *        < -> &lt;
   *        > -> &gt;
   *        ' -> &apos;
   *        " -> &quot;
   */
  private String replaceEscapeChars(String s) {
    String new_s = s;
    
    // Ampersands must be escaped first; done later, the ampersands of the entities added by the
    // other steps would be escaped again, turning "<" into "&amp;lt;".
    new_s = replaceString(new_s, "&", "&amp;");
    new_s = replaceString(new_s, "<", "&lt;");
    new_s = replaceString(new_s, ">", "&gt;");
    new_s = replaceString(new_s, "'", "&apos;");
    new_s = replaceString(new_s, "\"", "&quot;");
    
    return new_s;
  }
  
  /**
   * This method takes a source string and replaces every occurrence
   *      of 'target' with 'replacement'
   * @param source
   * @param target
   * @param replacement
   * @return String
   */
  public static String replaceString(String source, String target, String replacement) {

    int indexNum = source.indexOf(target);
    int targetLength = target.length();
    StringBuffer sb = null;


    // sb = StringBuffer; must be used instead of 'new String' because
    //      we are appending.

    int loc = 0;
    int locbegin;

    if (indexNum >= 0) {
      // Create sb if at least one 'target' was found.
      sb = new StringBuffer();
    }

    while (indexNum >= 0) {

      locbegin = loc;
      loc = indexNum;


      sb.append(source.substring(locbegin, loc));
      sb.append(replacement);

      // Moves past the matched text so the next search starts after this replacement.
      loc = loc + targetLength;

      indexNum = source.indexOf(target, loc);

    }

    if (sb != null) {
      sb.append(source.substring(loc));
      return sb.toString();
    } else {
      return source;
    }
  }

}
