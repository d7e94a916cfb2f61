package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.event.ObjectEvent;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * 
 *  Title:        MDSUIComponent<br>
 *  Description:<br>
 *  Implementation of an object that contains a UI component's <br>
 *  data and structure information.<br>
 *   <br>
 */
public class MDSUIComponent extends MDSComponent
{

  /**
   * Constructors
   */
  // Constructor that creates the document root, does not attach as child
  // of a parent
  public MDSUIComponent(String localName, String prefix, String namespaceURI, 
                        MDSDocument parent)
  {    
    super(localName, prefix, namespaceURI, parent, true);
  } 
  // Constructor that creates the document root, does not attach as child
  // of a parent
  public MDSUIComponent(String localName, MDSDocument parent)
  {    
    super(localName, parent, true);
  } 

  public MDSUIComponent(String localName,
                        String prefix,
                        String namespaceURI, 
                        MDSDocument parent, 
                        MDSComponent parentComponent,
                        MDSUIComponent insertBefore) throws MDSException
  {
    super(localName, prefix, namespaceURI, parent, false);    
    this.initializeMDSUIComponent(localName, parent, parentComponent, 
                                  insertBefore);
  }

  public MDSUIComponent(String localName,
                        MDSDocument parent, 
                        MDSComponent parentComponent,
                        MDSUIComponent insertBefore) throws MDSException
  {
    super(localName, parent, false);
    this.initializeMDSUIComponent(localName, parent, parentComponent, 
                                  insertBefore);
  }

  /**
   * The create event is sent before the tree is changed, and the initialize event after the
   * component has been attached, given defaults and marked dirty. Observers rely on that ordering.
   */
  private void initializeMDSUIComponent(String localName, 
                                        MDSDocument parent,
                                        MDSComponent parentComponent,
                                        MDSUIComponent insertBefore) throws MDSException
  {
    ((MDSMetadataManager)parent.getMetadataManager()).sendObserverEvent(this, ObjectEvent.OBJECT_CREATE);

    int compType = this.getType();
    // if parentCompoent is null, then we are creating a root and attaching
    // to the document as a child
    if (parentComponent == null)
    {
      // Verify that we don't already have a top level component under the
      // document
      if (parent.getTopLevelComponent() != null)          
        return;

      // Make sure this UIComponent is not being created with an invalid 
      // namespace/localName
      if (!parent.isValidTopLevelComponent(compType))
        return;

      // Add the new component as a child with no insertBefore
      parent.appendChild(this);
    }
    else
    {
      parentComponent.insertUIComponent(this, insertBefore);
    }

    // If we are in a link element, then remove any link properties that
    // no longer apply
    if (parentComponent != null && parentComponent.getLocalName().equals("link"))
      parentComponent.removeInvalidLinkProperties();
    
    // Set the default attributes and create children components of the object
    // if specified in the Object Definition
    this.processComponentInsert();    
    this.createDefaultChildren(localName, parentComponent, parent);
    
    parent.setDirty(true);
    ((MDSMetadataManager)parent.getMetadataManager()).sendObserverEvent(this, ObjectEvent.OBJECT_INITIALIZE);
  }

  // Method gives the value that the docName property should be set to if it
  // were newly created
  public String generateNewDocName()
  {
    // If the top level component of the document is this item, and the document 
    // has a name, use that name as the docName
    MDSDocument doc = (MDSDocument)getParentDocument();
    if (doc.getTopLevelComponent() == this)
    {
      String docName = doc.getName();
      if (docName != null)
        return docName;
    }
    
    return ((MDSMetadataManager)doc.getMetadataManager()).generateNewDocName(
                getPackageName(), getLocalName(), this);
  }
  
  // Give the new id to use if it were not specified
  public String generateNewID()
  {
    String prefix = MDSMetadataManager.getDefaultIDPrefix(getLocalName());
    return generateNewID(prefix);
  }
  // Give the new id to use if it were not specified
  public String generateNewID(String prefix)
  {
    Integer indivIDCount, currentIDCount;

    indivIDCount = Integer.valueOf(0);
    MDSUIComponent root = ((MDSDocument)getParentDocument()).getTopLevelComponent();
    MDSUIComponent curRoot;
    
    // Go up until we reach the top level component or a component whose
    // parent is a package, ids are only unique below that component
    for (curRoot = getParentUIComponent();
            (curRoot!=root && 
                (!(curRoot.getParentNode().getLocalName().equals("package"))));
              curRoot = curRoot.getParentUIComponent())
    {}
    // Ids only need to be unique under this root, so the count is asked of it instead of the
    // document's top level component.
    root = curRoot;

    // Get the current ID count for this specific component type
    currentIDCount = root.generateUniqueIDCount(prefix, indivIDCount, this);    

    // We are starting at 1, instead of 0
    indivIDCount = new Integer((currentIDCount.intValue() + 1));

    return prefix + indivIDCount.toString();
  }

  /**
   * Computes a sequence number for a new component placed before compRef among the indexed
   * children. With no reference, the upper bound is 10000, and the lower bound is the sequence of
   * the last indexed child, or 0 when there are none.
   */
  public Integer generateSequenceNumber(MDSUIComponent compRef)
  {
    int result;
    Integer lowerBound = new Integer(0);
    Integer upperBound = new Integer(10000);

    if(compRef != null)
    {
      // The reference's sequence property must be a parseable integer; a null or empty value
      // throws NumberFormatException.
      upperBound = new Integer(compRef.getPropertyValue("sequence"));
    }

    Collection children = getIndexedChildren();
    Iterator enumer = children.iterator();
    int nSize = children.size();
    if(nSize > 0)
    {
      int i=0;
      // Walks the indexed children up to compRef, so lowerBound ends as the sequence of the child
      // directly before the reference. Each visited child must hold a parseable sequence, or the
      // Integer constructor throws NumberFormatException.
      for(i=0; i<nSize; i++)
      {
        MDSUIComponent elem = (MDSUIComponent)enumer.next();
        if(elem == compRef)
          break;

        String attr = elem.getPropertyValue("sequence");
        lowerBound = new Integer(attr);
      }
    }

    if (lowerBound.intValue() >= upperBound.intValue())
    {
    }

    // When every gap is at least 1000, a gap of 100 is used; for gaps of 10 to 999 the position is
    // a tenth of the way from the previous sequence to the reference; otherwise it is one past the
    // previous sequence. For example, previous 200 and reference 10000 give 300, previous 200 and
    // reference 500 give 230, and previous 200 and reference 205 give 201.
    if((lowerBound.intValue() + 100) <= (lowerBound.intValue() + (upperBound.intValue() - lowerBound.intValue() ) / 10))
    {
      result = lowerBound.intValue()+ 100;
    }
    else if((lowerBound.intValue() + (upperBound.intValue() - lowerBound.intValue()) / 10) >= (lowerBound.intValue() + 1))
    {
      result = lowerBound.intValue()+ (upperBound.intValue() - lowerBound.intValue()) / 10;
    }
    else
    {
      result =  lowerBound.intValue()+ 1;
    }

    // No room left before the reference component, so shift it up
    if(((lowerBound.intValue()+ 1) == upperBound.intValue()))
    {
      compRef.moveUpSequenceNumber();
    }

    return new Integer(result);
  }
  // Get ObjectDef node for the UIComponent that was used as a style
  public BaseObject getAttributeSetObject()
  {
    return getSourceObject("use", null);
  }

  // Get attributeSet rendering properties
  public ArrayList getAttributeSetProperties()
  {
    ArrayList<String> renderingPropertyList = new ArrayList<String>();
    BaseObject styleObject = getAttributeSetObject();
    if(styleObject != null)
    {
      NamedNodeMap styleAttributes = styleObject.getAttributes();
      for (int i = 0; i < styleAttributes.getLength(); i++)
      {
        if (styleAttributes.item(i) instanceof BaseProperty)
        {
          String currentAttr = ((BaseProperty)styleAttributes.item(i)).getName();
          if(!(currentAttr.equals("docName") || currentAttr.equals("id")) &&
               doesPropertyApply(currentAttr))
          {          
            if (this.getAttributeNode(currentAttr)==null)
               renderingPropertyList.add(currentAttr);
          }
        }
      }
    }
    return renderingPropertyList;
  }

  // Return the packageName that an object should belong to
  public String getPackageName()
  {
    MDSDocument doc = (MDSDocument)getParentDocument();
    String packageName = null;
    // the top level component uses the document's package name, any other
    // component uses the document's full name
    if (this == doc.getTopLevelComponent())
    {
      packageName = doc.getPackageName();
    }
    else
    {
      packageName = doc.getFullName();
    }
    return packageName;
  }


  // Get ObjectDef node for the UIComponent that was extended, "ref" takes
  // precedence over "extends"
  public BaseObject getExtendsObject()
  {
    // When a "ref" attribute is present at all, it wins over "extends", even if its value is
    // empty. In that case the method returns null without consulting "extends".
    if(this.getAttributeNode("ref") != null)
    {
      return getSourceObject("ref", null);
    }
    return getSourceObject("extends", null);
  }

  /**
   * Returns null when the attribute is missing or empty. Otherwise the chain of components already
   * visited, plus this one, is passed so the manager can track the links it follows. prevLinks
   * itself is never modified.
   */
  protected BaseObject getSourceObject(String sourceAttr, ArrayList prevLinks)
  {
    String source = null;

    BaseProperty sourceNode = (BaseProperty)
                                this.getAttributeNode(sourceAttr);

    if (sourceNode != null)
      source = sourceNode.getValue();
    
    if ((source==null)||(source.equals("")))
      return null;
    
    MDSDocument doc = (MDSDocument)this.getParentDocument();
    BaseMetadataManager mgr = doc.getMetadataManager();
    ArrayList linkList = new ArrayList();
    if(prevLinks != null)
       linkList.addAll(prevLinks);
    linkList.add(this);
    return ((MDSMetadataManager)mgr).findOrLoadObject(doc, source, linkList);
  }

  // Checks down an extends chain to find the GroupingNode with
  // the specified Local Name, returns the first matching node, null otherwise
  public MDSComponent getGroupingNode(String groupName)
  {
    MDSUIComponent extendsNode = (MDSUIComponent)getExtendsObject();
    if (extendsNode!=null)
    {
      return extendsNode.getGroupingNode(groupName);
    }  
 
    NodeList nl = getChildElements();
    
    for (int i=0; i < nl.getLength(); i++) {
      XMLElement temp = (XMLElement)nl.item(i);
      if ((temp.getLocalName()).equals(groupName))
      {
        return (MDSComponent)temp;
      }
    }
    return null;

  }

