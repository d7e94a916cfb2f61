package oracle.adf.mds.metamodel;

import oracle.cabo.ui.AttributeKey;

/**
 * The keys of the properties of metamodel elements and attributes. Each key is the one shared
 * AttributeKey of its name, so readers may compare keys with ==. A property written in a
 * metamodel file is stored under the key that has the name of its XML attribute; the loader sets
 * the name, namespace, parent, element set, attribute definitions, reference state and occurrence
 * counts itself.
 */
public interface MMConstants
{
  // set by the loader
  /** Local name of an element or attribute (the name or ref of a reference). */
  public static final AttributeKey NAME_ATTR = AttributeKey.getAttributeKey("name");
  /** Namespace URI; an element without one is in the file's namespace. */
  public static final AttributeKey NAMESPACE_ATTR = AttributeKey.getAttributeKey("namespace");
  /** The MMElement that owns an attribute. */
  public static final AttributeKey PARENT_ATTR = AttributeKey.getAttributeKey("parent");
  /** A new Enumeration of the nested MMElements on every read. */
  public static final AttributeKey ELEMENT_SET_ATTR = AttributeKey.getAttributeKey("elementSet");
  /** A new Enumeration of the MMAttributes on every read. */
  public static final AttributeKey ATTRDEFS_ATTR = AttributeKey.getAttributeKey("attributeDefs");
  /** "ref" for a nested element that refers to an element defined elsewhere, else null. */
  public static final AttributeKey REF_STATE_ATTR = AttributeKey.getAttributeKey("refState");
  /** Integer, 1 when not given. */
  public static final AttributeKey MIN_OCCURS_ATTR = AttributeKey.getAttributeKey("minOccurs");
  /**
   * Integer, 1 when not given; "unbounded" is Integer.MAX_VALUE - 7, the value that readers take
   * for no limit.
   */
  public static final AttributeKey MAX_OCCURS_ATTR = AttributeKey.getAttributeKey("maxOccurs");

  // elements
  public static final AttributeKey XSD_TYPE_ATTR = AttributeKey.getAttributeKey("xsdType");
  /**
   * Each key here is stored under its XML attribute name, which is the string passed to
   * getAttributeKey, not the constant's name.
   */
  public static final AttributeKey CHOICE_ATTR = AttributeKey.getAttributeKey("choice");
  /**
   * A metamodel file writes this as implClass.
   */
  public static final AttributeKey ADDIN_IMPL_CLASS_ATTR = AttributeKey.getAttributeKey("implClass");
  public static final AttributeKey ADDIN_RESOURCE_BUNDLE_NAME_ATTR =
    AttributeKey.getAttributeKey("resourceBundle");
  public static final AttributeKey ADDIN_VALIDATION_CLASS_ATTR =
    AttributeKey.getAttributeKey("validationClass");
  public static final AttributeKey VIRTUAL_PROPERTIES_ATTR =
    AttributeKey.getAttributeKey("virtualProperties");
  public static final AttributeKey ADDIN_PROP_METADATA_CLASS =
    AttributeKey.getAttributeKey("propMetadataClass");
  public static final AttributeKey ADDIN_SMALL_ICON_ATTR = AttributeKey.getAttributeKey("smallIcon");
  public static final AttributeKey ADDIN_DISPLAY_NAMEATTR_ATTR =
    AttributeKey.getAttributeKey("displayNameAttr");
  public static final AttributeKey INDEXED_CHILD_TYPE_ATTR =
    AttributeKey.getAttributeKey("indexedChildType");
  public static final AttributeKey INDEXED_CHILD_MIN_OCCURS_ATTR =
    AttributeKey.getAttributeKey("indexedChildMinOccurs");
  public static final AttributeKey INDEXED_CHILD_MAX_OCCURS_ATTR =
    AttributeKey.getAttributeKey("indexedChildMaxOccurs");
  public static final AttributeKey CHILD_TYPE_ATTR = AttributeKey.getAttributeKey("childType");
  public static final AttributeKey CHILD_MIN_OCCURS_ATTR =
    AttributeKey.getAttributeKey("childMinOccurs");
  public static final AttributeKey CHILD_MAX_OCCURS_ATTR =
    AttributeKey.getAttributeKey("childMaxOccurs");
  /** Read on elements; the same key as ADDIN_VISIBLE_ATTR, which is read on attributes. */
  public static final AttributeKey VISIBLE_ATTR = AttributeKey.getAttributeKey("visible");
  public static final AttributeKey HIDECHILDREN_ATTR = AttributeKey.getAttributeKey("hideChildren");
  public static final AttributeKey ADDIN_CREATE_BY_DEFAULT_ATTR =
    AttributeKey.getAttributeKey("createByDefault");
  public static final AttributeKey ADDIN_ALLOW_DELETE_ATTR = AttributeKey.getAttributeKey("allowDelete");

