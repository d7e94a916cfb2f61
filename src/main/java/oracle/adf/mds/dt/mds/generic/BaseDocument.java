package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.NodeList;

/**
 * MDS realization of XMLDocument that can be used to represent metadata objects.
 */
public class BaseDocument extends XMLDocument
{
  /**
   * Main Constructor
   */
  public BaseDocument()
  {
    // A new document starts clean; setDirty(true) must be called by whoever changes it.
    setDirty(false);
  }

  /**
   * Constructor taking the owning metadata manager
   */
  public BaseDocument(BaseMetadataManager pMetadataManager)
  {
    this();
    // Stays null when the no-argument constructor is used, so getMetadataManager can return null.
    m_metadataManager = pMetadataManager;
  }

  /**
   * Return the metadata manager of this document
   */
  public BaseMetadataManager getMetadataManager()
  {
    return m_metadataManager;
  }

  
  /**
   * return true if document is dirty
   */
  public boolean isDirty()
  {
    return mIsDirty;
  }

  /**
   * Override this method to restrict your top levels components
   */
  public boolean isValidTopLevelComponent(int type)
  {
    return true;
  }


  /**
   * sets light weight dirty flag. This is used to determine files that needs to be saved.
   */
  public void setDirty(boolean pStatus)
  {
    mIsDirty = pStatus;
  }


  public void addNamespace(BaseObject pRootNode,
                           String pPrefix)
    throws MDSException
  {
    if (pRootNode != null)
    {
      // getNamespaceURI throws MDSException for an unregistered prefix, so the else branch below
      // is reached only if that lookup returns null without throwing.
      String ns = BaseMetadataManager.getNamespaceURI(pPrefix);
      if (ns != null)
      {
        // The declaration is written as an "xmlns:prefix" attribute on the root, e.g. prefix "ui"
        // becomes attribute "xmlns:ui".
        pRootNode.setPropertyValue("xmlns:"+pPrefix, ns);
      }
      else
        Debug.println("Namespace "+ pPrefix +" not registered");
    }
  }

  /**
   * Reads back only a declaration stored on the given root as "xmlns:" and the prefix; returns
   * null when the root is null.
   */
  public String getNamespaceURI(BaseObject pRootNode, String pPrefix)
  {
    String uri = null;
    if (pRootNode != null)
    {
        uri = pRootNode.getPropertyValue("xmlns:"+pPrefix);
    }
    return uri;
  }
  
  
  /**
   * Sets the default namespace.
   */
  public void setDefaultNamespace(BaseObject pRootNode)
  throws MDSException
  {
    // Nothing is written for a null or empty default namespace; a non-null pRootNode is required
    // otherwise.
    if (mDefaultNamespace != null && !mDefaultNamespace.equals(""))
      pRootNode.setPropertyValue("xmlns", mDefaultNamespace);
  }

  /**
   * Specify default namespace for this document.
   *
   * @pre (pDefaultNamespace != null) and (!pDefaultNamespace.equals(""))
   *
   * @post Default namespace has been set.
   */
  public void registerDefaultNamespace(String pDefaultNamespace)
  {
    mDefaultNamespace = pDefaultNamespace;
  }

  /**
   * Get the default namespace for this doc, or null of it does not have one.
   *
   * @return Default namespace or null.
   */
  public String getDefaultNamespace()
  {
    return mDefaultNamespace;
  }


  public BaseObject getUniqueChild(String pTagName)
  {
    // Only direct children of the document element are searched.
    NodeList nodelist = ((XMLElement) getDocumentElement()).getChildrenByTagName(pTagName);
    // An ambiguous match returns null, the same as no match at all.
    if (nodelist.getLength() > 1)
    {
      return null;
    }
    // With no match item(0) is null; a match that is not a BaseObject fails the cast.
    return (BaseObject) nodelist.item(0);
  }

  protected void printDetails(String pIndent, XMLElement pElement)
  {
    System.out.println(pIndent + pElement.getClass() + "   tag->" +
                       pElement.getTagName());
    NodeList nl = pElement.getChildNodes();
    // Only element children are recursed into; text and other nodes are skipped.
    for (int i = 0; i < nl.getLength(); i++)
    {
      XMLNode element = (XMLNode) nl.item(i);
      if (element instanceof XMLElement)
      {
        printDetails(pIndent + "  ", (XMLElement) element);
      }
    }
  } 

  
  /**
   * Indicate whether this file has any unsaved changes.
   */
  private boolean mIsDirty = false;

  /**
   * Contains default namespace for this document.
   */
  private String mDefaultNamespace = null;

  public BaseMetadataManager m_metadataManager;
}