  // Checks down an extends chain to get all GroupingNodes
  // below the component
  public Collection getGroupingNodes()
  {
    MDSUIComponent extendsNode = (MDSUIComponent)getExtendsObject();
    if (extendsNode!=null)
    {
      return extendsNode.getGroupingNodes();
    }  
    LinkedList grpNodes = new LinkedList();
    
    NodeList nl = this.getChildElements();

    for (int i=0; i < nl.getLength(); i++) {
      XMLElement temp = (XMLElement)nl.item(i);
      if (!(temp instanceof MDSComponent))
      {
        Debug.println("The following tagName is not handled as a MDSObject  $-"+ temp.getTagName()+"-$");      
      }
      else
      {
        MDSComponent mtemp = (MDSComponent)nl.item(i);
        if (MDSGroupingNode.isGroupingNode(mtemp.getType()))
        {
          grpNodes.add(mtemp);
        }
      }
    }
    return grpNodes;
  }

  // Get actual UIComponent children (not within GroupingNodes)
  public Collection getDirectChildUIComponents()
  {
    MDSUIComponent extendsNode = (MDSUIComponent)getExtendsObject();
    if (extendsNode!=null)
    {
      return extendsNode.getDirectChildUIComponents();
    }
    LinkedList nodes = new LinkedList();

    NodeList nl = this.getChildElements();
    
    for (int i=0; i < nl.getLength(); i++) {
      XMLElement temp = (XMLElement)nl.item(i);
      if (!(temp instanceof MDSComponent))
      {
        Debug.println("The following tagName is not handled as a MDSObject  $-"+  temp.getTagName()+"-$");
      }
      else
      {
        MDSComponent mtemp = (MDSComponent)nl.item(i);
        if (MDSUIComponent.isValidUIComponentType(mtemp.getType()))
        {
          nodes.add(mtemp);
        }
      }
    }
    return nodes;
  }

  // Get UIComponent with specific Id, following the extends chain
  public MDSUIComponent getChildUIComponent(String id)
  {
    return getChildUIComponent(id, null, false);
  }

  // Get UIComponent with specific Id, where noExtends specifies whether it
  // should not follow the extends chain
  public MDSUIComponent getChildUIComponent(String id, boolean noExtends)
  {
    return getChildUIComponent(id, null, noExtends);
  }

  /**
   * Returns the object's descendants of type Item labeled by their path
   * (not including _this_)
   */
  public Hashtable getAllItemsWithNames()
  {
    return getAllItemsWithNames(new Hashtable(), null);
  }

  // prefix is the path to the node (i.e. it's name) not including this node
  protected Hashtable getAllItemsWithNames(Hashtable itemsTable, String prefix)
  {
    MDSUIComponent extendsNode = (MDSUIComponent)getExtendsObject();
    if (extendsNode!=null)
    {
      String newPrefix;
      if (prefix == null)
        newPrefix = getName();
      else
      {
        newPrefix = prefix + "." + getName();
      }
      return extendsNode.getAllItemsWithNames(itemsTable, newPrefix);
    }
    else
    {
      // Item components are the ones collected. Children that are not UI components are looked
      // into one level deeper for UI components.
      if (getType() == JRAD_ITEM)
      {
        String name;
        if (prefix == null)
          name = getName();
        else
        {
          name = prefix + "." + getName();
        }
        itemsTable.put(name, this);
      }

      // also find all Items nested under the single region
      NodeList children = getChildElements();
      for (int i=0;i<children.getLength();i++)
      {
        MDSComponent curNode = (MDSComponent)children.item(i);
        if (!isValidUIComponentType(curNode.getType()))
        {
          NodeList nl = curNode.getChildElements();
          for (int j=0;j<nl.getLength();j++)
          {
            MDSComponent temp = (MDSComponent)nl.item(j);
            if (MDSUIComponent.isValidUIComponentType(temp.getType()))
            {
              // recursive function call
              itemsTable = ((MDSUIComponent)temp).getAllItemsWithNames(itemsTable, prefix);
            }
          }
        }
        else
        {
          // recursive function call
          itemsTable = ((MDSUIComponent)curNode).getAllItemsWithNames(itemsTable, prefix);
        }
      }
      return itemsTable;
    }
  }

  /**
   * Returns the object's descendants of type Item, following the extends
   * chain unless noExtends is set
   */
  public ArrayList getAllItems(boolean noExtends)
  {
    if (!noExtends)
    {
      MDSUIComponent extendsNode = (MDSUIComponent)getExtendsObject();
      if (extendsNode!=null)
      {
        return extendsNode.getAllItems(false);
      }
    }
    ArrayList results = new ArrayList();

    // Collects item components from this subtree, looking one level into non-UI children such as
    // grouping nodes.
    if (getType() == JRAD_ITEM)
      results.add(this);

    // also find all Items nested under the single region
    NodeList children = getChildElements();
    for (int i=0;i<children.getLength();i++)
    {
      MDSComponent curNode = (MDSComponent)children.item(i);
      if (!isValidUIComponentType(curNode.getType()))
      {
        NodeList nl = curNode.getChildElements();
        for (int j=0;j<nl.getLength();j++)
        {
          MDSComponent temp = (MDSComponent)nl.item(j);
          if (MDSUIComponent.isValidUIComponentType(temp.getType()))
          {
            // recursive function call
            results.addAll(((MDSUIComponent)temp).getAllItems(noExtends));
          }
        }
      }
      else
      {
        results.addAll(((MDSUIComponent)curNode).getAllItems(noExtends));
      }
    }
    return results;
  }

  protected MDSUIComponent getChildUIComponent(String id, ArrayList prevLinks,
                                               boolean noExtends)
  {
    // Stop on cyclic links
    if ((prevLinks!=null)&&(prevLinks.contains(this)))
    {
      return null;
    }

    if(!noExtends)
    {
    MDSUIComponent extendsNode = (MDSUIComponent)getSourceObject("extends",
                                                                  prevLinks);
    // Only the last segment of a dotted id is looked up in the extended component.
    if(extendsNode != null)
      return extendsNode.getChildUIComponent(
        MDSMetadataManager.getChildLocalName(id), prevLinks,
          noExtends);
    }
   
    // A dotted id is a path, resolve the parent part first
    int index = id.indexOf('.');
    // A dotted id is split so the parent path is resolved here and the last segment is resolved
    // inside that result, without prevLinks.
    if(index >= 0)
    {
      MDSUIComponent parentComp =
        getChildUIComponent(MDSMetadataManager.getParentLocalName(id),
                            prevLinks,
                            noExtends);
      if(parentComp != null)
      {
        return parentComp.getChildUIComponent(
            MDSMetadataManager.getChildLocalName(id), noExtends);
      }
      return null;
    }

    String ownId = this.getPropertyValue("id");
    if((id != null) && (id.equals(ownId)))
      return this;

    NodeList childNodes = getChildElements();
    for (int i=0; i < childNodes.getLength(); i++)
    {
      MDSComponent node = (MDSComponent)childNodes.item(i);

      // Skip nodes that are already part of the link chain
      if (prevLinks == null || !prevLinks.contains(node))
      {
        String childId = node.getPropertyValue("id");
        // Ensure that if both the given ID and our ID are null, the == test
        // will still be true
        if((id == null && childId == null) || ((id != null) && (id.equals(childId))))
        {
          return (MDSUIComponent)node;
        }
      }
      // The search also descends into each child, including children skipped above because they
      // are already in the link chain.
      MDSComponent temp =
        node.getChildComponent("id", id, prevLinks, noExtends);
      if (temp!=null)
        return (MDSUIComponent)temp;
    }
    return null;
  }
  // Get child Element with specific property value, where noExtends specifies
  // whether it should not follow the extends chain
  protected MDSComponent getChildComponent(String propName, String propVal,
                                                   ArrayList prevLinks, boolean noExtends)
  {
    if ((prevLinks!=null)&&(prevLinks.contains(this)))
    {
      return null;
    }

    if(!noExtends)
    {
    MDSComponent extendsNode = (MDSComponent)getSourceObject("extends",
                                                                  prevLinks);
    if(extendsNode != null)
      return extendsNode.getChildComponent(propName, propVal,
                                         prevLinks, noExtends);
    }
    return super.getChildComponent(propName, propVal, prevLinks, noExtends);
  }


  public Collection getChildUIComponents()
  {
    return getChildUIComponents(false);
  }

  // noExtends: Specifies whether not to follow the extends chain, if it is
  // false and the component extends another, the children of the extended
  // component are returned
  public Collection getChildUIComponents(boolean noExtends)
  {
    if (!noExtends)
    {
    MDSUIComponent extendsNode = (MDSUIComponent)getExtendsObject();
    if (extendsNode!=null)
    {
      return extendsNode.getChildUIComponents(false);
    }
    }
    LinkedList nodes = new LinkedList();
    
    NodeList nl = this.getChildElements();

    for (int i=0; i < nl.getLength(); i++) {
      XMLElement temp = (XMLElement)nl.item(i);
      if (!(temp instanceof MDSComponent))
      {
        Debug.println("The following tagName is not handled as a MDSObject  $-"+  temp.getTagName()+"-$");
      }
      else
      {
        //First check if the node is indeed a valid UI component nodes
        MDSComponent mtemp = (MDSComponent)nl.item(i);
        if (!MDSUIComponent.isValidUIComponentType(mtemp.getType()))
        {
          // If not a valid UI components, it could be a Grouping component,
          // so we need to check if the children are valid UI Components
          NodeList groupChildren = mtemp.getChildElements();
          for (int j=0; j < groupChildren.getLength(); j++) 
          {
            if (!(groupChildren.item(j) instanceof MDSComponent))
              Debug.println("The following tagName is not handled as a MDSObject $-"+  temp.getTagName()+"-$"); 
            else
            {
              MDSComponent groupChild = (MDSComponent)groupChildren.item(j);
              if (MDSUIComponent.isValidUIComponentType(groupChild.getType()))
                nodes.add(groupChild);
            }
          }
        }
        else
        {
          nodes.add(mtemp);
        }
      }
    } 
    return nodes; 
  }