  // attributes
  public static final AttributeKey REQUIRED_ATTR = AttributeKey.getAttributeKey("required");
  /**
   * A metamodel file writes this as type, so it is not found under a key named "basicType".
   */
  public static final AttributeKey BASIC_TYPE_ATTR = AttributeKey.getAttributeKey("type");
  /**
   * A metamodel file writes this as enumeration.
   */
  public static final AttributeKey ENUMERATED_VALUES_ATTR = AttributeKey.getAttributeKey("enumeration");
  /**
   * default and defaultValue are two distinct keys, and a value stored under one is not found
   * under the other.
   */
  public static final AttributeKey DEFAULT_ATTR = AttributeKey.getAttributeKey("default");
  public static final AttributeKey DEFAULT_VALUE_ATTR = AttributeKey.getAttributeKey("defaultValue");
  public static final AttributeKey FIXED_ATTR = AttributeKey.getAttributeKey("fixed");
  public static final AttributeKey ADDIN_DISPLAY_NAME_ATTR = AttributeKey.getAttributeKey("displayName");
  public static final AttributeKey ADDIN_DISPLAY_NAME_KEY_ATTR =
    AttributeKey.getAttributeKey("displayNameKey");
  public static final AttributeKey ADDIN_CATEGORY_ATTR = AttributeKey.getAttributeKey("category");
  public static final AttributeKey ADDIN_CATEGORY_KEY_ATTR = AttributeKey.getAttributeKey("categoryKey");
  public static final AttributeKey ADDIN_GROUP_NAME_ATTR = AttributeKey.getAttributeKey("groupName");
  public static final AttributeKey ADDIN_SHORT_DESC_KEY_ATTR =
    AttributeKey.getAttributeKey("shortDescKey");
  public static final AttributeKey TRANSLATABLE_ATTR = AttributeKey.getAttributeKey("translatable");
  public static final AttributeKey CUSTOMIZATION_SCOPE_ATTR =
    AttributeKey.getAttributeKey("customizationScope");
  /**
   * This is the same shared key as VISIBLE_ATTR. In one property map, writing either one replaces
   * the value of both.
   */
  public static final AttributeKey ADDIN_VISIBLE_ATTR = AttributeKey.getAttributeKey("visible");
  public static final AttributeKey ADDIN_EDITABLE_ATTR = AttributeKey.getAttributeKey("editable");
  public static final AttributeKey ADDIN_ALLOW_EMPTY_ATTR = AttributeKey.getAttributeKey("allowEmpty");
  /**
   * This is read from maxLength on an attribute definition. It is a separate name from the
   * document property maximumLength.
   */
  public static final AttributeKey ADDIN_MAXLENGTH_ATTR = AttributeKey.getAttributeKey("maxLength");
  public static final AttributeKey ADDIN_DISPLAY_ORDER = AttributeKey.getAttributeKey("displayOrder");
  public static final AttributeKey ADDIN_MAXVALUE_ATTR = AttributeKey.getAttributeKey("maxValue");
  public static final AttributeKey ADDIN_MINVALUE_ATTR = AttributeKey.getAttributeKey("minValue");
  public static final AttributeKey ADDIN_EDITOR_TYPE_ATTR = AttributeKey.getAttributeKey("editorType");
  public static final AttributeKey ADDIN_EDITOR_CLASS_ATTR = AttributeKey.getAttributeKey("editorClass");
  public static final AttributeKey ADDIN_CANHAVEEXPRESSION_ATTR =
    AttributeKey.getAttributeKey("canHaveExpression");
  /**
   * A metamodel file writes this as developerDocTag.
   */
  public static final AttributeKey DEVELOPER_DOC_TAG_ATTR =
    AttributeKey.getAttributeKey("developerDocTag");
}
