package oracle.adf.mds.dt.mds.generic;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.event.ObjectEvent;
import oracle.adf.mds.dt.mds.parse.ParserFactory;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.util.FileUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MDSDocument extends BaseDocument implements MDSConstants
{
  // These constants are designed for the canPasteComponent method.
  public static final int CAN_NOT_PASTE = 0; // When a component cannot be pasted
  public static final int PASTE_AS_CHILD = 1; // When a component must be pasted within an existing selectedComponent
  public static final int PASTE_AS_SIBLING = 2; // When a component must be pasted at the same level of the 
                                                // selectedComponent.
  
  // These final values are designed to be used when storing and retrieving data from the array that has stored the
  // copied/cut components in it.
  private static final int COPIED_DEVDOC_INDEX = 0;
  private static final int COPIED_COMPONENT_INDEX = 1;

  public MDSDocument(String rootDir, String packageName, String name,
                                MDSMetadataManager manager, boolean createHeader)
  {
    super(manager);

    mRootDir        = rootDir;
    mPackageName    = packageName;
    mName           = name;
    mReferences     = new Vector();

    if (createHeader)
    	createHeader();

    try
    {
      manager.addToDocumentList(this, true);
    }
    catch (MDSException e)
    {
      System.out.println(e);
    }
  }
  
  public void registerDefaultNamespace()
  {
    BaseObject topLevel = getTopLevelComponent();
    
    if (topLevel == null)
    {
      ObjectDef objDef = getMetadataManager().getObjectDef(null, "<document>");

      if (objDef != null)
      {
        DocumentCallback callback = (DocumentCallback)objDef.getCallbackObject();
        
        if (callback != null)
        {
          String nsURI = callback.getDefaultNamespaceURI(this);
          
          if (nsURI != null)
            registerDefaultNamespace(nsURI);
        }
      }
    }
    else
    {
      registerDefaultNamespace(topLevel.getPropertyValue("xmlns"));
    }
  }

  public boolean isVersionRequired()
  {
    ObjectDef objDef = getMetadataManager().getObjectDef(null, "<document>");

    if (objDef != null)
    {
      DocumentCallback callback = (DocumentCallback)objDef.getCallbackObject();
      
      if (callback != null)
        return callback.isVersionRequired(this);
    }
    
    return false;
  }
  
  protected void initializeDocument() throws MDSException
  {
    ObjectDef objDef = getMetadataManager().getObjectDef(null, "<document>");

    if (objDef != null)
    {
      DocumentCallback callback = (DocumentCallback)objDef.getCallbackObject();
      
      if (callback != null)
      {
        BaseObject topLevel = (BaseObject)getDocumentElement();
        
        // Add version, lang and namespace information from callback
        if (callback.isVersionRequired(this))
          topLevel.setPropertyValue(callback.getVersionAttribute(this), callback.getVersion(this));
        
        if (callback.isLanguageRequired(this))
          topLevel.setPropertyValue("xml:lang", callback.getLanguage(this));
        
        // Add all schema namespaces
        String [] nsURIs = callback.getNamespaces(this);
        
        for (int i = 0; i < nsURIs.length; i++)
        {
          addNamespace(topLevel, nsURIs[i]);
        }

        // Add the default namespace
        if (callback.getDefaultNamespaceURI(this) != null)
        {
          setDefaultNamespace(topLevel);
        }
       
        callback.documentCreated(this);
     }
    }
  }

  /**
   * Commit document changes to the storage device.  Sub-class must override
   * this function to add the desired behavior.  Currently commit is not
   * supported.
   */
  public void commit() throws MDSException
  {
    //
    // Sub-class of MDSDocument should override with desired behavior.
    //
  }

  public MDSUIComponent createUIComponent(String tag, String name,
                MDSComponent parent, MDSUIComponent newSiblingRef)
    throws MDSException
  {
    if (tag == null)
    {
      return null;
    }
    
    if (parent == null)
    	parent = getTopLevelComponent();
    	
    String headingChildTag = null;
      
    if (parent != null && parent instanceof MDSNamedChildrenHeading)
    {
      Node parentParent = parent.getParentNode();
      
      if (parentParent != null && parentParent instanceof MDSUIComponent)
      {
        // Use the first child tag that the heading's owner defines for this heading
        headingChildTag = ((MDSUIComponent)parentParent).getFirstChildTag(parent.getLocalName());
      }
    }

    // Tag guessed from the creatable children of the parent's indexed heading
    String groupingTagName = null;
    
    // Resolve the generic "region" and "item" tags to a concrete tag that can be
    // created under the parent.
    if (tag.equalsIgnoreCase("region")  || (headingChildTag != null &&
        MDSMetadataManager.isRegionTag(tag) && !parent.isValidChildTag(MDSMetadataManager.getUIComponentNamespace(parent, tag), tag)))
    {
      if (headingChildTag != null && !headingChildTag.equals("region"))
      {
          tag = headingChildTag;
      }
      else if (parent.getType() == JRAD_PAGE)
      {
        
          tag = "pageLayout";     
        
      }
      else
      {
          tag = "header";
        
        
        
        if (parent != null && 
                !parent.isValidChildTag("http://xmlns.oracle.com/oa", "header") &&
                MDSMetadataManager.isUIComponentTag(parent.getLocalName()))
        {
              // guess the tag to create by checking potential creatable children of the
              // indexed heading (if one exists)
              String indexedHeadingTag = null;
              Tag heading = ((MDSUIComponent)parent).getValidIndexedChildrenHeading();
              if (heading != null)
              {
            	indexedHeadingTag = heading.getTagName();
              }
              
              if (indexedHeadingTag != null)
              {
                String headingNamespace = heading.getTagNamespace();
                // get the first existing child tag name that is within the indexed heading
                String childTagFromHeading = ((MDSUIComponent)parent).getFirstChildTag(indexedHeadingTag);
                ArrayList creatableChildren = ((MDSUIComponent)parent).getCreatableChildTags(headingNamespace, indexedHeadingTag);
                if (creatableChildren.size() > 0)
                {
                  for (int i = 0; i < creatableChildren.size(); i++)
                  {
                    String childTagName = ((Tag)creatableChildren.get(i)).getTagName();
                    if (childTagName.equals(childTagFromHeading) && MDSMetadataManager.isRegionTag(childTagName))
                    {
                      groupingTagName = childTagFromHeading;
                      break;
                    }
                    else if (MDSMetadataManager.isRegionTag(childTagName) && (groupingTagName == null || groupingTagName.equals("region")))
                    {
                      groupingTagName = childTagName;
                    }
                  }
                }
                
                if (groupingTagName != null && !groupingTagName.equals("region"))
                {
                  tag = groupingTagName;
                }
              }
          }
        }     
      
      
    }
    else if (tag.equalsIgnoreCase("item"))
    {      
      if (headingChildTag != null && !headingChildTag.equals("item"))
          tag = headingChildTag;
        else
        {
          tag = "messageTextInput";
          
          // determine the item to be generated out of the child tags that can be created
          // for the indexed heading
          if (parent != null)
          {
            String parentTag = parent.getTagNameWithoutPrefix();
            if (parentTag.equals("bulletedList"))
              tag = "messageStyledText";
            else if (!parent.isValidChildTag("http://xmlns.oracle.com/oa", "messageTextInput") &&
                    MDSMetadataManager.isUIComponentTag(parent.getLocalName()))
            {
              String indexedHeadingTag = null;
              Tag heading = ((MDSUIComponent)parent).getValidIndexedChildrenHeading();
              if (heading != null)
              {
            	indexedHeadingTag = heading.getTagName();
              }
              
              if (indexedHeadingTag != null)
              {
                String headingNamespace = heading.getTagNamespace();
                // get the first existing child tag name that is within the indexed heading
                String childTagFromHeading = ((MDSUIComponent)parent).getFirstChildTag(indexedHeadingTag);
                ArrayList creatableChildren = ((MDSUIComponent)parent).getCreatableChildTags(headingNamespace, indexedHeadingTag);
                if (creatableChildren.size() > 0)
                {
                  for (int i = 0; i < creatableChildren.size(); i++)
                  {
                    String childTagName = ((Tag)creatableChildren.get(i)).getTagName();
                    if (childTagName.equals(childTagFromHeading) && MDSMetadataManager.isItemTag(childTagName))
                    {
                      groupingTagName = childTagFromHeading;
                      break;
                    }
                    else if (MDSMetadataManager.isItemTag(childTagName) && (groupingTagName == null || groupingTagName.equals("item")))
                      groupingTagName = childTagName;
                  }
                }
                
                if (groupingTagName != null && !groupingTagName.equals("item"))
                  tag = groupingTagName;
              }
            }
          }
        }
    }
    // If OK, add the new component, specifying type and name
    String ns = MDSMetadataManager.getUIComponentNamespace(parent, tag);
    String prefix = MDSMetadataManager.getNamespacePrefix(ns);

    MDSUIComponent newComponent = null;
    MDSMetadataManager manager = (MDSMetadataManager)getMetadataManager();
    
    if (tag.equalsIgnoreCase("page"))
    {
      newComponent = ReflectionUtils.createComponentInstance(manager, tag, prefix, ns, this, parent, newSiblingRef);
    }
    else if (MDSMetadataManager.isRegionTag(tag))
    {
      newComponent = ReflectionUtils.createComponentInstance(manager, tag, prefix, ns, this, parent, newSiblingRef);

      // A region created directly under a package gets no developer doc
      if (parent != null && parent.getType() == JRAD_PACKAGE)
      {
        newComponent.removeDeveloperDoc();
      }
    }
    else if (MDSMetadataManager.isItemTag(tag))
    {
      newComponent = ReflectionUtils.createComponentInstance(manager, tag, prefix, ns, this, parent, newSiblingRef);
    }
    else if (tag.equalsIgnoreCase("package"))
    {
      newComponent = new MDSPackage(tag, prefix, ns, this, parent, newSiblingRef);
    }
    else if (tag.equalsIgnoreCase("attributeSet"))
    {
      newComponent = new MDSAttributeSet(tag, prefix, ns, this, parent, newSiblingRef);
    }
    else
    {
      if (prefix == null && ns == null)
        newComponent = new MDSUIComponent(tag, "", "", this, parent, newSiblingRef);
      else
        newComponent = new MDSUIComponent(tag, prefix, ns, this, parent, newSiblingRef);
    }

    if (newComponent != null)
    {
      if(newComponent.getParentNode() != parent && 
         newComponent.getParentUIComponent() != parent)
      {
        removeChild(newComponent);
        throw new MDSException("INSERT_FAIL");
      }

      try
      {
        if (newComponent != getTopLevelComponent() && parent.getType() != JRAD_PACKAGE)
        {
          // Set the visible "id" property if it applies, otherwise the "name" property.
          if (newComponent.doesPropertyApply("id") &&
              manager.isPropertyVisible(ns, tag, "id"))
          {
            newComponent.setPropertyValue("id", name);
          } 
          else if ((newComponent.doesPropertyApply("name") && 
                    manager.getPropertyDefaultValue(ns, tag, "name") == null) ||
                    newComponent.getLocalName().equals("case"))
          {
            if (name == null)
              name = newComponent.generateNewName();
            newComponent.setPropertyValue("name", name);
          }
        }
        else
        {
          newComponent.setPropertyValue("docName", name);
          
          // Sometimes, as in the case of attributeSets added by an addin, you want
          // the new component to be modified the first time the object is synced through
          // the addin's callback.  Adding this property will get your object in the
          // modified set.
          if (newComponent.getType() == JRAD_ATTRIBUTE_SET)
          {
            newComponent.addProperty("scope");
          }
        }
      }
      catch (MDSException e)
      { 
        // restore the DOM.
        newComponent.getParentNode().removeChild(newComponent);
        throw e;
      }
    }
    else
    {
      throw new MDSException("CREATE_FAIL");
    }
    
    return newComponent;
  }

  // Simplified call to create a component
  public MDSUIComponent createNamedChild(String tag, String name,
                MDSUIComponent parent, String namedChildName, MDSUIComponent sibling)
    throws MDSException
  {
    if (namedChildName == null)
    {
      return null;
    }
    
    MDSNamedChildrenHeading headingNode = null;
    MDSUIComponent newComponent = null;
    
    // Find the child type that will be inserted
    String firstChildTag = parent.getFirstChildTag(namedChildName);
    
    if (tag.equalsIgnoreCase("region"))
    {
      if (firstChildTag != null && !firstChildTag.equals("region"))
      {
        tag = firstChildTag;
      }
      else
      {
        tag = "header";
      }
    }
    else if (tag.equalsIgnoreCase("item"))
    {
      if (firstChildTag != null && !firstChildTag.equals("item"))
        tag = firstChildTag;
      else
        tag = "messageTextInput";
    }

    String namedChildNameNamespace = MDSMetadataManager.getHeadingNamespace(namedChildName);
    String childNamespace = parent.getChildNamespace(namedChildName);

    if(childNamespace != null)
    {
      namedChildNameNamespace = childNamespace;
    }
    
    String nsPrefix = MDSMetadataManager.getNamespacePrefix(namedChildNameNamespace);
    
    //Allow createHeading on any MDSComponent; but if the child type is not valid then throw MDSException
    if(!parent.isValidChildTagWithHeading(namedChildNameNamespace, namedChildName, tag))
    {
      throw new MDSException("CREATE_FAIL");
    }
    
    //Check and see if the subchild exists
    //Question: what if multiple nodes of namedChildName exist?
    NodeList nl = parent.getChildrenByTagName(namedChildName, namedChildNameNamespace);

    if(nl.getLength() >= 1)
    {
      headingNode = (MDSNamedChildrenHeading)nl.item(0);
    }

    //If the new named child heading node needs to be added then add it
    if(headingNode == null)
    {
      /*
       * start of creating a heading
       */
      if (nsPrefix != null && namedChildNameNamespace != null)
      {
        if (nsPrefix == null && namedChildNameNamespace == null)
          headingNode = new MDSNamedChildrenHeading(namedChildName, "", "", this, parent, parent.getInsertBeforeObject(sibling));
        else      
          headingNode = new MDSNamedChildrenHeading(namedChildName, nsPrefix, namedChildNameNamespace,
                        this, parent, parent.getInsertBeforeObject(sibling));
        
        if(headingNode != null && headingNode.getParentNode() == parent)
        {
        }
        else
        {
          throw new MDSException("CREATE_FAIL");
        }
      }
      else
      {
        headingNode = new MDSNamedChildrenHeading(namedChildName, this, parent, parent.getInsertBeforeObject(sibling));
        
        if(headingNode != null && headingNode.getParentNode() == parent)
        {
        }
        else
        {
          throw new MDSException("CREATE_FAIL");
        }
      }
      /*
       * end of creating heading
       */
     
      // If the new heading already has a child of the requested tag, use it
      nl = headingNode.getChildrenByTagName(tag, MDSMetadataManager.getUIComponentNamespace(headingNode, tag));
      
      if(nl.getLength() >= 1)
      {
        newComponent = (MDSUIComponent)nl.item(0);
      }
    }
    
    //Create the subchild within namedChildName
    if(newComponent == null)
    {
      newComponent = createUIComponent(tag, name, headingNode, (MDSUIComponent)headingNode.getInsertBeforeObject(sibling));
    }

    return newComponent;
  }

  // Simplified call to create a component
  public MDSUIComponent createIndexedChild(String tag, String name,
                MDSUIComponent parent, MDSUIComponent sibling)
    throws MDSException
  {
    return createUIComponent(tag, name, parent, sibling);
  }

  public List findNodes(MDSSearchObject searchObj)
  {
    // Only ID attribute is currently supported.
    if (searchObj.getSearchArg("ID") == null)
      return null;

    List nodeList = new ArrayList();
    nodeList.addAll(getTopLevelComponent().findNodes(searchObj));

    return nodeList;
  }

  public ArrayList getAllItems(MDSUIComponent startNode)
  {
    return getAllItems(startNode, false);
  }
  
  public ArrayList getAllItems(MDSUIComponent startNode, boolean depthFirst)
  {
    if (startNode == null)
      startNode = getTopLevelComponent();

    return startNode.getAllItems(depthFirst);
  }

  public Collection getChildComponents(MDSComponent component)
  {
    return (component != null) ? component.getChildComponents() : null;
  }
  
  public Collection getChildUIComponents(MDSUIComponent component)
  {
    return (component != null) ? component.getChildUIComponents() : null;
  }
  
  public Collection getDirectChildUIComponents(MDSUIComponent component)
  {
    return (component != null) ? component.getDirectChildUIComponents() : null;
  }
  
  public Collection getIndexedChildren(MDSUIComponent component)
  {
    return (component != null) ? component.getIndexedChildren() : null;
  }
  
  public Collection getNamedChildren(MDSUIComponent component)
  {
    return (component != null) ? component.getNamedChildren(null) : null;
  }
  
  public Collection getNamedChildren(MDSUIComponent component, String childName)
  {
    return (component != null) ? component.getNamedChildren(childName) : null;
  }
  
  public String getName()
  {
    return mName;
  }

  public String getPackageName()
  {
    return mPackageName;
  }

  public String getRootDir()
  {
    return mRootDir;
  }
  
  /**
   * Tells whether the document's root directory is one of the directories
   * of the xml path. If the xml path is not set, the function always returns
   * false
   * @return returns true if the document is in xml path, otherwise false.
   */
  public boolean isDocumentInXmlPath()
  {
    MDSMetadataManager mmgr = (MDSMetadataManager)getMetadataManager();
    
    return isDocumentInXmlPath(mmgr.getXMLPath());
  }
  
  public boolean isDocumentInXmlPath(String xmlPath)
  {
    if (xmlPath == null)
      return false;
    
    String [] xmlPathDirs = FileUtils.getPathDirectories(FileUtils.getPDPath(xmlPath));
    String rootDir = getRootDir();
    
    for (int i = 0; i < xmlPathDirs.length; i++)
    {
      if (rootDir.equals(xmlPathDirs[i]))
        return true;
    }
    
    return false;
  }

  public String getFullName()
  {
    MDSMetadataManager mmgr = (MDSMetadataManager)getMetadataManager();
    return mmgr.getDocKey(mPackageName, mName);
  }

  public MDSUIComponent getTopLevelComponent()
  {
    return (MDSUIComponent)getDocumentElement();
  }

  public int getTopLevelComponentType()
  {
    return ((MDSUIComponent)getDocumentElement()).getType();
  }

  public MDSUIComponent getUIComponent(String id)
  {
    return getUIComponent(null, id, null, false);
  }

  public MDSUIComponent getUIComponent(String id, boolean firstMatch)
  {
    return getUIComponent(null, id, null, firstMatch);
  }

  protected MDSUIComponent getUIComponent(String id, ArrayList components, boolean firstMatch)
  {
    return getUIComponent(null, id, components, firstMatch);
  }

  public MDSUIComponent getUIComponent(MDSUIComponent startNode, String id, boolean firstMatch)
  {
    return getUIComponent(startNode, id, null, firstMatch);
  }

  protected MDSUIComponent getUIComponent(MDSUIComponent startNode, String id, ArrayList components, boolean firstMatch)
  {
    if (id == null)
      return null;

    String docName = getName();
    
    if (startNode == null)
    {
      startNode = getTopLevelComponent();
      
      if (id.equals(docName))
      {
        return startNode; // the id names the document itself
      }
      
      if (id.indexOf('.') >= 0 || ((id.indexOf('/') >= 0) && (startNode instanceof MDSPackage)))
      {
        String parentName = MDSMetadataManager.getParentLocalName(id);
        
        if (parentName == null || parentName.equals(docName))
          id = MDSMetadataManager.getChildLocalName(id);
      }
    }

    return startNode.getChildUIComponent(id, components, firstMatch);
  }

  /*
   * String passed in may be full name or local name
   */
  protected String getComponentLocalName(String componentName)
  {
    String localName    = componentName;
    String fullName     = getFullName();  // path  + name
    String name         = getName();      // name only

    if (componentName.startsWith(fullName))
    {
      // Remove path, package name & dot
      localName = componentName.substring(fullName.length() - name.length());
    }
    else if (componentName.indexOf('.') == 0)
    {
      // Remove dot
      localName = componentName.substring(1);
    }
    
    return localName;
  }

  public boolean canRemoveComponent(MDSComponent component)
  {
    if (component == null)
      return false;

    try
    {
      validateRemoveComponent(component);
      return true;
    }
    catch (MDSException e)
    {
      return false;
    }
  }

  public boolean canCopyComponent(MDSComponent component)
  {
    if ((component == null) ||
        (component.getType() == JRAD_PACKAGE) ||
        (component.getType() == JRAD_PAGE) ||
        (component.getLocalName().equals("pageLayout")))
    {
      return false;
    }
    
    return true;
  }

  public int canPasteComponent(MDSComponent selectedComponent, MDSComponent componentToPaste)
  {
    int componentPosition = CAN_NOT_PASTE;
    
    if (selectedComponent == null)
      return componentPosition;
    
    // In a package document only attribute sets can be pasted.
    if ((getTopLevelComponentType() == JRAD_PACKAGE) && 
      ((componentToPaste == null) || (!componentToPaste.getLocalName().equals("attributeSet"))))
    {
      return componentPosition;
    }
    
    if (canInsertComponent(selectedComponent, componentToPaste))
    {
      componentPosition = PASTE_AS_CHILD;
    }
    // Can't be pasted as the child so try and paste the component as a sibling!
    else if (canInsertComponent(selectedComponent.getParentUIComponent(), componentToPaste))
    {
      componentPosition = PASTE_AS_SIBLING;
    }
    
    return componentPosition;
  }
  
  public boolean canPasteCauseInvalidMetadata(MDSComponent selectedComponent, MDSComponent componentToPaste) throws MDSException
  {
    boolean createsInvalidMetadata = false;
    MDSMetadataManager manager = (MDSMetadataManager)getMetadataManager();
    boolean eventsOn = true;
    MDSException exception = null;

    // Check if a paste operation is valid before doing anything.
    int pasteAction = canPasteComponent(selectedComponent, componentToPaste);

    // Set events off so when the extra paste takes place no events are thrown.
    manager.setEnableObseverEvents(!eventsOn);
    
    // Keep the dirty flag
    boolean dirtyFlag = isDirty();

    ArrayList invalidNodes = new ArrayList();
    
    try 
    {
      MDSComponent tempNode = pasteComponent(selectedComponent, componentToPaste, pasteAction);
      
      // Check pasted component for errors and save errors in list.
      tempNode.getInvalidChildren(invalidNodes);

      // Remove the component.
      MDSComponent parent = (MDSComponent)tempNode.getParentNode();

      if (parent != null)
      {
        parent.removeChild(tempNode);
      }
    }
    catch (MDSException e)
    {
      exception = e;
    } finally {
      // Reset the modified flag.
      if (dirtyFlag == false)
      {
        this.setDirty(false);
      }
      
      // Set events back on.
      manager.setEnableObseverEvents(eventsOn);
    }
    
    // If an exception occurred then throw it so the user can see the error
    // condition and react accordingly.
    if (exception != null)
    {
      throw exception;
    }

    // If the invalidNodes array list contains nodes then the component pasted
    // contains invalid objects inside it.
    if (invalidNodes.size() > 0)
    {
      createsInvalidMetadata = true;
    }


    return createsInvalidMetadata;
  }

  private boolean canInsertComponent(MDSComponent parent, MDSComponent componentToPaste)
  {
    if ((parent == null) || (componentToPaste == null))
    {
      return false;
    }

    // Can't paste as the child of a component that has no children.
    ObjectDef objDef = parent.getObjectDef();

    if (objDef != null)
    {
      if (objDef.isChildrenAllowed() == false)
      {
        return false;
      }
    }
    
    // Won't perform any validations in this method but rather use the validate component method.  It will
    // throw a MDSException if something is broken and return the reason why things broke.
    boolean canInsert = false;
    
    try
    {
      validateInsertComponent(parent, componentToPaste);
      
      canInsert = true;
    }
    catch (MDSException e)
    {
      // If something isn't valid then try the indexed heading instead.
      // If it comes back with a valid statement then it is ok.
      if (parent instanceof MDSUIComponent)
      {
        MDSUIComponent uiComp = (MDSUIComponent)parent;
        
        MDSIndexedChildrenHeading heading = null;
        
        if (uiComp != null)
        {
          heading = uiComp.getIndexedChildrenHeadingNode();
        }

        try
        {
          if (!MDSMetadataManager.isNamedChildHeadingTag(componentToPaste.getLocalName(), componentToPaste.getNamespaceURI()))
          {
            if (heading != null)
            {
              // 'parent' is a component that can have an indexed child, so validate using the heading
              validateInsertComponent(heading, componentToPaste);
              canInsert = true;
            }
            else
            {
              // The 'parent' has no indexed heading yet, so see if one could hold the child
              Tag tag = uiComp.getValidIndexedChildrenHeading();
              if (tag != null)
              {
                if (uiComp.isValidChildTagWithHeading(tag.getTagNamespace(), tag.getTagName(), componentToPaste.getLocalName()))
                {
                  canInsert = true;
                }
              }
            }
          }
        }
        catch (MDSException exception)
        {
        }
      }
    }
    
    return canInsert;
  }
  
  public Node [] copyComponent(MDSComponent component)
  {
    Node [] copiedNodes = null;

    if (component != null)
    {
      // Create an array to hold the copied components.
      copiedNodes = new Node[2];

      // Get and place the DeveloperDoc comments from the component 
      copiedNodes[COPIED_DEVDOC_INDEX] = component.getDeveloperDocNode();

      // Clone the architectural component being copied so it can be pasted at a later time.
      MDSMetadataManager manager = (MDSMetadataManager)getMetadataManager();
      ParserFactory parser = manager.getParserFactory();
      parser.setDocument(this);
      Node copiedNode = cloneNode (component, parser);
      
      MDSComponent copiedComponent = null;
      
      if(copiedNode instanceof MDSComponent)
        copiedComponent = (MDSComponent) copiedNode;

      // Place the copied node in the array.
      copiedNodes[COPIED_COMPONENT_INDEX] = copiedComponent;
    }

    return copiedNodes;
  }

  public MDSComponent pasteComponent(MDSComponent selectedComponent, Node [] copiedNodes) throws MDSException
  {
    MDSComponent pasteComponent = getMDSComponent(copiedNodes);
    MDSComponent componentPasted = null;

    // Find out if the component can be pasted. The canPasteComponent method
    // takes care of checking to see if component to be pasted is within the 
    // selectedComponent. Also if the selectedComponent is a leaf node 
    // then it tries to add the componentToPaste as a sibling of the selectedComponent.
    int insertResult = canPasteComponent(selectedComponent, pasteComponent);

    if (pasteComponent != null)
    {
      componentPasted = pasteComponent(selectedComponent, pasteComponent, insertResult);
  
      // Set the DeveloperDoc Comment in the pasted component if it has one associated with it.
      if (pasteComponent instanceof MDSUIComponent)
      {
        String devDocComment = MDSUtils.getDeveloperDocComment((Comment)copiedNodes[COPIED_DEVDOC_INDEX]);
        
        if ((devDocComment != null) && (componentPasted.isDeveloperDocApplicable()))
        {
          componentPasted.setPropertyValue("developerDoc", devDocComment);
        }

        // Attribute Sets need to 1) add "scope" property 2) All properties within the object def
        //  should be made visible.
        if (componentPasted.getLocalName().equals("attributeSet"))
        {
          // 1)
          ObjectDef objDef = componentPasted.getObjectDef();
          objDef.addProperty("scope");

          // 2)
          NamedNodeMap properties = componentPasted.getAttributes();
          for (int i=0; i < properties.getLength(); i++)
          {
            BaseProperty prop = (BaseProperty)properties.item(i);
            String name = prop.getName();
            if (name.equals("scope") == false)
            {
              objDef.addProperty(name);
            }
          }
        }
      }
    }

    // Make sure the document declares the "user" namespace.
    BaseObject firstTag = (BaseObject)getDocumentElement();
    if (getNamespaceURI(firstTag, "user") == null)
    {
      addNamespace(firstTag,"user");
    }
    
    // Validate the component being pasted and remove anything that is invalid from the object.
    // This needs to be done outside of the doc's pasteComponent() method because this method is
    // used internally to the Doc and externally from the Package.
    componentPasted.removeInvalidChildren();
    
    // Since we are validating the component against it's original location we need to remove any
    // invalid properties that have been pasted.
    componentPasted.removeInvalidProperties();

    // Process the component just inserted in order to handle name and id conflicts.
    componentPasted.processComponentInsert();

    return componentPasted;
  }

  private MDSComponent pasteComponent(MDSComponent selectedComponent, MDSComponent pasteComponent, int insertResult) throws MDSException
  {
    MDSMetadataManager manager = (MDSMetadataManager)getMetadataManager();
    ParserFactory parser = manager.getParserFactory();
    parser.setDocument(this);
    Node resultObj = null; 
    MDSComponent parent = null;
    MDSComponent pasteTarget;
    MDSUIComponent insertBefore = null;    
    
    // 'insertResult' will tell exactly how the component will be pasted when compared with the
    // 'selectedComponent'
    if (insertResult == PASTE_AS_CHILD)
    {
      parent = selectedComponent;
    }
    else if (insertResult == PASTE_AS_SIBLING)
    {
      parent = selectedComponent.getParentUIComponent();
      if (selectedComponent instanceof MDSUIComponent)
        insertBefore = (MDSUIComponent)selectedComponent;
    }
    else if (insertResult == CAN_NOT_PASTE)
    {
      // The 'componentToPaste' can't be pasted into the metadata; so throw an exception here.
      throw new MDSException(null, "ERROR_INSERT_FAILED", pasteComponent.getName(), null, null);
    }
    
    // For UIComponents this is the best, however, for non-MDSComponents (children
    // of attributesets) insertUIComponent does not exist
    if (pasteComponent instanceof MDSUIComponent)
    {
      resultObj = cloneNode (pasteComponent, parser);
      MDSUIComponent copiedUIComp = (MDSUIComponent)resultObj;
      insertUIComponent(parent, copiedUIComp, insertBefore);
    }
    else // Non-metadata component - use normal overrides
    {
      resultObj = cloneNode (pasteComponent, parser);
      pasteTarget = (MDSComponent)resultObj;
      parent.insertBefore(pasteTarget, null);
      
      /*
       * Process the component just inserted in order to handle name and id conflicts.
       */
      ArrayList list = new ArrayList();
      MDSUIComponent uiParent = pasteTarget.getParentUIComponent();
      list.add(pasteTarget);
      resolveAllConflictingIds(pasteTarget, uiParent, list);
      
      manager.sendObserverEvent(pasteComponent, ObjectEvent.OBJECT_INSERT);
    }

    return (MDSComponent)resultObj;
  }

  public static MDSComponent getMDSComponent(Node [] list)
  {
    return (MDSComponent)list[COPIED_COMPONENT_INDEX];
  }
  
  /**
   * Resolves name and id conflicts of the given component and its children
   * against the whole document.
   * @param component - the component that was inserted
   */
  public void processComponentInsert(MDSUIComponent component) throws MDSException
  {
    ArrayList list = new ArrayList();
    list.add(component);
    resolveAllConflictingIds(component, getTopLevelComponent(), list);
  }

  /**
   * Throws an MDSException if the component may not be removed from its parent.
   */
  void validateRemoveComponent(MDSComponent component) throws MDSException
  {
    BaseChildInformation childInfo = null;
    String childTag = component.getLocalName();
    
    if (getTopLevelComponent() == component)
    {
      throw new MDSException(null, "ERROR_CANT_REMOVE_CHILD", childTag, component.getParentDocFullName(),
            "1");
    }
    
    MDSComponent parent = (MDSComponent)component.getParentNode();
    String tagName = parent.getLocalName();
    String parentNamespace = parent.getNamespaceURI();
    
    
    MDSMetadataManager manager = (MDSMetadataManager)getMetadataManager();
    Integer minOccursOverride = new Integer(0);
    
    if (MDSMetadataManager.isIndexedChildHeadingTag(tagName, parentNamespace))
    {
      // For indexed children headings the owning component may override minOccurs.
      MDSUIComponent topParent = (MDSUIComponent)parent.getParentNode();
      String minOccursAttr = topParent.getChildMinOccursAttribute(tagName);
      
      // If minOccursAttr is not set, the default override of 0 is kept.
      if (minOccursAttr != null)
      {
        minOccursOverride = new Integer(minOccursAttr);
      }
    }
    ObjectDef parentsObjDef = parent.getObjectDef();

    if (parentsObjDef != null && !tagName.equals("case"))
    {
      // Find the child information for the childTag in the parent's definition.
      childInfo = parentsObjDef.getChildInformation(childTag);

      // Otherwise look it up by the tags the child extends, going up the hierarchy
      String parentTag = childTag;

      while ((childInfo == null) && ((parentTag=manager.getParentTag(parentTag)) != null))
      {
        childInfo = parentsObjDef.getChildInformation(parentTag);
      }

      if ((childInfo != null) &&
          ((childInfo.mMinOccur.intValue() > 0) || (minOccursOverride.intValue() > 0)))
      {
        int deletePropertySet = 0;
        String allowDelete = (String)childInfo.getMMElement().getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_ALLOW_DELETE_ATTR);
                                    
        if ((allowDelete != null) && ((allowDelete.equalsIgnoreCase("true")) || (allowDelete.equalsIgnoreCase("yes"))))
        {
          deletePropertySet = 1;
        }

        if (deletePropertySet == 0)
        {
          // Use the overridden minOccurs if it is larger
          Integer minOccurs = childInfo.mMinOccur;
          boolean override = false;
          if (minOccursOverride.intValue() > minOccurs.intValue())
          {
            minOccurs = minOccursOverride;
            override = true;
          }
          
          String childNamespace = component.getNamespace();
          int totalChildren = 0;
          
          // With an override or a generic "uinode" definition all children count,
          // otherwise only the siblings of the same tag.
          if (override || childInfo.getTagName().equals("uinode"))
          {
            totalChildren = parent.getChildComponents().size();
          }
          else
          {
            NodeList nodes = parent.getChildrenByTagName(childTag, childNamespace);
            totalChildren = nodes.getLength();
          }
          
          MDSUIComponent uiGrandpa = parent.getParentUIComponent();
          if ((uiGrandpa != null) && (uiGrandpa.getLocalName().equals("criteriaRow")))
          {
            // check if we're deleting messageStyledText or a message input.
            // If so, check that additional nodes exist besides this one 
            // before allowing the delete.
            boolean deleteOK = true;
            if (childTag.equals("messageStyledText"))
            {
              // there's just one, don't allow deletion
              if (uiGrandpa.getNumberOfChildComponents("messageStyledText") <= 1)
              {
                deleteOK = false;
              }
            }
            else if (childTag.equals("messageTextInput") || 
                  childTag.equals("messageChoice") ||
                  childTag.equals("messageLovInput"))
            {
              // there's just one, don't allow deletion
              if (uiGrandpa.getNumberOfChildComponents("messageTextInput") <= 1 ||
                  uiGrandpa.getNumberOfChildComponents("messageChoice") <= 1 || 
                  uiGrandpa.getNumberOfChildComponents("messageLovInput") <= 1 )
              { 
                deleteOK = false;
              }
            }
            
            if (!deleteOK)
            {
              throw new MDSException(null, "ERROR_CANT_REMOVE_CHILD", childTag, 
                    uiGrandpa.getLocalName(), "1");
            }
          }
          
          
          if ((totalChildren <= minOccurs.intValue()) )
          {
            int totalElements = parent.getChildElements().getLength();

            if((totalElements == 1) && 
               MDSGroupingNode.isGroupingNode(parent.getType()))
            {
              // The grouping node would be removed with its last child
              validateRemoveComponent(parent);
            }
            else
            {
              // If we had an override, then the case in question is an indexed children element.
              // This is what this particular exception is designed to handle.
              if ((minOccurs.intValue() == minOccursOverride.intValue()) && 
                  MDSMetadataManager.isIndexedChildHeadingTag(tagName))
              {
                throw new MDSException(null, "ERROR_CANT_REMOVE_INDEXED_CHILD", uiGrandpa.getLocalName(),
                                    minOccurs.toString(), null);
              }
              
              // Otherwise there is an error occured
              throw new MDSException(null, "ERROR_CANT_REMOVE_CHILD", 
                                    childTag, tagName, minOccurs.toString());
            }
          }
          
          // No error has occurred return
          return;
        }
      }
    }
  }
  
  void validateInsertComponent(MDSComponent parent, MDSComponent componentToPaste) throws MDSException
  {
    BaseChildInformation childInfo = null;
    MDSMetadataManager manager = (MDSMetadataManager)getMetadataManager();
    String childTag = componentToPaste.getLocalName();
    String childNS  = componentToPaste.getNamespaceURI();
    String childNamespace = null;
    String parentName = parent.getLocalName();
    String parentNamespace = parent.getNamespaceURI();
    String parentDisplayName = parentName;
    
    // A "contents" node is reported by the name of its owning component
    if (parentName.equals("contents"))
    {
        parentDisplayName = parent.getParentUIComponent().getLocalName();
    }
    
    // Is the child type allowed under the parent?
    if (parent.isValidChildTag(childNS, childTag))
    {
      // Check that the child is one of the tags that can be created under the parent.
      boolean allowedInsertion = false;
      List validTags = Tag.getTagNames(parent.getCreatableChildTags());
      
      if (validTags != null)
      {
        if (validTags.contains(childTag))
        {
          allowedInsertion = true;
        }
        else
        {
          if (MDSMetadataManager.isItemTag(childTag))
          {
            allowedInsertion = validTags.contains("item");
          }
          else if (MDSMetadataManager.isRegionTag(childTag))
          {
            allowedInsertion = validTags.contains("region");
          }
        }
      }
      
      if (!allowedInsertion)
      {
        // An attribute set may be inserted anyway.
        if (!childTag.equals("attributeSet"))
        {
          throw new MDSException(null, "ERROR_INVALID_COUNT", childTag, parentDisplayName, null);
        }
      }
      
      // Check to see that the tag being inserted doesn't extend or is extended
      // by the selected component or one of it's parents.  This will avoid a
      // cycle in the data structure and avoid problems with name / id
      // resolution that is part of the insert process.
      MDSUIComponent uiComp = parent.getParentUIComponent();
      if (parent instanceof MDSUIComponent)
      {
        uiComp = (MDSUIComponent)parent;
      }
      
      while (uiComp != null)
      {
        if (componentToPaste.getExtendsObject() == uiComp)
        {
          throw new MDSException(null, "ERROR_EXTENDED_CHILD", componentToPaste.getName(), uiComp.getName(), null);
        }
        else if (uiComp.getExtendsObject() == componentToPaste)
        {
          throw new MDSException(null, "ERROR_EXTENDED_CHILD", uiComp.getName(), componentToPaste.getName(), null);
        }

        uiComp = uiComp.getParentUIComponent();
      }
      
      ObjectDef objDef = parent.getObjectDef();

      if (objDef != null)
      {
          // Get the child information from the parent's definition
          childInfo = objDef.getChildInformation(childTag);
          
          if ((childInfo != null) && (childInfo.mObjectDef != null))
          {
            childNamespace = childInfo.mNamespace;
          }

          // Otherwise look it up by the tags the child extends, going up the hierarchy
          String parentTag = childTag;

          while ((childInfo == null) && ((parentTag = manager.getParentTag(parentTag)) != null))
          {
            childInfo = objDef.getChildInformation(parentTag);
          } 

          int childMaxOccurs = 2147483640;
          boolean overrideMax = false;
          
          if (childInfo != null)
          {
            childMaxOccurs = childInfo.mMaxOccur;
            overrideMax = true;
          }
          
          if(MDSMetadataManager.isIndexedChildHeadingTag(parentName, parentNamespace))
          {
            MDSUIComponent topParent = (MDSUIComponent)parent.getParentNode();
            // the owning component may lower maxOccurs
            String maxOccursAttr = topParent.getChildMaxOccursAttribute(parentName);
            if (maxOccursAttr != null)
            {
              int tempMax = Integer.parseInt(maxOccursAttr);
              if(tempMax < childMaxOccurs)
              {
                childMaxOccurs = tempMax;
              }
            }
          }
          
          MDSUIComponent uiGrandpa = parent.getParentUIComponent();
          if ((uiGrandpa != null) && (uiGrandpa.getLocalName().equals("criteriaRow")))
          {
            // A criteria row holds at most one messageStyledText and one message input
            boolean addOK = true;
            
            if (childTag.equals("messageStyledText"))
            {
              // there's already one, don't allow another
              if (uiGrandpa.getNumberOfChildComponents("messageStyledText") == 1)
              {
                addOK = false;
              }
            }
            else if (childTag.equals("messageTextInput") || 
                  childTag.equals("messageChoice") ||
                  childTag.equals("messageLovInput"))
                  
            {
              // there's already one, don't allow another
              if (uiGrandpa.getNumberOfChildComponents("messageTextInput") == 1 ||
                  uiGrandpa.getNumberOfChildComponents("messageChoice") == 1 ||
                  uiGrandpa.getNumberOfChildComponents("messageLovInput") == 1)
              {
                addOK = false;
              }
            }
            else if (childTag.equals("formValue"))
            {
                // a formValue needs a messageLovInput
                if (uiGrandpa.getNumberOfChildComponents("messageLovInput") == 0)
                {
                    throw new MDSException(null,
                        "INVALID_CRITERIAROW_CHILD",
                        MDSMetadataManager.getResourceBundle(
                            "oracle.jrad.dtmds.jrad.resource.OAResources"),
                        MDSMetadataManager.getFullName(uiGrandpa),
                        "formValue",
                        "messageLovInput");
                }
            }
            
            if (!addOK)
            {
              throw new MDSException(null, "INVALID_MAX_COUNT",
                  MDSMetadataManager.getResourceBundle(
                     "oracle.jrad.dtmds.jrad.resource.OAResources"),
                     MDSMetadataManager.getFullName(uiGrandpa),
                     "1", childTag);
            }
          }
          // Only a bounded maxOccurs needs checking
          else if (childMaxOccurs >= 0 && childMaxOccurs < 2147483640)
          {
            if (childNamespace == null)
            {
              childNamespace = MDSMetadataManager.getComponentNamespace(childTag);
            }
            
            if (childInfo.getTagName().equals("uinode") &&
                parent.getNumberOfUINodes() >= childMaxOccurs)
            {
              throw new MDSException(null, "ERROR_INVALID_COUNT", childTag, parentDisplayName, null);
            }

            if (MDSMetadataManager.isIndexedChildHeadingTag(parentName, parentNamespace))
            {
              // Count the indexed children of the heading's owner
              int totalIndexedChildren = uiGrandpa.getIndexedChildren().size();
              
              if (totalIndexedChildren >= childMaxOccurs)
              {
                throw new MDSException(null, "ERROR_INVALID_INDEXED_CHILD_COUNT", childTag,
                                       parent.getParentUIComponent().getLocalName(),
                                       new Integer(childMaxOccurs).toString());
              }
            }
            else
            {
              int totalChildren = 0;
              
              if (overrideMax)
              {
                  totalChildren = parent.getChildrenByTagName(childTag, childNamespace).getLength();
              }
              else
              {
                  // If we don't have child information, then all children count
                  totalChildren = parent.getChildComponents().size();
              }
    
              if (totalChildren >= childMaxOccurs)
              {
                throw new MDSException(null, "ERROR_INVALID_CHILD_COUNT", childTag, parentName,
                                       new Integer(childMaxOccurs).toString());
              }
            }          
          }
      }
    }
    else
    {
      // If we are inserting as an indexed child heading, then throw this exception
      // about an invalid child type (ie. Can not insert a paragraph under this container.
      if (MDSMetadataManager.isIndexedChildHeadingTag(parentName, parentNamespace))
      {
        throw new MDSException(null, "ERROR_INVALID_INDEXED_CHILD_TYPE", childTag,
                                  parent.getParentUIComponent().getLocalName(), null);
      }

      if (parent.getParentUIComponent() != null)
      {
        throw new MDSException(null, "ERROR_INVALID_CHILD_TYPE", childTag,
                                  parentName, parent.getParentUIComponent().getLocalName());
      }
      else
      {
        throw new MDSException(null, "INVALID_CHILD_TYPE_WITHOUT_PARENT", childTag,
                                  parentName, null);
      }
    }
    
    
  }

  public void insertUIComponent(MDSComponent parent, MDSUIComponent uiComponent, MDSUIComponent insertBefore)
    throws MDSException
  {
    if (parent == null)
      parent = getTopLevelComponent();

    // add to dom
    parent.insertUIComponent(uiComponent, insertBefore);
    
    // Remove link properties that are no longer valid
    if (parent != null && parent.getLocalName().equals("link"))
    {
        parent.removeInvalidLinkProperties();
    }
    
    // Give the new component a unique name if it is identified by name
    if (((uiComponent.doesPropertyApply("id") == false) &&
         uiComponent.doesPropertyApply("name")) ||
         uiComponent.getLocalName().equals("case"))
    {
       if (uiComponent.isNameDuplicate())
       {
          String newName = uiComponent.generateNewName();
          uiComponent.setPropertyValue("name", newName);
       }
    }
    
    String docName = uiComponent.getPropertyValue("docName");
    String id = uiComponent.getPropertyValue("id");
    MDSUIComponent tempInline = null;
    ArrayList docComponent = new ArrayList();
    docComponent.add(uiComponent);
    
    // If the parent is a package, and docName is in conflict, rename; this
    // condition has to be checked specifically in the case of the package
    // because there is no common UI Component check for the package's docname.
    if ((parent.getType() == JRAD_PACKAGE) && 
        ((docName == null) || (docName.equals("")) ||
         (((tempInline = ((MDSPackage)parent).getInlineDocument(docName, docComponent)) != null) && 
            (tempInline != uiComponent))))
    {
      if ((id == null) || (id.equals("")) || 
          (((tempInline = ((MDSPackage)parent).getInlineDocument(id, docComponent)) != null) &&
            (tempInline != uiComponent)))
      {
        uiComponent.setPropertyValue("docName", null);
      }
      else
      {
        uiComponent.setPropertyValue("docName", id);
      }  
    }  
    else if (parent.getType() != JRAD_PACKAGE)
    {
      // resolve id conflicts with the existing components
      resolveAllConflictingIds(uiComponent, parent, docComponent);
    }
    
  }
  
  /**
   * This should only be used for components that have parents / children, and
   * not be done for extension objects or withTarget objects.
   * 
   * @param uiComponent The object being inserted
   * @param startComponent The component from which the search root is found
   */
  private void resolveAllConflictingIds(MDSComponent uiComponent, MDSComponent startComponent, ArrayList docComponent) throws MDSException
  {
    MDSComponent topNode = startComponent;
    MDSComponent parent; 
    
    // Walk up to the top level component, or to the inline document directly under a package
    while (topNode != getTopLevelComponent())
    {
      parent = (MDSComponent)topNode.getParentNode();
      if (parent.getType() == JRAD_PACKAGE)
        break;
      topNode = parent;
    }
    
    resolveConflictingId(uiComponent, topNode, docComponent);
    
    // Resolve the ids of all child components as well
    ArrayList childComps = uiComponent.getAllChildUIComponents(true);
    int size = childComps.size();
    
    for (int j=0; j < size; j++)
    {
      MDSUIComponent child = (MDSUIComponent)childComps.get(j);
      resolveConflictingId(child, topNode, docComponent);
    }
  }

  private void resolveConflictingId(MDSComponent uiComponent, MDSComponent topNode, ArrayList docComponent) throws MDSException
  {
    // If the component is identified by name, only make the name unique
    if (((uiComponent.doesPropertyApply("id") == false) &&
        uiComponent.doesPropertyApply("name")) ||
        (uiComponent.getLocalName().equals("case")))
    {
      if (uiComponent.isNameDuplicate())
      {
        String newName = uiComponent.generateNewName();
        uiComponent.setPropertyValue("name", newName);
      }
    }
    else
    {
      String newId = null;
      String docName = uiComponent.getPropertyValue("docName");
      String id = uiComponent.getPropertyValue("id");
      MDSUIComponent node;
      
      // If id or docName values have conflicting values then attempt to reassign or autoassign
      // values. The id takes precedence and is checked first.
      if ((id == null) || (id.equals("")) ||
          (((node = ((MDSUIComponent)topNode).getChildUIComponent(id, docComponent, true)) != null) &&
           (node != uiComponent)))
      {
        if ((docName == null) || (docName.equals("")) ||
            (((node = ((MDSUIComponent)topNode).getChildUIComponent(docName, docComponent, true)) != null) &&
            (node != uiComponent)))
        {
          // If this component's id has a valid prefix, then isolate the prefix and save for future use
          String prefix = MDSMetadataManager.getDefaultIDPrefix(uiComponent.getLocalName());
          
          if ((id != null) && (id.equals("") == false))
          {
            int sepIndex = id.indexOf("___");
            
            if (sepIndex != -1)
            {
              prefix = id.substring(0,sepIndex);
            }
            else
            {
              prefix = id;
            }
          }
          else if ((docName != null) && (docName.equals("") == false))
          {
            prefix = docName;
          }
          
          Integer index = new Integer(0);
          Integer retIndex = null;
          
          // Use correct method for generating unique ids for components.
          retIndex = ((MDSUIComponent)topNode).generateUniqueIDCount(prefix, index, uiComponent);
          retIndex = new Integer(retIndex.intValue()+1);
          newId = prefix + retIndex.toString();

          uiComponent.setPropertyValue("id", newId);
        }
        else
        {
          uiComponent.setPropertyValue("id", docName);    
        }
      }
      
      // Reset the docName property to its default
      uiComponent.defaultProperty("docName");
    }
  }
  
  public boolean isValidTopLevelComponent(int type)
  {
    return true; // Extenders should implement this method.
  }
  
  /**
   *  Removes a component from this MetaData document.  Once removed the component
   *  will no longer be available in the parsed results.
   *
   *  @param  uiComponent  the component to remove
   *  @return the result of removing the component from its parent
   */
  public MDSComponent removeUIComponent(MDSUIComponent uiComponent)
    throws MDSException
  {
    MDSComponent parent = (MDSComponent)uiComponent.getParentNode();
    if (parent != null)
    {
      return parent.removeChildComponent(uiComponent);
    }
    else
    {
      throw new MDSException("MDSDocument.removeComponent, invalid child component.");
    }
  }
  
  /**
   * Move the given component to the new location
   */
  public void reparentUIComponent(MDSUIComponent uiComponent, MDSComponent newParent, MDSUIComponent spatialRef)
    throws MDSException
  {
    // Moving requires these steps
    // 1)  remove from old parent
    // 2)  add to new parent
    // 3)  remove invalid attributes and child nodes
    
    // Nothing to do when the component is the only child of the named heading
    // it is dropped on.
    if (!(MDSNamedChildrenHeading.isNamedChildrenHeading(newParent.getType()) &&
          (uiComponent.getParent() == newParent) && (newParent.getChildComponents().size() == 1)))
    {
      MDSComponent oldParent = (MDSComponent)uiComponent.getParentNode();
      MDSUIComponent oldSpatialRef = (MDSUIComponent)uiComponent.getNextSibling();
      String parentsLocalName = oldParent.getLocalName();
      
      // If the component is the last child of a grouping node, remember where the
      // grouping node is, so that it can be restored on failure.
      MDSUIComponent grandParent = null;
      MDSComponent oldSpatialRefParent = null;
      if ((oldSpatialRef == null) && (MDSMetadataManager.isGroupingTag(parentsLocalName)))
      {
        grandParent = (MDSUIComponent)oldParent.getParentNode();
        oldSpatialRefParent = (MDSComponent)oldParent.getNextSibling();
      }
      
      // When a tab is moved within a subTabLayout, move the matching entry of
      // the subTabBar as well
      if ((newParent.getParent() != null) && 
          (newParent.getParent().getLocalName().equals("subTabLayout")))
      {
        MDSUIComponent oldUIParent = uiComponent.getParentUIComponent();
        MDSUIComponent newUIParent = (MDSUIComponent)newParent.getParent();
        
        if ((oldUIParent.getTagNameWithoutPrefix().equals("subTabLayout")) &&
            (oldUIParent == newUIParent))
        {
          int numTabs = oldUIParent.getIndexedChildren().size();
          NodeList children = oldUIParent.getChildrenByTagName("subTabs", "http://xmlns.oracle.com/uix/ui");
          
          if (children.getLength() > 0)
          {
            MDSUIComponent tabBar = (MDSUIComponent)((MDSComponent)children.item(0)).getElementsByTagName("subTabBar").item(0);
            if (numTabs == tabBar.getIndexedChildren().size())
            {
              int oldIndex = 0;
              int newIndex = 0;
              boolean hasNewIndex = false;
      
              Collection indexedChildren = oldUIParent.getIndexedChildren();
              Iterator enumeration = indexedChildren.iterator();
              MDSUIComponent currentNode;
              for (int j = 0; j < indexedChildren.size(); j++)
              {
                currentNode = (MDSUIComponent) enumeration.next();
                if (currentNode == uiComponent)
                {
                  oldIndex = j;
                }
                else if (currentNode == spatialRef)
                {
                  newIndex = j;
                  hasNewIndex = true;
                }
              }
             
              Collection barChildren = tabBar.getIndexedChildren();
              enumeration = barChildren.iterator();
              MDSUIComponent barItem = null;
              MDSUIComponent barSpatialRef = null;
              for (int j = 0; j < barChildren.size(); j++)
              {
                if (j == oldIndex)
                {
                  barItem = (MDSUIComponent) enumeration.next();
                }
                else if ((hasNewIndex) && (j == newIndex))
                {
                  barSpatialRef = (MDSUIComponent) enumeration.next();
                }
                else
                {
                  enumeration.next();
                }
              }
              if (barItem != null)
              {
                reparentUIComponent(barItem, (MDSComponent)barItem.getParent(), barSpatialRef);
              }
            }
          }
        }
      }
      
      removeUIComponent(uiComponent);
      
      try
      {
        // Spatial reference added as a parameter of insertion
        insertUIComponent(newParent, uiComponent, spatialRef);
  
        // At this point the insert has been validated so we are ready to remove
        // what is not valid at the new location.
        uiComponent.removeInvalidProperties();
        uiComponent.removeInvalidChildren();
        uiComponent.processComponentInsert();
      }
      catch (MDSException e)
      {
        // Restore the component at its old location
        if (oldParent.getParentNode() == null)
        {
          // The grouping node was removed as well
          grandParent.insertBefore(oldParent, oldSpatialRefParent);

          if (uiComponent.getParentNode() == null)
          {
            oldParent.insertBefore(uiComponent, null);
          }
        }
        else
        {
          oldParent.insertUIComponent(uiComponent, oldSpatialRef);
        }
        
        // Send exception along for dialog display
        throw e;
      }
    }
  }

  public void printReferences()
  {
    System.out.println("MDSDocument::printRefs():: " + getName());

    Enumeration elements = getReferences();

    if (elements.hasMoreElements())
    {
      while (elements.hasMoreElements())
      {
        String doc = (String)elements.nextElement();
        System.out.println(" -  " + doc);
      }
    }
    else
    {
      System.out.println(" -  No references");
    }
  }

  public void setName(String name)
  {
    MDSMetadataManager dtMgr = (MDSMetadataManager)getMetadataManager();
    dtMgr.changeDocumentName(name, this);
  
    mName = name;
  }

  public void setPackageName(String packageName)
  {
    MDSMetadataManager dtMgr = (MDSMetadataManager)getMetadataManager();
    dtMgr.changeDocumentPackageName(packageName, this);

    mPackageName = packageName;
  }

  public void save(String fileName)
  {
    FileOutputStream fileOut = null;

    try
    {
      fileOut = new FileOutputStream(fileName); // Open the file to write.
      save(fileOut);

      fileOut.close();
    }
    catch (Exception ex)
    {
      Debug.println(ex.getMessage());

      if (Debug.DEBUG)
        ex.printStackTrace();
    }
  }
  
  /**
   * For use in flattening out an xml and just saving the UI elements in order
   * @param fileName
   */
  public void saveFlat(String fileName)
  {
    FileOutputStream fileOut = null;

    try
    {
      fileOut = new FileOutputStream(fileName); // Open the file to write.
      PrintStream out = new PrintStream(fileOut);
      
      saveFlat(out);

      fileOut.close();
    }
    catch (Exception ex)
    {
      Debug.println(ex.getMessage());

      if (Debug.DEBUG)
        ex.printStackTrace();
    }
  }
  
  private void saveFlat(PrintStream out)
  {    
    MDSUIComponent ui = getTopLevelComponent();
    out.println("<?xml version = '1.0' encoding = 'UTF-8'?>");
    ui.saveFlat(out);
  }

  protected void save(OutputStream out)
  {
    try
    {
      print(out);
      
      setDirty(false);
    }
    catch (Exception ex)
    {
      Debug.println(ex.getMessage());

      if (Debug.DEBUG)
        ex.printStackTrace();
    }
  }
  
  //Passthru methods to the metadata manager.
  /**
   * To retreive names of all predefined metadata objects
   *
   * @return  array of predefined object names
   */
  public String[] getPreDefinedObjects()
  {
    return getMetadataManager().getPreDefinedObjects();
  }

  /**
   * To find out if an metadata object is predefined
   *
   * @param  name  metadata object name(object's full name (prefix:name))
   * @return true - if the metadata object is predefined, otherwise false
   */
  public boolean isObjectPreDefined(String name)
  {
    return getMetadataManager().isObjectPreDefined(name);
  }

  /**
   * To retreive default value for a component proeprty
   *
   * @param   objectNamespace  object namespace
   * @param   objectName       object name
   * @param   propertyName     property name
   * @return  default value of a property of a componet
   */
  public String getPropertyDefaultValue(String objectNamespace, String objectName,
                                        String propertyName)
  {
    return getMetadataManager().getPropertyDefaultValue(objectNamespace,
                                                        objectName, propertyName);
  }

  public String getPropertyDisplayName(String objectNamespace, String objectName,
                                       String propertyName)
  {
    return getMetadataManager().getPropertyDisplayName(objectNamespace,
                                                       objectName, propertyName);
  }

  public String[] getPropertyDisplayGroups()
  {
    return getMetadataManager().getPropertyDisplayGroups();
  }

  public String getPropertyDisplayGroup(String objectNamespace, String objectName,
                                        String propertyName) 
  {
    return getMetadataManager().getPropertyDisplayGroup(objectNamespace, objectName,
                                                        propertyName);
  }

  public int getPropertyType(String objectNamespace, String objectName,
                             String propertyName)
  {
    return getMetadataManager().getPropertyType(objectNamespace,
                                                objectName, propertyName);
  }

  public int getPropertyEditType(String objectNamespace, String objectName,
                                 String propertyName)
  {
    return getMetadataManager().getPropertyEditType(objectNamespace, objectName,
                                                    propertyName);
  }

  public PropertyValueMap getPropertyAllowedValueList(String objectNamespace,
                                                      String objectName, String propertyName)
  {
    return getMetadataManager().getPropertyAllowedValueList(objectNamespace,
                                                            objectName, propertyName);
                                                            
  }

  /**
   * To retreive the maximum length value of a propery
   *
   * @param   objectNamespace  object namespace
   * @param   objectName       object name
   * @param   propertyName     property name
   * @return  maximum length value of a property
   */
  public int getPropertyMaxLength(String objectNamespace, String objectName,
                                  String propertyName)
  {
    return getMetadataManager().getPropertyMaxLength(objectNamespace, objectName,
                                                     propertyName);
  }

  public String getPropertyDescription(String objectNamespace, String objectName,
                                       String propertyName)
  {
    return getMetadataManager().getPropertyDescription(objectNamespace, objectName,
                                                       propertyName);
  }

  public boolean isPropertyVisible(String objectNamespace, String objectName,
                                   String propertyName)
  {
    return getMetadataManager().isPropertyVisible(objectNamespace, objectName,
                                                  propertyName);
  }

  public boolean isPropertyVisible(MDSComponent component, String propertyName)
  {
    return component.isPropertyVisible(propertyName);
  }

  public boolean isPropertyEditable(MDSComponent component, String propertyName)
  {
    return component.isPropertyEditable(propertyName);
  }

  /**
   * To find out if this is a valid property for the specified document definition value
   *
   * @param   component     component that contains the property
   * @param   propertyName  property name
   * @param   propertyValue property value
   * @return  true - if this is a valid property, otherwise false
   */
  public boolean isValidProperty(MDSComponent component, String propertyName, String propertyValue)
  {
    return getMetadataManager().isValidProperty(component, propertyName, propertyValue);
  }
    
  public Enumeration getReferences()
  {
    return mReferences.elements();
  }
  
  public void addReference(String doc)
  {
    if (!mReferences.contains(doc))
    {
      mReferences.add(doc);
    }
  }
  
  public void removeReference(String doc)
  {
    if (mReferences.contains(doc))
    {
      mReferences.remove(doc);
    }
  }

  public void printDetails()
  {
    System.out.println("MDSDocument::printDetails():: " + getName());
    printDetails("  ", (MDSComponent)getDocumentElement());
  }

  public int getSource()
  {
    return mSource;
  }
  
  public void setSource(int source)
  {
    mSource = source;
  }
  
  // **************************************
  //
  //  Component validation methods
  //
  // **************************************

  /**
   * Determine if we can run the document.
   * 
   * @return true  - If the component is runable
   * @exception  MDSException   thrown if component is not Runable.
   *                                Error code is the specific error,
   *                                component is the component which didn't match the def.
   */
  public boolean isRunable() throws MDSException
  {
    return isRunable(null);
  }

  /**
   * Determine if we can run a sub component of the document.
   * 
   * @return true  - If the component is runable
   * @exception  MDSException   thrown if component is not Runable.
   *                                Error code is the specific error,
   *                                component is the component which didn't match the def.
   */
  public boolean isRunable(MDSUIComponent startNode) throws MDSException
  {
    if (startNode == null)
      startNode = getTopLevelComponent();
      
    if (startNode == null)
      throw new MDSException(null, "NULL_DOCUMENT", null, null, null);

    MDSException mdsException = startNode.isRunable(null);

    // Ensure the node is runable
    if (mdsException != null)
      throw mdsException;

    return true;
  }

  /**
   * Check the document for error conditions after it was loaded, including
   * duplicate ids.
   * 
   * @return  boolean  - true if status is OK
   * @exception  MDSException   thrown if status is not OK.
   */
  public boolean postLoadValidate() throws MDSException
  {
    return postLoadValidate(false);
  }
  
  public boolean postLoadValidate(boolean optimize) throws MDSException
  {
    MDSException res = null;
    MDSUIComponent startNode = getTopLevelComponent();
    
    if (startNode != null)
    {
      res = startNode.postLoadValidate(res, optimize);
      // check for duplicate ids
      res = validateIDs(res);
      if (res != null)
      {
        throw res;
      }
    }
    
    return true;
  }

  /**
   * Check the entire document for structural and logical errors.
   * 
   * @return  boolean  - true if status is OK
   * @exception  MDSException   thrown if status is not OK.
   */
  public boolean validate() throws MDSException
  {
    MDSUIComponent startNode = getTopLevelComponent();
    if (startNode == null)
    {
      throw new MDSException(null, "NULL_DOCUMENT", null, null, null);
    }

    MDSException mdsException = null;
    int type = startNode.getType();

    if (type == JRAD_PAGE)
    {
      mdsException = startNode.isRunable(mdsException);
    }
    else if (type == JRAD_PACKAGE)
    {
      MDSPackage pkg = (MDSPackage)startNode;
      
      Iterator iter = pkg.getInlineDocuments().iterator();
      
      // if we have no inline documents the package is an error in design mode
      if (iter == null || !iter.hasNext())
        throw new MDSException(null, "NULL_PACKAGE", null, null, null);
      
      MDSUIComponent inlineDoc = null;
      
      while (iter.hasNext())
      {
        inlineDoc = (MDSUIComponent)iter.next();
        
        // Validate an inline document only if it is a valid child of the package
        if (!pkg.isValidChildTag(inlineDoc.getNamespaceURI(), inlineDoc.getLocalName()))
          continue;
          
        if (inlineDoc.getType() == JRAD_PAGE)
        {
          mdsException = inlineDoc.isRunable(mdsException);
        }
        else
        {
          mdsException = inlineDoc.validate(mdsException);
        }
      }
    }
    else
    {
      mdsException = startNode.validate(mdsException);
    }
    
    if (mdsException != null)
      throw mdsException;

    return true;
  }

  Node cloneNode(Node node, ParserFactory parser) throws DOMException
  {
    short type = node.getNodeType();
    Node copy = null;
    
    switch (type) {
    
    case Node.ELEMENT_NODE: 
    {
        try
        {
      String ns = node.getNamespaceURI();
            Element e = parser.createElementNS(node.getLocalName(),
        BaseMetadataManager.getNamespacePrefix(ns), ns);
            
            // Attrs
            NamedNodeMap atts = node.getAttributes();
            
            if(atts != null)
            {
                int nAttrs = atts.getLength();
                
                for (int i = 0; i < nAttrs; i++) 
                {
                    Attr att = (Attr)(atts.item(i));
                    
                    if(att.getSpecified())
                    {
                      e.setAttributeNode((Attr)cloneNode(att, parser));
                    }
                }
            }
        
            // Now create child nodes
            NodeList list = node.getChildNodes();
            
            for(int i=0; i<list.getLength(); i++)
            {
                Node temp = cloneNode(list.item(i), parser);
        
        if (temp != null)
        {
                  e.appendChild(temp);
        }
      }
      
      copy = e;
    }
        catch (MDSException e)
    {
      copy = null;
    }
        break;
    }      
      
    case Node.ATTRIBUTE_NODE: {
      Attr a = (Attr)node;
      
      copy = parser.createAttributeNS(a.getLocalName(), a.getPrefix(),
            a.getNamespaceURI(), a.getNodeValue());          
        break;        
    }      
      
    default: {
       Debug.println("Error: Could not clone node of type=" + type);
       
       break;       
    }
    }
    
    return copy;
  }
  
  protected List getLoadedDependencyDocuments()
  {
    ArrayList list = new ArrayList();
    Enumeration elements = getReferences();
    MDSMetadataManager manager = (MDSMetadataManager)getMetadataManager();
    
    while (elements.hasMoreElements())
    {
      String fullName = (String)elements.nextElement();
      MDSDocument refDoc = manager.isComponentLoaded(this, fullName);
      
      if ((refDoc != null) && !list.contains(refDoc) && (refDoc != this))
        list.add(refDoc);
    }
    
    return list;
  }

  protected void prepareToSave()
  {
    mReferences.clear();
    MDSUIComponent top = getTopLevelComponent();
    top.prepareToSave();
  }

  // ************************************************************************
  //
  //  Private Methods
  //
  // ************************************************************************

  private void createHeader()
  {
    setVersion("1.0");
    setEncoding("UTF-8");
  }
  
  /**
   * Adds an exception listing all duplicate ids of the document.
   * @param res The Current exception.
   * @return MDSException The new exception chained to res, or res if there are no duplicates.
   */
  private MDSException validateIDs(MDSException res)
  {
    // Check for duplicate IDs
    List errorComps = getComponentsWithDuplicateIDs();
    int size;
    MDSException ret = res;
    StringBuffer sb = new StringBuffer();
    
    if ((size = errorComps.size()) > 0)
    {
      for (int i=0; i < size; i++)
      {
          String id = ((MDSComponent)errorComps.get(i)).getPropertyValue("id");
          sb.append("\"")
            .append(id)
            .append("\", ");
      }
    }
    
    String failedIds = sb.toString();
    
    // Remove the last comma
    if (failedIds.endsWith(", "))
      failedIds = failedIds.substring(0,sb.length()-2);
    
    // If there are duplicate ids, report them
    if (!failedIds.equals(""))
    {
      ret = new MDSException(res, "ERROR_DUPLICATE_IDS", failedIds, null, null);
    }
    
    return ret;
  }
  
  /**
   * Ids must be unique within each document; for a package, within each of
   * its inline documents.
   * 
   * @return  List of all components whose id is used by an earlier component
   */
  private List getComponentsWithDuplicateIDs()
  {
    List errList = new ArrayList();
    MDSUIComponent topNode = getTopLevelComponent();
    Collection inlineDocs = null;
    
    {
      if (topNode.getType() == JRAD_PACKAGE)
      {
        inlineDocs = ((MDSPackage)topNode).getInlineDocuments();
      }
      else
      {
        inlineDocs = new ArrayList();
        inlineDocs.add(topNode);
      }
          
      {
        Iterator iter = inlineDocs.iterator();
        
        while(iter.hasNext())
        {
          List docIds = new ArrayList();
          MDSUIComponent inlineDoc = (MDSUIComponent)iter.next();
          
          // get all children
          ArrayList children = inlineDoc.getAllChildUIComponents(true);
          
          for (int i=0; i < children.size(); i++)
          {
              MDSComponent child = (MDSComponent)children.get(i);
              String id = child.getPropertyValue("id");
              
              if ((id != null) && (!id.equals("")))
              {
                  if (docIds.contains(id))
                  {
                      errList.add(child);
                  }
                  docIds.add(id);
              }
          }
        }
      }
    }
    
    return errList;
  }
  
  // ************************************************************************
  //
  //  Member variables
  //
  // ************************************************************************

  private String mRootDir = null;
  private String mPackageName = null;
  private String mName = null;
  private Vector mReferences = null;
  private int mSource = FILE_SOURCE;
}