  // Return the Indexed children of a component (i.e. items inside the child 
  // heading, instead of item itself)
  public Collection getIndexedChildren()
  {
    // Indexed children could be defined in an extended page/ region, so
    // use that if it exists, otherwise create a new list
    MDSUIComponent extendsNode = (MDSUIComponent)getExtendsObject();
    if (extendsNode!=null)
    {
      return extendsNode.getIndexedChildren();
    }
  
    LinkedList nodes = new LinkedList();
    
    NodeList nl = this.getChildElements();
    for (int i=0; i < nl.getLength(); i++) {
      MDSComponent temp = (MDSComponent)nl.item(i);
      if (MDSIndexedChildrenHeading.isIndexedChildrenHeading(temp.getType()))
      {     
        //and we need to check if the children are valid UI Components
        NodeList headingChildren = temp.getChildElements();
        for (int j=0; j < headingChildren.getLength(); j++) 
        {
           MDSComponent headingChild = (MDSComponent)headingChildren.item(j);
           if (MDSUIComponent.isValidUIComponentType(headingChild.getType()))
              nodes.add(headingChild);
        }     
      }
    }
    return nodes;
  }

   public String getName()
   {
     String name = null;
     MDSDocument doc = (MDSDocument) getParentDocument();
     MDSUIComponent parent = getParentUIComponent();
     if (doc.getTopLevelComponent() == this)
     {
       // The top level component is named after its document
       name = ((MDSDocument)this.getOwnerDocument()).getName();
     }
     else
     {
       // Components directly inside a package are named by their docName
       if(parent != null && parent.getType() == JRAD_PACKAGE)
       {
         name = this.getPropertyValue("docName");
       }
       else
       {
         // Case nodes are never named by id, so they always use docName.
         if (!getLocalName().equals("case"))
           name = this.getPropertyValue("id");
         // Fall back to the docName
         if(name == null || name.equals(""))
         {
           name = this.getPropertyValue("docName");
         }
       }
     }
     return name;
   }

   public String getDisplayName()
   {    
      String dispName = getDisplayNameFromAttr();
      if (dispName != null)
         return dispName;

      dispName = getName();
      MDSDocument doc = (MDSDocument)getParentDocument();
      if (dispName == null && doc.getTopLevelComponent()==this)
      {
        dispName = doc.getName();         
      }
      // When no name is found, the "name" property is shown, except for case nodes, which may
      // return null.
      if (getLocalName().equals("case") || 
          (dispName != null ))
        return dispName;
      else
        return getPropertyValue("name");
   }

  // Return children of a specific tagName within a UIComponent
  public Collection getNamedChildren(String localName)
  {
    MDSUIComponent extendsNode = (MDSUIComponent)getExtendsObject();
    if (extendsNode!=null)
    {
      return extendsNode.getNamedChildren(localName);
    }
    LinkedList nodes = new LinkedList();
    
    NodeList childNodes = this.getChildElements();
    for (int i=0; i < childNodes.getLength(); i++) {
      MDSComponent temp = (MDSComponent)childNodes.item(i);
      // check for valid GroupNode, but not the IndexedChildHeading
      if (MDSGroupingNode.isGroupingNode(temp.getType()) && !MDSIndexedChildrenHeading.isIndexedChildrenHeading(temp.getType()))      {
         // if input tagName is null, then we will include the information
         // from all the namedChildrenHeading, else we will just include the
         // information from the corresponding namedChildrenHeading
        if (localName == null || localName.equals(temp.getLocalName()))
        {      
          //and we need to check if the children are valid UI Components
          NodeList headingChildren = temp.getChildElements();
          for (int j=0; j < headingChildren.getLength(); j++)
          {
             MDSComponent headingChild = (MDSComponent)headingChildren.item(j);
             if (MDSUIComponent.isValidUIComponentType(headingChild.getType()))
                nodes.add(headingChild);
          }
        }
      }  
    }
    return nodes;
  }
 
  // Return the Indexed children GroupingNode
  public MDSIndexedChildrenHeading getIndexedChildrenHeadingNode()
  {
    NodeList childNodes = this.getChildElements();
    for (int i=0; i < childNodes.getLength(); i++) {
      MDSComponent temp = (MDSComponent)childNodes.item(i);
      if (MDSMetadataManager.isIndexedChildHeadingTag(temp.getLocalName(), 
                                     temp.getNamespaceURI()))
      {
        return (MDSIndexedChildrenHeading)temp;
      }
    }
    return null;
  }

  // UIComponent base class specific node type
  public int getType()
  {
    return JRAD_UICOMPONENT;
  }

  // Get the Valid Named Children Heading of an Object of the current 
  // namespace/localName (from ObjectDef)
  public ArrayList getValidNamedChildrenHeadings()
  {
    ArrayList result = new ArrayList();
    ObjectDef objectDef = getObjectDef();
    ArrayList children = objectDef.getChildrenNameList();
    String localName = this.getLocalName();
    for(int i = 0; i < children.size(); i++)
    {
      String childName = (String)children.get(i);
      BaseChildInformation childInfo =
        objectDef.getChildInformation(childName);
      String namespace = childInfo.getNamespace();
      // Check if the child is really a Named Children Heading Tag, if not 
      // continue to the next child
      if(!MDSMetadataManager.isNamedChildHeadingTag(childName, namespace))
        continue;
      // If it is an Indexed Children Heading Tag, then also check it
      if((localName.equals("advancedSearch") ||
          localName.equals("graphTable") ||
          localName.equals("lovActionButton") ||
          localName.equals("selectionButton") ||
          localName.equals("sortableHeader") || 
          localName.equals("nodeDef") )
         && MDSMetadataManager.isIndexedChildHeadingTag(childName, namespace))
        continue;         
      else if (localName.equals("childNode") && childName.equals("members") && (getPropertyValue("ancestorNode") != null))
      {
      }
      
      Tag tag =new Tag(namespace, childName);
      result.add(tag);
    }
    return result;
  }
 
  // Get the Valid Indexed Children Heading of an Object of the current 
  // namespace/localName (from ObjectDef)
  public Tag getValidIndexedChildrenHeading()
  {
    ObjectDef objectDef = getObjectDef();
    ArrayList children = objectDef.getChildrenNameList();
    String localName = this.getLocalName();
    for(int i = 0; i < children.size(); i++)
    {
      String childName = (String)children.get(i);
      BaseChildInformation childInfo =
        objectDef.getChildInformation(childName);
      String namespace = childInfo.getNamespace();
      // Check if the child is really a Indexed Children Heading Tag
      if(!MDSMetadataManager.isIndexedChildHeadingTag(childName, namespace))
        continue;
      
      // If it is an Indexed Children Heading Tag that Components's should not
      // have any children of then just return null
      if(localName.equals("advancedSearch") || 
          localName.equals("graphTable") ||
          localName.equals("lovActionButton") ||
          localName.equals("selectionButton") ||
          localName.equals("sortableHeader") ||
          localName.equals("nodeDef") )
        return null;
      return new Tag(namespace, childName);
    }
    return null;
  }

  // Return the types of all components that can be children of this component
  public ArrayList getValidChildTypes()
  {
    ArrayList results = getValidChildTags();
    return convertToTypes(results);
  }
 
  // Return the types of all valid components that can be children
  // of specific component at specific child tag location
  public ArrayList getValidChildTypes(String namespace, String parentName)
  {    
    ArrayList results = getValidChildTags(namespace, parentName);    
    return convertToTypes(results);
  }
  private ArrayList convertToTypes(ArrayList results)
  {
    ArrayList resultTypes = new ArrayList();    
    Tag tag;
    String localName;
    String namespace;
    for (int i=0; i<results.size();i++)
    {
      tag = (Tag)results.get(i);
      localName = tag.getTagName();
      namespace = tag.getTagNamespace();
      // Each type appears at most once. A tag is mapped to the first matching category whose type
      // is not yet in the result; if that type is already present, later categories are tried in
      // turn, and JRAD_COMPONENT is the catch-all.
      if (!resultTypes.contains(new Integer(JRAD_REGION)) && 
          MDSMetadataManager.isRegionTag(localName))
        resultTypes.add(new Integer(JRAD_REGION));
      else if (!resultTypes.contains(new Integer(JRAD_ITEM)) && 
               MDSMetadataManager.isItemTag(localName) )
        resultTypes.add(new Integer(JRAD_ITEM));
      else if (!resultTypes.contains(new Integer(JRAD_PAGE)) && 
               localName.equals("page"))
        resultTypes.add(new Integer(JRAD_PAGE));
      else if (!resultTypes.contains(new Integer(JRAD_PACKAGE)) && 
               localName.equals("package"))
        resultTypes.add(new Integer(JRAD_PACKAGE));
      else if (!resultTypes.contains(new Integer(JRAD_ATTRIBUTE_SET)) && 
               localName.equals("attributeSet"))
        resultTypes.add(new Integer(JRAD_ATTRIBUTE_SET));
      else if (!resultTypes.contains(new Integer(JRAD_UICOMPONENT)) && 
               MDSMetadataManager.isUIComponentTag(localName))
      {
        resultTypes.add(new Integer(JRAD_UICOMPONENT));
      }
      else if (!resultTypes.contains(new Integer(JRAD_INDEXEDCHILDRENHEADING)) && 
               MDSMetadataManager.isIndexedChildHeadingTag(localName, namespace))
      {
          resultTypes.add(new Integer(JRAD_INDEXEDCHILDRENHEADING));        
      }
      else if (!resultTypes.contains(new Integer(JRAD_NAMEDCHILDRENHEADING))&& 
               MDSMetadataManager.isNamedChildHeadingTag(localName, namespace))
      {
          resultTypes.add(new Integer(JRAD_NAMEDCHILDRENHEADING));
      }
      else if ((!resultTypes.contains(new Integer(JRAD_COMPONENT))))
        resultTypes.add(new Integer(JRAD_COMPONENT));      
    }
    return resultTypes;
  }

