/*
 * Turns a metadata object's developer doc comment into a description and a tag table.
 * processMMElements must run first, because it keeps the manager that addImplicitTags and
 * getPropertyDef use to look up property definitions. A tag is an '@' that starts a line, with
 * only spaces before it on that line. Text before the first tag is the description. getTags merges
 * the tags written in the comment with tags implied by property values whose definitions name a
 * tag, and files each one under its name in a list of DeveloperDocTag.
 */
package oracle.adf.mds.tools.devdoc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.dt.mds.generic.ObjectDef;
import oracle.adf.mds.dt.mds.generic.PropertyDef;
import oracle.adf.mds.exception.MDSException;

public class DeveloperDocDocumentImpl implements DeveloperDocDocument
{
  public void processMMElements(MDSMetadataManager mMdm) throws MDSException
  {
    // The manager is stored only after its elements are processed, so a call that throws leaves
    // the previous manager in place.
    mMdm.processMMElements();
    this.mMdm = mMdm;
  }
  
  public List getExcludeFileList()
  {
    return null;
  }
  
  /**
   * Returns null for a null object or when no developer doc comment ("<!--*...-->") directly
   * precedes it, else the comment text after the "*".
   */
  public String getDeveloperDocComment(BaseObject baseObject)
  {
    if (baseObject == null)
    {
      return null;
    }
    return MDSUtils.getDeveloperDocComment(baseObject.getDeveloperDocNode());
  }
  
  public String getComponentType(BaseObject baseObject)
  {
    // Every object reports the same type, whatever its element.
    return "Document";
  }
  
  public String getDescription(String developerDocComment, BaseObject baseObject)
  {
    if (developerDocComment == null)
    {
      return null;
    }
    // For "Shows a label\n@param size the width" the tag is found at 14, so the result is the
    // first 13 characters, "Shows a label".
    int tagPos = getDeveloperDocTagPos(developerDocComment, 0);
    if (tagPos != -1)
    {
      // Drops the separator before the tag; a tag at position 0 leaves an empty description.
      return developerDocComment.substring(0, Math.max(tagPos - 1, 0));
    }
    else
    {
      return developerDocComment;
    }
  }
  
  public Hashtable getTags(String developerDocComment, BaseObject baseObject)
  {
    if (developerDocComment == null)
    {
      return null;
    }
    
    // User tags are added before implicit ones, so under a shared tag name the list holds the
    // comment's entries first.
    Hashtable tagsTable = new Hashtable();
    addUserTags(developerDocComment, baseObject, tagsTable);
    addImplicitTags(baseObject, tagsTable);
    return tagsTable;  
  }
  
  public String getPropertyDisplayName (BaseObject baseObject, String propertyName)
  {
    PropertyDef propertyDef = getPropertyDef(baseObject, propertyName);
    if (propertyDef != null)
    {        
      return propertyDef.getDisplayName();
    }
    // An unknown property yields an empty string, not null.
    return "";
  }
  
  private void addUserTags(String developerDocComment, BaseObject baseObject, Hashtable tagsTable)
  {
    if (baseObject == null || tagsTable == null) return;
    String groupName = null;
    String name = null;
    int start = 0;
    int nextTagPosition = 0;
    int tagPos = getDeveloperDocTagPos(developerDocComment, 0);
    if (tagPos == -1)
    {
      return;
    }
    String value = null;
    // Each pass reads one tag: its name runs from after the '@' to the first white space, and its
    // value runs to the next tag or to the end of the comment.
    while (tagPos != -1)
    {
      start = tagPos + 1;
      // The tag name ends at the first white space, or at the end of the comment.
      int spacer = start;
      while (spacer < developerDocComment.length() &&
             !Character.isWhitespace(developerDocComment.charAt(spacer)))
      {
        spacer++;
      }
      name = developerDocComment.substring(start, spacer);
      groupName = name;
      nextTagPosition = getDeveloperDocTagPos(developerDocComment, tagPos + 1);
      
      // get value
      if (nextTagPosition == -1)
      {
        value = developerDocComment.substring(Math.min(spacer + 1, developerDocComment.length()));
      }
      else
      {
        value = developerDocComment.substring(spacer + 1, nextTagPosition);
      }
      String propertyName = "";
      String propertyValue = "";
      if (value != null)
      {
        value = value.trim();
        // The value's first space-separated word becomes the property name and the rest becomes
        // the property value; "@param size the width" gives tag "param", property "size" and value
        // "the width".
        spacer = value.indexOf(" ");
        if (spacer == -1)
        {
          propertyName = value;
        }
        else
        {
          propertyName = value.substring(0, spacer).trim();
          propertyValue = value.substring(spacer + 1).trim();
        } 
      }
      // The property name also serves as the display name, and the tag name is both the table key
      // and the group name.
      addToHashtable(tagsTable, groupName, new DeveloperDocTag(name, propertyName, propertyName, propertyValue));
      tagPos = getDeveloperDocTagPos(developerDocComment, tagPos + 1);
    }      
  }
  
