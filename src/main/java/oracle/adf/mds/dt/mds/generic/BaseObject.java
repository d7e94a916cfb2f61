package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.xml.parser.v2.XMLAttr;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BaseObject extends XMLElement
{
  public BaseDocument m_doc = null;  
  
  
  public BaseDocument getParentDocument()
  {            
     return (BaseDocument) this.getOwnerDocument();
  }

  public Document getOwnerDocument()
  {
     return m_doc;
  }
  
  protected XMLDocument getXMLDocument ( )
  {
    return (XMLDocument ) this.getOwnerDocument ( );
  }
  
        
    public BaseObject(String tagName, BaseDocument doc, boolean skipPropApply) 
    {
        super(tagName);
        initializeBaseObject(doc, skipPropApply);
    }

    private static String getPrefix(String prefix, String namespaceURI, BaseDocument doc)
    {
      if(namespaceURI.equals(doc.getDefaultNamespace()))
        return "";
      else
        return prefix;
    }
    
    public BaseObject(String nodeName, String nodePrefix,
        String nodeNamespace, BaseDocument doc, boolean skipPropApply) 
    {
        // The prefix is dropped when the namespace is the document's default one, so such nodes
        // are written unprefixed.
        super(nodeName, getPrefix(nodePrefix, nodeNamespace, doc), nodeNamespace);

        if (!skipPropApply)
        {
            // Only a non-empty prefix needs a declaration on the root element; this runs before
            // initializeBaseObject sets m_doc.
            if (nodePrefix != null && !nodePrefix.equals(""))
            {
                BaseObject docElement = (BaseObject) doc.getDocumentElement();
                if (docElement != null)
                {
                    // check if $nodePrefix is defined in the root element
                    String propertyName = "xmlns:" + nodePrefix;
                    String tempVal = docElement.getPropertyValue(propertyName);
                    // An existing declaration on the root is kept; only a missing or empty one is
                    // filled with this node's namespace.
                    if ((tempVal == null) || (tempVal.equals("")))
                    {
                        // if not, set it to node's namespace

                        try
                        {
                            // Failures while declaring the prefix are ignored and construction
                            // goes on.
                            docElement.setPropertyValue(propertyName, nodeNamespace);
                        }
                        catch (Exception e)
                        {
                        }

                    }

                }

            }
        }

        this.initializeBaseObject(doc, skipPropApply);
    }

    
  /**
     * initializing the BaseObject for MDS Designer. 
     */
   
    private void initializeBaseObject(BaseDocument doc, boolean skipPropApply)
    {

        // m_doc must be set first, since getOwnerDocument, getParentDocument and getObjectDef all
        // read it.
        m_doc = doc;

        // set the ObjectDef to MDS ObjectDef
        BaseMetadataManager metadataManager = doc.getMetadataManager();
        // The local ObjectDef is created even when skipPropApply is true, so addProperty and
        // removeProperty always have one to work with.
        mObjectDef = new ObjectDef(metadataManager);
        
        // With skipPropApply, no default attributes are created, which callers use when the
        // properties will be copied or parsed in afterwards.
        if (skipPropApply)
            return;
        
        // apply the default values of required properties
        ObjectDef objectDef = getObjectDef();
        if(objectDef == null)
          return;
        
        ArrayList properties = objectDef.getPropertyList();
      
        if(properties == null)
          return;

        PropertyDef property;
        for(int i = 0; i < properties.size(); i++)
        {
          String propName = (String) properties.get(i);
          if(propName == null) 
            continue;

          property = objectDef.getPropertyDef(propName);            
          if(property == null)
            continue;
          
          String defaultValue = property.getDefaultValue();
          // Only required properties with a default get an attribute; optional ones stay absent
          // and read through directGetPropertyValue's default lookup.
          if(property.isRequired() && defaultValue != null)
          {          
            new BaseProperty(propName, defaultValue, this);          
          }
          
        }
    }

    /**
     * This method is to be overridden by all objects that have attribute sets
     * 
     * @return the attribute set object reference for this object
     */
    public BaseObject getAttributeSetObject()
    {
        return null;
    }

    /**
     * This method is to be overridden by derived classes
     * 
     * @return the object reference to the object we extend
     */
    public BaseObject getExtendsObject()
    {
        return null;
    }

    /**
     * derived class need to over ride this method to return one from above.
     */
    public int getType()
    {
        return -1;
    }

    /**
     * 
     * @param property -
     *            none null property name string
     * 
     * @return true if the property is applied to this object.
     */
    public boolean hasProperty(String property)
    {
        if(this.getAttributeNode(property) != null)
            return true;
        return doesPropertyApply(property);
    }

    /**
     * Returns true if the target is the same node as <code>this</code> or is
     * an ancestor below the document.
     * 
     * @param target
     *            the node that could be an ancestor
     */
    public boolean isAncestor(BaseObject target)
    {
        XMLNode node = this;
        while(node != null)
        {
            // The walk stops at the document, so the document itself never counts as an ancestor;
            // this node itself does count.
            if(node == this.getParentDocument())
                return false;
            if(target == node)
                return true;
            node = (XMLNode) node.getParentNode();
        }
        return false;
    }

    /**
     * Returns true if this node is <i>logically</i> a descendant of the target
     * object, either locally or through inheritance.
     * 
     * @param target
     *            the object that could be a parent
     */
    public boolean isChildOf(BaseObject target)
    {
        return isLocalChildOf(target) || isInheritedChildOf(target);
    }

    public boolean isLocalChildOf(BaseObject target)
    {
        // current parent node
        BaseDocument doc = getParentDocument();
        XMLNode currNode = (XMLNode) getParentNode();
        // Starts at the parent, so unlike isAncestor a node is never a local child of itself.
        while(currNode != null && currNode != doc)
        {
            if(currNode == target)
                return true;
            currNode = (XMLNode) currNode.getParentNode();
        }
        return false;
    }

    /**
     * true if we have any inherited parent of the target, note that logical
     * child relationships are not reported.
     */
    public boolean isInheritedChildOf(BaseObject target)
    {
        XMLNode currNode = (XMLNode) getParentNode();
        if(currNode == null || currNode == getParentDocument())
            return false;
        // 1. same as XMLNode Parent pointer
        if((currNode == target) || (this == target))
        {
            return false;
        }

        // 2. if we are in the hierarchy of the object the target
        // extends, then true
        BaseObject extendsObj = target.getExtendsObject();
        if(extendsObj != null)
        {
            if(currNode == extendsObj)
            {
                return true;
            }
            else if(this.isChildOf(extendsObj))
            {
                return true;
            }
        }

        // go down one more level and search the children of the target
        // Also true when this node inherits from any child of the target, searched depth-first
        // through the target's subtree.
        NodeList children = target.getChildElements();
        for(int i = 0; i < children.getLength(); i++)
        {
            if(this.isInheritedChildOf((BaseObject) children.item(i)))
                return true;
        }

        return false;

    }

    public boolean isVirtualProperty(String property)
    {

        BaseMetadataManager metadataMgr = getParentDocument().getMetadataManager();
        String nsURI = getNamespaceURI();
        String localName = getLocalName();

        PropertyDef pDef = metadataMgr.getPropertyDef(nsURI, localName, property);
        if(pDef != null)
        {
            return pDef.isVirtualProp();
        }
        return false;
    }

    public boolean isPropertyInherited(String property)
    {
        BaseMetadataManager metadataManager = getParentDocument().getMetadataManager();
        String uri = getNamespaceURI();
        String objectName = getLocalName();

        PropertyDef propertyDef = metadataManager.getPropertyDef(uri, objectName, property);
        boolean isCompAttr = false;
        if(propertyDef != null)
        {
          isCompAttr = this.getParentDocument().getMetadataManager().isComplexAttr(
              propertyDef, property);
        }
                    
        // Complex attributes are inherited only from the extended object, not from an attribute
        // set, and are reported even when virtual.
        if(isCompAttr)
        {
            return isPropertyInheritedSO(property);
        }
        else
        {
            // a virtual prop can be inherited but does not contribute to rendering.
            return (isPropertyInheritedSO(property) || isPropertyInheritedAS(property))
                && !isVirtualProperty(property);
        }
    }

    /*
     * returns true if the property is inherited from the object we extend,
     * not including attributes from attributes sets used in this object
     */
    public boolean isPropertyInheritedSO(String name)
    {
        // not inheritable
        if(!this.getParentDocument().getMetadataManager().isPropertyInheritable(name))
                return false;

        BaseObject obj = getExtendsObject();
        if(obj == null)
            return false;

        // An explicit value on the extended object makes the property inherited; otherwise the
        // question is passed up its own chain.
        if(!obj.isPropertyDefault(name))
        {
            return true;
        }
        return obj.isPropertyInherited(name);
    }

    /*
     * returns true if the property is inherited from the attribute set used
     * in this object
     */
    public boolean isPropertyInheritedAS(String name)
    {
        // not inheritable
        if(!this.getParentDocument().getMetadataManager().isPropertyInheritable(name))
            return false;

        BaseObject obj = getAttributeSetObject();
        if(obj == null)
            return false;

        if(!obj.isPropertyDefault(name))
        {
            return true;
        }
        return obj.isPropertyInherited(name);
    }

    public boolean isValidChildTag(String namespace, String tagName)
    {
        return true;
    }
    /**
    * ObjectDef for the node, used when the metadata manager has none for
    * the tag; it also holds the properties added at design time
    */
    private ObjectDef mObjectDef = null;

    /**
     * return the object def for the object
     */
    public ObjectDef getObjectDef()
    {
        BaseMetadataManager mdm = getParentDocument().getMetadataManager();
        // Looks up by full tag name first, then by local name, and falls back to the per-node
        // ObjectDef only when the metadata manager has neither.
        ObjectDef objectDef = mdm.getObjectDef(this.getNamespaceURI(), this.getTagName());
        if(objectDef == null)
        {
            objectDef = mdm.getObjectDef(this.getNamespaceURI(), this.getLocalName());
        }
        
        if(objectDef != null)
        {
            return objectDef;
        }                                                    
         return mObjectDef;
    }

    /*
     * return all the things should appear in the property sheet filter, also
     * used in the code completion
     * 
     * return names of active properties, e.g. "width"
     */
    public ArrayList getAppliedProperties()
    {
         return getObjectDef().getPropertyList();
    } 
    
    /*
     * Return an ArrayList that includes both active and inactive properties
     * return names of both active and inactive properties, 
     * e.g. "width" and "-oracle-anchor-type" if not applied
     */
    public ArrayList getAllProperties()
    {
      // The list returned by getAppliedProperties is appended to directly, so this adds to the
      // ObjectDef's own list rather than a copy.
      ArrayList properties = getAppliedProperties();
      NamedNodeMap attrs = getAttributes();
      BaseProperty attr;
      for(int i = 0; i < attrs.getLength(); i++)
      {
        if (attrs.item(i) instanceof BaseProperty)
        {
          attr = (BaseProperty)attrs.item(i);
          String propName = attr.getName();            
          // Only attributes the definition does not cover are added, so applied properties are not
          // listed twice.
          if(propName != null && doesPropertyApply(propName) == false)
            properties.add(propName);
        }        
      }
      return properties;
    }    

    public boolean doesPropertyApply(String property)
    {        
        return getObjectDef().doesPropertyApply(property);
    }

    public void addProperty(String property) throws MDSException
    {
        // dynamically add the property to our object def and set its
        // default value, or the first allowed value if there is no default
        mObjectDef.addProperty(property);

        // The "scope" property is only registered in the definition and never given a value here.
        if(property.equals("scope"))
            return;
                                                                                 
        PropertyDef pDef =  this.getParentDocument().getMetadataManager().getPropertyDef(getNamespaceURI(), getLocalName(), property);  
        String defaultValue = null;
        if(pDef != null)
        { 
          defaultValue = pDef.getDefaultValue();
          if(this.getPropertyAllowedValueList(property) != null)
          {
            if(defaultValue == null)
            { 
              PropertyValueMap allowedValuesMap = this.getPropertyAllowedValueList(property);
              String[] setableValList = allowedValuesMap.getSetableList();
              // Without a default, the first settable allowed value is used; an empty settable
              // list makes this index out of bounds.
              defaultValue = setableValList[0];
            }
          }
        }

        // Writes directly, skipping any call back's preSet, and may write null when there is no
        // definition or default.
        directSetPropertyValue(property, defaultValue);

    }
    /**
     * dynamic add the property to object def and also set the value to the
     * default value of the given property def.
     */
    public void addProperty(String property, PropertyDef pDef) throws MDSException
    {
        mObjectDef.addProperty(property, pDef);
        if(property.equals("scope"))
            return;
        else
        {
          String defaultValue = pDef.getDefaultValue();
          // Unlike the one-argument form, this goes through setPropertyValue, so call backs and
          // virtual-property rules apply.
          this.setPropertyValue(property, defaultValue);
          return;
        }
        
    }

    /**
     * Default a property and remove it from our object def
     * 
     * 
     * @param property_name -
     *            name of the property to be removed
     */
    public void removeProperty(String property_name) throws MDSException
    {
        // The value is reset before the property is dropped from the local definition, while its
        // PropertyDef is still reachable.
        defaultProperty(property_name);
        mObjectDef.removeProperty(property_name);

    }
    /*
     * return the allowed value list for the given property
     * @param property name 
     * @return the PropertyValueMap with all the allowed values and the enabled values or
     *   null if there isn't one.
     */
    public PropertyValueMap getPropertyAllowedValueList(String property)
    {
        // get the propery allowed value list for the current object
        String objName = getLocalName();
        String namespace = getNamespaceURI();
        BaseMetadataManager mdm = this.getParentDocument().getMetadataManager();
        
        PropertyDef pDef = mdm.getPropertyDef(namespace, objName, property);
        PropertyValueMap allowedValues = null;
        if(pDef != null && pDef.getCallBackObj() != null)
            allowedValues = pDef.getCallBackObj().getAllowedValueList(this, property);
        else
            allowedValues = mdm.getPropertyAllowedValueList(namespace, objName, property);  
        
        return allowedValues;
        
    }
    /**
    * Return the implicit default label of the property from its call back.
    * @return the label from the call back, or an empty string if there is no call back
    */
   public String getImplicitDefaultLabel(String property)
   {
       // get the propery implicit default value for the current object
       String objName = getLocalName();
       String namespace = getNamespaceURI();
       PropertyDef pDef = this.getParentDocument().getMetadataManager().
                               getPropertyDef(namespace, objName, property);
       String  implicitDefaultLabel = "";
       if(pDef != null && pDef.getCallBackObj() != null)
           implicitDefaultLabel = pDef.getCallBackObj().getImplicitDefaultLabel(this, property);
       return implicitDefaultLabel;

   }
   
   /**
    * get the property value
    * 
    * @param property -
    *            name of the property
    * 
    * @return property value; if value is not set, return null if property
    *         value is not given, return null if property is not inherited
    *         return the inherited value, if any
    */
   public String getPropertyValue(String property)
   {
        PropertyDef pDef =  this.getParentDocument().getMetadataManager().getPropertyDef(getNamespaceURI(), getLocalName(), property);
        // A virtual property without a call back has no storage and always reads as null.
        if( pDef != null && pDef.isVirtualProp() && pDef.getCallBackObj() == null ) {
          return null;
        }
        // PropertyDef provides the call back interface for its' autoSet
        // and autoGet. The two methods in the base object are checking 
        // if the call back is available when needed. 
        else if ( pDef != null &&  pDef.getCallBackObj() != null ) {
          try {
            return pDef.getCallBackObj().autoGet(this, property);
          } catch (Exception e) {Debug.println("autoGet at BaseObject.getPropertyValue, exception " + e);return null;}
        } else {
          return directGetPropertyValue(property);
        }
   }    
   
    /**
     * Do not overwrite directly. Please use property value because auto get is
     * done there. Do not give developer options to overwrite this. Please not
     * that there is function isPropertyInherited(propName), you may need to
     * implement/overwrite them. only use this method in this class
     */
    public String directGetPropertyValue(String property)
    { 
        String returnVal = null;
        XMLAttr attr = (XMLAttr) this.getAttributeNode(property);
        if(attr != null)
        {
            // Attributes that are not BaseProperty instances are returned as stored, without
            // boolean or "null" handling.
            if(attr instanceof BaseProperty == false)
            {
                // plain attributes return their raw value
                return attr.getNodeValue();
            }
            else
            {
                BaseProperty baseAttr = (BaseProperty) attr;
                
                if(baseAttr != null)
                {
                  String attrValue = baseAttr.getValue();
                  // an empty boolean property reads as false
                  if(attrValue == null || attrValue.equals(""))
                  {  
                    PropertyDef pdf = baseAttr.getPropertyDef();
                    // As in directSetPropertyValue, an empty value on a boolean property reads as
                    // "false".
                    if(pdf != null && pdf.getPropertyType() == PropertyDef.TYPE_BOOLEAN)
                    {
                      return "false";
                    } 
                  }
                  // The literal string "null" is treated as no value, so the result is null rather
                  // than "null".
                  if(attrValue != null && !attrValue.equals("null"))
                  {  
                    returnVal = attrValue;
                  }
                }  
            }                  
        }
        // check if it is inherited as.
        else if(this.isPropertyInheritedAS(property))
        {
            returnVal = getAttributeSetObject().directGetPropertyValue(property);
        }
        else if(this.isPropertyInheritedSO(property))
        {
            returnVal = getExtendsObject().directGetPropertyValue(property);
        }   
        else
        {           
          String objName = getLocalName();
          String namespace = getNamespaceURI();
          PropertyDef pDef = this.getParentDocument().getMetadataManager().
                                    getPropertyDef(namespace, objName, property);
          if(pDef != null)
          {
            returnVal = pDef.getDefaultValue();
          }   
        }
        return  returnVal;
    }

    /**
     * set the property value
     * 
     * @param property -
     *            name of the property
     * @param val -
     *            property value
     * 
     */
    public void setPropertyValue(String property, String val) throws MDSException
    {
       PropertyDef pDef =  this.getParentDocument().getMetadataManager().
       getPropertyDef(this.getNamespaceURI(), this.getLocalName(), property);

       // Writes to a virtual property without a call back are silently ignored, mirroring
       // getPropertyValue.
       if(pDef != null && pDef.isVirtualProp() && (pDef.getCallBackObj() == null)){
            return;
        }
       
       boolean directDone = false;
       if(pDef != null && pDef.getCallBackObj() != null)  
            directDone = pDef.getCallBackObj().preSet(this, property, val);

        if(!directDone)
            directSetPropertyValue(property, val);
    }

    /**
     * directly put val into BaseProperty, if there is one exists then set,
     * otherwise new prop created, property def applied
     * 
     * @param property -
     *            name of the property
     * @param val -
     *            property value
     * 
     */
    public void directSetPropertyValue(String property, String val)
    {
        PropertyDef pDef =  this.getParentDocument().getMetadataManager().getPropertyDef(this.getNamespaceURI(), this.getLocalName(), property);
        
        if(pDef != null){
            
            if(pDef.getPropertyType() == PropertyDef.TYPE_BOOLEAN){
                // For boolean properties, null, empty and any case of "false" are stored as
                // "false".
                if( (val == null) || (val.equals("")) 
                  || ("false".equalsIgnoreCase(val)))
                  {
                    val = new String("false");
                  }
                else if(pDef.isExpressionAllowed() == false)
                {
                    val = new String("true");
                }
            }
            
            if(val != null)
            {  
                // cap the value at the max length
                if(pDef.getMaxLength() > 0 && val.length() > pDef.getMaxLength())
                {
                  val = val.substring(0, pDef.getMaxLength());
                }   
            }
        }
        
        // An existing non-BaseProperty attribute of the same name is not updated here, because
        // getPropertyStructure returns null for it.
        BaseProperty attr = this.getPropertyStructure(property);
        if ( attr != null ) 
        {
            attr.setValue(val);
        }
        else
        {
            // create a new attribute
            BaseProperty newAttr = null;
            //For namespace properties, create a new BaseProperty with xmlns namespace
            if(property.equals("xmlns"))
                newAttr = new BaseProperty(property, "", "http://www.w3.org/2000/xmlns/", val, this.getParentDocument().getMetadataManager().getPropertyDef(this.getNamespaceURI(), this.getLocalName(), property));
            else if(property.startsWith("xmlns:")){
                String xmlnsUri = "http://www.w3.org/2000/xmlns/";
                String prefix = "xmlns";
                // For "xmlns:foo" this gives the local name "foo" under the xmlns prefix and the
                // XML namespace-declaration URI.
                String localProp = property.substring(prefix.length() + 1);
                newAttr = new BaseProperty(localProp, prefix, xmlnsUri, val, this.getParentDocument().getMetadataManager().getPropertyDef(this.getNamespaceURI(), this.getLocalName(), property));
            }else
                newAttr = new BaseProperty(property, val, this.getParentDocument().getMetadataManager().getPropertyDef(this.getNamespaceURI(), this.getLocalName(), property));     
            // NOTE: This bit of code is to handle the namespace setting for attributes
            // that are in the form of user:p1. For this property we will also have to make
            // sure this namespace (user) is included somewhere in the document
            this.setAttributeNode(newAttr);
            
            // Properties of the form user:p1 also need the "user" namespace declared on the
            // document element; a failure there is only logged.
            if (property.startsWith("user:"))
            {
              BaseObject nodeDoc = (BaseObject) this.getParentDocument().getDocumentElement();
              try
              {
                this.getParentDocument().addNamespace(nodeDoc, "user");
              }
              catch(MDSException e)
              {
                Debug.println(e.getErrorMessage());
              }
            }


        }


        // Every direct write marks the document as changed, even when the value is the same.
        this.getParentDocument().setDirty(true);       

    }

    public void copyProperties(BaseObject source)
    {
        // Copy all the properties in the source node to the
        // current(this)node. We force the copy because we are setting
        // the properties on the destination and they were default on 
        // source, so if we have them not default on dest or specially on
        // paste where we reset everything to null values, the setValues
        // would not work forcefully. So we implement our own copy props
        // method
        NamedNodeMap sourceAttrs = source.getAttributes();
        String propName;
        String propValue;

        BaseMetadataManager metadataManager = this.getParentDocument().getMetadataManager();
        // if our parent is the document, we're a document element
        boolean isDocElement = (getParentDocument() == getParentNode());

        for(int i = 0; i < sourceAttrs.getLength(); i++)
        {
            // A source attribute may be a BaseProperty or a plain attribute.
            XMLAttr sourceProp = (XMLAttr) sourceAttrs.item(i);
            propName = sourceProp.getName();
            // Only user, document, namespace, xml:lang and applicable properties are copied, and
            // they are written directly so call backs cannot veto the copy.
            if(propName.startsWith("user:") || 
                (isDocElement && metadataManager.isDocumentProperty(propName)) ||
                 metadataManager.isXmlNamespaceAttr(propName) || propName.equals(
                 "xml:lang") || doesPropertyApply(propName))
            {
                propValue = source.directGetPropertyValue(propName);
                this.directSetPropertyValue(propName, propValue);
            }
        }
    }

    /**
     * Moves the children of the given object to the front of this object,
     * dropping those that are not valid children here.
     * 
     */
    public void moveChildren(BaseObject destParent)
    {
       NodeList children = destParent.getChildElements();
       BaseObject child;
       
       int length = children.getLength();
       // Walks backwards so that each child inserted before the current first element ends up in
       // its original order at the front of this object; children that fail isValidChildTag are
       // removed from the source and dropped.
       for(int i=length - 1; i>=0; i--)
       {
             child = (BaseObject) children.item(i);
             // The child is detached from the source before insertion, so an invalid child is lost
             // rather than left behind.
             destParent.removeChild(child);
             String nsURI = child.getNamespaceURI();
             String lname = child.getLocalName();
             if(isValidChildTag(nsURI, lname))
                this.insertBefore(child, this.getFirstChildElement());
                      
       }
       
    }

    /*
     * recursively remove the invalid children and the empty indexed child headings
     */
    void removeInvalidChildren()
    {
        NodeList children = this.getChildElements();      
        // Iterates from the end because removeChild shrinks nothing in the snapshot list but keeps
        // the walk over siblings that are still present consistent.
        for(int i=children.getLength()-1; i>=0; i--)
        {
            BaseObject baseObj = (BaseObject) children.item(i);
            String localName = baseObj.getLocalName();
            String nsURI = baseObj.getNamespaceURI();
            if(this.isValidChildTag(nsURI, localName))
            {
                //recursively remove
                baseObj.removeInvalidChildren();
                if ((MDSMetadataManager.isIndexedChildHeadingTag ( localName, nsURI)) && 
                    ( baseObj.getChildElements ( ).getLength ( ) == 0)) {
                    this.removeChild(baseObj);               
                }
            }
            else
            {
                this.removeChild(baseObj);
            }
        }
    }

    /**
     * remove the invalid properties of this object and its direct children
     */
    public void removeInvalidProperties() throws MDSException
    {
       // remove self invalid properties
      this.removeInvalidCompProperties();
      
      // remove the children
      NodeList children = this.getChildElements();
      BaseObject child; 
      for(int i=children.getLength()-1; i>=0; i--)
      { 
          child = (BaseObject) children.item(i);
          child.removeInvalidCompProperties();
      }
    }

    private void removeInvalidCompProperties() throws MDSException
    {
      //go through all the properties on the object, and be aggressive on removing
      //the invalid properties
      Iterator props = getProperties().keySet().iterator();
      // if our parent is the document, we're a document element
      boolean isDocElement = (getParentDocument() == getParentNode());
      BaseMetadataManager metadataMgr = this.getParentDocument().getMetadataManager();
      while(props.hasNext())
      { 
        String propName = (String) props.next();
        
// do not delete "text" and "prompt" properties for objects which have prompt
// and text attributes which must remain in sync
        boolean isPromptTextSyncedProp = false;
        boolean docXMLns = false;
        // On objects in PROMPT_TEXT_SYNCED_OBJECT_LIST, text and prompt are kept even when hidden,
        // because the two must stay in sync.
        if (((propName.equals("text")) || (propName.equals("prompt"))) &&
        (MDSMetadataManager.PROMPT_TEXT_SYNCED_OBJECT_LIST.contains(this.getLocalName())))
        {
           isPromptTextSyncedProp = true;
        }
        if (isDocElement && (metadataMgr.isDocumentProperty(propName) ||
            metadataMgr.isXmlNamespaceAttr(propName) || propName.equals("xml:lang")))
          docXMLns = true;
// make sure we do not remove valid properties      
        boolean isApplied = isPropertyVisible(propName);                
        // A property is reset when it does not apply, or when it is hidden and not a synced prompt
        // or text property; document properties and user: properties are never removed.
        if((docXMLns == false) && ((!doesPropertyApply(propName)) ||(!isPromptTextSyncedProp && !isApplied)) &&
           !propName.startsWith("user:")){
          // The key set comes from a new TreeMap, so removing attributes here does not disturb the
          // iteration.
          this.defaultProperty(propName);
        }
      } 
    }
    
    /**
    * collect all invalid child nodes into the given list. 
    */
  public void getInvalidChildren(List inValidChildList)
  {
    NodeList children = this.getChildElements();  
    // The walk goes from last child to first, so the list gets invalid children in reverse
    // document order, with invalid subtrees added as one node and not searched.
    for(int i=children.getLength()-1; i>=0; i--)
    {
      BaseObject baseObj = (BaseObject) children.item(i);
      String localName = baseObj.getLocalName();
      String nsURI = baseObj.getNamespaceURI();
      if(this.isValidChildTag(nsURI, localName))
      {
          //recursively seperate
          baseObj.getInvalidChildren(inValidChildList);
      }
      else
      {
          inValidChildList.add(baseObj);
      }
    }
  }  

    public BaseObject getParent()
    {

        Node pNode = this.getParentNode();
        if(pNode == null)
        {
            return null;
        }
        else if(pNode instanceof BaseObject)
        {
            return (BaseObject) pNode;
        }else
        {
            return null;
        }
    }

    /**
     * 
     * @param attr -
     *            property struct including the def and value
     */
    public void setPropertyStructure(BaseProperty attr)
    {
        this.setAttributeNode(attr);
    }

    /**
     * 
     * @param property -
     *            name of the property
     * @return an property struct including the def and value
     */
    public BaseProperty getPropertyStructure(String property)
    {
        XMLAttr attr = (XMLAttr) this.getAttributeNode(property);
        // Plain attributes yield null, so callers only ever get BaseProperty instances back.
        if(attr != null && attr instanceof BaseProperty== false)
            return null;
        
        return (BaseProperty)this.getAttributeNode(property);
    }

    /**
     * 
     * @return a map of <property, BaseProperty> pair
     */
    public Map getProperties()
    {
        // collect all the attributes directly related to this node
        NamedNodeMap attrs = this.getAttributes();
        BaseProperty attr;
        // TreeMap keeps properties sorted by name; a later attribute with the same name replaces
        // an earlier one.
        Map propMap = new TreeMap();
        for(int i = 0; i < attrs.getLength(); i++)
        {
            if (attrs.item(i) instanceof BaseProperty)
            {
              attr = (BaseProperty)attrs.item(i);
              String name = attr.getName();
              if(attr != null)
              {
                  propMap.put(name, attr);
              }
            }
        }
        return propMap;
    }
    
    /**
    * Contrary to the name, this method does NOT generate the XML for the
    * object. The BaseObject class does not know how to generate the properties.
    * The MDSObject class which sub-classes this one should over-ride this
    * method to generate the XML, with specific property support for the MDS
    * object.
    **/
    public String generateXml()
    {
        return null;
    }

    //simple way to get the name of a node
    public String getName()
    {
      return getTagNameWithoutPrefix();
    }

    public String getDisplayName()
    {
        String displayNameFromAttr = getDisplayNameFromAttr();
        if (displayNameFromAttr != null)
          return displayNameFromAttr;
        return getName();
    } 
    
    /**
     * This method checks the MetaData to see if the display name uses the value of some attribute on the
     * tag.
     */
    protected String getDisplayNameFromAttr()
    {
        String displayName = null;
        ObjectDef objDef = getObjectDef();
        MMElement mme = objDef.getMMElement();
        if (mme == null)
          return displayName;
        final String DT_NSURI = "http://xmlns.oracle.com/jrad/dt";
        String addInNameAttr = (String)mme.getProperty(DT_NSURI, MMConstants.ADDIN_DISPLAY_NAMEATTR_ATTR);

        if (addInNameAttr != null)
        {
            // "$tagName" makes the local tag name the display name; the check ignores case.
            if (addInNameAttr.equalsIgnoreCase("$tagName"))
            {
              displayName = getTagNameWithoutPrefix();
            }
            // check if designer told md to use value provided in a resource bundle
            else if (addInNameAttr.startsWith("#"))
            {
                final String resourceKey = addInNameAttr.substring(1);
                displayName = BaseMetadataManager.getResourceString(resourceKey, objDef.getResourceBundleName());

                // if resource key is missing from resource bundle, default it to resource key itself
                if (displayName == null)
                {
                    displayName = resourceKey;
                }
                
            }
            else
            {
                // get the display name from the property value
                displayName = this.getPropertyValue(addInNameAttr);
            }
        }
        
        return displayName;
    }
      
    public String getTagNameWithoutPrefix(){
       return this.getLocalName();
    }
    
    /*
    * Resets a property to its default by removing it from the element,
    * unless the property's call back handles it.
     * @param property -
     *            name of the property
    */
    
    public void defaultProperty(String property) throws MDSException
    {
      PropertyDef pDef =  this.getParentDocument().getMetadataManager().getPropertyDef(getNamespaceURI(), getLocalName(), property);
      
      boolean directDone = false;
      if(pDef != null && pDef.getCallBackObj() != null)  
          directDone = pDef.getCallBackObj().preDefault(this, property);

      if(!directDone)
      directDefaultProperty(property);
    }

    /*
     * don't use this directly unless we want to
     */
    public void directDefaultProperty(String property) throws MDSException
    {
      //just remove
         XMLAttr attr = (XMLAttr) this.getAttributeNode(property);
        
        if(attr != null)
           this.removeAttributeNode(attr);

        // The document is marked dirty even when no attribute was present to remove.
        this.getParentDocument().setDirty(true);  
    } 
    /**
     * This method checks if the property is defaulted or not.
     * If the property has a call back, its answer is used; otherwise the
     * property is default when there is no attribute with the property name.
     * @param attrName - Property name 
     */
   public boolean isPropertyDefault(String attrName){
     
     PropertyDef pDef =  this.getParentDocument().getMetadataManager().getPropertyDef(getNamespaceURI(), getLocalName(), attrName);
     Boolean  propertyDefault = null;
     if(pDef != null && pDef.getCallBackObj() != null)
          propertyDefault = pDef.getCallBackObj().isPropertyDefault(this, attrName);
     // No call back for this property hence it is a normal property
     // default if there is no explicit attribute node.
     if(propertyDefault == null)
        return !hasAttribute(attrName);
     return propertyDefault.booleanValue();
  }

    /**
    * determine if a the property setting is a valid one 
    * 
    * @return
    */
   public boolean isValidProperty(String propertyName, String propertyValue, boolean caseSensitive) 
                  throws MDSException 
   {      
      PropertyDef pDef =  this.getParentDocument().getMetadataManager().getPropertyDef(getNamespaceURI(), getLocalName(), propertyName);
      
      if(pDef != null)
      {
        if(pDef.getCallBackObj() != null )
        {
         // The call back's answer is ignored and this method always returns true; only exceptions
         // from the call back report a problem.
         pDef.getCallBackObj().isValid(this, propertyName, propertyValue, caseSensitive);
        }
      }
     return true;
   }
   /*
   * determine if a property is visible or not
   * @return true if visible
   */
  
  public boolean isPropertyVisible(String property)
  {     
     // xmlns properties are hidden
     if(this.getParentDocument().getMetadataManager().isXmlNamespaceAttr(property) ||
         property.equals("xml:lang") ) 
        return false; 
     BaseProperty bProp = this.getPropertyStructure(property);
     // An existing BaseProperty's own flag takes precedence over the definition; properties that
     // do not apply count as visible.
     if(bProp != null)
     {
      return bProp.isVisible();
          
     }
     else if(this.doesPropertyApply(property))
     {
        PropertyDef def = getParentDocument().getMetadataManager().getPropertyDef(
                          getNamespaceURI(), getLocalName(), property);
        if(def != null){
          return def.isVisible();             
        }
        return true;
     }
     else
     {
        return true;
     } 
  }
  
  /**
   * @return whether the property is editable
   */
  public boolean isPropertyEditable(String property)
  {
    BaseProperty bProp = this.getPropertyStructure(property);
    if(bProp != null)
    {
      return bProp.isEditable();       
    }
    else if(this.doesPropertyApply(property))
    {
       PropertyDef def = getParentDocument().getMetadataManager().getPropertyDef(
                         getNamespaceURI(), getLocalName(), property);
       if(def != null){
          // A complex attribute on an object that extends another is read-only here, because its
          // value comes from the extended object.
          if(this.getParentDocument().getMetadataManager().isComplexAttr(def, property) && 
             this.getExtendsObject() != null){
            //isComplexAttr but is inherited, not editable;
            return false;
          }else{
            return def.isEditable();
          }  
       }
      return true;
    }
    else
    {
       return true;
    }

  }
  
  public boolean isPropertyRequiredToHaveValue(String property)
  {
    BaseProperty bProp = this.getPropertyStructure(property);
    if(bProp != null)
    {
      return bProp.isRequiredToHaveValue();       
    }
    else if(this.doesPropertyApply(property))
    {
       PropertyDef def = getParentDocument().getMetadataManager().getPropertyDef(
                         getNamespaceURI(), getLocalName(), property);
       if(def != null){
         return !def.isAllowEmpty();
       }
       return false;
    }
    else
    { 
      return false;           
    }

  }

  public boolean isPropertyRequiredToShow(String property)
  {
    BaseProperty bProp = this.getPropertyStructure(property);
    if(bProp != null)
    {
      return bProp.isRequiredToShow();       
    }
    else if(this.doesPropertyApply(property))
    {
       PropertyDef def = getParentDocument().getMetadataManager().getPropertyDef(
                         getNamespaceURI(), getLocalName(), property);
       if(def != null){
         return def.isRequired();
       }
       return false;
    }
    else
    {
       return false;
    }

  }
  
  public String toString()
  {
      // The element's text content is the string form, so elements without text print as empty.
      return getText();
  }


  public String validateNullProps(String[] requiresValuesArray, BaseMetadataManager mdm)
  {
      String nullReqProps = null;
      
      for(int propCount = 0; propCount < requiresValuesArray.length; propCount ++)
      {
           String propValue = this.getPropertyValue(requiresValuesArray[propCount]);
           if(propValue == null || propValue.equals(""))
           {  
              // The first missing name is added as given; later ones use their display name when
              // there is one.
              if(nullReqProps == null)
               nullReqProps = requiresValuesArray[propCount];
             else
             {    
               // Example: with "a" and "b" both empty and "b" displayed as "B", the result is "a,
               // B"; null means all are set.
               nullReqProps += ", ";
               
               String propDispName = mdm.getPropertyDisplayName(getNamespaceURI(), getLocalName(), requiresValuesArray[propCount]);
               if(propDispName == null)
                 nullReqProps += requiresValuesArray[propCount]; 
               else
                 nullReqProps += propDispName;  
             }    
            } 
      }
      
      return nullReqProps;
  
  }
  
  /**
   * Minimal NodeList over a snapshot of child elements; it does not track later changes to the
   * tree, so callers may add or remove children while iterating it.
   */
  private class ElementList implements NodeList {

    private ArrayList elements = new ArrayList();

    public ElementList() {            
    }

    public void add(Node element) { elements.add(element); }

    public int getLength() { return elements.size(); }

    public Node item(int index) {
      return (Node)elements.get(index);
    }
  }

  /**
   * Iterate over the children to find only the element nodes, unlike
   * XMLElement.getChildNodes which returns all child nodes.
   */
  public NodeList getChildElements()
  {
    ElementList elements = new ElementList();
    
    NodeList list = this.getChildNodes();
    for (int i = 0; i < list.getLength (); i++)
    {
      Node node = list.item (i);
      if (node instanceof Element)
        // add it to the elements list    
        elements.add(node);   
    }
    return elements; 
  }

    /**
     * Return the first child element of our BaseObject 
     */
    public Node getFirstChildElement()
    {
        Node elementNode = null;
        Node node = this.getFirstChild ( );
        while ( node != null )
        {
            if ( node instanceof Element )
            {
                elementNode = node;                    
                break;
            }
            node = node.getNextSibling ( );
        }
        return elementNode;         
    }
    
  /**
  * Return the Developer doc comment node for this element if there is one
  **/
 public Comment getDeveloperDocNode()
 {
   Comment devDocNode = null;
   Node prevSibling = this.getPreviousSibling ( );
   if ( ( prevSibling != null ) 
     && 
       ( prevSibling instanceof Comment ) 
     && 
       ( prevSibling.getNodeValue ( ).startsWith ( "*" ) ) ) 
   {
     devDocNode = (Comment) prevSibling;
   }
   return devDocNode;
 }
}
