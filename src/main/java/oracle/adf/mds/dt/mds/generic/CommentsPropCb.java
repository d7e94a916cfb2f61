package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.dt.mds.event.ObjectEvent;
import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLPI;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * CommentsPropCb class
 */
public class CommentsPropCb extends BasePropertyCallback {

  public CommentsPropCb() {
  }

  // override the BasePropertyCallback.preSet()
  
  public boolean preSet(BaseObject obj, String name, String value) throws MDSException {
    MDSDocument mdsDoc = (MDSDocument)obj.getOwnerDocument();
    boolean placedComment = true;
  
    /*---------------------------------------------------------------------------------*\
     * preSet for "developerDoc" property
     * 
     * Developer comments are inserted in the file as a comment
     * node, with a * (asterisk) prefixed to the textual comment entered in the 
     * property sheet. 
     * 
     * This * (asterisk) is used to discriminate the Developer 
     * comment node from a standard XML comment node, which are left alone. 
     * 
     * There can only be one developer comment for any given object. 
     * 
     * If developerDoc is blanked out, an existing developer comment is
     * reduced to the bare "*" marker.
    \*-------------------------------------------------------------------------------*/
    
    if (!value.equals("")) {
      // Note that '--' is prohibited within XML comments!
      if (value.indexOf("--") != -1) {
        throw new MDSException(null, "ERROR_INVALID_COMMENT", null);
      }

      // Preceded by a processing instruction: comment the top level component
      if (obj.getPreviousSibling() instanceof XMLPI) {
        placedComment = insertComments(mdsDoc.getTopLevelComponent(), value, name);

      } else {
        Node prevNode = obj.getPreviousSibling();
       
        // If not a comment node, then place comments above; else parse for comment
        if (prevNode == null) {
          placedComment = insertComments(obj, value, name);
        } else if (prevNode instanceof Comment) {
          String prevNodeStr = prevNode.getNodeValue();
          
          // Developer comments are designated with a "*" prefix.
          // If value already exists in prevComment do not place Comment. 
          if (prevNodeStr.startsWith("*")) {
            if (!prevNodeStr.substring(1).equals(value)) {
              // If previous sibling is *, this means that there is already a
              // developerDoc property setting in this component.
              // REPLACE in place.
              prevNode.setNodeValue("*" + value);
            } else {
              // No change; don't set the dirty bit
              placedComment = false;
            }
          } else {
            // Previous sibling is a comment, but not a developer comment
            // PLACE COMMENTS ABOVE  
            placedComment = insertComments(obj, value, name);
          }
        } else {
          // Previous sibling of type <text> or some other type
          // PLACE COMMENTS ABOVE  
          placedComment = insertComments(obj, value, name);
        }
      }
    } else {    
      Node prevNode = obj.getPreviousSibling();
          
      // Blank out an existing developer comment ("*" prefix);
      // otherwise insert an empty developer comment.
      if (prevNode != null && prevNode instanceof Comment && prevNode.getNodeValue().startsWith("*")) { 
        // The value is always empty here, so the existing comment is reduced to "*" unless it is
        // already bare.
        if (!prevNode.getNodeValue().substring(1).equals(value)) {
          prevNode.setNodeValue("*");
        } else {
          // No change; don't set the dirty bit
          placedComment = false;
        }
      } else {
        placedComment = insertComments(obj, "", name);
      }
    } 
     
    // The document is marked dirty only when a comment node really changed.
    if (placedComment) {
      // Mark the document as modified
      mdsDoc.setDirty(true);
    }
    
    // Don't continue processing the preSet call
    return true;
  }

  public String autoGet(BaseObject obj, String name) {
    // Automatically return the DeveloperDoc comment text if it exists,
    // else return the default value of the developerDoc property itself.

    String comments = getDeveloperDocComment(obj);

    if (comments == null) {
      BaseMetadataManager mdm = obj.getParentDocument().getMetadataManager();
      comments = mdm.getPropertyDefaultValue
                 (obj.getNamespaceURI(), obj.getLocalName(), name);
    }

    return comments;
  }

  public Boolean isPropertyDefault(BaseObject obj, String name)
  {
    if (getDeveloperDocComment(obj) == null) {
      return Boolean.TRUE;
    }
    
    return Boolean.FALSE;
  }
  
  /**
   * Removes the developer comment, if there is one, marks the document dirty and sends an
   * OBJECT_CHANGE observer event. Always stops the default processing.
   */
  public boolean preDefault(BaseObject obj, String name) throws MDSException {
    Node prevNode = obj.getPreviousSibling();
    
    if (prevNode != null && prevNode instanceof Comment &&
        prevNode.getNodeValue().startsWith("*"))
    {
      prevNode.getParentNode().removeChild(prevNode);
      obj.getParentDocument().setDirty(true);
      MDSMetadataManager mdm = (MDSMetadataManager)obj.getParentDocument().getMetadataManager();
      mdm.sendObserverEvent((MDSComponent)obj, ObjectEvent.OBJECT_CHANGE);
    }
    
    return true;
  }

  private String getDeveloperDocComment(BaseObject baseObj) {
    
    // Default to using the declared node as the starting point for
    // looking for the developer document comment.
    Comment node = baseObj.getDeveloperDocNode();

    return MDSUtils.getDeveloperDocComment(node);
  }

  private boolean insertComments(Node obj, String value, String name) {

    // When there is no comment yet, the current text falls back to the property's default
    // template, so entering that template unchanged inserts nothing.
    String currentDeveloperDocText = this.autoGet((BaseObject)obj, name);

    if (currentDeveloperDocText != null && currentDeveloperDocText.trim().equals(value)) {
      // No change, do nothing!
      return false;
    } else {
      Document doc = obj.getOwnerDocument();
      // The "*" prefix marks the new node as a developer comment so later lookups can tell it
      // apart from ordinary comments.
      obj.getParentNode().insertBefore(doc.createComment("*" + value), obj);
      return true;
    }
    
  }
}