  // Get BaseChildInformation for a specific grouping type, currently 
  //namedChildHeading
  public BaseChildInformation getGroupingInfo(String groupingType)
  {
    ObjectDef objectDef = getObjectDef();
    BaseChildInformation groupInfo = null;
    if (objectDef!=null)
    groupInfo =
      objectDef.getChildInformation(groupingType);

    return groupInfo;
  }
  private ObjectDef getHeadingObjectDef(String namespace, String localName)
  {
    ObjectDef objectDef = getObjectDef();
    ObjectDef headObjectDef = null;
    BaseChildInformation headInfo = null;
    if (objectDef != null)
    {
      headInfo = getGroupingInfo(localName);
      if (headInfo != null)
        headObjectDef = headInfo.mObjectDef;
    }    
    if (headObjectDef == null)
    {
      headObjectDef = 
       ((MDSMetadataManager)getParentDocument().getMetadataManager()).getObjectDef(namespace, localName);
    }
    return headObjectDef;
  }
  // Return the MDSComponent child of the parent that is of specific 
  // localName and namespace, the child must exist in order to get a result
  private MDSComponent getNamedHeadingNode(String namespace, String localName)
  {
    if (localName == null)
      return null;
    NodeList childNodes = this.getChildElements();
    for(int i=0; i< childNodes.getLength(); i++)
    {
      MDSComponent curNode = (MDSComponent)childNodes.item(i);
      if(localName.equals(curNode.getLocalName()))
        if(namespace != null && namespace.equals(curNode.getNamespaceURI()))
        return curNode;
    }
    return null;
  }

  // Return the tag objects that are valid children of current object
  // given the child tag information specified

  // If the heading node exists, its creatable child tags are returned
  public ArrayList getCreatableChildTags(String primaryNamespace, String primaryChildTag)
  {
    MDSComponent childHead = getNamedHeadingNode(primaryNamespace, primaryChildTag);
    if (childHead == null)
      return getValidChildTags(primaryNamespace, primaryChildTag);
    else 
    {
      return childHead.getCreatableChildTags();
    }
  }
  // Return the tags that are valid children under the given heading
  public ArrayList getValidChildTags(String primaryNamespace, String primaryChildTag)
  {
    ObjectDef headObject = getHeadingObjectDef(primaryNamespace, primaryChildTag);

    ArrayList customResult = getChildTags(primaryChildTag, true);    

    ArrayList result = new ArrayList();
    ArrayList headChildren;
    if (headObject != null)
    {
       headChildren = headObject.getChildrenNameList();
      for (int i = 0 ; i <headChildren.size(); i++)
      {
        String curChildLocalName = (String) headChildren.get(i);

        // The placeholder child names "component" and "uiItem" expand to the full region and item
        // tag lists.
        if (curChildLocalName.equals("component"))
        {
          // regions are valid
          ArrayList regions = MDSMetadataManager.getRegionTagObjects();
          result.addAll(regions);
          // Also show Page as being valid, so it appears in the 
          // quickpick menu
          result.add(new Tag("http://xmlns.oracle.com/jrad", "page"));
        }
        else if (curChildLocalName.equals("uiItem"))
        {
          ArrayList items = MDSMetadataManager.getItemTagObjects();
          result.addAll(items);
        }
        else if (curChildLocalName.equalsIgnoreCase("header") && (customResult != null)&&(customResult.size()>0))
        {
          result.addAll(customResult);
        }
        // If the uinodes heading tag, then we can get children from either
        // default cases above, except for some components that have default
        // children
        else if (curChildLocalName.equalsIgnoreCase("uinode"))
        {
          if((customResult != null) && (customResult.size() > 0))
          {
            boolean drillDown = true;
            String localName = getLocalName();
            if(localName.equals("link"))
            {
              MDSUIComponent parentUI = getParentUIComponent();
              if ((parentUI!=null)&&
                  ((parentUI.getLocalName().equals("subTabBar"))||
                   (parentUI.getLocalName().equals("train"))))
              {
                drillDown = false;
              }
              else if(isDescendantOf("advancedTable"))
              {
                ArrayList validLinkTags = new ArrayList();
                for(int j=0; j<customResult.size(); j++)
                {
                  Tag curTag = (Tag)customResult.get(j);
                  if(!curTag.getTagName().equals("staticStyledText"))
                  validLinkTags.add(curTag);
                }
                customResult = validLinkTags;
              }
              if(parentUI !=null && parentUI.getLocalName().equals("navigationBar"))
              {
                ArrayList validLinkTags = new ArrayList();
                for(int j=0; j<customResult.size(); j++)
                {
                  Tag curTag = (Tag)customResult.get(j);
                  if(!curTag.getTagName().equals("image"))
                    validLinkTags.add(curTag);
                }
                customResult = validLinkTags;
              }
            }
            if(drillDown)
              result.addAll(customResult);
          }
          else
          {
            String localName = this.getLocalName();
            // Don't want advancedSearch to get defaults from the item table listed for
            // uiNodes
            if(localName.equals("advancedSearch"))
            {
              result.add(new Tag(null, "item"));
            }
            else if(localName.equals("train"))
            {
              result.add(new Tag("http://xmlns.oracle.com/oa", "link"));
            }
            else if(localName.equals("table") ||
                    localName.equals("hGrid") ||
                    localName.equals("column") ||
                    localName.equals("gantt"))
            {
              //check whether the parent of this component is a listOfValues component
              MDSUIComponent parentUI = getParentUIComponent();
              if(parentUI != null && parentUI.getLocalName().equals("listOfValues"))
              {
                result.add(new Tag("http://xmlns.oracle.com/oa", "messageStyledText"));
                result.add(new Tag("http://xmlns.oracle.com/oa", "formValue"));
              }
              else if(MDSMetadataManager.isIndexedChildHeadingTag(primaryChildTag,
                                                 primaryNamespace))
              {
                result.add(new Tag(null, "item"));
                result.add(new Tag("http://xmlns.oracle.com/oa", "switcher"));
                result.add(new Tag("http://xmlns.oracle.com/oa","flowLayout"));
                result.add(new Tag("http://xmlns.oracle.com/oa","stackLayout"));
                //for column we want to insert tableLayout, otherwise rowLayout
                if(localName.equals("column"))
                  result.add(new Tag("http://xmlns.oracle.com/oa","tableLayout"));
                else 
                  result.add(new Tag("http://xmlns.oracle.com/oa","rowLayout"));

                if(!localName.equals("hGrid") && !localName.equals("gantt"))
                {
                  result.add(new Tag("http://xmlns.oracle.com/oa","hideShow"));
                  result.add(new Tag("http://xmlns.oracle.com/oa","messageComponentLayout"));
                }
                else
                {
                  result.add(new Tag("http://xmlns.oracle.com/oa", "tree"));
                }
              }
            }
            else if(localName.equals("singleSelection") ||
                    localName.equals("multipleSelection"))
            {

              MDSUIComponent parentUI = getParentUIComponent();
              if((parentUI != null) && (parentUI.getLocalName().equals("advancedTable")))
              {                
                result.add(new Tag("http://xmlns.oracle.com/oa","flowLayout"));
                result.add(new Tag("http://xmlns.oracle.com/oa","rowLayout"));
              }
              else
              {
                result.add(new Tag("http://xmlns.oracle.com/oa","selectionButton"));
              }
            }
            else if(localName.equals("page"))
            {
              result.add(new Tag(null, "region"));
            }
            else if(localName.equals("tableFooter"))
            {
              result.add(new Tag(null, "region"));
              result.add(new Tag(null, "item"));
              // addTableRow is offered only when the footer does not already have one.
              NodeList curChild = getChildrenByTagName("addTableRow", "http://xmlns.oracle.com/oa");
              if(curChild.getLength() < 1)
                result.add(new Tag("http://xmlns.oracle.com/oa", "addTableRow"));
            }
            else if(localName.equals("flowLayout") || 
                    localName.equals("rowLayout") )
            {
              
              // A rowLayout inside a tableLayout only takes cellFormat children
              if(localName.equals("rowLayout") && 
                 this != ((MDSDocument)getParentDocument()).getTopLevelComponent())
              {
                MDSComponent rowLayoutParent = (MDSComponent)getParentNode();
                MDSUIComponent rowLayoutUIParent = rowLayoutParent.getParentUIComponent();
                if((rowLayoutUIParent !=null) && (rowLayoutUIParent.getLocalName().equals("tableLayout")))
                {
                  result.add(new Tag("http://xmlns.oracle.com/oa", "cellFormat"));
                  // This continue moves to the next heading child; a rowLayout under a tableLayout
                  // offers only cellFormat.
                  continue;
                }
              }
              // A flowLayout in the footer of a messageComponentLayout only
              // takes buttons and spacers
              if(localName.equals("flowLayout") && (this != ((MDSDocument)getParentDocument()).getTopLevelComponent()))
              {
                MDSComponent flowLayoutParent = (MDSComponent)getParentNode();
                if((flowLayoutParent != null) && (flowLayoutParent.getLocalName().equals("footer")) && (flowLayoutParent.getNamespaceURI().equals("http://xmlns.oracle.com/uix/ui")))
                {
                  MDSComponent msgCompParent = (MDSComponent)flowLayoutParent.getParentNode();
                  if((msgCompParent != null) && (msgCompParent.getLocalName().equals("messageComponentLayout")))
                  {
                    result.add(new Tag(null, "button"));
                    result.add(new Tag(null, "exportButton"));
                    result.add(new Tag(null, "resetButton"));
                    result.add(new Tag(null, "submitButton"));
                    result.add(new Tag(null, "spacer"));
                    continue;
                  }
                }
              }
              result.add(new Tag(null, "region"));
              result.add(new Tag(null, "item"));

              MDSComponent rowNode = (MDSComponent)getParent();
              if (rowNode != null)
              {
                XMLNode rowParentNode = (XMLNode)rowNode.getParentNode();
                if((rowNode.getLocalName().equals("tableActions")) 
                   && (rowParentNode != null)
                    && (rowParentNode.getLocalName().equals("advancedTable")))
                {
                   result.add(new Tag("http://xmlns.oracle.com/oa", "lovActionButton"));
                }
              }        
            }
            else if(localName.equals("tableLayout"))
            {
              result.add(new Tag("http://xmlns.oracle.com/oa","rowLayout"));
              result.add(new Tag(null, "item"));
            }            
            else if(localName.equals("header") )
            {
              boolean footerDone = false;

              BaseObject headerParent = getParent();
              // A search panel header offers its layout choices only while it has no UI nodes yet.
              int count = this.getNumberOfUINodes();
              if(headerParent != null)
              {
                if((headerParent.getLocalName()).equals("simpleSearchPanel"))
                {
                  footerDone = true;
                  if(count < 1)
                  {
                    result.add(new Tag("http://xmlns.oracle.com/oa","messageComponentLayout"));
                    result.add(new Tag("http://xmlns.oracle.com/oa","defaultSingleColumn"));
                    result.add(new Tag("http://xmlns.oracle.com/oa","defaultDoubleColumn"));
                    result.add(new Tag("http://xmlns.oracle.com/oa","defaultStack"));
                    result.add(new Tag("http://xmlns.oracle.com/oa","defaultFormStack"));
                  }
                }
                else if((headerParent.getLocalName()).equals("advancedSearchPanel"))
                {
                  footerDone = true;
                  if(count < 1)
                  {
                    result.add(new Tag("http://xmlns.oracle.com/oa","advancedSearch"));
                  }
                }
              }
              if(footerDone == false)
              {
                result.add(new Tag(null, "region"));
                result.add(new Tag(null, "item"));                            
              }
            }
            else if(localName.equals("messageComponentLayout") &&  "http://xmlns.oracle.com/uix/ui".equals(primaryNamespace)&& primaryChildTag.equals("footer"))
            {
                result.add(new Tag(null, "flowLayout"));
            }
            else
            {
              result.add(new Tag(null, "region"));
              result.add(new Tag(null, "item"));
            }
          }
        }
        else
        {
          String namespace =
            headObject.getChildInformation(curChildLocalName).getNamespace();
          result.add(new Tag(namespace, curChildLocalName));
        }
        
      }
    }
    else if (primaryChildTag.equals("relations"))
    {
       Tag RelationTag = new Tag("http://xmlns.oracle.com/jrad", "lovRelation");
        result.add(RelationTag);  
    }
    else if (primaryChildTag.equals("mappings"))
    {
       Tag MappingTag = new Tag("http://xmlns.oracle.com/jrad", "lovMap");
        result.add(MappingTag);  
    }
    else if ((primaryChildTag.equals("staticText"))||
             (primaryChildTag.equals("buttonBar")))
    {
        ArrayList items = MDSMetadataManager.getItemTagObjects();
        result.addAll(items);
     }
    else
    {
      // Indexed children of a non-item take regions and items
      if ((this.getType()!=JRAD_ITEM) &&
          (MDSMetadataManager.isIndexedChildHeadingTag(primaryChildTag, 
                                            primaryNamespace)))
      {
        ArrayList items = MDSMetadataManager.getRegionTagObjects();
        result.addAll(items);
        items = MDSMetadataManager.getItemTagObjects();
        result.addAll(items);
      }
    }
    return result;
  }


