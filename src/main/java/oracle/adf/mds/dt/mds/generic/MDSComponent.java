/*
 * Models one element of the in-memory metadata document tree and adds the editing rules of the
 * design-time model on top of BaseObject. The constructors that take a parent check the tag with
 * isValidChildTag, insert the element, build its default children through createDefaultChildren
 * and send OBJECT_CREATE and then OBJECT_INITIALIZE through the document's MDSMetadataManager.
 * Removal and property changes send OBJECT_REMOVE and OBJECT_CHANGE the same way.
 * getCreatableChildTags and getValidChildTags list tags an editor may offer, while
 * isValidChildTag, isValidChild and isValidDescendantOfTabularRegion reject placements by the
 * names of this element, its parent and its ancestors. validate, postLoadValidate and their
 * helpers walk the subtree and chain each problem into one MDSException, where every new exception
 * wraps the previous one, and saveFlat prints the tree as indented XML.
 */
package oracle.adf.mds.dt.mds.generic;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.event.ObjectEvent;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.util.ReferenceUtils;
import oracle.jrad.tools.Utils;
import oracle.xml.parser.v2.XMLAttr;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Comment;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MDSComponent extends BaseObject implements MDSConstants {
    
    /**
     * Checks whether name is valid, allowing delimiters.
     */
    public static void isValidMDSName(String name, String errorLabel, boolean isElement)
                                                                  throws MDSException {
        // Delegates with allowDelimiters forced to true. The method returns nothing, so a rejected
        // name can only surface as the MDSException it declares.
        isValidMDSName(name, errorLabel, true, isElement);    
    }
    
    /**
     * Checks whether name is valid.
     */
    public static void isValidMDSName(String name, String errorLabel, 
                                      boolean allowDelimiters,
                                      boolean isElement) throws MDSException {
         // Argument order differs from this method's signature: the error label comes first, then
         // the name. Keep that order if either side changes.
         Utils.validateName(errorLabel, name, allowDelimiters, isElement);    
    }
    
    
    /**
     * Holds the tag passed to the constructor. Both base constructors set it, and the constructors
     * that attach to a parent reach it through this(...).
     */
    private String mTag;    
    
    /** Constructor. */
    public MDSComponent(String tag, MDSDocument doc, boolean retainDocument) {
        super(tag, doc, retainDocument);
        mTag = tag;
    }

    /** Constructor. */
    public MDSComponent(String tag, String prefix, String namespace,
                          MDSDocument doc, boolean retainDocument) {
        super(tag, prefix, namespace, doc, retainDocument);
        mTag = tag;
    }

    /**
     * Creates an instance of MDSComponent of type tagName and inserts it
     * under parent before refComp.
     */
    public MDSComponent(String tagName, String prefix, String namespace, MDSDocument mdsDocument, MDSComponent parent, MDSComponent refComp)
        throws MDSException {
        // retainDocument is passed as false. The namespace argument is used both to build the
        // element and for the parent's child-tag check in initializeMDSComponent.
        this(tagName, prefix, namespace, mdsDocument, false);
        initializeMDSComponent(namespace, tagName, mdsDocument, parent, refComp);
    }
    /** Constructor. 
     */
    public MDSComponent(String tagName, MDSDocument mdsDocument, MDSComponent parent, MDSComponent refComp)
        throws MDSException {
        this(tagName, mdsDocument, false);
        // The namespace is derived from the tag name rather than supplied by the caller. It is
        // used only for the parent's validity check and the default children, since the element
        // itself is built by the constructor that takes no namespace.
        String namespace = MDSMetadataManager.getComponentNamespace(tagName);

        initializeMDSComponent(namespace, tagName, mdsDocument, parent, refComp);
    }

    private void initializeMDSComponent(String namespace, 
                                        String tagName, 
                                        MDSDocument mdsDocument, 
                                        MDSComponent parent, 
                                        MDSComponent refComp)
        throws MDSException {
        ((MDSMetadataManager)mdsDocument.getMetadataManager()).sendObserverEvent(this, ObjectEvent.OBJECT_CREATE);
        getType();


        // If the parent rejects the tag, or there is no parent, the component stays detached. In
        // that case no default children are created and no OBJECT_INITIALIZE event is sent.
        if (parent != null && parent.isValidChildTag(namespace, tagName)) {
            // getInsertBeforeObject maps refComp, which may be a deeper descendant, to the direct
            // child of parent that contains it. A null result appends the new component. The
            // insert must come before createDefaultChildren, because that method reads this
            // element's parent node and namespace and creates children with this as their parent.
            parent.insertBefore(this, parent.getInsertBeforeObject(refComp));
            createDefaultChildren(tagName, parent, mdsDocument);
            mdsDocument.setDirty(true);
            ((MDSMetadataManager)mdsDocument.getMetadataManager()).sendObserverEvent(this, ObjectEvent.OBJECT_INITIALIZE);
        }
    }

    /**
     * Creates the default children of a newly created tag: the heading children of
     * grouping tags and the children that are created by default.
     */    
     public void createDefaultChildren(String tagName, 
                                       MDSComponent parent, MDSDocument mdsDocument)
        throws MDSException {
        // First phase: heading children are created only for a grouping tag that is neither a
        // region nor an item tag and that sits under an MDSUIComponent. The parent lists the
        // heading groups allowed for this tag, as a list of lists of Tag, together with the
        // minimum number of children under this tag.
        String namespaceURI = getNamespaceURI();
        if (MDSMetadataManager.isGroupingTag(tagName) &&
            !MDSMetadataManager.isRegionTag(tagName, namespaceURI) &&
            !MDSMetadataManager.isItemTag(tagName, namespaceURI) && parent != null &&
            parent instanceof MDSUIComponent) {
            int minOccur = 0;

            MDSUIComponent parentUIComp = (MDSUIComponent)parent;
            ArrayList headingChildTags = parentUIComp.getChildTags(tagName, false);
            if (headingChildTags != null && headingChildTags.size() > 0) {
                String minOccurs = parentUIComp.getChildMinOccursAttribute(tagName);
                if (minOccurs != null && !minOccurs.equals("")) {
                    // An empty or missing minOccurs leaves the minimum at 0, so no heading is
                    // created. A non-numeric value makes the Integer constructor throw
                    // NumberFormatException, which MDSException does not catch.
                    minOccur = new Integer(minOccurs).intValue();
                }
                
                // The minimum is spread over the heading groups. Every group gets one child,
                // except that the last group takes all the surplus, and groups past the minimum
                // get none. With a minimum of 5 and 3 groups the counts are 1, 1 and 3. With a
                // minimum of 2 and 3 groups they are 1, 1 and 0.
                if (minOccur > 0) {
                    int headingSize = headingChildTags.size();
                    int occur;
                    for (int i = 0; i < headingSize; i++) {
                        occur = 1;
                        if (minOccur >= headingSize && i == (headingSize - 1)) {
                            occur = minOccur - headingSize + 1;
                        } else if (minOccur < headingSize && i >= minOccur) {
                            occur = 0;
                        }
                        
                        ArrayList headingTags = (ArrayList)headingChildTags.get(i);
                        for (int j = 0; j < occur; j++) {
                            // Only the first Tag of each heading group is created, repeated occur
                            // times. createUIComponent receives this as the parent and null as the
                            // reference, so each new child is appended.
                            Tag tag = (Tag)headingTags.get(0);
                            mdsDocument.createUIComponent(tag.getTagName(), null, this, null);
                        }
                    }
                }
            }
        }
        
        // Second phase: every child entry of this element's object definition is considered.
        // getObjectDef() must not return null here. The metamodel property read next may turn
        // creation on or off in either direction.
        ArrayList childInfoList = getObjectDef().getChildrenInfoList();                
        for (int i = 0; i < childInfoList.size(); i++) {
            BaseChildInformation childInfo = (BaseChildInformation)childInfoList.get(i);
            String createDefault = (String)childInfo.getMMElement().getProperty("http://xmlns.oracle.com/jrad/dt", 
                                                                          MMConstants.ADDIN_CREATE_BY_DEFAULT_ATTR);
            boolean doCreate = false;
            // For an indexed child heading, a positive child minimum on this element forces
            // mMinOccur to 1. The value is assigned on the BaseChildInformation object held by the
            // ObjectDef, so it stays on that object after this call returns.
            if (MDSMetadataManager.isIndexedChildHeadingTag(childInfo.mTagName, childInfo.mNamespace)) {
                /**
                 * If the min occurance of the indexed child is > 0, then this indexedChildHeading is created by default.
                 */          
                int minOccur = 0;
                String minOccurs = ((MDSUIComponent)this).getChildMinOccursAttribute(childInfo.mTagName);
                if (minOccurs != null && !minOccurs.equals("")) {
                    minOccur = new Integer(minOccurs).intValue();
                }
                if (minOccur > 0) {
                    childInfo.mMinOccur = new Integer(1);
                }
            }
            // Decision table: with a positive minimum the child is created unless createByDefault
            // is "false" or "no". With a minimum of 0 it is created only when createByDefault is
            // "true" or "yes". Both comparisons ignore case, and any other value leaves the
            // default in place.
            if (childInfo.mMinOccur.intValue() > 0) {
                doCreate = true;
                if (createDefault != null && (createDefault.equalsIgnoreCase("false") ||
                                              createDefault.equalsIgnoreCase("no"))) {
                    doCreate = false;
                }
            } else {
                if (createDefault != null && (createDefault.equalsIgnoreCase("true") ||
                                              createDefault.equalsIgnoreCase("yes"))) {
                    doCreate = true;
                }
            }
            
            if (doCreate) {
                // The loop creates mMinOccur children, or a single child when the minimum is 0 but
                // createByDefault asked for one. A minimum of 3 creates three children of that
                // tag.
                int minOccur = childInfo.mMinOccur;
                if (minOccur == 0) {
                    minOccur = 1;
                }
                                    
                for (int j = 0; j < minOccur; j++) {
                    if (MDSMetadataManager.isIndexedChildHeadingTag(childInfo.mTagName, childInfo.mNamespace)) {
                        // Heading children are built with the constructors that attach to a
                        // parent. Each of those runs its own createDefaultChildren, so creation
                        // recurses down the default structure.
                        new MDSIndexedChildrenHeading(childInfo.mTagName, 
                                          MDSMetadataManager.getNamespacePrefix(childInfo.mNamespace),
                                          childInfo.mNamespace,
                                          mdsDocument, this, null); 
                    } else  if (MDSMetadataManager.isNamedChildHeadingTag(childInfo.mTagName)) {
                        new MDSNamedChildrenHeading(childInfo.mTagName, 
                                          MDSMetadataManager.getNamespacePrefix(childInfo.mNamespace),
                                          childInfo.mNamespace,
                                          mdsDocument, this, null);                      
                    } else {
                        // A uinode entry is not created under its own name. Under a page it
                        // becomes a pageLayout, and under a shuttle it becomes a list. Under any
                        // other parent the entry creates nothing at all.
                        if (childInfo.mTagName.equals("uinode")) {                            
                            if(getParentNode().getLocalName().equals("page")) {
                                // For page, only pageLayout needs to be created by default.
                                MDSComponent pageLayout = (MDSComponent)mdsDocument.createUIComponent("pageLayout", null, this, null);
                                // The developer-doc comment is removed from the pageLayout created
                                // by default for a page, so that comment does not sit in front of
                                // it.
                                pageLayout.removeDeveloperDoc();
                            } else if (getParentNode().getLocalName().equals("shuttle")) {
                                mdsDocument.createUIComponent("list", null, this, null);                                 
                            }
                        } else {
                            mdsDocument.createUIComponent(childInfo.mTagName, null, this, null);                                
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites the BaseObject method to send the set-property event only if the
     * property is a virtual property with a callback.
     */
    public void setPropertyValue(String propName, String propVal) throws MDSException {
        // The value is trimmed before it is stored, so "  abc " is stored as "abc". A null value
        // passes through as null.
        if (propVal != null) {
            propVal = propVal.trim();
        }
        super.setPropertyValue(propName, propVal);
        MDSMetadataManager mm = (MDSMetadataManager)getParentDocument().getMetadataManager();
        String namespace = getNamespaceURI();
        String tagName = getLocalName();
        // The definition is looked up by this element's namespace, local tag name and the property
        // name. A property without a definition sends no event.
        PropertyDef propertyDef = mm.getPropertyDef(namespace, tagName, propName);
        // OBJECT_CHANGE is sent only for virtual properties that have a callback.
        // directSetPropertyValue, by contrast, sends it always.
        if (propertyDef != null && propertyDef.isVirtualProp() && propertyDef.getCallBackObj() != null) {
            mm.sendObserverEvent(this, ObjectEvent.OBJECT_CHANGE, propName);               
        }
    }
    
    /** Sets the property name of this Object to the specified value.
     */
    public void directSetPropertyValue (String propName, String propVal) {
        if (propVal != null) {
            propVal = propVal.trim();
        }
        // This path does not look up the property definition, and it sends OBJECT_CHANGE for every
        // property after storing the trimmed value.
        super.directSetPropertyValue(propName, propVal);
        MDSMetadataManager mm = (MDSMetadataManager)getParentDocument().getMetadataManager();
        mm.sendObserverEvent(this, ObjectEvent.OBJECT_CHANGE, propName);             
    }
    
    /**
     * Returns true, if developerDoc is applicable to this.
     */
    public boolean isDeveloperDocApplicable() {
        MDSComponent parent = (MDSComponent)getParent();
        MDSUIComponent parentUIComp = getParentUIComponent();
        // Developer doc applies to a pageLayout, to a top-level package or region, and to a region
        // directly under a package UI component.
        if (getTagNameWithoutPrefix().equals("pageLayout") || 
            (parent == null && (getType() == JRAD_PACKAGE ||
                                getType() == JRAD_REGION)) ||
            (parentUIComp != null && parentUIComp.getType() == JRAD_PACKAGE &&
             getType() == JRAD_REGION)) {
            return true;
        }
        return false;
    }
    
    /**
     * Checks the scope and postDefault property for page and regions and returns true.
     * @param propertyName propertyName
     */
    public boolean isPropertyApplicable(String propertyName) {
        // scope and postDefault apply only to a pageLayout, a top-level region or an attribute
        // set. Every other property is reported as applicable.
        if (propertyName.equals("scope") || propertyName.equals("postDefault")) {
            // A region counts as top-level when getParentUIComponent finds no UI-type ancestor
            // below the document. An attribute set qualifies wherever it is placed.
            if (getLocalName().equals("pageLayout") ||
                (getType() == JRAD_REGION && getParentUIComponent() == null) ||
                getType() == JRAD_ATTRIBUTE_SET) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
    
   /**
     * Validates that the referenced object can be found and that its scope
     * allows the reference.
     * 
     * @param reference reference
     */
    public boolean validateReference(String reference) {
        MDSDocument document = (MDSDocument)this.getParentDocument();
        // findOrLoadObject may load another document to resolve the reference. An unresolved
        // reference makes the method return false at once, before any scope check.
        BaseObject baseObject = ((MDSMetadataManager)document.getMetadataManager()).findOrLoadObject(document, reference);
        if ( baseObject == null ) {
            return false;
        }
        try {
            // The scope is read from the referenced object, not from this one, so the target
            // decides who may point at it. The target is cast to MDSComponent, so any resolved
            // BaseObject must be one.
            String scopeAttr = ((MDSComponent)baseObject).getPropertyValue("scope");
            int arrayIndex = 0;
            String refObjects[];
            refObjects = ReferenceUtils.splitReference(reference);
            // Only the first part of the split reference is checked, against the full name of the
            // document that holds this component. For a package that is the name of the inline
            // document, as getParentDocFullName shows. Any MDSException thrown by the check turns
            // into a false result.
            ReferenceUtils.validateReference(getParentDocFullName(), refObjects[arrayIndex],
                                             scopeAttr); 
            return true;
        } catch (MDSException e) {
            return false;
        }
    }
    
    /**
     * Searches itself and decendants based on search criteria, and returns matching
     * objects.
     */
    public List findNodes(MDSSearchObject searchObj) {
        List searchList = new ArrayList();
        // Pre-order search: this component is tested before its children. Results come back in
        // document order, with a parent always ahead of its matches below.
        if (matchSearchArgs(searchObj)) {
            searchList.add(this);
        }
        
        // getChildComponents(false) walks the element's own DOM children. Children that exist only
        // through an extended object are not searched.
        Collection childComps = getChildComponents(false);
        Iterator childIter = childComps.iterator();
        
        while (childIter.hasNext()) {
            MDSComponent childComp = (MDSComponent)childIter.next();            
            searchList.addAll(childComp.findNodes(searchObj));
        }
        return searchList;
    }

    /**
     * called by findNodes, to check whether the tagName and ID of the object matches
     * the search criteria.
     */
    public boolean matchSearchArgs(MDSSearchObject searchObj) {
            String searchId = searchObj.getSearchArg("ID");
            String searchTag = searchObj.getSearchArg("tagName");
            int typeSearchObject = searchObj.getType();
            
            boolean matched = true;
            String namespace = this.getNamespaceURI();
            // Region and item searches first filter by the allowed style list. A null list accepts
            // every style.
            if (typeSearchObject == JRAD_REGION || typeSearchObject == JRAD_ITEM) {
                List validStyles = searchObj.getValidStyles();
                if(validStyles != null && !validStyles.contains(this.getLocalName())) 
                    return false;
            }
            
            if(typeSearchObject == JRAD_REGION) {
                if (!MDSMetadataManager.isRegionTag(this.getLocalName(), namespace)) {
                    return false;
                }
            } else if(typeSearchObject == JRAD_ITEM)
            {
                if (!MDSMetadataManager.isItemTag(this.getLocalName(), namespace)) {
                    return false;
                }
            }
            
            if (searchTag != null) {
                // A search tag with a prefix is reduced to its local name, so "oa:table" matches
                // any element whose local name is table, in any namespace.
                int seperator = searchTag.indexOf(":");
                if ( seperator != -1 ) {
                    searchTag = searchTag.substring(seperator + 1);
                }
                if(!getLocalName().equals(searchTag))
                    return false;
            }
            
            String uid = getName();
            // A trailing % turns the ID into a prefix match, so "item%" matches "item12" and
            // "itemA". Without it the ID must match exactly. A component with no name never
            // matches in either mode.
            if (searchId.endsWith("%") == true) {
                if (uid == null || uid.startsWith(searchId.substring(0,searchId.length() -1)) == false)
                    return false;
            } else {
                if (uid == null || uid.equals(searchId) == false)
                return false;
            }    
            
        // Reaching this line means every filter passed, so matched is returned as true.
        return matched;
    }

    /**
     * Follows the childComponent tree and returns the MDSComponent object 
     * whose property property is propValue. It returns the first object found.
     */
    public MDSComponent getChildComponent(String property, String propValue, boolean associate) {
        // No list of components to skip is passed, so every descendant is a candidate.
        return getChildComponent(property, propValue, null, associate);
    }
    
    protected MDSComponent getChildComponent(String property, String propValue, ArrayList checkedComps, 
                                                 boolean associate) {
        // A component already in checkedComps is neither tested nor searched, which lets callers
        // exclude parts of the tree.
        if (checkedComps != null && checkedComps.contains(this)) {
            return null;
        }
        
        NodeList children = getChildElements();
        for (int i = 0; i < children.getLength(); i++) {
            // Depth-first, pre-order: each child is tested before its own subtree, and the first
            // match ends the whole search. A child that is not an MDSComponent is logged and
            // skipped, together with everything below it.
            XMLElement node = (XMLElement)children.item(i);

            if (!(node instanceof MDSComponent)) {
                Debug.println("The following tagName is not handled as a Object  $-" + node.getTagName() + "-$");
                continue;
            } else {
                MDSComponent ele = (MDSComponent)children.item(i);
                
                if (checkedComps == null || !checkedComps.contains(ele)) {
                    // For both property and propValue of child element null == null
                    String testProp = ele.getPropertyValue(property);
                    // A null propValue matches the first descendant whose property value is null,
                    // for example one on which the property was never set.
                    if (propValue == null && testProp == null || 
                            (propValue != null &&  propValue.equals(testProp))) {
                        return ele;
                    }
                }
                MDSComponent component = 
                    ele.getChildComponent(property, propValue, checkedComps, associate);
                if (component != null) {
                    return component;
                }
            }
        }
        return null;
    }

    /**
     * Returns the MDSComponent child objects
     */
    public Collection getChildComponents() {
        return getChildComponents(true);
    }

    public Collection getChildComponents(boolean inherited) {
        MDSComponent extendsObj = (MDSComponent)getExtendsObject();
        // With inheritance, the extended object's child list replaces this element's own children
        // rather than being merged with them. The extended object applies its own inheritance in
        // turn, so a chain of extends is followed to its end.
        if (extendsObj != null && inherited) {
            return extendsObj.getChildComponents();
        } else {
            // A new LinkedList is built on each call. Callers can therefore remove DOM children
            // while they iterate over the result.
            Collection childComponents = new LinkedList();
            
            NodeList children = getChildElements();
    
            for (int i = 0; i < children.getLength(); i++) {
                XMLElement node = (XMLElement)children.item(i);
                
                if (!(node instanceof MDSComponent)) {
                    Debug.println("The following tagName is not handled as a Object  $-" + node.getTagName() + "-$");
                    continue;
                } else {
                        childComponents.add((MDSComponent)children.item(i));
                }
            }
            return childComponents;
        }
    }
    
    /**
    * Returns the total number of child components for the given tagName irrespective 
    * of the children having headings or not.
    */
   public int getNumberOfChildComponents(String tagName) {
        int count = 0;

        // Direct children are counted first. The heading search below runs only when none are
        // found.
        count = getNumberOfChildren(tagName);

        //children could be under the indexedChildHeading, so search for the tagName under
        //indexedChildHeading level
        if (count == 0) {
                // Every child is cast to MDSComponent. The count from the first indexed child
                // heading that holds the tag is returned and is not added to later headings:
                // headings holding 2 and 3 matches give 2.
                NodeList children = getChildElements();

                for (int i = 0; i < children.getLength(); i++) {
                        MDSComponent node = (MDSComponent)children.item(i);

                        String localName = node.getLocalName();
                        String namespace = node.getNamespaceURI();
                        if (MDSMetadataManager.isIndexedChildHeadingTag(localName, namespace)) {
                                count = node.getNumberOfChildren(tagName);
                                if (count > 0) {
                                        return count;
                                }
                        }
                        
                }
        }
        return count;
    }
    
    /**
     * gets all the children ui components
     */
    public ArrayList getAllChildUIComponents() {
        return getAllChildUIComponents(false);
    }
    
    public ArrayList getAllChildUIComponents(boolean headingsWanted) {
        ArrayList returnList = new ArrayList();
        // Inherited UI components from an extended object come first, and only when headings are
        // not wanted. The extended object's own list is built with headingsWanted false.
        if (!headingsWanted) {
            MDSComponent extendsObj = (MDSComponent)getExtendsObject();
            if (extendsObj != null) {
                returnList.addAll(extendsObj.getAllChildUIComponents());
            }
        }
        NodeList children = getChildElements();
    
        for (int i = 0; i < children.getLength(); i++) {
            // The recursion goes through every child, including non-UI ones such as headings, but
            // only UI-type components are added. The list is pre-order: a component comes before
            // its descendants.
            MDSComponent component = (MDSComponent)children.item(i);
            if(MDSUIComponent.isValidUIComponentType(component.getType())) {
                returnList.add(component);
            }
            returnList.addAll(component.getAllChildUIComponents(headingsWanted));
        }
        return returnList;
    }
    

    /**
     * Returns the namespace corresponding to childTag which is a
     * child of this Object.
     */
    public String getChildNamespace (String childTag) {
        ObjectDef objectDef = getObjectDef();

        if (objectDef != null) {
            BaseChildInformation childInfo = objectDef.getChildInformation(childTag);

            // A namespace is returned only when the child entry also has an object definition. A
            // child without one gives null, just like an unknown child tag.
            if (childInfo != null && childInfo.mObjectDef != null) {
                return childInfo.mNamespace;
            }
        } 

        return null;
    }

    // Returns the child of this object that contains refObject, or null to insert
    // at the end.
    MDSComponent getInsertBeforeObject(MDSComponent refObject) {
        BaseDocument doc = getParentDocument();
        
        // Climbs from refObject toward the document until its parent is this element. For a
        // grandchild G under child C, the first step finds C as parent, and the next finds this,
        // so C is returned. A reference outside this subtree climbs until its parent is the
        // document and gives null, which appends.
        while (refObject != null && (Object)refObject != doc) {
            XMLNode refParent = (XMLNode)refObject.getParentNode();
            if (refParent == this) {
                return refObject;
            } else {
                if (refParent == doc) {
                    // Insert at the end.
                    return null;
                }
                refObject = (MDSComponent)refParent;
            }
        }
        return refObject;
    }

    public MDSUIComponent getParentUIComponent() {
        XMLNode node = ((XMLNode)getParentNode());
        // Walks up until the first ancestor whose type is a UI component type and stops at the
        // document, which gives null. Ancestors that are not UI components, such as headings, are
        // skipped, and each ancestor is cast to MDSComponent on the way.
        while (node != null && node != this.getParentDocument()) {
            if (MDSUIComponent.isValidUIComponentType(((MDSComponent)node).getType())) {
                return (MDSUIComponent)node;
            }
            node = (XMLNode)node.getParentNode();
        }
        return null;
    }
    
    public String getParentDocFullName() {
        String docFullName;
        MDSDocument document = (MDSDocument) getParentDocument();
        MDSUIComponent tlObj = document.getTopLevelComponent();
        // For a top-level package, the name depends on which inline document holds this
        // component.
        if (tlObj.getType() == JRAD_PACKAGE) {
           MDSPackage packageObj = (MDSPackage) tlObj;
           docFullName = packageObj.getInlineDocFullName(this);        
        } else {
           docFullName = document.getFullName();        
        }
        return docFullName;
    }    
    
    /**
     * Inserts an existing UIComponent into the tree before refComp.
     */    
    public void insertUIComponent(MDSUIComponent comp, MDSUIComponent refComp) 
    throws MDSException {
        MDSDocument mdsDocument = (MDSDocument)getParentDocument();        
        // Validation runs before the insert. A thrown MDSException leaves the tree unchanged, and
        // no OBJECT_INSERT event is sent.
        mdsDocument.validateInsertComponent(this, comp);
        // The reference goes through getInsertBeforeObject, so refComp may be any descendant of
        // this element, and null appends.
        insertBefore(comp, getInsertBeforeObject(refComp));
        ((MDSMetadataManager)mdsDocument.getMetadataManager()).
            sendObserverEvent(comp, ObjectEvent.OBJECT_INSERT);
    }

    /**
     * Returns the child tags that can still be created under this object.
     */
    public ArrayList getCreatableChildTags() {
        ObjectDef objDef = getObjectDef();
        // With no object definition, no occurrence counting is possible, so the static list from
        // getValidChildTags is returned.
        if (objDef == null) {
            return getValidChildTags();
        }

        String localName = getLocalName();
        // A choice definition sets reachedMaxChildren. The list is then emptied at the end as soon
        // as any one child kind has reached its limit, so a filled choice offers nothing.
        String choice = (String)objDef.getMMElement().getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.CHOICE_ATTR);
        ArrayList headingChildTags = null;
        // The default heading limit, Integer.MAX_VALUE - 7, is effectively unbounded. It is
        // replaced only when the parent states a maxOccurs for this tag.
        int headingMaxOccurs = Integer.MAX_VALUE - 7;
        
        String tagName = getLocalName();
        String namespaceURI = getNamespaceURI();
        
        // Heading groups apply only to a grouping tag that is neither a region nor an item tag and
        // whose DOM parent is a UI component. Without them headingChildTags stays null, and the
        // header and uinode branches below take their other paths.
        if (MDSMetadataManager.isGroupingTag(tagName) &&
            !MDSMetadataManager.isRegionTag(tagName, namespaceURI) &&
            !MDSMetadataManager.isItemTag(tagName, namespaceURI)) {
            XMLNode parent = ((XMLNode)getParentNode());
            if (parent != null && parent instanceof MDSUIComponent) {
                MDSUIComponent parentUIComp = (MDSUIComponent)parent;
                headingChildTags = parentUIComp.getChildTags(localName, false);
                if (headingChildTags != null && headingChildTags.size() > 0) {
                    String maxOccurs = parentUIComp.getChildMaxOccursAttribute(localName);
                    if (maxOccurs != null && !maxOccurs.equals("")) {
                        headingMaxOccurs = new Integer(maxOccurs).intValue();
                    }
                }
            }
        }
        
        boolean reachedMaxChildren = false;
        if (choice != null && choice.equalsIgnoreCase("true")) {
            reachedMaxChildren = true;
        } 
        
        boolean reachedMaxOccurChildren = false;
        int maxOccurs = 0;
        ArrayList validChildTagObjects = new ArrayList();
        ArrayList childrenNameList = objDef.getChildrenNameList();
        ArrayList childrenInfoList = objDef.getChildrenInfoList();

        for (int i = 0; i < childrenNameList.size(); i++) {
            BaseChildInformation childInfo = (BaseChildInformation) childrenInfoList.get(i);
            String childName = (String) childrenNameList.get(i);
            // The default per-child limit is 10000 when the metamodel element gives no maxOccurs.
            // It is reset for every child name, so one child's limit never carries over to the
            // next.
            maxOccurs = 10000;
            if (childInfo != null ) {
                MMElement mmElement = childInfo.getMMElement();
                if (mmElement != null) {
                    Integer maxOccurInt = (Integer)mmElement.getProperty("http://xmlns.oracle.com/jrad/xsd", 
                                                                       MMConstants.MAX_OCCURS_ATTR);
                    if (maxOccurInt != null) {
                        maxOccurs = maxOccurInt.intValue();
                    }
                }
            }

            // A members element takes a single childNode
            if (childName.equals("childNode") && tagName.equals("members")) {
                maxOccurs = 1;
            }
            // Special Handling for <component>, <uiItem>, <header> and <uinode>
            if(childName.equals("component") ) {
                // A component slot is filled by regions and pages together. With maxOccurs 1 and
                // one region already present, nothing is offered for this slot, and the choice
                // check at the end may then empty the whole result.
                if (getNumberOfChildren(MDSMetadataManager.getRegionTags()) + getNumberOfChildren("page") >= maxOccurs) {
                        reachedMaxOccurChildren = true;
                        continue;
                } else {
                    validChildTagObjects.addAll(MDSMetadataManager.getRegionTagObjects());
                    validChildTagObjects.add(new Tag("http://xmlns.oracle.com/jrad", "page"));
                }
            } else if (childName.equals("uiItem")) {
                // A uiItem slot counts every item tag. Below its limit it offers all item tags at
                // once.
                if (getNumberOfChildren(MDSMetadataManager.getItemTags()) >= maxOccurs) {
                    reachedMaxOccurChildren = true;
                    continue;
                } else {
                    validChildTagObjects.addAll(MDSMetadataManager.getItemTagObjects());
                }                
            } else if (childName.equalsIgnoreCase("header") && 
                         headingChildTags != null && headingChildTags.size() > 0) {
                    //if maxOccurs<= no of children present then no more children can be created

                    if (getNumberOfChildren("defaultSingleColumn") + 
                        getNumberOfChildren("defaultDoubleColumn") +
                        getNumberOfChildren("defaultStack") +
                        getNumberOfChildren("defaultFormStack") +
                        getNumberOfChildren("messageComponentLayout") < maxOccurs) {

                        int headingSize = headingChildTags.size();
                        int occur;
                        for (int k = 0; k < headingSize; k++) {
                            occur = 1;
                            // This mirrors the minOccur distribution in createDefaultChildren.
                            // Each heading group allows one child, and the last group allows the
                            // rest of headingMaxOccurs. With a max of 5 and 3 headings, the caps
                            // are 1, 1 and 3.
                            if (headingMaxOccurs >= headingSize && k == (headingSize - 1)) {
                                occur = headingMaxOccurs - headingSize + 1;
                            } else if (headingMaxOccurs < headingSize && k >= headingMaxOccurs) {
                                // Headings beyond headingMaxOccurs get an effectively unbounded cap,
                                // so they stay creatable.
                                occur = Integer.MAX_VALUE - 7;
                            }
                            ArrayList headingTags = (ArrayList)headingChildTags.get(k);
                            // A heading group stays offered while the children whose names appear
                            // in that group number fewer than its cap. Its whole tag list is
                            // added.
                            if (getNumberOfChildren(Tag.getTagNames(headingTags)) < occur) {
                                    validChildTagObjects.addAll(headingTags);                                    
                            }
                        }
                    } else {
                        reachedMaxOccurChildren = true;
                        continue;
                    }
            } else if (childName.equalsIgnoreCase("uinode")) {                            
            	    // The uinode limit counts items, regions and the tags in OTHER_UINODES among
            	    // the direct children. The heading groups or the parent-specific rules below
            	    // decide what is offered.
            	    if (getNumberOfUINodes() >= maxOccurs) {
                    reachedMaxOccurChildren = true;
                    continue;
                }
            	else if (headingChildTags != null && headingChildTags.size() > 0) {
                    
                    int headingSize = headingChildTags.size();
                    int occur;
                    for (int k = 0; k < headingSize; k++) {
                        occur = 1;
                        // This uses the same cap distribution as the header branch above. Each
                        // heading allows one child, and the last allows headingMaxOccurs -
                        // headingSize + 1.
                        if (headingMaxOccurs >= headingSize && k == (headingSize - 1)) {
                            occur = headingMaxOccurs - headingSize + 1;
                        } else if (headingMaxOccurs < headingSize && k >= headingMaxOccurs) {
                            occur = Integer.MAX_VALUE - 7;
                            // Under a criteriaRow these headings need a messageLovInput child first
                            if(getParentNode().getLocalName().equals("criteriaRow")
                                && getNumberOfChildren("messageLovInput") == 0) {
                                occur = 0;
                            }
                        }
                        ArrayList headingTags = (ArrayList)headingChildTags.get(k);
                        if (getNumberOfChildren(Tag.getTagNames(headingTags)) < occur) {
                                validChildTagObjects.addAll(headingTags);                                    
                        }
                    }
                } else {
                    //else create items and regions
                    String parent = getParentNode().getLocalName();
                    if (parent.equals("advancedSearch")) {
                        validChildTagObjects.add(new Tag(null, "item"));
                    } else if(parent.equals("train")) {
                        validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "link"));
                    } else if(parent.equals("table") || parent.equals("hGrid") ||parent.equals("column") || parent.equals("gantt")) {
                        // Under the grid parents, tags are offered only when this element is an
                        // indexed child heading. The content differs for a grid inside a
                        // listOfValues, for column against table, and for hGrid or gantt against
                        // the others.
                        if (MDSMetadataManager.isIndexedChildHeadingTag(getLocalName(), getNamespaceURI())) {
                            MDSUIComponent parentUIComp = ((MDSUIComponent)getParentNode()).getParentUIComponent();
                            if (parentUIComp != null && parentUIComp.getLocalName().equals("listOfValues")) {
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "messageStyledText"));
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "formValue"));
                            } else {
                                validChildTagObjects.add(new Tag(null, "item"));
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "switcher"));
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "flowLayout"));
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "stackLayout"));
                                if (parent.equals("column")) {
                                    validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "tableLayout"));
                                } else {
                                    validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "rowLayout"));
                                }
                                if (!parent.equals("hGrid") && !parent.equals("gantt")) {
                                    validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "hideShow"));
                                    validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "messageComponentLayout"));
                                } else {
                                    validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "tree"));
                                }
                            }
                        }
                    } else if(parent.equals("singleSelection") || parent.equals("multipleSelection")) {
                        // For a selection branch, the advanced-table case is decided through the
                        // nearest UI ancestor and its UI ancestor in turn. When there is no UI
                        // ancestor at all, nothing is offered.
                        MDSUIComponent parentUIComp = getParentUIComponent();
                        if(parentUIComp != null) {
                             MDSUIComponent grandParentUIComp = parentUIComp.getParentUIComponent();
                             if(grandParentUIComp != null && grandParentUIComp.getLocalName().equals("advancedTable")) {
                                 // uinode under the selection branch of an advanced table:
                                 // allow flowLayout and rowLayout as the only valid children types.
                                 validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa","flowLayout"));
                                 validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa","rowLayout"));
                             } else {
                                 // Allow selectionButton as child type (which overrides region and item)
                                 validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa","selectionButton"));
                             }
                        }
                    } else if (parent.equals("page")) {

                        validChildTagObjects.add(new Tag(null, "region"));
                    } else if (parent.equals("tableFooter")) {

                        validChildTagObjects.add(new Tag(null, "region"));
                        validChildTagObjects.add(new Tag(null, "item"));
                        // addTableRow is offered while this element has none of its own in that
                        // namespace, which keeps it to one.
                        if (getChildrenByTagName("addTableRow", "http://xmlns.oracle.com/oa").getLength() < 1) {
                            validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "addTableRow"));
                        }
                    }
                    else if(parent.equals("flowLayout") || parent.equals("rowLayout")) {
                        // A rowLayout under a tableLayout only takes cellFormat children,
                        // unless this is the top level component
                        if(parent.equals("rowLayout") && this!=((MDSDocument)getParentDocument()).getTopLevelComponent()) {
                            MDSComponent parentComp = (MDSComponent) getParentNode();
                            MDSUIComponent parentUIComp = parentComp.getParentUIComponent();
                            if(parentUIComp!=null && parentUIComp.getLocalName().equals("tableLayout")) {
                                 validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa","cellFormat"));
                                 // continue moves to the next child name, so the region and item
                                 // entries further down in this branch are not added for this
                                 // case.
                                 continue;
                            }                             
                        }
                        
                        // A flowLayout in the uix footer of a messageComponentLayout only takes buttons and spacers
                        if(parent.equals("flowLayout")) {
                            MDSUIComponent pageComp = ((MDSDocument)getParentDocument()).getTopLevelComponent();
                            if(getParentNode() != pageComp) {
                                MDSComponent parentParent = (MDSComponent) getParentNode().getParentNode();
                                if(parentParent!=null && parentParent.getLocalName().equals("footer") &&
                                   parentParent.getNamespaceURI().equals("http://xmlns.oracle.com/uix/ui")) {
                                    MDSComponent parentParentParent = (MDSComponent) parentParent.getParentNode();
                                    if(parentParentParent!=null && parentParentParent.getLocalName().equals("messageComponentLayout")) {
                                        validChildTagObjects.add(new Tag(null, "button"));
                                        validChildTagObjects.add(new Tag(null, "exportButton"));
                                        validChildTagObjects.add(new Tag(null, "resetButton"));
                                        validChildTagObjects.add(new Tag(null, "submitButton"));
                                        validChildTagObjects.add(new Tag(null, "spacer"));
                                        continue;
                                    }
                                }
                            }                            
                        }
                        
                        validChildTagObjects.add(new Tag(null, "region"));
                        validChildTagObjects.add(new Tag(null, "item"));
                        
                        // Under the tableActions of an advancedTable, lovActionButton is allowed as well
                        Node grandParent = getParentNode().getParentNode();
                        if(grandParent!=null && "tableActions".equals(grandParent.getLocalName())) {
                            Node ggParent = grandParent.getParentNode();
                            if(ggParent!=null && ggParent.getLocalName().equals("advancedTable")) {
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "lovActionButton"));
                            }
                        }
                    } else if (parent.equals("tableLayout")) {
                        // Allow rowLayout and items
                        validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "rowLayout"));
                        validChildTagObjects.add(new Tag(null, "item"));
                    } else if (parent.equals("header")) {
                        BaseObject possibleSearchPanel = ((MDSComponent)getParentNode()).getParent();
                        boolean allowItemAndRegion = true;
                        // Under a header whose grandparent is a search panel, one uinode is the
                        // most allowed. Once one exists the slot counts as full and nothing is
                        // offered for it. A simple panel offers layouts, an advanced panel offers
                        // advancedSearch, and neither offers region or item.
                        int rowForPanelCount = getNumberOfUINodes();
                        if (possibleSearchPanel != null && possibleSearchPanel.getLocalName().equals("simpleSearchPanel")) {
                               if(rowForPanelCount >=1){
                                        reachedMaxOccurChildren = true;
                                        continue;
                                }
                                allowItemAndRegion = false;
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "messageComponentLayout"));
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "defaultSingleColumn"));
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "defaultDoubleColumn"));                    
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "defaultStack"));
                                validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "defaultFormStack"));                           
                        }  
                        else if (possibleSearchPanel != null && possibleSearchPanel.getLocalName().equals("advancedSearchPanel")) {
                        	if(rowForPanelCount >=1){
                        		reachedMaxOccurChildren = true;
                        		continue;
                        	}
                            allowItemAndRegion = false;
                            validChildTagObjects.add(new Tag("http://xmlns.oracle.com/oa", "advancedSearch"));
                        }                        
                        if (allowItemAndRegion) {
                            validChildTagObjects.add(new Tag(null, "region"));
                            validChildTagObjects.add(new Tag(null, "item"));
                        }
                    }
                    // A uix footer under a messageComponentLayout only takes a flowLayout
                    else if(tagName.equals("footer") && 
                              "http://xmlns.oracle.com/uix/ui".equals(namespaceURI) &&
                              parent.equals("messageComponentLayout")) {
                        validChildTagObjects.add(new Tag(null, "flowLayout"));
                    } else {
                        validChildTagObjects.add(new Tag(null, "region"));
                        validChildTagObjects.add(new Tag(null, "item"));
                    }
            	}
            } else {
            	  // Every other child name is counted by its local name among the direct children
            	  // and offered under the namespace of its child entry. A missing entry gives a
            	  // null namespace.
            	  if (getNumberOfChildren(childName) >= maxOccurs) {
                    reachedMaxOccurChildren = true;
                    continue;
                }
                String namespace = null;
                    if (childInfo != null) {
                        namespace = childInfo.getNamespace();    
                    }
                validChildTagObjects.add(new Tag(namespace, childName));
            }
        }
        
        // The empty list is returned only when this is a choice and at least one child kind hit
        // its limit. Otherwise every tag gathered above is returned, including those of kinds
        // still under their limit.
        if (reachedMaxChildren && reachedMaxOccurChildren) {            
            return new ArrayList();
        } else {
            return validChildTagObjects;
        }
    }
 /**
     * Returns the tags that are valid children of this object.
     */
    public ArrayList getValidChildTags() {
        ObjectDef objDef = getObjectDef();
        String mainTagname = this.getLocalName();
        ArrayList validTags = new ArrayList();

        if (objDef != null) {
            ArrayList childrenList = objDef.getChildrenNameList();
            for (int i = 0; i < childrenList.size(); i++) {
                String tagName = (String)childrenList.get(i);
                // No counting happens here. component expands to every region tag plus page, and
                // uiItem expands to every item tag. Every other name is looked up in the
                // definition for its namespace.
                if(tagName.equals("component"))
                {
                    validTags.addAll(MDSMetadataManager.getRegionTagObjects());
                    validTags.add(new Tag("http://xmlns.oracle.com/jrad", "page"));
                }
                else if(tagName.equals("uiItem"))
                {
                    validTags.addAll(MDSMetadataManager.getItemTagObjects());
                } else {
                    validTags.add(new Tag(objDef.getChildInformation(tagName).getNamespace(), tagName));
                }
            }
            
        } else if (mainTagname.equals("relations")) {
            validTags.add(new Tag("http://xmlns.oracle.com/jrad", "lovRelation"));
        } else if (mainTagname.equals("mappings")) {
            validTags.add(new Tag("http://xmlns.oracle.com/jrad", "lovMap"));
        } else if (mainTagname.equals("staticText") || mainTagname.equals("buttonBar")) {
            validTags.addAll(MDSMetadataManager.getItemTagObjects());

        } else if (mainTagname.equals("content") || mainTagname.equals("contents")) {
            // A content element under an item parent accepts no children.
            if (((MDSUIComponent)getParentNode()).getType() != JRAD_ITEM) {
                validTags.addAll(MDSMetadataManager.getRegionTagObjects());
                validTags.addAll(MDSMetadataManager.getItemTagObjects());                
            }
        }
        return validTags;            
    }

    public boolean isValidChildTag(String namespace, String tagName) {
        // node is this element's DOM parent, and its local name gives the context for most rules,
        // along with this element's own name and the proposed tag. The rules take the shape of
        // grandparent, parent and child.
        XMLNode node = ((XMLNode)getParentNode());
        String nodeName = node.getLocalName();
        String mainTagname = this.getLocalName();
        String mainTagnameNS = this.getNamespaceURI();
        
        // isValidChild runs first and can reject the tag outright. Its true result only allows the
        // remaining checks to run.
        if(!isValidChild(node, mainTagname, tagName))
            return false;
        // The two footer namespaces are handled in opposite ways. An oa footer is barred under
        // advancedTable, table, column and messageComponentLayout. A uix ui footer is allowed only
        // under advancedTable and messageComponentLayout.
        if (tagName.equals("footer")) {
            if("http://xmlns.oracle.com/oa".equals(namespace)) {
                if(mainTagname.equals("advancedTable") ||
                   mainTagname.equals("table")    ||
                   mainTagname.equals("column") ||
                   mainTagname.equals("messageComponentLayout")) {
                    return false;
                }
            } else if("http://xmlns.oracle.com/uix/ui".equals(namespace)){
                if(!mainTagname.equals("advancedTable") &&
                   !mainTagname.equals("messageComponentLayout")) {
                   return false;
                }
            }
        }

        // groupingTags for these parents are headings, that are already
        // defined. We do not allow any new headings to be created for these
        // parents.
        if ((mainTagname.equals("advancedSearch") || mainTagname.equals("graphTable") ||
             mainTagname.equals("lovActionButton") || mainTagname.equals("selectionButton") || mainTagname.equals("sortableHeader") ||
             mainTagname.equals("nodeDef")) &&
            MDSMetadataManager.isIndexedChildHeadingTag(tagName, namespace)) {
            return false;
        }

        // Special Checks for grouping tags are done here.
        if (node != null && node instanceof MDSUIComponent &&
            MDSMetadataManager.isGroupingTag(mainTagname) &&
            !MDSMetadataManager.isRegionTag(mainTagname, mainTagnameNS) && 
            !MDSMetadataManager.isItemTag(mainTagname, mainTagnameNS)) {
                // A pageLayout may be nested only under a page or a package.
                if (((MDSComponent)node).getType() != JRAD_PAGE &&
                    !(node instanceof MDSPackage) && tagName.equals("pageLayout")) {
                    return false;
                } else if (((MDSComponent)node).getType() == JRAD_PAGE &&
                           MDSMetadataManager.isRegionTag(tagName)) {
                    ObjectDef region = getParentDocument().getMetadataManager().getObjectDef(namespace, tagName);
                    // Under a page, a region is accepted only if its definition supports
                    // amDefName.
                    if (region != null && !region.doesPropertyApply("amDefName")) {
                            return false;
                    }
                }
                // The heading of a page accepts neither a navigationBar nor a footer.
                if (nodeName.equals("page") &&
                    MDSMetadataManager.isIndexedChildHeadingTag(mainTagname, mainTagnameNS) &&
                    (tagName.equals("navigationBar") || tagName.equals("footer"))) {
                    return false;
                }
                
                if(nodeName.equals("header")) {
                    BaseObject grandParent = ((MDSComponent)getParentNode()).getParent();
                    if(grandParent!=null) {
                        if(grandParent.getLocalName().equals("simpleSearchPanel")) {
                            // We allow only layouts when inside simpleSearchPanel
                            return  tagName.equals("defaultSingleColumn") ||
                                    tagName.equals("defaultDoubleColumn") || 
                                    tagName.equals("defaultStack") || 
                                    tagName.equals("defaultFormStack") || 
                                    tagName.equals("messageComponentLayout"); 
                        } else if(grandParent.getLocalName().equals("advancedSearchPanel")) {
                            // we allow only advanced search region when inside advancedSearchPanel
                            return  tagName.equals("advancedSearch");
                        }
                    }
                }
                
                // listOfValues is allowed only under messageLovInput, messageLovChoice or a package
                if (!nodeName.equals("messageLovInput") && !nodeName.equals("messageLovChoice")) {
                    if (!(node instanceof MDSPackage) && tagName.equals("listOfValues")) {
                        return false;
                    }
                }
                    
                // The heading of a train accepts only links.
                if (nodeName.equals("train")) {
                    if(!tagName.equals("link"))
                        return false;
                }
                if (nodeName.equals("link")) {
                    // A link inside a navigationBar may not take an image. A link inside a
                    // subTabBar or train may take only firePartialAction or fireAction.
                    MDSUIComponent parentNode = ((MDSUIComponent)node).getParentUIComponent();
                    if (parentNode != null && parentNode.getLocalName().equals("navigationBar")) {
                        if (tagName.equals("image")) {
                            return false;
                        }
                    } else if (parentNode != null && 
                               (parentNode.getLocalName().equals("subTabBar") || 
                                parentNode.getLocalName().equals("train")) &&
                                 !tagName.equals("firePartialAction") &&
                                 !tagName.equals("fireAction")) {
                        return false;                
                    }
                }
                // The heading of a pageLayout takes no footer, and at most one subTabLayout,
                // counted among this heading's own children in the oa namespace.
                if (nodeName.equals("pageLayout")) {
                    if (tagName.equals("footer")) {
                        return false;
                    }
                    if(tagName.equals("subTabLayout") && 
                        (this.getChildrenByTagName("subTabLayout", "http://xmlns.oracle.com/oa")).getLength()>0) {

                        return false;
                    }
                }
                // column and columnGroup may sit only under an advancedTable or a columnGroup, and
                // sortableHeader only under a column or columnGroup.
                if (tagName.equals("column") && 
                    !nodeName.equals("advancedTable") && 
                    !nodeName.equals("columnGroup")) {
                    
                    return false;
                }
                
                if (tagName.equals("columnGroup") && 
                    !nodeName.equals("advancedTable") &&
                    !nodeName.equals("columnGroup")) {
                    
                    return false;
                }

                if (tagName.equals("sortableHeader") && 
                    !nodeName.equals("column") &&
                    !nodeName.equals("columnGroup")) {
                    
                    return false;
                }                
                if(tagName.equals("messageDownload")) {
                    // messageDownload is barred under a shuttle, pageButtonBar or navigationBar,
                    // whether this element is one of them or sits inside one.
                    if(mainTagname.equals("shuttle") ||mainTagname.equals("pageButtonBar") ||
                       mainTagname.equals("navigationBar") ||
                       isDescendantOf("shuttle") || isDescendantOf("pageButtonBar") ||isDescendantOf("navigationBar")) {
                        return false;
                    }                    
                }
                
                if(tagName.equals("messageLayout")) {
                    if(!nodeName.equals("messageComponentLayout")) {
                        return false;
                    }
                }

                if(!nodeName.equals("table") && !nodeName.equals("hGrid")&& 
                    !nodeName.equals("gantt")&& !nodeName.equals("column") )  {
                    // Inside a selection branch the answer is final. Fire actions are allowed
                    // everywhere, only flowLayout and rowLayout are allowed when the branch
                    // belongs to an advancedTable, and only selectionButton is allowed elsewhere.
                    // With no UI ancestor the tag is accepted.
                    if(nodeName.equals("singleSelection") || nodeName.equals("multipleSelection")) {
                        MDSUIComponent parent = getParentUIComponent();
                        if(parent != null) {
                            MDSUIComponent grandParent = parent.getParentUIComponent();
                            if(tagName.equals("firePartialAction") ||
                               tagName.equals("fireAction")) {
                                // Allow for all selection branches
                                return true;    
                            } else if(grandParent != null && grandParent.getLocalName().equals("advancedTable")) {
                                // If under selectionBranch of advancedTable, allow only flowLayout and rowLayout
                                return tagName.equals("flowLayout") || tagName.equals("rowLayout");                                
                            } else {
                                //  Allow selectionButton as child only under other selectionBranches not under advanced table
                                return tagName.equals("selectionButton");
                            }
                        }
                        return true;
                    } else if(nodeName.equals("subTabLayout")) {
                        // Nested subTabLayouts are barred. A subTabBar under subTabs returns true
                        // at once, while other tags go on to the later checks.
                        if("subTabLayout".equals(tagName))// no nesting of subTabLayouts
                            return false;
                        
                        else if(mainTagname.equals("subTabs") && tagName.equals("subTabBar")) // subTabBar as single child of subTabs
                            return true;
                    } else {
                        // An attachmentImage is not allowed directly under the heading of a region.
                        if ((MDSMetadataManager.isRegionTag(nodeName) &&
                               MDSMetadataManager.isIndexedChildHeadingTag(this.getLocalName(), this.getNamespaceURI())) && 
                           tagName.equals("attachmentImage")) {
                            return false;
                        } else if(nodeName.equals("bulletedList") && !tagName.equals("button") && !tagName.equals("formattedText") && 
                                    !tagName.equals("image") && !tagName.equals("link") && !tagName.equals("messageStyledText") && 
                                    !tagName.equals("rawText") && !tagName.equals("spacer") && !tagName.equals("staticStyledText") && 
                                    !tagName.equals("tip") && !tagName.equals("submitButton"))  {         
                            return false;
                        }
                    }
                } else if(MDSMetadataManager.isIndexedChildHeadingTag(this.getLocalName(), this.getNamespaceURI())) {
                    // Under a grid heading, a tableLayout is accepted at once when the grid is a
                    // column.
                    if(tagName.equals("tableLayout") && nodeName.equals("column"))
                        return true;

                    MDSUIComponent parent = ((MDSUIComponent)getParentNode()).getParentUIComponent();
                    if(parent != null && parent.getLocalName().equals("listOfValues")) {
                        // only formValue and messageStyledText are allowed under a listOfValues grid
                        if (!tagName.equals("messageStyledText") &&
                           !tagName.equals("formValue")) {
                            return false;
                        }
                        
                    } else {
                        // Region tags under a grid heading are rejected unless they are switcher,
                        // flowLayout or stackLayout. hideShow and messageComponentLayout are
                        // accepted under table or column, rowLayout under table, hGrid or gantt,
                        // and tree under hGrid or gantt.
                        if(MDSMetadataManager.isRegionTag(tagName) &&
                          !tagName.equals("switcher") && 
                          !tagName.equals("flowLayout") && 
                          (!tagName.equals("hideShow") || 
                           nodeName.equals("hGrid") || 
                           nodeName.equals("gantt")) && 
                          (!tagName.equals("rowLayout") || 
                           nodeName.equals("column")) && 
                          !tagName.equals("stackLayout") && 
                          (!tagName.equals("tree") || 
                           (!nodeName.equals("hGrid") && 
                           !nodeName.equals("gantt"))) &&
                          (!tagName.equals("messageComponentLayout") || 
                           (!nodeName.equals("table") && 
                           !nodeName.equals("column")))) {
                            return false;
                        } else if(MDSMetadataManager.isItemTag(tagName) &&
                           !tagName.equals("formValue") && !tagName.equals("attachmentImage") && !tagName.equals("image") &&
                           !tagName.equals("button") && !tagName.equals("submitButton") && !tagName.equals("flex") &&
                           !tagName.equals("staticStyledText") && !tagName.equals("formattedText") &&
                           !tagName.equals("rawText") && !tagName.equals("link") &&
                           (!tagName.startsWith("message") || tagName.equals("messageRichTextEditor")
                            || tagName.equals("messageInlineAttachment")
                            || tagName.equals("messageRadioButton"))) {
                            return false;
                        }
                    }                
                } 
                
                // The parent's heading groups for this tag give the permitted names. When the list
                // is not empty and the tag is not on it, a region tag passes only if "region" is
                // listed, an item tag only if "item" is listed, and any other tag fails.
                List headingTags = Tag.getTagNames(((MDSUIComponent)getParentNode()).getChildTags(getLocalName(), true));
                if (headingTags != null && headingTags.size() > 0 &&
                    !headingTags.contains(tagName)) {
                    if ((MDSMetadataManager.isRegionTag(tagName) && !headingTags.contains("region")) ||
                        (MDSMetadataManager.isItemTag(tagName) && !headingTags.contains("item")) ||
                        (!(MDSMetadataManager.isRegionTag(tagName) || MDSMetadataManager.isItemTag(tagName)))) { 
                                return false;
                    }
                }
		        // A tag named in the heading groups is accepted here, so the object definition
		        // check at the end is skipped for it.
		        if (headingTags.contains(tagName)) {
		        	return true;
		        }
        }
        
        // Special Rules for lovActionButton
        if(tagName.equals("lovActionButton") &&
           ("flowLayout".equals(nodeName) || "rowLayout".equals(nodeName))) {
            // A lovActionButton under a flowLayout or rowLayout needs a tableActions above that
            // layout and an advancedTable above the tableActions.
            Node grandParent = node.getParentNode();
            if(grandParent==null || !grandParent.getLocalName().equals("tableActions")) {
                return false;
            }
            Node ggParent = grandParent.getParentNode();
            if(ggParent==null || !ggParent.getLocalName().equals("advancedTable")) {
                return false;
            }
        }
        // A hideShow is not allowed in a switcher case that lies inside a detail
        if(nodeName!=null && nodeName.equals("switcher") &&
            mainTagname.equals("case") && 
            tagName.equals("hideShow") &&
            node!=null && node!= this.getParentDocument()) {
            XMLNode parent = (XMLNode)node.getParentNode();
            while(parent != null && parent != this.getParentDocument()) {
                if(parent.getLocalName().equals("detail")) {
                    return false;
                }
                parent = (XMLNode)parent.getParentNode();
            }
        }                 
        
        // Every tag that has passed the special rules goes to the object definition, which gives
        // the final answer. With no definition the tag is accepted.
        ObjectDef objDef = getObjectDef();
        if (objDef != null) {
            return objDef.isValidChild(tagName);
        }
        return true;
    }
    
   protected boolean isValidChild(Node node, String mainTagname, String tagName) {
        String nodeName = null;
        // With no parent node there is no context to check, and everything is accepted.
        if(node != null)
            nodeName = node.getLocalName();
        boolean isValid = true;

        if(nodeName == null)
            return isValid;
               
        // Only the first branch of this else-if chain that matches applies. The tabular-region and
        // tableLayout checks after the chain run in every case where no branch returned.
        if(tagName.equals("subTabBar"))
            isValid = (nodeName.equals("subTabLayout") && mainTagname.equals("subTabs"));
        else if( tagName.equals("singleSelection") || tagName.equals("multipleSelection") )
            isValid = ((nodeName.equals("table") || nodeName.equals("advancedTable") || nodeName.equals("gantt") || nodeName.equals("hGrid")) && mainTagname.equals("tableSelection"));            
        else if(tagName.equals("tableActions") || tagName.equals("tableSelection") ) {
            // Not allowed in a grid of a listOfValues
            if(node instanceof MDSComponent) {
                MDSComponent parent = ((MDSComponent)node).getParentUIComponent();
                if(parent != null && parent.getLocalName().equals("listOfValues")) {
                    return false;
                }
            }
        }
        else if(tagName.equals("list") )
            isValid = ((nodeName.equals("shuttle") && mainTagname.equals("leading")) || mainTagname.equals("trailing"));
        else if(tagName.equals("tableFooter")) {
            // Several grid parts are tied to one element name: tableFooter to footer, totalRow to
            // total, and flexibleContentList to flexibleContents. addTableRow and flexibleContent
            // also accept a parent of the matching name one level up.
            isValid = mainTagname.equals("footer");
        } else if(tagName.equals("addTableRow")) {
            isValid = nodeName.equals("tableFooter") || mainTagname.equals("tableFooter");
        } else if(tagName.equals("totalRow")) {
            isValid = mainTagname.equals("total");
        } else if(tagName.equals("flexibleContentList")) {
            isValid = mainTagname.equals("flexibleContents");
        } else if(tagName.equals("flexibleContent")) {
            isValid = nodeName.equals("flexibleContentList") || mainTagname.equals("flexibleContentList");
        } else if(tagName.equals("flexibleLayout") && nodeName.equals("flexibleContent")) {
            return false;
        } else if(tagName.equals("selectionButton")) {
            if(node instanceof MDSComponent) {
                // For selectionButton, the nearest UI ancestor of the parent node must be an
                // hGrid, gantt or table. Either this element or its parent must be a selection
                // branch.
                MDSComponent parent = ((MDSComponent)node).getParentUIComponent(); // Normally <selectionBranch>
                if(parent!=null) {
                    String grandParentName = parent.getLocalName(); // Typically <table>
                    boolean isMainItemSelection = mainTagname.equals("singleSelection") || mainTagname.equals("multipleSelection");
                    boolean isNodeSelection = nodeName.equals("singleSelection") || nodeName.equals("multipleSelection");
                    boolean isGridParent = grandParentName.equals("hGrid") || grandParentName.equals("gantt") || grandParentName.equals("table");
                    if((isNodeSelection || isMainItemSelection) && isGridParent) {
                        isValid = true;
                    } else {
                        isValid = false;
                    }
                } else {
                    isValid = false;
                }
            } else {
                isValid = false;
            }
        } else if(tagName.equals("lovActionButton")) {
            if(node instanceof MDSComponent) {
                // lovActionButton follows the same pattern: an advancedTable as the UI ancestor of
                // the parent node, with a rowLayout or flowLayout as this element or its parent.
                MDSComponent parent = ((MDSComponent)node).getParentUIComponent(); // Normally <advancedTable>
                if(parent!=null) {
                    String grandParentName = parent.getLocalName();
                    boolean isMainItemSelection = mainTagname.equals("rowLayout") || mainTagname.equals("flowLayout");
                    boolean isNodeSelection = nodeName.equals("rowLayout") || nodeName.equals("flowLayout");
                    boolean isGridParent = grandParentName.equals("advancedTable");
                    if((isNodeSelection || isMainItemSelection) && isGridParent) {
                        isValid = true;
                    } else {
                        isValid = false;
                    }
                } else {
                    isValid = false;
                }
            } else {
                isValid = false;
            }
            
        }
        else if (nodeName.equals("messageLayout") && tagName.equals("attachmentImage")) {
            return false;
         } else if (nodeName.equals("messageComponentLayout") && mainTagname.equals("footer")) {
            if(!tagName.equals("flowLayout")) {
                return false;
            }
         } else if(nodeName.equals("flowLayout")) {
             // A flowLayout in the uix footer of a messageComponentLayout only takes buttons and spacers
                 if(node != ((MDSDocument)getParentDocument()).getTopLevelComponent()) {
                     Node parentFlow = node.getParentNode();
                     if(parentFlow!=null && parentFlow.getLocalName().equals("footer") &&
                        parentFlow.getNamespaceURI().equals("http://xmlns.oracle.com/uix/ui")) {
                         Node parentParentFlow = parentFlow.getParentNode();
                         if(parentParentFlow!=null && parentParentFlow.getLocalName().equals("messageComponentLayout")) {
                             if(!(tagName.equals("button") ||
                                  tagName.equals("exportButton") ||
                                  tagName.equals("resetButton") ||
                                  tagName.equals("submitButton") ||
                                  tagName.equals("spacer"))) {
                                return false;
                              }
                         }
                     }
                 }
         } else if(tagName.equals("messageRichTextEditor")) {
             // messageRichTextEditor is not allowed in the deprecated layouts.
             List<String> dLayouts = new ArrayList(Arrays.asList(MDSConstants.DEPRECATED_LAYOUTS));
             isValid = !dLayouts.contains(nodeName);
         }             
         else if(isDescendantOf("advancedTable") && tagName.equals("staticStyledText")) {
             return false;
         }
         else if(tagName.equals("subTabLayout") && (isDescendantOf("detail") || isDescendantOf("footer"))) {
             return false;
         }   
         else if(nodeName.equals("switcher") && (mainTagname.equals("case"))) {
              // A case inside a switcher never takes a listOfValues or a pageLayout. Unless the
              // document's top level is a switcher, inside a table or advancedTable it bars
              // attachmentTable and attachmentLink, and elsewhere it bars attachmentImage.
              if (tagName.equals("listOfValues")) {
                     return false;
              }
              else if (tagName.equals("pageLayout")) {
                  return false;
              }
              // Checks for cases unless the top level component is a switcher
              else if(!(((MDSDocument)getParentDocument()).getTopLevelComponent()).getLocalName().equals("switcher")) {
                if(isDescendantOf("table") || isDescendantOf("advancedTable")) {
                      if (tagName.equals("attachmentTable") || tagName.equals("attachmentLink")) {
                      return false;    
                      }
                }
                else if(tagName.equals("attachmentImage")) {
                      return false;
                }
              }
         }
       
        // &= lets the tabular check only turn a true result into false, never the reverse.
        isValid &= isValidDescendantOfTabularRegion(node,tagName);
       
        // Checks the valid children of tableLayout and its rows
        if(isDescendantOf("tableLayout")) {
            // The parent node is cast to MDSComponent here. Its nearest UI ancestor, grandParent,
            // and that ancestor's own UI ancestor decide the rowLayout and cellFormat rules.
            MDSComponent parent = (MDSComponent) node;
            MDSUIComponent grandParent = parent.getParentUIComponent();
            // A direct child of a tableLayout other than a rowLayout must be a message tag other
            // than messageLayout or messageComponentLayout. messageTextInput passes, and a button
            // fails.
            if(nodeName.equals("tableLayout") && !tagName.equals("rowLayout")) {
                if (!tagName.startsWith("message") || tagName.equals("messageLayout") || tagName.equals("messageComponentLayout")) {
                     return false;
                 }
            }
            if(grandParent != null && "tableLayout".equals(grandParent.getLocalName())) {
                // a rowLayout under a tableLayout only takes cellFormat
                if(nodeName.equals("rowLayout") && !tagName.equals("cellFormat")) {
                    return false;
                } 
            }
            if(grandParent != null && "rowLayout".equals(grandParent.getLocalName())) {
                // a cellFormat in a row of a tableLayout takes no rowLayout or cellFormat
                if(nodeName.equals("cellFormat") && (tagName.equals("rowLayout") || tagName.equals("cellFormat"))) {
                    MDSUIComponent greatGrandParent = grandParent.getParentUIComponent();
                    if(greatGrandParent!=null && "tableLayout".equals(greatGrandParent.getLocalName())) {
                        return false;
                    }
                }
            }
        }
        return isValid;
    }

    private boolean isValidDescendantOfTabularRegion(Node node, String tagName) {
        boolean isValid = true;
        // The list of tabular regions is copied into a new ArrayList on every call, so the
        // constant array is only read.
        String nodeName = node.getLocalName();
        List<String> tabularRegions = new ArrayList(Arrays.asList(MDSConstants.TABULAR_REGIONS_LIST));

        // The rules apply only inside a table, hGrid, gantt or advancedTable, for a tabular region
        // or one of four embedded content tags, and not directly under a listOfValues.
        // isDescendantOf walks this element's own ancestors, while node supplies only its local
        // name.
        if((isDescendantOf("table") || isDescendantOf("hGrid") || isDescendantOf("gantt") || isDescendantOf("advancedTable")) && 
                (tabularRegions.contains(tagName) ||
                 tagName.equals("messageInlineAttachment") || 
                 tagName.equals("urlInclude") || 
                 tagName.equals("servletInclude") || 
                 tagName.equals("graphTable")) && 
                 !nodeName.equals("listOfValues")) {
 
            // Don't allow within a grid
            if(tagName.equals("messageInlineAttachment") || tagName.equals("graphTable") ||
               tagName.equals("urlInclude") || tagName.equals("servletInclude")) {
                return false;
            }
            // Tabular regions inside a grid are allowed only under a detail,
            // and not inside a grid of another type.
            if(!isDescendantOf("detail")) {
                return false;
            }
            if(!tagName.equals("advancedTable") && isDescendantOf("advancedTable")) {
                return false;
            }
            if(!tagName.equals("table") && isDescendantOf("table")) {
                return false;
            }
        }
        return isValid;

    }
    
    public boolean isDescendantOf(String tagName) {
        // The walk starts at the parent, so this element's own name never counts. Any ancestor at
        // any depth with the name gives true.
        MDSComponent parent = (MDSComponent)getParent();
        while(parent!=null) {
            if(parent.getLocalName().equals(tagName)) {
                return true;
            }
            parent = (MDSComponent)parent.getParent();
        }
        return false;
    }

    /**
     * Returns true if, walking up from the parent, an ancestor named outerTagName is found
     * at or above an ancestor named innerTagName.
     */    
    public boolean isDescendantOf(String innerTagName, String outerTagName) {
        MDSComponent parent = (MDSComponent)getParent();
        boolean foundFirst=false;
        while(parent!=null) {
            // Both names are checked on each ancestor, so when inner and outer are the same name,
            // the first ancestor carrying it already gives true.
            if(parent.getLocalName().equals(innerTagName)) {
                foundFirst = true;
            }
            if(parent.getLocalName().equals(outerTagName)) {
                if(foundFirst) {
                    return true;
                }
            }
            parent = (MDSComponent)parent.getParent();
        }
        return false;
    }

    public boolean isDescendantOfTabularRegion() {
        if(isDescendantOf("table") || isDescendantOf("hGrid") || isDescendantOf("gantt") || isDescendantOf("advancedTable")) {
            return true;
        }
        return false;
    }
 
    public boolean isChildVisible(String tagNameNS, String localTagName) {
        BaseChildInformation baseChildInformation = null;
        ObjectDef parentObjectDef = getObjectDef();
        
        if(parentObjectDef != null) {
            // A child entry marked invisible hides the child, whatever the child's own definition
            // says.
            baseChildInformation = parentObjectDef.getChildInformation(localTagName);
            if(baseChildInformation !=null && !baseChildInformation.isVisible()) {
                    return false;
            }
        }
        
        // Without a child entry, the child's own object definition decides, and visibility
        // attribute values other than "false" leave it visible. Even a visible child is hidden
        // when areChildrenHidden finds a hideChildren flag on this element or any ancestor.
        if ((parentObjectDef != null && baseChildInformation != null) ||
            isVisibleOnObjDef(getParentDocument().getMetadataManager().getObjectDef(tagNameNS, localTagName))) {
            return !areChildrenHidden();
        }
        return false;
    }

    public boolean isVisible() {
        MDSComponent parent = (MDSComponent)getParent();
        if (parent != null) {
            // Only the immediate parent is asked. That parent's areChildrenHidden check still
            // covers every ancestor above it.
            if(!parent.isChildVisible(getNamespaceURI(), getLocalName())) {
                return false;
            }
        }

        return true;
    }
    
    private boolean areChildrenHidden() {
        
        ObjectDef parentObjectDef = null;
        BaseChildInformation baseChildInfo = null;
        // When this element has an entry in its parent's definition, that entry decides
        // hideChildren at this level. The element's own definition is consulted only when no entry
        // exists. The walk then continues with the parent, so one flag anywhere above hides the
        // subtree.
        MDSComponent parent = ((MDSComponent)getParent());
        if(parent!=null) {
            parentObjectDef = parent.getObjectDef();
            if(parentObjectDef != null) {
                baseChildInfo = parentObjectDef.getChildInformation(getLocalName());
                if(baseChildInfo!=null && baseChildInfo.areChildrenHidden())
                    return true;
            }
        }
        

        if((parent == null || parentObjectDef == null || baseChildInfo == null) &&
               areChildrenHiddenOnObjDef(getObjectDef()))
            return true;

        // continue up the ancestors
        if(parent!=null)
            return parent.areChildrenHidden();
        
        return false;
    }
    
    private static boolean areChildrenHiddenOnObjDef(ObjectDef objectDef) {
        if (objectDef != null) {
            MMElement mmElement = objectDef.getMMElement();
            if (mmElement != null) {
                    String toBeHidden = 
                        (String)mmElement.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                                      MMConstants.HIDECHILDREN_ATTR);
                    // Only the exact, case-sensitive string "true" counts. "TRUE" or "yes" leave
                    // children visible.
                    if(toBeHidden != null && "true".equals(toBeHidden))
                        return true;
            }
        } 
        return false;
    }
    
    public static boolean isVisibleOnObjDef(ObjectDef objectDef) {
        if (objectDef != null) {
            MMElement mmElement = objectDef.getMMElement();
                   if (mmElement != null) {
                    String isVisible = 
                        (String)mmElement.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                                      MMConstants.VISIBLE_ATTR);
                    // Only the exact string "false" hides. A missing definition, element or
                    // attribute leaves the object visible.
                    if(isVisible != null && "false".equals(isVisible))
                        return false;
            }
        } 
        return true;
    }    

    /**
     * Every child is removed, and each one is announced with OBJECT_REMOVE before its removal.
     */
    public void removeChildComponents()
        throws MDSException {
            
        // Only this element's own children are removed. Children that exist only through an
        // extended object are left alone, and no validateRemoveComponent check is made here.
        Collection childrens = getChildComponents(false);
        
        if (childrens != null) {
            // The iterator runs over a LinkedList built before any removal, so removeChild does
            // not disturb the loop.
            Iterator iter = childrens.iterator();
        
            if (iter != null) {
                while(iter.hasNext()) {
                    MDSComponent child = (MDSComponent)iter.next();

                    MDSDocument doc = (MDSDocument)getParentDocument();
                    MDSMetadataManager mm = (MDSMetadataManager)doc.getMetadataManager();
                    doc.setDirty(true);
                    // OBJECT_REMOVE is sent while the child is still attached, so observers can
                    // still read its position.
                    mm.sendObserverEvent(child, ObjectEvent.OBJECT_REMOVE);
                    removeChild(child);
                }
            }
        }
    }
    
    public MDSComponent removeChildComponent(MDSComponent child)
        throws MDSException {
        MDSComponent childParent = (MDSComponent)child.getParentNode();
        String childLocalName = child.getLocalName();
        String parentLocalName = getLocalName();
        // The child must be a direct DOM child. A grandchild, or a child of another element, is
        // refused with ERROR_INVALID_CHILD before any change is made.
        if (childParent != this) {
            throw new MDSException(null, "ERROR_INVALID_CHILD",
                                   child.getName(), getName(), null);
        } else {
            MDSDocument doc = (MDSDocument)getParentDocument();
            MDSMetadataManager mm = (MDSMetadataManager)doc.getMetadataManager();
            // Validation runs before any change, so an MDSException from it leaves the tree, the
            // dirty flag and the observers untouched.
            doc.validateRemoveComponent(child);
            
            // Removing the list of values of a messageLovInput or messageLovChoice
            // defaults its externalListOfValues property.
            if(childLocalName.equals("listOfValues") || childLocalName.equals("lovContents")) {
                MDSUIComponent messageLOV = child.getParentUIComponent();
                String messageLOVLocalName = messageLOV.getLocalName();
                if(messageLOVLocalName.equals("messageLovInput") ||
                   messageLOVLocalName.equals("messageLovChoice")) {
                    messageLOV.directDefaultProperty("externalListOfValues");
                }
            }
            // Remove developerDoc (comment node before the component)
            child.removeDeveloperDoc();
            doc.setDirty(true);
            // The event is sent while the child is still attached, as in removeChildComponents.
            mm.sendObserverEvent(child, ObjectEvent.OBJECT_REMOVE);
            removeChild(child);
            
            MDSComponent returnComp = child;
            String namespaceURI = getNamespaceURI();
            
            // Removing the last child of a heading also removes the heading, when the
            // grandparent's definition gives it a minimum of 0. The result becomes the highest
            // component removed: taking the only item out of an optional heading returns the
            // heading. The recursion can climb through nested headings.
            if (MDSMetadataManager.isGroupingTag(parentLocalName) &&
                !MDSMetadataManager.isRegionTag(parentLocalName, namespaceURI) &&
                !MDSMetadataManager.isItemTag(parentLocalName, namespaceURI)) {
                    // An empty heading is removed as well, unless it is required
                    NodeList nodes = getChildElements();
                    if (nodes.getLength() == 0)
                    {
                        MDSComponent parent =(MDSComponent) this.getParentNode();
                        ObjectDef parentObjectDef = parent.getObjectDef();
                        if(parentObjectDef!=null) {
                            BaseChildInformation baseChildInformation = parentObjectDef.getChildInformation(parentLocalName);
                            if(baseChildInformation != null && baseChildInformation.mMinOccur.intValue()==0) {
                                returnComp = parent.removeChildComponent(this);
                            }
                        }
                    }
            }

                
            return returnComp;
        }
    }    

    public void defaultProperty(String propName) 
        throws MDSException {
        super.defaultProperty(propName);
        
        MDSMetadataManager mm = (MDSMetadataManager)getParentDocument().getMetadataManager();
        // After the base default, prompt-family properties are mirrored onto their text-family
        // partners, but only for tags listed in PROMPT_TEXT_SYNCED_OBJECTS. No observer event is
        // sent from here.
        if (propName.equals("prompt") && isPromptTextSyncNeeded()) {
            super.defaultProperty("text");
        } else if (propName.equals("promptTranslationExpansion") && isPromptTextSyncNeeded()) {
            super.defaultProperty("textTranslationExpansion");
        } else if (propName.equals("promptTranslationMaxLength") && isPromptTextSyncNeeded()) {
            super.defaultProperty("textTranslationMaxLength");
        }
        
    }

    public void directDefaultProperty(String propName)
        throws MDSException {
        super.directDefaultProperty(propName);
        MDSMetadataManager mm = (MDSMetadataManager)getParentDocument().getMetadataManager();
        // Unlike defaultProperty, this always notifies observers with OBJECT_CHANGE.
        mm.sendObserverEvent(this, ObjectEvent.OBJECT_CHANGE, propName);
    }    
    

    /**
     * For objects that support promptText, true
     * returned if promptText sync is needed.
     */
    public boolean isPromptTextSyncNeeded() {
        // The tag name without its prefix is compared by exact match against each entry of the
        // constant list.
        String localName = getTagNameWithoutPrefix();
        for (int i = 0; i < PROMPT_TEXT_SYNCED_OBJECTS.length;i++) {
            if (localName.equals(PROMPT_TEXT_SYNCED_OBJECTS[i])) {
                return true;
            }
        }
        return false;
    }

    protected int getNumberOfChildren() {
        // Counts every element child, whatever its tag or namespace.
        return (getChildElements()).getLength();
    }       
    
    /**
    * Returns the number of child items, regions and other ui nodes.
    */
    protected int getNumberOfUINodes() {
        NodeList children = getChildElements();

        List<String> regionTags = MDSMetadataManager.getRegionTags();
        List<String> itemTags = MDSMetadataManager.getItemTags();
        List<String> legalNodeTags  = Arrays.asList(MDSConstants.OTHER_UINODES);
        int count=0;
        String nodeLocalName = "";
        
        for(int i=0; i < children.getLength(); i++)
        {
            nodeLocalName = children.item(i).getLocalName();
            // Only direct children are counted, by local name, against the item tags, region tags
            // and the OTHER_UINODES list. Headings and other tags are not counted, nor is anything
            // below them.
            if(itemTags.contains(nodeLocalName) || regionTags.contains(nodeLocalName) || legalNodeTags.contains(nodeLocalName))
                count++;
        }
        return count;
    }

    protected int getNumberOfChildren(List tagNames) {
        int totalNumber = 0;
        for (int i = 0; i < tagNames.size(); i++) {
            // Counts are summed per name, so a name that appears twice in tagNames is counted
            // twice.
            totalNumber +=  getNumberOfChildren((String)tagNames.get(i));                              
        }
        return totalNumber;
    }

    protected int getNumberOfChildren(String tagName) {
        int count = 0;
        NodeList children = getChildElements();
        for (int i = 0; i < children.getLength(); i++) {
            // Matching uses the local name only, so children of the same name in different
            // namespaces, such as the two footer kinds, are counted together.
            if(tagName.equals(children.item(i).getLocalName())) {
                count++;
            }                    
        }
        return count;
    }
    
    protected void prepareToSave() {
        List validChildTagObjects = new LinkedList();

        NodeList children = getChildElements();        
        // This level does nothing itself. It passes the call down to each direct child, which
        // allows subclasses to override it per component.
        for (int i = 0; i < children.getLength(); i++) {
            MDSComponent compNode = (MDSComponent)children.item(i);
            compNode.prepareToSave();
        }
    }

    protected void saveFlat(PrintStream out) {
        // The top-level element is printed with no indentation.
        saveFlat(out, "");
    }

    // Appends an invalid character to a comma separated list.
    private static String appendInvalidCharacters(String invalidChars,
                                                  String nextInvalidChar) {
        String chars = null;
        if (invalidChars != null) {
            // Values are joined with ", ": appending ">" to "<" gives "<, >", and appending "<" to
            // null gives just "<".
            chars = invalidChars + ", " + nextInvalidChar;
        } else {
            chars = nextInvalidChar;
        }
        return chars;
    }
    
    public MDSException validateRequiredProperty(String propertyName, 
                                                 MDSException exceptionObj) {

        String propertyValue = getPropertyValue(propertyName);
        // An empty value is reported only when the property applies to this element and is
        // visible. Otherwise the incoming exception is returned unchanged.
        boolean isPropertyApplicable = doesPropertyApply(propertyName) && isPropertyVisible(propertyName);
                                                  
        if ((((propertyValue == null) || 
          (propertyValue.equals("")))) && isPropertyApplicable) {
            exceptionObj = new MDSException(exceptionObj,
                            "INVALID_REQ_PROP_IN_PAGE",
                            getAttributeDisplayName(propertyName),
                            MDSMetadataManager.getFullName(this), null);                                      
        }
        return exceptionObj;
    }
        
    public MDSException validateRequiredProperty(String propertyName1, String propertyName2,
                                                 MDSException exceptionObj) {

        String propertyValue1 = getPropertyValue(propertyName1);
        String propertyValue2 = getPropertyValue(propertyName2);
        
        boolean isProperty1Applicable = doesPropertyApply(propertyName1) && isPropertyVisible(propertyName1);
        boolean isProperty2Applicable = doesPropertyApply(propertyName2) && isPropertyVisible(propertyName2);
        
        // The pair counts as satisfied when either applicable property has a value. Nothing is
        // reported when neither applies.
        if (!isProperty1Applicable && !isProperty2Applicable) {
            return exceptionObj;
        }
        
        boolean issuePropertyName1 = false;
        boolean issuePropertyName2 = false;

        if (isProperty1Applicable) {
            if ((propertyValue1 == null) ||
                (propertyValue1.equals(""))) {
                issuePropertyName1 = true;
            }
        }
        if (isProperty2Applicable) {
            if ((propertyValue2 == null) ||
                (propertyValue2.equals(""))) {
                issuePropertyName2 = true;
            }
        }

        String attrDisplayName = null;
        // When both are applicable and both are empty, one message names both, joined by the
        // localized "OR" word. When only one is applicable and empty, that one is named alone.
        // When one is set, nothing is reported, even if the other is empty.
        if (issuePropertyName1 && issuePropertyName2) {
            attrDisplayName = getAttributeDisplayName(propertyName1) + "\" " + MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources").getString("OR") + " \"" + getAttributeDisplayName(propertyName2);
        } else if (issuePropertyName1 && 
                   (!isProperty2Applicable || issuePropertyName2)) {
            attrDisplayName = getAttributeDisplayName(propertyName1);
        } else if (issuePropertyName2 && 
                   (!isProperty1Applicable || issuePropertyName1)) {
            attrDisplayName = getAttributeDisplayName(propertyName2);
        }
        
        if (attrDisplayName != null) {
            exceptionObj = new MDSException(exceptionObj,
                            "INVALID_REQ_PROP_IN_PAGE",
                            attrDisplayName,
                            MDSMetadataManager.getFullName(this), null);                                      
        }          
        return exceptionObj;
    }
    
    private MDSException validateLinkComponents(ArrayList links,
                                                String docName,
                                                MDSException exceptions) {

        MDSMetadataManager mm =
            (MDSMetadataManager)((MDSDocument)this.getParentDocument()).getMetadataManager();

        for (int j = 0; j < links.size(); j++) {
            MDSUIComponent linkComp = (MDSUIComponent)links.get(j);
            Collection indexedChildren = linkComp.getIndexedChildren();

            // Only the first indexed child of each link is checked. Links without indexed children
            // are skipped.
            if (indexedChildren.size() > 0) {
                Iterator iterator = indexedChildren.iterator();

                if (iterator != null) {
                    // Only the first indexed child is checked
                    MDSUIComponent childNode =
                        (MDSUIComponent)iterator.next();

                    boolean isSpecialExceptionFound = false;
                    String parentType = null;
                    // The context comes from this element, not from the link. A staticStyledText
                    // in an advancedTable and an image in a navigationBar are reported, as is any
                    // child in a train or subTabBar. Later matches overwrite parentType, so
                    // subTabBar wins over the earlier checks.
                    if(isDescendantOf("advancedTable") || getLocalName().equals("advancedTable")) {
                        String childName = childNode.getLocalName();
                        if(childName.equals("staticStyledText")) {
                            isSpecialExceptionFound = true;
                            parentType = "advancedTable";
                        }
                    }
                    if(isDescendantOf("navigationBar") || getLocalName().equals("navigationBar")) {
                        String childName = childNode.getLocalName();
                        if(childName.equals("image")) {
                            isSpecialExceptionFound = true;
                            parentType = "navigationBar";
                        }
                    }
                    if(isDescendantOf("train")  || getLocalName().equals("train")) {
                        isSpecialExceptionFound = true;
                        parentType = "train";
                    }
                    if(isDescendantOf("subTabBar")) {
                        isSpecialExceptionFound = true;
                        parentType = "subTabBar";
                    }
                    if(isSpecialExceptionFound) {
                        // When the caller gives no document name, the link's full name is used.
                        // The assigned value then stays in docName for the links after it in the
                        // same call.
                        if (docName == null) {
                            docName = MDSMetadataManager.getFullName(linkComp);
                        }
                        exceptions =
                                new MDSException(exceptions, "INVALID_CHILD",
                                    MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                    new String[] {
                                        docName, MDSMetadataManager.getFullName(childNode),
                                        childNode.getLocalName(), parentType });

                    }
                }
            }
        }
        return exceptions;
    }
    
    
    /**
     * Verifies the children of a tabular region recursively.
     */
    private MDSException postLoadValidateTabularRegion(MDSComponent grandParent,
                                               MDSComponent uiComp,
                                               MDSException exceptions) {
        MDSMetadataManager mm =
                (MDSMetadataManager)((MDSDocument)this.getParentDocument()).getMetadataManager();
        // Walks the whole subtree of uiComp, checking each non-heading element. The grandParent
        // passed to isValidDescendantOfTabularRegion supplies only the name of the excluded
        // listOfValues, while the descendant checks use this element's ancestors.
        NodeList children = uiComp.getChildElements();
        for (int i = 0; i < children.getLength(); i++) {
            MDSComponent childComp = (MDSComponent)children.item(i);
            String nodeName = childComp.getLocalName();
             if ((!MDSMetadataManager.isIndexedChildHeadingTag(nodeName) &&
                 !isValidDescendantOfTabularRegion(grandParent,nodeName))) {
                 exceptions = new MDSException(exceptions, "INVALID_CHILD",
                                            MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                            new String[] {
                                            MDSMetadataManager.getFullName(this), MDSMetadataManager.getFullName(childComp),
                                            childComp.getLocalName(), "table/hGrid/gantt/advancedTable"});
             }
            exceptions = postLoadValidateTabularRegion(grandParent,
                                                       childComp, exceptions);
        }
        return exceptions;
    }
    
    /**
     * Verifies the children of a tableLayout recursively.
     */
    private MDSException postLoadValidateTableLayout(MDSComponent greatGrandParent, // <tableLayout> grandparent of current
                                                     MDSComponent grandParent, // <rowLayout> parent of current
                                               MDSComponent uiComp,
                                               MDSException exceptions) {
        MDSMetadataManager mm =
                (MDSMetadataManager)((MDSDocument)this.getParentDocument()).getMetadataManager();
        NodeList children = uiComp.getChildElements();
        // A single heading child is skipped over
        if(children.getLength() == 1 && 
           MDSMetadataManager.isIndexedChildHeadingTag(children.item(0).getLocalName())) {
           children = ((MDSComponent)children.item(0)).getChildElements();
        }
        for (int i = 0; i < children.getLength(); i++) {
            MDSComponent childComp = (MDSComponent)children.item(i);
            String nodeName = childComp.getLocalName();

            boolean isInValidChild = false;
            // Two patterns are reported: a rowLayout directly under a tableLayout containing
            // anything but cellFormat, and a cellFormat in such a row containing a rowLayout or
            // cellFormat. The window of three elements shifts down one level per recursive call.
            if(grandParent.getLocalName().equals("tableLayout") &&
               uiComp.getLocalName().equals("rowLayout") &&
               !nodeName.equals("cellFormat")) {
                isInValidChild = true;
             } else if(greatGrandParent != null && "tableLayout".equals(greatGrandParent.getLocalName())) {
                // a cellFormat in a row of a tableLayout takes no rowLayout or cellFormat
                if(grandParent.getLocalName().equals("rowLayout") && uiComp.getLocalName().equals("cellFormat") &&
                    (nodeName.equals("rowLayout") || nodeName.equals("cellFormat"))) {
                        isInValidChild=true;
                } 
              }
            if(isInValidChild) {
                 exceptions = new MDSException(exceptions, "INVALID_CHILD",
                                            MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                            new String[] {
                                                MDSMetadataManager.getFullName(this), 
                                                MDSMetadataManager.getFullName(childComp),
                                                childComp.getLocalName(), "tableLayout"});
            }
            exceptions = postLoadValidateTableLayout(grandParent,uiComp,
                                                       childComp, exceptions);
        }
        return exceptions;
    }
 
    /**
    * Returns the highest number following objectName in the ids of this object
    * and its descendants, or maxValue if that is higher. newComp is skipped.
    */    
    public Integer generateUniqueIDCount(String objectName, Integer maxValue,
                                         MDSComponent newComp) {
        int prefixLength = objectName.length();
        // The component being named is skipped, so it does not count its own ID. maxValue must not
        // be null.
        if (this != newComp) {
            String id = getPropertyValue ("id");
            if (id != null && !id.equals ("")) {
        
                // Only IDs made of objectName followed by a numeric string count. For objectName
                // "item", the IDs "item3", "item12" and "itemX" give 12.
                if (id.length() > prefixLength && id.startsWith (objectName) && MDSMetadataManager.isValidNumberString(id.substring (prefixLength))) {
                
                   Integer fieldNum = new Integer(id.substring (prefixLength));
                   if (fieldNum.intValue() > maxValue.intValue ()) {
                        maxValue = new Integer(fieldNum.intValue());
                   }
                }
            }
        }
        
        NodeList children = getChildElements();
        
        for (int i = 0; i < children.getLength(); i++) {
            MDSComponent uiComp = (MDSComponent)children.item(i);
            if (MDSUIComponent.isValidUIComponentType(uiComp.getType())) {
                int tempMaxValue = ((MDSUIComponent)uiComp).generateUniqueIDCount (objectName, maxValue, newComp).intValue();
                if (tempMaxValue > maxValue.intValue()) {
                    maxValue = new Integer (tempMaxValue);
                }
            }
            // The children of every child are visited as well, so UI components below a non-UI
            // child such as a heading are still reached.
            NodeList nList = uiComp.getChildElements();
            for (int j = 0; j < nList.getLength(); j++) {
                MDSComponent uiChildComp = (MDSComponent)nList.item(j);

                if (MDSUIComponent.isValidUIComponentType(uiChildComp.getType())) {
                    int tempMaxValue = ((MDSUIComponent)uiChildComp).generateUniqueIDCount (objectName, maxValue, newComp).intValue();
                    if (tempMaxValue > maxValue.intValue()) {
                        maxValue = new Integer (tempMaxValue);
                    }
                }
            }
        }
        return maxValue;
    }

    public boolean isNameDuplicate() {
        String tagName = getLocalName();
        String namespace = getNamespace();
        String name = getPropertyValue("name");        
        XMLElement parent = (XMLElement)getParentNode();
        // Siblings are found by this element's tag name and namespace, and this element is
        // excluded. Two siblings without a name count as duplicates of each other.
        NodeList nList = parent.getChildrenByTagName(tagName, namespace);
        
        for(int i = 0; i < nList.getLength(); i++) {
            MDSComponent element = (MDSComponent) nList.item(i);
            if (element != this) {
                String elementName = element.getPropertyValue("name");
                if ((name == null && elementName == null) || (name != null && name.equals(elementName))) {
                    return true;
                }
            }
        }
     
        return false;
    }

    public String generateNewName() {
        Integer maxValue = new Integer (0);
        String tagName = getLocalName();
        String namespace = getNamespace();
        int strLen = tagName.length();

        XMLElement parent = (XMLElement)getParentNode();
        NodeList nList = parent.getChildrenByTagName(tagName, namespace);
        
        for(int i = 0; i < nList.getLength(); i++) {
            MDSComponent element = (MDSComponent) nList.item(i);
            String name = element.getPropertyValue("name");
            // Only sibling names made of the tag name followed by a numeric string count. This
            // element is included in the list.
            if (name != null && name.length() > strLen && name.startsWith (tagName) && 
                   MDSMetadataManager.isValidNumberString(name.substring (strLen))) {
                    
                Integer fieldNum = new Integer(name.substring(strLen));
                
                if (fieldNum.intValue() > maxValue.intValue()) {
                    maxValue = new Integer(fieldNum.intValue());
                }
            }
        }

        // The new name is the tag name plus one more than the highest suffix found. Siblings named
        // "button1", "button4" and "buttonX" give "button5", and no numbered siblings give
        // "button1".
        Integer nextNumber = new Integer (maxValue.intValue() + 1);
        return tagName + (nextNumber.toString());
    }

    public String getAttributeDisplayName(String propName) {
        return getParentDocument().getMetadataManager().getPropertyDisplayName(this.getNamespaceURI(), this.getLocalName(), propName);
    }

    protected MDSException postLoadValidate(MDSException mdsException, boolean allPages) {
        ObjectDef objDef = getObjectDef();
        // The object definition must exist. A definition without a metamodel element marks an
        // unknown component, except for attributeSet, and then neither properties nor children are
        // checked.
        if (objDef.getMMElement() == null && !getLocalName().equals("attributeSet")) {
            mdsException = new MDSException(mdsException,
                                            "INVALID_COMPONENT",
                                            getLocalName(), null, null);
        } else {
            mdsException = postLoadValidateProperties(mdsException, allPages);
            mdsException = postLoadValidateChildren(mdsException, allPages);
        }
        return mdsException;
    }
    
    
    public List getValidLinkProperties() {        
        // A new list is built on each call, so callers may change it without affecting the
        // constant.
        List supportedList = new ArrayList(Arrays.asList(MDSConstants.HIDE_ON_LINKCHILD_PROPS));
        supportedList.add("id");
        supportedList.add("extends");
        supportedList.add("serverUnvalidated");
        supportedList.add("userCustomizable");
        return supportedList;
    }
    
    public List getInvalidLinkProperties() {
        List invalidPropertiesList = new ArrayList();
        // Only a link has invalid link properties. Every other element gets an empty list.
        if(!(this.getLocalName().equals("link"))) // Should be at the Link Level
            return invalidPropertiesList;
        
        // Every stored property key not in the allowed list is reported, whatever its value.
        Iterator iterator = getProperties().keySet().iterator();
        String linkChildProperty = null;
        List validLinkProperties = getValidLinkProperties();
        
        while(iterator.hasNext()) {
            linkChildProperty = (String) iterator.next();
            if(!(validLinkProperties.contains(linkChildProperty))) {
                invalidPropertiesList.add(linkChildProperty);
            }
        }
        return invalidPropertiesList;
    }   
    public void removeInvalidLinkProperties() {
        List invalidPropertiesList= getInvalidLinkProperties();
        String removeProperty = null;
        for(int i = 0; i < invalidPropertiesList.size(); i++) {
            removeProperty = (String) invalidPropertiesList.get(i);
            try {
                // Each property goes through defaultProperty, which may also reset a synced text
                // property. A failure is logged and the loop moves on to the next property.
                defaultProperty(removeProperty);
            }catch(MDSException mde) {           
                Debug.println("Error while removing the property : "+removeProperty);
            }
        }
    }
    
    // Property validation done here.
    protected MDSException postLoadValidateProperties(
                                   MDSException childException,
                                   boolean allPages) {
        MDSMetadataManager mm =
            (MDSMetadataManager)getParentDocument().getMetadataManager();

        NamedNodeMap prop = getAttributes();
        for(int i = 0; i < prop.getLength(); i++) {
            // Only attributes of type BaseProperty are checked, and only when they apply to this
            // element. Empty properties of an attributeSet are skipped.
            if((prop.item(i) instanceof BaseProperty)) {
                String propName = ((BaseProperty)prop.item(i)).getName();
                
                if(this.doesPropertyApply(propName))
                {
                    String propVal = getPropertyValue(propName); 
                    
                    if(this.getTagNameWithoutPrefix().equals("attributeSet") && 
                       (propVal == null || propVal.equals("")) 
                      )// empty properties of an attributeSet are skipped
                    {
                        continue;
                    }
                
                    try {
                        // When all pages are checked, the reference properties use, extends and
                        // externalListOfValues skip the format check. They still go through
                        // validateReference below.
                        if (!(allPages && (propName.equals("use") || 
                                           propName.equals("extends") ||
                                           propName.equals("externalListOfValues")))) {
                            // An id is checked through its MDSIDPropCb callback when one is
                            // registered. resultsItem and criteriaItem get no format check here,
                            // and every other property goes through isValidProperty.
                            if (propName.equals("id")) {
                                
                                BasePropertyCallback propCbObj = 
                                    mm.getPropertyDef (this.getNamespaceURI(), this.getLocalName(), 
                                                       "id").getCallBackObj();
                                if (propCbObj != null && propCbObj instanceof MDSIDPropCb) { 
                                    ((MDSIDPropCb)propCbObj).validateID(this, "id", propVal, true);
                                }
                            } else if (!(propName.equals("resultsItem") || propName.equals("criteriaItem"))){
                                isValidProperty(propName, propVal, true);
                            }
                        }
                        if ((propName.equals("use") || 
                             propName.equals("extends") ||
                             propName.equals("externalListOfValues")) && 
                            !(validateReference(propVal))) {

                            // A reference that cannot be resolved, or whose scope forbids it, is
                            // reported as INVALID_SCOPE_REF. Processing continues with the next
                            // property.
                            childException =
                                new MDSException(childException, "INVALID_SCOPE_REF",
                                                 MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                                 new Object[] {
                                                     propVal, getAttributeDisplayName(propName),
                                                     MDSMetadataManager.getFullName(this) });

                        }

                    } catch (MDSException mde) {

                        childException = 
                            new MDSException(childException,
                                   "ERROR_INVALID_PROPERTY", 
                                   propVal, getAttributeDisplayName(propName),
                                   this.getName());
                    }
                }
            }
        }
        
        // Properties inherited from an attribute set are checked after this element's own
        // properties.
        childException = validateInheritedProperties(childException);
        
        return childException;
    }


    protected MDSException postLoadValidateChildren(MDSException childException,
                                                    boolean allPages) {

        String localParentName = getLocalName(); //Parent Name
        String parentNS = getNamespaceURI(); 
        
        MDSMetadataManager mm =
            (MDSMetadataManager)((MDSDocument)this.getParentDocument()).getMetadataManager();
        
        // When all pages are checked, only the element's own children are validated. Otherwise the
        // children of an extended object take their place.
        Collection childrens = getChildComponents(! allPages); // do not load extended objects if allPages.
        if (childrens != null) {        
            Iterator iter = childrens.iterator();
        
            if (iter != null) {
            
                while(iter.hasNext()) {
                    MDSComponent child = (MDSComponent)iter.next();
                    String localChildName = child.getLocalName();
                    String childNS = child.getNamespaceURI();
                
                    MMElement mmElement = child.getObjectDef().getMMElement();

                    // parent is this element's nearest UI ancestor. It is the same for every child
                    // in this loop.
                    MDSComponent parent =  getParentUIComponent();

                    // An extended table under a listOfValues may only contain formValue and messageStyledText
                    if(localChildName.equals("table")){
                        MDSUIComponent parentUIComp = child.getParentUIComponent();
                        if (parentUIComp!=null){ 
                            if(parentUIComp.getLocalName().equals("listOfValues")){
                                MDSUIComponent extendedTable = (MDSUIComponent) ((MDSUIComponent) child).getExtendsObject();
                                if(extendedTable!=null){
                                    ArrayList tableChilds = extendedTable.getAllChildUIComponents();
                                    
                                    for(int j=0 ; j<tableChilds.size(); j++){
                                        MDSUIComponent tableChild = (MDSUIComponent)tableChilds.get(j);
                                        String tableChildName = tableChild.getLocalName();
                                        if( !(tableChildName.equals("formValue") || tableChildName.equals("messageStyledText"))){
                                            childException =
                                                    new MDSException(childException, "INVALID_EXT_LOV_CHILD",
                                                                       MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                                                       new String[] {
                                                                       tableChildName, MDSMetadataManager.getFullName(tableChild),
                                                                       "table", MDSMetadataManager.getFullName(child),"listOfValues", MDSMetadataManager.getFullName(parentUIComp)});
                                        }
                                    }
                                }
                            }
                        } 
                    }

                    if(localChildName.equals("switcher")){
                        // Checks the first child of each case of an extended switcher
                        if(parent!=null){
                            MDSUIComponent extendedSwitcher = (MDSUIComponent) ((MDSUIComponent) child).getExtendsObject();
                            if(extendedSwitcher!=null){
                                NodeList extendedSwitcherChilds = extendedSwitcher.getChildElements();
                                for(int l=0; l < extendedSwitcherChilds.getLength(); l++)
                                {
                                    MDSComponent extendedCase = (MDSComponent)extendedSwitcherChilds.item(l);
                                    NodeList extendedCaseChildren  = extendedCase.getChildElements(); 
                                    if(extendedCaseChildren.getLength()!=0){
                                        // Only the first child of each case of the extended
                                        // switcher is checked. Outside a table or advancedTable an
                                        // attachmentImage gives a warning, and inside one an
                                        // attachmentTable or attachmentLink gives an error.
                                        MDSComponent compLayout = (MDSComponent)extendedCaseChildren.item(0); 
                                        if( !(child.isDescendantOf("table") || child.isDescendantOf("advancedTable"))){                                
                                            String tableChildName = compLayout.getLocalName();                                        
                                            if(tableChildName.equals("attachmentImage")){
                                                childException =
                                                        new MDSException(childException, "WARNING_INVALID_CHILD_INSIDE",
                                                                         MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                                                         new String[] {
                                                                         tableChildName, MDSMetadataManager.getFullName(compLayout),
                                                                         "case"});

                                            }
                                        }else{
                                            // attachmentTable and attachmentLink are not valid inside table/advancedTable
                                            if(compLayout.getLocalName().equals("attachmentTable")||compLayout.getLocalName().equals("attachmentLink")){
                                                childException =
                                                        new MDSException(childException, "INVALID_CHILD",
                                                                           MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                                                           new String[] {
                                                                           MDSMetadataManager.getFullName(child), MDSMetadataManager.getFullName(compLayout),
                                                                           compLayout.getLocalName(), "table/advancedTable"});
                                            }
                                        }                                           
                                   } 
                                }
 
   
                            }
                         }
                     }
                    // Verifies the indexed children of the links of an extended object
                    MDSComponent childExtendsObj = (MDSComponent)child.getExtendsObject();
                    // The extended object's links are checked under this child's context. If the
                    // extended object is itself a link, it is checked under the child's full name.
                    // Links found below it through getElementsByTagName are checked with a null
                    // document name.
                    if(childExtendsObj!=null && childExtendsObj.getLocalName().equals("link")) {
                        ArrayList linkObj = new ArrayList();
                        linkObj.add((MDSUIComponent)childExtendsObj);
                        childException = child.validateLinkComponents(linkObj,MDSMetadataManager.getFullName(child),childException);
                    }
                    if(childExtendsObj!=null && childExtendsObj.getElementsByTagName("link").getLength() > 0) {
                        ArrayList linkObjs = new ArrayList();
                        NodeList possiblyLink = childExtendsObj.getElementsByTagName("link");
                        for(int nonInheritLinkCount=0; nonInheritLinkCount < possiblyLink.getLength(); nonInheritLinkCount++) {
                            linkObjs.add((MDSUIComponent)possiblyLink.item(nonInheritLinkCount));
                        }
                        childException = child.validateLinkComponents(linkObjs,null,childException);
                    }             
               

                    // Verifies the children of tabular regions and tableLayouts of an extended object
                    if (childExtendsObj != null){
                        // When this element is a heading, the region above it serves as the grid
                        // context. The tableLayout check starts from that region's UI ancestor and
                        // the region itself.
                        MDSComponent grandParent = this;
                        if(MDSMetadataManager.isIndexedChildHeadingTag(this.getLocalName())){
                            grandParent = ((MDSComponent)this.getParentNode());
                        }
                        childException =
                                child.postLoadValidateTabularRegion(grandParent,
                                                                    childExtendsObj,
                                                                    childException);
                        childException =
                                child.postLoadValidateTableLayout(grandParent.getParentUIComponent(),grandParent,
                                                                    childExtendsObj,
                                                                    childException);
                    }
                    
                    // Only the first matching case applies. Only children judged valid, or a
                    // subTabLayout whose nearest UI ancestor is a pageLayout, are validated
                    // further down. A package defers to its own check, and other children are
                    // reported as invalid for a heading or for this parent.
                    if (mmElement == null && !localChildName.equals("attributeSet")) {
                        childException =
                            new MDSException(childException,
                                             "INVALID_COMPONENT",
                                             localChildName, null, null);
                    } else if(localChildName.equals("richTextEditor")) {
                        List<String> allowedLayouts = new ArrayList(Arrays.asList(MDSConstants.DEPRECATED_LAYOUTS));
                        // A richTextEditor is reported when its nearest UI ancestor is not one of
                        // the layouts in DEPRECATED_LAYOUTS.
                        if(parent!=null && !allowedLayouts.contains(parent.getLocalName())) {
                            childException =
                                    new MDSException(childException, "INVALID_RTE_COMPONENT",
                                                       MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                                       MDSMetadataManager.getFullName(child),
                                                       localChildName,
                                                       null);                            
                        }
                    } else if((parent !=null && parent.getLocalName().equals("pageLayout") && localChildName.equals("subTabLayout")) ||
                               isValidChildTag(childNS, localChildName))  {
                        childException = child.postLoadValidate(childException, allPages);
                    } else if(getType() == JRAD_PACKAGE) {
                        childException = ((MDSPackage)this).postLoadValidate(childException, childNS, localChildName, MDSMetadataManager.getFullName(child));
                    } else if (MDSMetadataManager.isIndexedChildHeadingTag(localParentName, parentNS)) {
                        childException = 
                             new MDSException(childException, 
                                    "ERROR_LOAD_INVALID_INDEXED_CHILD_TYPE",
                                        localChildName, 
                                        getParentUIComponent().getLocalName(), null);
                        
                    } else {
                        childException =
                                new MDSException(childException,
                                                 "ERROR_LOAD_INVALID_CHILD_TYPE",
                                                 localChildName, localParentName, null);
                    }
                }
            }
        }
        return childException;
    }
    
    protected MDSException validateForAttributes(MDSException childException) {
        String[] commonProperties = {"extends", "use"};
        
            for(int i=0; i<2; i++)
            {
                // use and extends are checked only when present as attributes and applicable. A
                // failing check adds ERROR_INVALID_PROPERTY and moves on.
                if((this.getAttributeNode(commonProperties[i]) != null) && this.doesPropertyApply(commonProperties[i]))
                {
                    String propVal = this.getPropertyValue(commonProperties[i]);
                    try {
                        this.isValidProperty(commonProperties[i], propVal, true);
                    } catch (MDSException mde) {
                        childException = new MDSException(childException,
                                        "ERROR_INVALID_PROPERTY",
                                        propVal, getAttributeDisplayName(commonProperties[i]),
                                        this.getName());
                    }
                }
            }
        
        MDSException validateChildExcep = validateSecurityMode(childException);
        
        // A case also requires a name. Then the child view usage and the child view attribute are
        // checked as a pair.
        if (getLocalName().equals("case")) {
            childException = validateRequiredProperty("name", validateChildExcep);
        } else {
            childException = validateChildExcep;    
        }
        
        childException = validateViewProperty("childViewUsageName", "childViewAttrName", childException);
        
        return childException;
    }
    public MDSException validateInheritedProperties(MDSException exp) {
        if((this.getAttributeNode("use") != null) && this.doesPropertyApply("use")) {
            String propVal = this.getPropertyValue("use");            
            if(propVal!=null && !(propVal.equals("")))
            {// validates the attribute set properties that are set on this object
                // Only attribute-set properties that hold a value on this element are checked
                // again. This element is cast to MDSUIComponent to obtain the list.
                ArrayList commonProperties = ((MDSUIComponent)this).getAttributeSetProperties();
                String tempPropVal = null;
                String propName = null;
                for(int i=0; i<commonProperties.size(); i++)
                {
                    propName = (String)commonProperties.get(i);
                    tempPropVal = getPropertyValue(propName);
                    if(tempPropVal!=null && !tempPropVal.equals(""))
                    {
                        try {
                            this.isValidProperty(propName, tempPropVal, true);
                        } catch (MDSException mde) {
                            exp = new MDSException(exp,
                                                  "ERROR_INVALID_PROPERTY",
                                                  tempPropVal, getAttributeDisplayName(propName),
                                                  this.getName());
                        }
                    }
                }
            }
        }
        return exp;
    }
    
    public MDSException validateViewProperty (String attrName1, String attrName2, 
                       MDSException childException) {
        
        // The check runs only when both properties apply and are visible.
        if (!doesPropertyApply (attrName1) || !isPropertyVisible(attrName1) || 
            !doesPropertyApply(attrName2) || !isPropertyVisible(attrName2)) {
            return childException;
        }            
        String attrVal1 = getPropertyValue (attrName1);
        String attrVal2 = getPropertyValue (attrName2);
        
        String attrDispName1 = getAttributeDisplayName (attrName1);
        String attrDispName2 = getAttributeDisplayName (attrName2);
        String invalidValue = null;

        // Exactly one of the pair set is an error that names the set one first. Usage "EmpVO" with
        // no attribute is reported, and both set or both empty pass.
        if ((attrVal1 != null) && (!attrVal1.equals(""))) {
            if (attrVal2 == null || attrVal2.equals("")){
                invalidValue = attrVal1;
                childException =
                    new MDSException(childException,
                                     "INVALID_VIEW_PROPERTY",
                                     new String[] { attrDispName1, attrDispName2,
                                                    MDSMetadataManager.getFullName(this), invalidValue });
            }
        }
        if ((attrVal2 != null) && (!attrVal2.equals(""))) {
            if (attrVal1 == null || attrVal1.equals("")) {
                invalidValue = attrVal2;
                childException =
                    new MDSException(childException,
                                     "INVALID_VIEW_PROPERTY",
                                     new String[] { attrDispName2, attrDispName1,
                                                    MDSMetadataManager.getFullName(this), invalidValue });
            }
        }
        return childException;
    }

    /**
    * Removes the developer doc, a comment starting with '*' that immediately
    * precedes this component.
    */
    public void removeDeveloperDoc(){
        Node commentnode = getPreviousSibling();
        Node parent  = getParentNode();

        // Only the sibling directly in front is examined. A text node in between, such as
        // whitespace, leaves the comment in place.
        if(commentnode != null && commentnode instanceof Comment && commentnode.getNodeValue().startsWith("*")){
            parent.removeChild(commentnode);
        }
    }
    protected MDSException validate(MDSException mdsException) {
        String tagName = getLocalName();
        
        MDSMetadataManager mm =
        (MDSMetadataManager)getParentDocument().getMetadataManager();
        
        List formElementsList = new ArrayList(Arrays.asList(MDSConstants.FORM_ELEMENTS_LIST));
        // A form element in a document whose top level is not a region needs an ancestor that
        // carries a form. That is a pageLayout with addForm "true", a defaultFormStack,
        // defaultSingleColumn, defaultDoubleColumn or query. A submitButton inside a
        // defaultSingleColumn passes.
        if (formElementsList.contains(tagName)) {
            boolean invalidParent = true;
            MDSUIComponent topLevelComponent = ((MDSDocument)getParentDocument()).getTopLevelComponent();
            // Form elements are always accepted in documents whose top level is a region. Elsewhere
            // they need a form-bearing ancestor.
            if(topLevelComponent.getType() != JRAD_REGION) {
                MDSUIComponent parent = getParentUIComponent();
                while(parent != null) {
                    if( (parent.getLocalName().equals("pageLayout") && parent.getPropertyValue("addForm").equals("true")) ||
                        parent.getLocalName().equals("defaultFormStack") ||
                        parent.getLocalName().equals("defaultSingleColumn") ||
                        parent.getLocalName().equals("defaultDoubleColumn") ||
                        parent.getLocalName().equals("query")) {
                        // This is not in an invalid parent
                        invalidParent = false;
                        break;
                    }
                    parent = parent.getParentUIComponent();
                }
            } else {
                invalidParent = false;
            }

            if(invalidParent) {
                mdsException = new MDSException(mdsException,
                                        "INVALID_PARENT_FOR_BUTTON", MDSMetadataManager.getFullName(this),
                                           getAttributeDisplayName("addForm"), null);
            }
        }

        // A case needs a child
        if (tagName.equals("case") &&
           (getChildElements()).getLength() == 0) {
           String[] args = {getPropertyValue("name"),MDSMetadataManager.getFullName((MDSComponent)getParentNode())};
           mdsException = 
           new MDSException(mdsException, 
                             "NO_CASE_CHILD", 
                              MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                              args);            
        } 

        ObjectDef objectDef = getObjectDef();
        // A component callback from the object definition adds its own checks before the children
        // are validated.
        ComponentCallback componentCallBack = objectDef.getComponentCallBackObj();
        if (componentCallBack != null) { 
            mdsException = componentCallBack.validate(this, mdsException);
        }
        
        //loop thru the childrens
        
        Collection childrens = getChildComponents();
        if (childrens != null) {
        
            Iterator iter = childrens.iterator();
        
            if (iter != null) {
                while(iter.hasNext()) {
                    MDSComponent child = (MDSComponent)iter.next();
                    mdsException = child.validate(mdsException);
                }
            }
        }
        
        mdsException = validateForAttributes(mdsException);
        return mdsException;
    }
    
    protected MDSException validateSecurityMode(MDSException exceptionObj) {
        MDSMetadataManager mm = (MDSMetadataManager)getParentDocument().getMetadataManager();
        String localName = getLocalName();
        
        // Check for Function Security Rules.
        if (!this.doesPropertyApply ("securityMode") ||
            !this.isPropertyVisible("securityMode")) {
            return exceptionObj;
        }
        
        String securityMode = getPropertyValue ("securityMode");
        
        if(securityMode.equals("selfSecured")){

            String rendered = this.getPropertyValue("rendered");
            // A selfSecured element must render through a function-security expression. A
            // pageLayout may instead name a function, and only when both are missing is it
            // reported.
            if (!rendered.startsWith("${oa.FunctionSecurity.")) {
                if (localName.equals("pageLayout")) {
                    String function = getPropertyValue("function");
                    if (function == null || function.equals("")) {
                        exceptionObj = 
                                new MDSException(exceptionObj,
                                                  "INVALID_FUNCTION_VALUE", 
                                                  MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                                  new String[] {getAttributeDisplayName("rendered"), MDSMetadataManager.getFullName(this),
                                                  "${oa.FunctionSecurity.[functionName]}",
                                                  getAttributeDisplayName("function"),
                                                  getAttributeDisplayName("securityMode"), securityMode});
                    }
                }else{
                    exceptionObj = 
                            new MDSException(exceptionObj,
                                            "INVALID_RENDERED_VALUE", 
                                            MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                            new String[] {getAttributeDisplayName("rendered"), MDSMetadataManager.getFullName(this),
                                                          "${oa.FunctionSecurity.[functionName]}",
                                                          getAttributeDisplayName("securityMode"), securityMode});
                }
            }
            if ((this.doesPropertyApply("standalone")) && (this.isPropertyVisible("standalone"))) {
                String standalone = getPropertyValue("standalone");
                // Only the exact value "false" for standalone is reported for a selfSecured
                // element.
                if ("false".equals(standalone)) {
                    exceptionObj = 
                            new MDSException(exceptionObj,
                                            "INVALID_STANDALONE_VALUE", 
                                            MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                            new String[] {getAttributeDisplayName("standalone"), MDSMetadataManager.getFullName(this),
                                                getAttributeDisplayName("securityMode"), securityMode});
                }
            }
        }
        return exceptionObj;
    }

    /**
     * To validate min/max occurs.
     */
    protected MDSException validateMinMaxOfChildren(MDSException exceptionObj) {
        String tagName = getLocalName();
        String namespaceURI = getNamespaceURI();
        MDSMetadataManager mm = (MDSMetadataManager)getParentDocument().getMetadataManager();
        
        // Headings and attribute sets are not checked for child counts.
        if (MDSMetadataManager.isIndexedChildHeadingTag(tagName, namespaceURI) || tagName.equals("attributeSet")) {
            return exceptionObj;
        }
        
        int allMinOccur = 0;
        int allMaxOccur = 0;
        
        ArrayList childrenInfoList = null;
        ObjectDef objectDef = getObjectDef();
        if (objectDef != null) {
            MMElement mmElement = objectDef.getMMElement();
            
            // The indexed-child limits are read first. The plain child limits are used only when
            // an indexed limit is missing, and a value of 0 means no limit.
            String minOccurStr = (String)mmElement.
                                     getProperty("http://xmlns.oracle.com/jrad/dt", 
                                                 MMConstants.INDEXED_CHILD_MIN_OCCURS_ATTR);
            if (minOccurStr == null) {
                minOccurStr = 
                        (String)mmElement.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                                      MMConstants.CHILD_MIN_OCCURS_ATTR);
            }
            if (minOccurStr != null) {
                allMinOccur = new Integer(minOccurStr).intValue();
            }
            String maxOccurStr = (String)mmElement.
                                     getProperty("http://xmlns.oracle.com/jrad/dt", 
                                                 MMConstants.INDEXED_CHILD_MAX_OCCURS_ATTR);
            if (maxOccurStr == null) {
                maxOccurStr = 
                        (String)mmElement.getProperty("http://xmlns.oracle.com/jrad/dt", 
                                                      MMConstants.CHILD_MAX_OCCURS_ATTR);
            }
            if (maxOccurStr != null) {
                allMaxOccur = new Integer(maxOccurStr).intValue();
            }
            
            childrenInfoList = objectDef.getChildrenInfoList();  
            
            // Check if the particular child information has some restrictions
            for (int j = 0; j < childrenInfoList.size(); j++) {
                int tempMaxOcc = 0;
                int tempMinOcc = 0;
                
                BaseChildInformation info = (BaseChildInformation)childrenInfoList.get(j);
            
                if (info.mMinOccur.intValue() > 0 ) {
                    tempMinOcc = info.mMinOccur.intValue();
                }
                if (info.mMaxOccur.intValue() > 0 ) {
                    tempMaxOcc = info.mMaxOccur.intValue();
                } 

                // Counts use getNumberOfChildComponents, which also looks inside a heading when
                // there are no direct matches. A child with minimum 2 and one match is reported as
                // INVALID_MIN_COUNT.
                int count = getNumberOfChildComponents(info.getTagName());            
                if (tempMinOcc > 0) {
                    if (count < tempMinOcc) {
                        exceptionObj = 
                                new MDSException(exceptionObj,
                                                "INVALID_MIN_COUNT", 
                                                MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                                MDSMetadataManager.getFullName(this),
                                                String.valueOf(tempMinOcc), 
                                                info.getTagName());
                    }
                }
                if (tempMaxOcc > 0) {
                    if (count > tempMaxOcc) {
                        exceptionObj = 
                                new MDSException(exceptionObj,
                                                "INVALID_MAX_COUNT", 
                                                MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                                MDSMetadataManager.getFullName(this),
                                                String.valueOf(tempMaxOcc), info.getTagName());
                    }
                }
            }
        }
        
        if (allMinOccur > 0 || allMaxOccur > 0) { 
            // Only the UI component children are counted
            Collection uiChildComp = ((MDSUIComponent)this).getChildUIComponents(false);
            int count = uiChildComp.size();
            if (count < allMinOccur) {
                exceptionObj = 
                        new MDSException(exceptionObj,
                                        "INVALID_MIN_CHILD_COUNT", 
                                        MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                        MDSMetadataManager.getFullName(this),
                                        String.valueOf(allMinOccur), null);
            }
            // criteriaRow is exempt from the overall maximum. A maximum of 0 means none is set.
            if (allMaxOccur > 0 && count > allMaxOccur && !(getLocalName().equals("criteriaRow"))) {
                exceptionObj = 
                        new MDSException(exceptionObj,
                                        "INVALID_MAX_CHILD_COUNT", 
                                        MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                        MDSMetadataManager.getFullName(this),
                                        String.valueOf(allMaxOccur), null);
            }
        }
        
        if (getLocalName().equals("pageLayout")) {

            // A pageLayout may have only one subTabLayout
            if (getNumberOfChildComponents("subTabLayout") > 1) {
                exceptionObj = 
                        new MDSException(exceptionObj,
                                        "INVALID_CHILDTYPE_COUNT", 
                                        getLocalName(),
                                        MDSMetadataManager.getFullName(this), "subTabLayout");
            }
        }
        
        return exceptionObj;
    }


    protected void processComponentInsert()
        throws MDSException {
        // processComponentInsert does not need to anything for MDSComponents
    }

    /**
     * Given a case child, populate the name property with the id property
     * @throws MDSException
     */
    protected void syncNamePropertyOnCase() throws MDSException {
        MDSComponent parent = (MDSComponent)getParent();
        if (parent != null) {
            if (parent.getLocalName().equals("case")) {
                String id = getPropertyValue("id");
                if(id!=null && !id.equals("")) {
                    // The case's name follows this child's id through setPropertyValue, so the
                    // value is trimmed and may raise an event. An empty id leaves the name
                    // unchanged.
                    parent.setPropertyValue("name", id);
                }
            }
        }
    } 

    /* Writes this component and its children as indented XML */
    protected void saveFlat(PrintStream out, String prefix) {
        
        out.print(prefix+"<"+this.getTagName());

        ObjectDef objectDef = getObjectDef();
        // Properties in the definition's order are printed first, without empty values or reuse
        // attributes. The second pass skips every name on that list, so the reuse attributes are
        // not printed at all.
        List orderedPropertyNameList = objectDef.getPropertyList();
        if (orderedPropertyNameList != null) {
            
            Iterator propertyIterator = orderedPropertyNameList.iterator();

            if (propertyIterator != null) {
                while (propertyIterator.hasNext()) {
                    String propertyName = (String)propertyIterator.next();
                    String propertyValue = getPropertyValue (propertyName);
                
                    if (MDSMetadataManager.isReuseAttr(propertyName)) {
                        continue;
                    }
                    if (propertyValue != null && !propertyValue.equals("")) {
                        printAttr(out, propertyName, propertyValue);
                    }
                }                
            }
        }
        // Above code adds the properties of the object definition.
        // The remaining attributes are added below.
        NamedNodeMap nnMap = this.getAttributes();
        for(int i=0; i<nnMap.getLength(); i++) {
            Node node = nnMap.item(i);
            if((node instanceof XMLAttr)) {
                String key = ((XMLAttr)node).getNodeName();
                //just check that the above code did not put it there
                if(orderedPropertyNameList == null || !orderedPropertyNameList.contains(key))
                    printAttr(out,key,((XMLAttr)node).getNodeValue());
            }
        }
        
        out.println("  >");

        // Inherited children are printed, so an extending element shows the extended object's
        // children. The indentation grows by two spaces per level.
        Collection childrens = getChildComponents();
    
        if (childrens != null) {
            Iterator iter = childrens.iterator();
        
            if (iter != null) {
                while(iter.hasNext()) {
                    MDSComponent child = (MDSComponent)iter.next();
                    child.saveFlat(out,prefix + "  ");
                }
            }
        }
        out.println(prefix+"</"+this.getTagName()+">");
    }
    
    /**
     * Prints an attribute with the ampersands of its value escaped.
     */
    private void printAttr(PrintStream out, String name, String val){
        // Only ampersands are escaped, so a quote inside a value would end the attribute early.
        int indexOfAmp = val.indexOf('&');
        String ampersandReplacer = "&amp;";
        
        while ( indexOfAmp != -1) {
            // The search resumes after the inserted entity, so the new "&amp;" is not escaped
            // again. For example, "a&b&c" becomes "a&amp;b&amp;c". Quotes and angle brackets are
            // left as they are.
            val=val.substring(0,indexOfAmp)+ampersandReplacer+val.substring(indexOfAmp+1);
            indexOfAmp = val.indexOf('&',indexOfAmp+ampersandReplacer.length());
        }
        out.print("  "+name+"="+"\""+val+"\""+"  ");        
    }
}