  private void addImplicitTags(BaseObject baseObject, Hashtable tagsTable) 
  {
    // Without a manager from processMMElements, no implicit tags are added.
    if (mMdm == null || baseObject == null || tagsTable == null) return;
    List propertyList = null;
    // Attribute sets take their property names from the manager's attribute set list; other
    // objects take them from the ObjectDef matched by namespace and local name, and an unknown
    // element adds nothing.
    if (baseObject.getLocalName().equals("attributeSet"))
    {
      propertyList = Arrays.asList(mMdm.getAttributeSetProperties());
    }
    else
    {
      String localName = baseObject.getLocalName();
      String namespaceURI = baseObject.getNamespaceURI();
      ObjectDef objectDef = mMdm.getObjectDef(namespaceURI, localName);
      if (objectDef == null) return;
      propertyList = objectDef.getPropertyList();
    }
    if (propertyList == null) return;
    // collect all the properties of the current object and store them in the table
    for (int i = 0; i < propertyList.size(); i++)
    {
      String propertyName = (String)propertyList.get(i);
      addPropertyValueToTable(baseObject, propertyName, tagsTable);
    }
  }

  protected void addPropertyValueToTable(BaseObject baseObject, String propertyName, Hashtable tagsTable)
  {
    String propValue = baseObject.getPropertyValue(propertyName);
    // Unset or empty property values produce no tag.
    if (propValue == null || propValue.equals("")) return; 
    
    PropertyDef propertyDef = getPropertyDef(baseObject, propertyName);
    if (propertyDef != null) 
    {
      String developerDocTag = propertyDef.getDeveloperDocTag();
      // Only properties whose definition names a developer doc tag are added, filed under that tag
      // with the property's display name and value.
      if (developerDocTag != null)
      {
        addToHashtable(tagsTable, developerDocTag, new DeveloperDocTag(developerDocTag, propertyName, getPropertyDisplayName(baseObject, propertyName), propValue));
      }
    }
  }

  /**
   * Finds the definition the same way addImplicitTags finds property names, so mMdm must already
   * be set by processMMElements.
   */
  protected PropertyDef getPropertyDef(BaseObject baseObject, String propertyName)
  {
    PropertyDef propertyDef = null;
    if (baseObject.getLocalName().equals("attributeSet"))
    {
      propertyDef = (PropertyDef)mMdm.getAttrSetPropertyFactory().get(propertyName);
    }
    else
    {
      String localName = baseObject.getLocalName();
      String namespaceURI = baseObject.getNamespaceURI();
      ObjectDef objectDef = mMdm.getObjectDef(namespaceURI, localName);
      if (objectDef != null) 
      {
        propertyDef = objectDef.getPropertyDef(propertyName);
      }
    }
    return propertyDef;
  }

  private static void addToHashtable(Hashtable table, String tagName, DeveloperDocTag developerDocTag)
  {
    if (tagName == null || developerDocTag == null) return;
    // Each tag name maps to an ArrayList created on first use; repeated tags are appended in order
    // rather than replacing earlier ones.
    ArrayList developerDocTagList = (ArrayList)table.get(tagName);
    if (developerDocTagList == null)
    {
      developerDocTagList = new ArrayList();
      table.put(tagName, developerDocTagList);
    }
    developerDocTagList.add(developerDocTag);
  }
  
  private static int getDeveloperDocTagPos(String comment, int start)
  {
    // An '@' that does not open a line is skipped and the search resumes one character later; -1
    // means there is no tag from start onward.
    int tagPos = comment.indexOf("@", start);
    while (tagPos != -1)
    {
      if (isDeveloperDocTag(comment, tagPos))
      {
        break;
      }
      else
      {
        tagPos = comment.indexOf("@", tagPos + 1);
      }
    }
    return tagPos;
  }
  
  private static boolean isDeveloperDocTag(String comment, int tagPos)
  {
    // Walks back over spaces only, so a tab or any other character before the '@', as in "mail
    // a@b", makes it an ordinary character.
    int i = tagPos - 1;
    while (i >= 0)
    {
      if (comment.charAt(i) == ' ')
      {
        i--;
      }
      else
      {
        break;
      }
    }
    // only spaces before the tag
    if (i < 0)
    {
      return true;
    }
    if (comment.charAt(i) == '\n') 
    {
      return true;
    }
    return false;
  }
  
  /**
   * Set by processMMElements; null until then.
   */
  private MDSMetadataManager mMdm = null;      
}