  // Insert a UI Component into this component before the given component,
  // falling back to the indexed children heading
  public void insertUIComponent(MDSUIComponent newComponent, 
                                MDSUIComponent insertBefore) 
                 throws MDSException
  {
    // The regular insertion is tried first. Only when it throws does the fallback route the
    // component into the indexed children heading.
    try { // no need to handle indexedChildren if regular named children 
          // added correctly
      super.insertUIComponent(newComponent, insertBefore);
      return;
    }
    catch(MDSException e)
    {
      MDSDocument parent = (MDSDocument)getParentDocument();
    
      // If failed, try to insert into the indexed children heading
      String compLocalName = newComponent.getLocalName();
      String headLocalName = null;
      Tag headTag = getValidIndexedChildrenHeading();
      if(headTag != null)
      {
        headLocalName = headTag.getTagName();
      }
      // If it does not have any tag, then continue forwards with exception 
      // thrown
      if ((headLocalName==null)||
        (!(isValidChildTagWithHeading(headTag.getTagNamespace(),headLocalName, compLocalName))))
      {
        // Propogate exception back
        throw e;
      }
       
      MDSIndexedChildrenHeading indChildHead = getIndexedChildrenHeadingNode();

      // create head with correct namespace and prefix
      if (indChildHead == null)
      {
        // We set the insertBefore to null, because the heading did not
        // exist, so it cannot contain it
        insertBefore = null;
        String nameSpace = MDSMetadataManager.getHeadingNamespace(headLocalName);
        String nameSpacePrefix = MDSMetadataManager.getNamespacePrefix(nameSpace);
        // The heading is created with a prefix and namespace only when both are known. Otherwise
        // the constructor without a namespace is used.
        if (((nameSpace==null)||(nameSpacePrefix==null)))
          indChildHead =    
            new MDSIndexedChildrenHeading(headLocalName, 
                                               parent, this, 
                            null);        
        else            
          indChildHead =    
            new MDSIndexedChildrenHeading(headLocalName, nameSpacePrefix, nameSpace, 
                                               parent, this, 
                            null);        
      }
      indChildHead.insertUIComponent(newComponent, 
                                    (MDSUIComponent)indChildHead.getInsertBeforeObject(insertBefore));
    }
  }

  // Check if the id is already set as the ID of this item or its children
  // nodes, ignoring the requesting component itself
  public boolean isIDDuplicate(String idToCompare, MDSUIComponent requestComponent)
  {
    // Check if it is the same component
    if (requestComponent != this)
    {
      // Check if their id values are the same
      String id = getPropertyValue("id");
      // idToCompare must be non-null. The requesting component itself is skipped, so that its own
      // id does not count as a duplicate.
      if(idToCompare.equals(id))
        return true;
    }
    
    // Check the entire subtree of the object using recursive calls
    NodeList childNodes = getChildElements();
    for(int j = 0; j < childNodes.getLength(); j++)
    {
      MDSComponent curNode = (MDSComponent)childNodes.item(j);
      // Check if region              
      if(MDSUIComponent.isValidUIComponentType(curNode.getType()))
      {
        // recursive call
        if(((MDSUIComponent)curNode).isIDDuplicate(idToCompare, requestComponent))
           return true; //break out of search
      }
      else // check nested items under region
      {
        NodeList children = curNode.getChildElements();
        for (int i=0; i<children.getLength();i++)
        {
          MDSComponent nestedNode = (MDSComponent)children.item(i);
          if (MDSUIComponent.isValidUIComponentType(nestedNode.getType()))
          {
            // recursive call
            if(((MDSUIComponent)nestedNode).isIDDuplicate(idToCompare, 
                                                   requestComponent))
                 return true;
          }
        }
      }
    }
    return false;
  }

  public boolean canSetPropertyRemoveChild(String prop, String val)
  {
    // Changing any of these properties can drop existing content, so the answer depends on whether
    // any children exist.
    if (prop.equals("extends") ||prop.equals("regionStyle") ||
             prop.equals("itemStyle") ||prop.equals("externalListOfValues"))
      return hasChildNodes();
    else if (prop.equals("actionType") && val.equals("none"))
    {
      // If the actionType is changing to none, but there are non-default
      // values for the action properties, then we need to inform
      // the user that it will cause information loss
      if(!isPropertyDefault("formSubmitted") || 
         !isPropertyDefault("unvalidated") || 
         !isPropertyDefault("parameters") ||
         !isPropertyDefault("firePartialActionEvent") )
         return true;
    } 
    else if(prop.equals("rows") || prop.equals("columns"))
    {
       // only a flexibleLayout can lose children by changing rows or columns
       if("flexibleLayout".equals(this.getLocalName()))
       {        
     	   // Only a flexibleLayout can lose children when rows or columns change, and then only if
     	   // the new grid is smaller than its nested layouts.
     	   return canRemoveFlexibleChildren(prop, val);
       }
       else
    	   return false;
    }
    else
      return false;
    return false;
  }

  
  public boolean isPropertyEditable(String propName)
  {    
    // xml:lang are not editable by the properties panel    
    if (getParentDocument().getMetadataManager().isXmlNamespaceAttr(propName) || propName.startsWith("xml:lang"))
      return false;
  
    // if regionStyle or itemStyle is in itemStyles and the extends is not
    // empty then gray it out
    if ((propName.equals("regionStyle"))||(propName.equals("itemStyle")))
    {
      if (!isPropertyDefault("extends"))
      {
        return false;
      }
    // Some items under criteriaRow should not get regionStyles or ItemStyles
      MDSUIComponent parentNode = getParentUIComponent();      
      if((parentNode != null) && parentNode.getLocalName().equals("criteriaRow"))
      {
        if(getLocalName().equals("formValue") &&
           (parentNode.getNumberOfChildComponents("messageLovInput") > 0))
          return false;
        else if (getLocalName().equals("messageStyledText"))
          return false;
      }
    }
    // rows and cols can only be changed if they do not have an extends
    if ((propName.equals("columns"))||
       (propName.equals("rows")))
    {
	      // A flexibleLayout with a non-blank extends cannot have its grid changed.
	      if(getLocalName().equals("flexibleLayout"))
	      {
		      String extendsAttr = getPropertyValue("extends");
		      if (extendsAttr != null && extendsAttr.trim().length() > 0)
		      {
			      return false;
		      }
	      }
    }
    if(propName.equals("postDefault"))
    {
      return isPropertyApplicable("postDefault");
    }
    return super.isPropertyEditable(propName);
  }

  
  // Check if Property should be visible or not
  public boolean isPropertyVisible(String propName)
  {
    BaseMetadataManager metaManager = getParentDocument().getMetadataManager();
    // have docName visible only if we are directly inside a package
    if (propName.equals("docName"))
    {
      MDSUIComponent parent = getParentUIComponent();
      if(parent != null && parent.getType() == JRAD_PACKAGE)
      {
        return true;
      }
      return false;
    }
    else if ((metaManager.isDocumentProperty(propName)))
    {
      //Component is the root node, top most
      if(getParentUIComponent() == null)
        return true;
      return false;
    }
    else if (propName.equals("extends"))
    {
      // only item, region, list, selectionButton and graph should have
      // extends rendered
      if ((getType() == JRAD_REGION) ||
          (getType() == JRAD_ITEM) ||
           getLocalName().equals("list") ||
           getLocalName().equals("selectionButton") ||
           getLocalName().equals("graph"))
        return super.isPropertyVisible(propName); 
      else
        return false; 
    }
  
    else if (propName.equals("id"))
    {
      // Do not show id attribute for case nodes
      if ((getLocalName().equals("case")))
        return false;
    }
    else if (propName.equals("sortState") ||             
      propName.equals("sortByViewAttr") ||
      propName.equals("initSortSeq") ||
      propName.equals("totalValue") ||
      propName.equals("cellNoWrapFormat"))
    {
      MDSUIComponent parentUINode = getParentUIComponent();

      // If it a staticText, then only allow sortByViewAttr if it has a value,
      // items under column, gantt or hGrid never show these properties
      if (getType() == JRAD_ITEM &&
          ((propName.equals("sortByViewAttr") && 
           getLocalName().equals("staticStyledText") && 
           (this.getPropertyValue(propName) == null))||
          ((parentUINode != null) && 
          (parentUINode.getLocalName().equals("column") ||
          parentUINode.getLocalName().equals("gantt")||
           parentUINode.getLocalName().equals("hGrid")))))
        return false;
      // This condition already requires a columnGroup parent, so it always returns false for
      // sortableHeader.
      if (!propName.equals("totalValue") && 
          !propName.equals("cellNoWrapFormat") &&
          getLocalName().equals("sortableHeader") && (parentUINode !=null) && 
          parentUINode.getLocalName().equals("columnGroup"))
        return (!parentUINode.getLocalName().equals("columnGroup"));
    }
    else if ((propName.equals("approvalFunctionName"))||
             propName.equals("approvalViewAttr"))
    {
      if (getLocalName().equals("entityMap"))
      {
        MDSComponent parentUINode = getParentUIComponent();
        // only visible if the parent of this component is an attachmentTable
        return ((parentUINode != null) && parentUINode.getLocalName().equals("attachmentTable"));
      }
    }
    else if (propName.equals("text"))
    {
      // For singleSelection or multipleSelection the text attribute is
      // only visible inside an advancedTable
      if(getLocalName().equals("singleSelection") || 
         getLocalName().equals("multipleSelection"))
      {
        MDSUIComponent parentNode = getParentUIComponent();        
        return ((parentNode != null) &&
                parentNode.getLocalName().equals("advancedTable"));
      }
    }
    else if (propName.equals("viewName"))
    {
      // For items in advanced tables, outside tableActions and detail
      if(isDescendantOf("advancedTable") && !isDescendantOf("tableActions") && !isDescendantOf("detail") )
      {
        if(isDescendantOf("table", "listOfValues"))
          return !isDescendantOf("tableSelection");
        return false;
      }
    }
    else if (isVirtualProperty(propName) &&
            ((propName.equals("formSubmitted")) ||
             (propName.equals("firePartialActionEvent")) ||
             (propName.equals("parameters")) ||
             (propName.equals("unvalidated"))))
    {
      // virtual action properties are hidden when actionType is none
      if(this.doesPropertyApply("actionType") && 
         getPropertyValue("actionType").equals("none"))
        return false;
    }

    return super.isPropertyVisible(propName);
  }
  public boolean isRef()
  {
    BaseProperty refProp = null;
    refProp = (BaseProperty)this.getAttributeNode("ref");

    if((refProp != null) && (refProp.getValue()!= null))
      return true;
    return false;
  }
  // Returns true if this component extends some other
  public boolean isExtend()
  {
    BaseProperty extProp = null;
    extProp = (BaseProperty)this.getAttributeNode("extends");

    if((extProp != null)&&(extProp.getValue()!= null))
      return true;
    return false;
  }
  // Return whether this property is the default value
  public boolean isPropertyDefault(String propName)
  { 
    // regionStyle and itemStyle always count as set, and docName counts as set on the top level
    // component.
    if (propName.equals("regionStyle")||propName.equals("itemStyle"))
    {
      // region style and item style are never treated as default
      return false;
    }
    else if (propName.equals("docName"))
    {
      MDSDocument doc = (MDSDocument)getParentDocument();
    
      if (this==doc.getTopLevelComponent())
      {
          return false;
      }
    }
    return super.isPropertyDefault(propName);
  }

