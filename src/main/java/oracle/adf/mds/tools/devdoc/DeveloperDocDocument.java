/*
 * Declares the steps for pulling developer documentation out of metadata objects: load metamodel
 * definitions from a metadata manager, read an object's doc comment, then split it into
 * description text and a table of tags.
 */
package oracle.adf.mds.tools.devdoc;

import java.util.Hashtable;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;

public interface DeveloperDocDocument
{
  public void processMMElements(MDSMetadataManager mMdm) throws MDSException;
  
  public List getExcludeFileList();
  
  public String getDeveloperDocComment(BaseObject baseObject);
  
  public String getComponentType(BaseObject baseObject);
  
  public String getDescription(String developerDocComment, BaseObject baseObject);
  
  public Hashtable getTags(String developerDocComment, BaseObject baseObject);
  
  public String getPropertyDisplayName (BaseObject baseObject, String propertyName);
  
}
