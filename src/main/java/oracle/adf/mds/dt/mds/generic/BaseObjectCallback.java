package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;

import oracle.adf.mds.exception.MDSException;

/**
 * Default callback for an object.
 */
public class BaseObjectCallback
{

  public ArrayList getValidChildTypes()
  {
    // Each call returns a new empty list, so callers may modify it without affecting others.
    return new ArrayList();
  }

  /**
   * Return the list of folders
   */
  public String[] getFolders(BaseObject pDoc)
  {
    return null;
  }

  /**
   * Return list of child tags for the given folder
   */
  public ArrayList getValidChildTagsInFolder(BaseObject pParent, String pFolderName)
  {
    return new ArrayList();
  }

  /**
   * Return list of child tags that should be rendered as insertable
   * takes in the folderName
   */
  public ArrayList getCreatableChildTagsInFolder(BaseObject pParent, String pFolderName)
  {
    return new ArrayList();
  }

  /**
   * Is specified tag a valid child tag.
   */
  public boolean isValidChildTag(BaseObject pSelectItem, String pTagName, String pTagNamespace)
  {
    // The default accepts any child tag; subclasses restrict it.
    return true;
  }

  /**
   * The default passes the incoming exception through unchanged, which may be null.
   */
  public MDSException postLoadValidate(BaseObject pRootNode, 
                                       MDSException docException, 
                                       String pTagName, 
                                       String pActionItem, 
                                       String pTagNamespace)
  {
    // return any exceptions detected here
    return docException;
  }
  
  public String getPostLoadWarningMessage(BaseObject pRootNode)
  {
    return null;
  }
}