  // Return whether childName is a valid child of this component under the
  // heading parentName
  public boolean isValidChildTagWithHeading(String namespace, String parentName, String childName)
  {
    // Checks run from general to specific: the heading must be valid, named headings may restrict
    // the tag, and the ObjectDef must accept the child. Component-specific rules come last and can
    // either return early or fall through to true.
    if (!isValidChildTag(namespace, parentName))
      return false;
    else
    {
      // If there are named child headings any valid children would be listed
      //under the respective namedChildrenHeading, and should be tested 
      //against them first
      List namedHead= Tag.getTagNames(getChildTags(parentName, true));
      if ((namedHead!=null)&&(namedHead.size()>0))
      {
        if (!namedHead.contains(childName))
        {
          // if the tag of namedHeading is region, and it does not contain
          // region, then it cannot contain region, and the same goes for 
          // if source item that does not contain item
          if (((MDSMetadataManager.isRegionTag(childName))&&(!namedHead.contains("region")))||
              ((MDSMetadataManager.isItemTag(childName))&&(!namedHead.contains("item"))))
            return false;
          else if (!MDSMetadataManager.isRegionTag(childName) && 
                   !MDSMetadataManager.isItemTag(childName))
            return false;
        }
      }
      
      //otherwise it could be a indexedItem or the topmost nodes            
      ObjectDef childObjectDef =
       getObjectDef().getChildInformation(parentName).mObjectDef;

      if (childObjectDef == null)
      {
        childObjectDef = 
          ((MDSMetadataManager)(getParentDocument().getMetadataManager())).getObjectDef(namespace, parentName);
      }
      // When no ObjectDef is found for the heading, any child passes.
      if (childObjectDef == null)
        return true;
      if(!childObjectDef.isValidChild(childName))
        return false;

      String localName = getLocalName();
      if(!isValidChild(this, parentName, childName))
        return false;
      if(localName.equals("page") &&
        MDSMetadataManager.isIndexedChildHeadingTag(parentName, 
                                                 namespace))
      {
        // Do not allow navigationBar or footer as indexed children of page
        if(((childName.equals("navigationBar")) || (childName.equals("footer"))))
        {
          return false;
        }
      }
      if ((localName.equals("switcher")) && (parentName.equals("case")) && (childName.equals("hideShow")))
      {
        // Do not allow hideShow in a switcher case that is inside a detail
        for (XMLNode cur  = (XMLNode)this.getParentNode();
            (cur!=null)&&(cur!=getParentDocument());cur=(XMLNode)cur.getParentNode())
            {
          if (cur.getLocalName().equals("detail"))
          {
              return false;
          }
            }
      }
      if (((!localName.equals("table"))&&(!localName.equals("hGrid"))
        &&(!localName.equals("column"))&&
        (MDSMetadataManager.isIndexedChildHeadingTag(parentName, namespace))))
        // If not in a table, then do not allow this childName
           if (childName.equals("attachmentImage"))
            return false;
      
      if (localName.equals("advancedSearch"))
      {
        if (!MDSMetadataManager.isItemTag(childName) && !childName.equals("criteriaRow"))
        {
          return false;
        }
        return true;
      }
      else if(localName.equals("train"))
      {
        if(!childName.equals("link"))
          return false;
      }
      
      if(localName.equals("link"))
      {
        MDSUIComponent parentUI = getParentUIComponent();
        if ((parentUI!=null) && 
            (parentUI.getLocalName().equals("navigationBar")))
          if(childName.equals("image"))
            return false;
        if ((parentUI!=null)&&
            ((parentUI.getLocalName().equals("subTabBar"))||
             (parentUI.getLocalName().equals("train"))))
        {
          if(!(childName.equals("firePartialAction") || childName.equals("fireAction")))
            return false;
        }
      }
      if (localName.equals("pageLayout"))
      {
        
        if(childName.equals("footer"))
          return false;
        if(MDSMetadataManager.isIndexedChildHeadingTag(parentName, 
                                                 namespace))
        {
          // A pageLayout cannot be an indexed child of a pageLayout
          if(childName.equals("pageLayout"))
          {
            return false;
          }
        }
        // If it already has a subTabLayout, do not allow another one
        if(childName.equals("subTabLayout") &&
                getNumberOfChildComponents("subTabLayout") > 0)
          return false;
      }
      if (childName.equals("column"))
      {
        if (!localName.equals("advancedTable") && !localName.equals("columnGroup"))
          return false;
      }
      if (childName.equals("columnGroup"))
      {
        if (!localName.equals("advancedTable") && !localName.equals("columnGroup"))
          return false;
      }
      if (childName.equals("sortableHeader"))
      {
        if (!localName.equals("column") && !parentName.equals("columnHeader"))
          return false;
      }    
      if (childName.equals("messageDownload") &&
          ((this.getLocalName()).equals("shuttle")||
      		 (this.getLocalName()).equals("pageButtonBar") ||
         (this.getLocalName()).equals("navigationBar") ||
      		 isDescendantOf("shuttle")||
      		 isDescendantOf("pageButtonBar")||
           isDescendantOf("navigationBar")))
          return false;
      if(childName.equals("messageLayout"))
      {
        if(!localName.equals("messageComponentLayout"))
          return false;
      }
      // Tables and columns return here, so the later layout rules never apply to them.
      if (localName.equals("table")||(localName.equals("hGrid"))
        ||(localName.equals("gantt")) ||(localName.equals("column"))){
        if (childName.equals("tableLayout")&&     
            (localName.equals("column")))
          return true;
        if(MDSMetadataManager.isIndexedChildHeadingTag(parentName, 
                                            namespace))
        {
          // if we are in a listOfValues only allow messageStyledText
          // and formValue
          MDSUIComponent parentUI = getParentUIComponent();
          if((parentUI != null) && (parentUI.getLocalName().equals("listOfValues")))
          {
            if(!(childName.equals("messageStyledText") || childName.equals("formValue")))
              return false;
          }
          else
          {
            // only the following children are allowed under a table's items
            if((!childName.startsWith("message") ||
                childName.equals("messageRadioButton") ||
                childName.equals("messageRichTextEditor") ||
                childName.equals("messageInlineAttachment")) &&
               !childName.equals("formValue") &&
               !childName.equals("attachmentImage") &&
               !childName.equals("image") &&
               !childName.equals("button") &&
               !childName.equals("submitButton") &&
               !childName.equals("flex") &&
               !childName.equals("staticStyledText") &&
               !childName.equals("formattedText") &&
               !childName.equals("link") &&
               !childName.equals("rawText") &&
               !childName.equals("switcher") &&
               (!childName.equals("hideShow") ||
                localName.equals("hGrid") ||
                localName.equals("gantt")) &&
               !childName.equals("flowLayout") &&
               (!childName.equals("rowLayout") ||
                localName.equals("column")) &&
               !childName.equals("stackLayout") &&
               (!childName.equals("tree") ||
                (!localName.equals("hGrid") && !localName.equals("gantt"))) &&
               (!childName.equals("messageComponentLayout") ||
                (!localName.equals("table") && !localName.equals("column"))))
              return false;
          }
        }
        return true;
      }

      // based on layout logic
      else if ((localName.equals("flowLayout")) || (localName.equals("rowLayout")))
      {
        MDSComponent rowNode = (MDSComponent)getParent();
        MDSUIComponent parentUI = getParentUIComponent();
        if((rowNode != null) && "tableActions".equals(rowNode.getLocalName()))
        {
          // Inside tableActions only items, regions and, for an
          // advancedTable, lovActionButton are allowed
          return ("lovActionButton".equals(childName) && 
                  (parentUI != null) && 
                  "advancedTable".equals(parentUI.getLocalName())) ||
                 MDSMetadataManager.isItemTag(childName) ||
                 MDSMetadataManager.isRegionTag(childName);  
        }
      }
      else if (localName.equals("subTabLayout"))
      {
        if (childName.equals("subTabLayout"))
          return false;
        if (parentName.equals("subTabs") && childName.equals("subTabBar"))
          return true;
      }
      if ((localName.equals("singleSelection")) || (localName.equals("multipleSelection")))
      {
          MDSUIComponent parentUI = getParentUIComponent();
          if(childName.equals("firePartialAction"))
            return true;
          else if((parentUI != null) && (parentUI.getLocalName().equals("advancedTable")))
          {
            return (childName.equals("flowLayout") || childName.equals("rowLayout"));
          }
          else if(!childName.equals("selectionButton"))
          {
            return false;
          }
          return true;        
      }
      // Only allow regions to be children of page
      if(localName.equals("page"))
      {
        if(!MDSMetadataManager.isRegionTag(childName))
          return false;
        else
          return true;
      }
      // Tighter rules for headers of search panels
      if (localName.equals("header"))
      {
        BaseObject headerParent = getParent();
        if(headerParent != null)
        {
          if((headerParent.getLocalName()).equals("simpleSearchPanel"))
          {
            return (childName.equals("defaultSingleColumn") ||
                    childName.equals("defaultDoubleColumn") ||
                    childName.equals("defaultStack") ||
                    childName.equals("defaultFormStack") ||
                    childName.equals("messageComponentLayout"));
          }
          else if((headerParent.getLocalName()).equals("advancedSearchPanel"))
          {
            return (childName.equals("advancedSearch"));
          }
        }
      }
            // If it is a bulletedList then only allow the following
            // objects as children
      else if(localName.equals("bulletedList"))
      {
        if(!childName.equals("button") &&
                 !childName.equals("formattedText") &&
                 !childName.equals("image") &&
                 !childName.equals("link") &&
                 !childName.equals("messageStyledText") && 
                 !childName.equals("rawText") &&
                 !childName.equals("spacer") &&
                 !childName.equals("staticStyledText") &&
                 !childName.equals("tip") &&
                 !childName.equals("submitButton"))
       return false;
      
      }
      return true;
    }
     
  }

