package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.metamodel.MMElement;

/**
 *
 * Class that stores the type and count restrictions for a class of child objects.   Most of
 * the data about the child is accessible in its <code>ObjectDef</code>
 *
 **/
public class BaseChildInformation
{
  /**
   * Main constructor
   *
   * @param pTagName              The name of the tag representing this object
   * @param pNamespace            The namespace defining the tag name
   * @param pMaxOccur             The maximum number of objects of this name that is permitted as a child
   * @param pMinOccur             The minimum number of objects of this name that is permitted as a child
   */
  public BaseChildInformation(String pTagName,
                              String pNamespace,
                              Integer pMaxOccur,
                              Integer pMinOccur)
  {
    // Short forms default to visible, children shown, no XSD type; this one also has no source
    // MMElement.
    this( pTagName, pNamespace, pMaxOccur, pMinOccur, true, false, null, null);
  }

  /**
   * Constructor including the source element's metadata
   *
   * @param pTagName              The name of the tag representing this object
   * @param pNamespace            The namespace defining the tag name
   * @param pMaxOccur             The maximum number of objects of this name that is permitted as a child
   * @param pMinOccur             The minimum number of objects of this name that is permitted as a child
   * @param pElement              The MMElement that is the source of the child from the XSD
   */
  public BaseChildInformation(String pTagName,
                              String pNamespace,
                              Integer pMaxOccur,
                              Integer pMinOccur,
                              MMElement pElement)
  {
    // Same defaults as the four-argument form, but keeps the XSD element the child came from.
    this( pTagName, pNamespace, pMaxOccur, pMinOccur, true, false, null, pElement);
  }

  /**
   * Full constructor
   *
   * @param pTagName              The name of the tag representing this object
   * @param pNamespace            The namespace defining the tag name
   * @param pMaxOccur             The maximum number of objects of this name that is permitted as a child
   * @param pMinOccur             The minimum number of objects of this name that is permitted as a child
   * @param pVisible              If false, this means that the child should not be visible in a view
   * @param pHideChildren         If true, this means the children of this child element should not be visible in the view
   * @param pXsdType              The name of the XSD type of this child
   * @param pElement              The MMElement that is the source of the child from the XSD
   */

  public BaseChildInformation(String pTagName,
                              String pNamespace,
                              Integer pMaxOccur,
                              Integer pMinOccur,
                              boolean pVisible,
                              boolean pHideChildren,
                              String pXsdType,
                              MMElement pElement)
  {
    mTagName     = pTagName;
    // The ObjectDef is never filled in here; it stays null until someone assigns the public field.
    mObjectDef   = null;
    mNamespace   = pNamespace;
    // Occurrence bounds are boxed Integers and are stored as given, so either may be null.
    mMaxOccur    = pMaxOccur;
    mMinOccur    = pMinOccur;
    mVisible     = pVisible;
    mHideChildren = pHideChildren;
    mXsdType     = pXsdType;
    mMMElement   = pElement;
  }

  /**
   * Get the XSD type of this child.
   */
  public String getXsdType()
  {
    return mXsdType;
  }

  /**
   * Get the tag name of the object represented by this class.
   */
  public String getTagName()
  {
    return mTagName;
  }
  
  /**
   * Get the URI of the namespace associated with the tag represented by
   * this object.
   */
   public String getNamespace()
  {
    return mNamespace;
  }

  /**
   * Provides the MMElement defined in the XSD that is the source of this child metadata, which
   * may be null.
   */
  public MMElement getMMElement()
  {
    // Null whenever one of the shorter constructors without an element was used.
    return mMMElement;
  }


  /**
   * Returns true if this child element is visible in a view.
   */
  public boolean isVisible()
  {
    return mVisible;
  }
  /**
   * Returns true if the children of this child element should be hidden from view.
   */

  public boolean areChildrenHidden()
  {
    return mHideChildren;
  }

  /**
   * The meta-information that describes the object.
   *
   * Not used by this implementation, however.
   */
  public ObjectDef mObjectDef;

  /**
   * The maximum number of children represented by this tag name.
   */
  public Integer mMaxOccur;

  /**
   * The minimum number of children represented by this tag name.
   */
  public Integer mMinOccur;

  /**
   * The name of the tag representing an instantiation of this object (without type)
   */
  public String mTagName;

  /**
   * The namespace URI that contains the class definition of this object
   */
  public String mNamespace;

  /**
   * Stores the value of the xsd:type associated with this child
   */
  private String mXsdType;

  
  /**
   * Stores the metadata of the MMElement defined in the XSD
   */
  private MMElement mMMElement;

  /**
   * Flag that can make a child of an object not visible to users
   */
  private boolean mVisible;

  /**
   * Flag that can hide the children of objects
   */
  private boolean mHideChildren;
}