  // Check if type is a valid UI component type
  public static boolean isValidUIComponentType(int type)
  {
    // UI component types fill the range 1 to 100, and the base type 99 lies inside it.
    return (type >= 1 && type <=100);
  }

  // Move all children under participant component, into this node
  public void moveChildren(BaseObject participantComponent)
  {
    NodeList curRegionNodes = participantComponent.getChildElements();
    // Iterates backwards because each child is removed from participantComponent as the loop goes,
    // which keeps the lower indexes stable.
    for (int i=curRegionNodes.getLength()-1;i>=0;i--)
    {
      MDSComponent curNode = (MDSComponent)curRegionNodes.item(i);

      participantComponent.removeChild(curNode);

      String localName = curNode.getLocalName();
      String namespace = curNode.getNamespaceURI();
      // A child that is not valid here is left removed and dropped.
      if(!isValidChildTag(namespace, localName))
         continue;

      if (MDSGroupingNode.isGroupingNode(curNode.getType()))
      {
        NodeList nl = curNode.getChildElements();
        // Backward iteration, since invalid children are removed in place.
        for(int j=nl.getLength() - 1; j>=0; j--)
        {
          MDSComponent child = (MDSComponent)nl.item(j);
          if(!isValidChildTagWithHeading(namespace, localName, 
                                child.getLocalName()))
          {
            curNode.removeChild(child);
          }
        }
      }      
      // If a node with the same tag already exists here, replace it
      NodeList curChildList = getChildrenByTagName(curNode.getLocalName(), 
                                                   curNode.getNamespace());
      if (curChildList.getLength()>=1)
      {
        removeChild(curChildList.item(0));
      }
      // Each node goes in front of the first child. Because the source is walked backwards, the
      // moved nodes keep their original relative order.
      insertBefore(curNode, getFirstChildElement());
      curNode.removeInvalidChildren();

    }
    
    // If left with empty Grouping nodes, get rid of them
    Collection groupNodes = getGroupingNodes();
    if (groupNodes != null && groupNodes.size() > 0) {     
    Iterator iterator = groupNodes.iterator(); 
      while (iterator.hasNext()) {
        BaseObject groupNode = (BaseObject)iterator.next();
        if(groupNode.getChildElements().getLength() == 0)        
        removeChild(groupNode);
    }
    }
  } //moveChildren

  // Move the sequence number of the current object by one
  public void moveUpSequenceNumber()
  {
    String sequence  = getPropertyValue("sequence");
    Integer value = new Integer(sequence);
    value = new Integer(value.intValue() + 1);
    String nextVal = value.toString();
    // A failed update is logged and not rethrown, so callers such as generateSequenceNumber
    // continue with the old number in place.
    try
    {
      setPropertyValue("sequence", nextVal); 
    }
    catch(Exception e)
    {
      Debug.println("Setting sequence number in moveUPSequenceNum failed");
      if(Debug.DEBUG==true)
        e.printStackTrace();    
    }
  }

  // returns the localName of the first tag that is valid for a specific
  //child attribute
  protected String getFirstChildTag(String name)
  { 
    ArrayList VecOfChildTags = getChildTags(name, true);
    if (VecOfChildTags.size()>0)
      return ((Tag)VecOfChildTags.get(0)).getTagName();
    else 
      return null;
  }

  // returns the Tags described by the child tag attribute, comma separated
  // groups of '|' separated tags; if ordered is true a flat list of Tags is
  // returned, otherwise a list of the groups
   protected ArrayList getChildTags(String name, boolean ordered)
  {
    String attr = this.getChildTagAttribute(name);
    ArrayList cur = new ArrayList();
     
    int startIndex;
    char commaSep = ',';
    
    // Null or empty attribute text yields an empty list.
    while (null!=attr && !attr.equals(""))
    {
      startIndex =  attr.lastIndexOf(commaSep);
      // Takes the text after the last comma, so the groups are read from right to left. Inserting
      // each at index 0 puts them back into their written order; for example "a|b, c" yields a, b,
      // c when ordered.
      if (startIndex<attr.length()-1)
      {
        String part = attr.substring(startIndex+1);
        part = part.trim();
        
        if(!part.equals(""))
        {
          ArrayList chArry = getSecondLevelChildTagArray(part);
          if (ordered)
          {
            // insert the group's tags at the top of cur, in their written order
            for (int i=0;i<chArry.size(); i++)
              cur.add(i,chArry.get(i));            
          }
          else
          {
            cur.add(0,chArry);
          }
        }        
        // A lastIndexOf of -1 means the leftmost group was just consumed, which ends the scan.
        // Without this return, substring(0, -1) below would throw.
        if (startIndex==-1)
        {
          return cur;
        }
      }
      // A trailing comma, or one with nothing after it, is skipped here by cutting the text at the
      // comma.
      attr = attr.substring(0, startIndex);
    }   
    return cur;
  }

  // Split a '|' separated group of tag names into Tags, item and region
  // have no namespace
  private ArrayList getSecondLevelChildTagArray(String childTags)
  {
    ArrayList curSubList = new ArrayList();
    char priSep = '|';
    String namespace = null;
    int priIndex;
    String child;
    while (null!=childTags && !childTags.equals(""))
    {
      priIndex = childTags.lastIndexOf(priSep);
      if (priIndex<childTags.length()-1)
      {
        child = childTags.substring(priIndex+1);
        child = child.trim();
        namespace = null;
        // Generic item and region tags get a null namespace, while every other tag takes this
        // component's namespace.
        if((child.equals("item")) || (child.equals("region")))
           namespace = null;
        else
          namespace = getNamespaceURI();
        if (!child.equals(""))
          curSubList.add(0, new Tag(namespace, child));
        // A priIndex of -1 means the leftmost name was just taken; the substring below would fail
        // with -1.
        if (priIndex==-1)
        {
          return curSubList;
        }
      }
      childTags = childTags.substring(0, priIndex);
    }
    return curSubList;
  }
  protected String getChildTagAttribute(String parentName)
  {
    //If this is the indexed children heading, then get childtag from OD of root 
    if(MDSMetadataManager.isIndexedChildHeadingTag(parentName))
    {
      MMElement elem = this.getObjectDef().getMMElement();
      if (elem!=null)
      {
        return (String)elem.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                            MMConstants.INDEXED_CHILD_TYPE_ATTR);
      }
    }
    //finds the correct grouping node info
    BaseChildInformation groupingInfo = getGroupingInfo(parentName);
    if (groupingInfo!=null)
    {
      MMElement elem = groupingInfo.getMMElement();
      if (elem!=null)
      {
        // get the valid childTag
        return (String)elem.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                          MMConstants.CHILD_TYPE_ATTR);   
      }
    }
    return null;
  }
  protected String getChildMaxOccursAttribute(String parentName)
  {
    String attr = null;
    //If this is the indexed children heading, then get it from OD of root
    if(MDSMetadataManager.isIndexedChildHeadingTag(parentName))
    {
       MMElement elem = this.getObjectDef().getMMElement();
       attr = (String)elem.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                         MMConstants.INDEXED_CHILD_MAX_OCCURS_ATTR);
    }
    else
    {
       // Assumes grouping info exists for parentName; a missing entry throws NullPointerException.
       MMElement elem = getGroupingInfo(parentName).getMMElement();
       attr = (String)elem.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                       MMConstants.CHILD_MAX_OCCURS_ATTR);   
    }
    return attr;
  }
  // returns the minOccurs attribute for the children under the given heading
  protected String getChildMinOccursAttribute(String name)
  {
    String attr = null;
    //if this is the indexed children heading, then get it from OD of root 
    if(MDSMetadataManager.isIndexedChildHeadingTag(name))
    {
       MMElement elem = this.getObjectDef().getMMElement();
       attr = (String)elem.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                         MMConstants.INDEXED_CHILD_MIN_OCCURS_ATTR);
    }
    else
    {
       // Assumes grouping info exists for name; a missing entry throws NullPointerException.
       MMElement elem = this.getGroupingInfo(name).getMMElement();
       attr = (String)elem.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                             MMConstants.CHILD_MIN_OCCURS_ATTR);   
    }
    return attr;
  }

  // Item styles that are valid as indexed children
  public Tag[] getValidIndexedChildrenItemStyles()
  {
    return (Tag[])filterStyleList(MDSMetadataManager.getItemTagObjects()).toArray(new Tag[0]);
  }

  // Region styles that are valid as indexed children
  public Tag[] getValidIndexedChildrenRegionStyles()
  {
    return (Tag[])filterStyleList(MDSMetadataManager.getRegionTagObjects()).toArray(new Tag[0]);
  }      
  // Return an exception reporting that this component is not a page or region
  public MDSException isRunable(MDSException curError)
  {
    return new MDSException(curError,
                             "NOT_PAGE_OR_REGION", null, null, null);

  }
  //Pass the candidate down the chain, if there is a cycle it should
  // end up coming back up to itself
  public boolean isCyclic(MDSUIComponent refComp)
  {
    // Returns true when refComp is this component itself, and false for null. Otherwise the check
    // proceeds from refComp with this component as the start of the chain.
    ArrayList cur = new ArrayList();
    // if the reference component is null return false, if self return true
    if((refComp==null)||(refComp==this))
    {
      if (refComp==this)
        return true;
      else
        return false;
    }
    cur.add(this);
    return refComp.isCyclic(cur);
  }
  private boolean isCyclic(ArrayList referred)
  {
    // Each check builds a fresh copy of the chain, so sibling branches never see each other's
    // entries.
    ArrayList tmp = new ArrayList(referred);
    tmp.add(this);
    if(isDirectCyclic(tmp))
    {
      return true;
    }
    MDSUIComponent curComp = this;
    // check from here up to the root
    do
    {
      curComp = curComp.getParentUIComponent();
      if(curComp == null)
        break;
      tmp = new ArrayList(referred);
      tmp.add(curComp);
      if(curComp.isDirectCyclic(tmp))
        return true;
    }
    while(curComp != null);
    // Check all descendants
    ArrayList children = getAllChildUIComponents(true);
    for(int s = 0; s <children.size(); s++)
    {
      curComp = (MDSUIComponent)children.get(s);
      tmp = new ArrayList(referred);
      tmp.add(curComp);
      if(curComp.isDirectCyclic(tmp))
        return true;
    }
    return false;
  }
  private boolean isDirectCyclic(ArrayList referred)
  {
    // if in chain due to extends
    if(isSOCyclic(referred))
      return true;
    // if in chain due to use
    if(isASCyclic(referred))
      return true;
    return false;
  }
  // if in chain due to extends
  private boolean isSOCyclic(ArrayList referred)
  {
    MDSUIComponent so = (MDSUIComponent)getExtendsObject();
    return isSrcCyclic(referred, so);
  }
  // if in chain due to use
  private boolean isASCyclic(ArrayList referred)
  {
    MDSUIComponent so = (MDSUIComponent)getAttributeSetObject();    
    return isSrcCyclic(referred, so);
  }
 private boolean isSrcCyclic(ArrayList referred, MDSUIComponent so)
  {
    if(so == null)
      return false;
    if(referred.contains(so))
      return true;
    for(int s = 0; s < referred.size(); s++)
    {
      MDSUIComponent ref = (MDSUIComponent)referred.get(s);
      // A source that is an ancestor or descendant of any component already in the chain counts as
      // cyclic.
      if(ref.isAncestor(so) || so.isAncestor(ref))
      {
        return true;
      }
    }
    // Recursion continues through the source's own extends and use links, growing the chain each
    // time.
    return so.isCyclic(referred);
  }

  public void removeInvalidProperties()
          throws MDSException
  {
    // A component inside a link should not contain a primaryClientAction
    MDSComponent parent = getParentUIComponent();
    String parentName = null;
    if (parent != null)
      parentName = parent.getLocalName();
    if("link".equals(parentName))
    {
      // Only the first primaryClientAction found among the descendants is removed.
      NodeList mCAs = getElementsByTagName("primaryClientAction");      
      int numCAs = mCAs.getLength();
      if ( numCAs > 0)
      {
        removeChild(mCAs.item(0));
      }
     }    
    super.removeInvalidProperties();
  }

  protected void prepareToSave()
  {
    // Add reference nodes
    MDSDocument doc = (MDSDocument)getParentDocument();
    String extendsVal = this.getPropertyValue("extends");
    // Each non-empty reference attribute is registered on the document before the superclass does
    // its saving work.
    if ((extendsVal!=null)&&(!extendsVal.equals("")))
    {
      doc.addReference(extendsVal);
    }
    
    String refVal = this.getPropertyValue("ref");
    if((refVal!=null)&&(!refVal.equals("")))
    {
      doc.addReference(refVal);
    }


    String asVal = this.getPropertyValue("use");
    if((asVal!=null)&&(!asVal.equals("")))
    {
      doc.addReference(asVal);
    }
    String externalListOfValuesVal = this.getPropertyValue("externalListOfValues");
    if ((externalListOfValuesVal!=null)&&(!externalListOfValuesVal.equals("")))
    {
      doc.addReference(externalListOfValuesVal);
    }

    super.prepareToSave();
  }
  // Check that the extended and used components have valid styles
  protected MDSException validateForAttributes(MDSException validationExceptions)
  {
    MDSUIComponent styleNode = (MDSUIComponent)getExtendsObject();
    if(styleNode != null)
    {
      String styleName = styleNode.getLocalName();
      String curTagName = this.getLocalName();
      // Warns, rather than fails, when the extended component has a different tag or the used
      // component is not an attributeSet.
      if(!curTagName.equals(styleName))
      {
        validationExceptions = new MDSException(validationExceptions, 
           "WARNING_INCORRECT_EXTENDS_STYLE", 
           new String[] {MDSMetadataManager.getFullName(this), MDSMetadataManager.getFullName(styleNode),
                         curTagName} );
      }
    }
    MDSUIComponent asNode = (MDSUIComponent)getAttributeSetObject();
    if((asNode != null) && (!asNode.getLocalName().equals("attributeSet")))
    {
       validationExceptions = new MDSException(validationExceptions,
                           "WARNING_INCORRECT_USE_STYLE",
                           new String[] {MDSMetadataManager.getFullName(this),
                           MDSMetadataManager.getFullName(asNode), 
                           "attributeSet"} );

    }

    return super.validateForAttributes(validationExceptions);
  }
  private ArrayList filterStyleList(ArrayList objectTags)
  {
    MDSDocument parent = (MDSDocument)getParentDocument();
    String IndexHeadTag = null;
    MDSComponent docPath = this;
    Tag headTag = getValidIndexedChildrenHeading();
    if (headTag != null)
    {
       IndexHeadTag = headTag.getTagName();
    }
    MDSComponent IndexHead = getIndexedChildrenHeadingNode();
    boolean headCreated = false;
    // When no indexed heading exists yet, a temporary one is created so that tags can be validated
    // against it, and it is removed afterwards. A failure to create it makes this method return
    // an empty list.
    if ((IndexHead==null)&&(IndexHeadTag!=null))
    {        
      try 
      {
         IndexHead = 
              new MDSIndexedChildrenHeading(IndexHeadTag, parent, this, null);
         headCreated = true;
      }
      catch (MDSException wrong)
      {
        return new ArrayList();
      }
    }
    if (IndexHead != null)
      docPath = IndexHead;

    //From backwards, so we do not have index issues
    for (int i = objectTags.size()-1; i >=0 ; i--) 
    {
      Tag pathObj = (Tag) objectTags.get(i);
      boolean valid = 
               docPath.isValidChildTag(pathObj.getTagNamespace(), 
                                                 pathObj.getTagName());
      if(!valid) 
         objectTags.remove(i);
    }
    if (headCreated) {
      // Do not want the temporary heading to remain
      try {
        removeChildComponent(IndexHead);
      }
      catch (MDSException e)
      {
        // Ignored, the heading being removed is empty
      }
    }
    // The list passed in is filtered and sorted in place and then returned; Tag must be Comparable
    // for this sort.
    Collections.sort(objectTags);
    return objectTags;
   }
  
  //Check whether Flexible layout can remove its children when user changes columns or rows 
  private boolean canRemoveFlexibleChildren(String axis, String modifiedPropertyVal)
  {
	 boolean retVal =false;
     int numFlex = getChildrenFlexibleLayoutsCount(this);
     String columns = null, rows = null;
     if(axis.equals("rows"))
     {
    	 columns = this.getPropertyValue("columns");
    	 rows = modifiedPropertyVal;
     }
     else
     {
    	 rows = this.getPropertyValue("rows");
    	 columns = modifiedPropertyVal;
     }
     
     int x=0,y=0;
     if("*".equals(rows))
    	 y = Integer.parseInt("1");
    	
     else
    	 y = Integer.parseInt(rows);
     
     if("*".equals(columns))
    	 x = Integer.parseInt("1");
     else
    	 x = Integer.parseInt(columns);
    	 
     // Reports possible loss of children when the new grid has fewer cells than the nested
     // flexibleLayouts in contents. A "*" counts as 1. For example, rows "2" and columns "*" give
     // 2 cells, so 3 nested layouts would return true. Any non-numeric or null value other than
     // "*" throws NumberFormatException.
     if(x*y < numFlex)
     {
    	 retVal =true;
     }
    return retVal;
  }
  
  private int getChildrenFlexibleLayoutsCount(BaseObject flex)
  {
    NodeList contentsList = flex.getChildrenByTagName("contents", "http://xmlns.oracle.com/uix/ui");
    XMLElement contents = null;
    if(contentsList != null)
    {
    	// Only the first contents child is counted; the layouts nested under it are what rows and
    	// columns must hold.
    	contents =  (XMLElement) contentsList.item(0);
    	if(contents !=null)
    	{
    	    NodeList flexs=contents.getChildrenByTagName("flexibleLayout", "http://xmlns.oracle.com/oa");
    	    if(flexs !=null)
    	    	return flexs.getLength();
    	}
    }
    return 0;
  }  
}
