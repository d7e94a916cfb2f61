/*
 * Handles the properties through which one UI component refers to another, such as extends and
 * use, by naming a referenced document object. preDefault recreates default children when extends
 * is defaulted; preSet resolves the named object through the metadata manager, stores its full
 * name and resets inheritable properties; isValid checks the same value again, rejecting malformed
 * names, unloaded targets, ancestor or cyclic references and wrong target types. preSet stores an
 * unresolved value as typed so that isValid can report the error. getType maps a few type codes to
 * element names.
 */
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLAttr;

import org.w3c.dom.NamedNodeMap;

public class MDSInheritancePropCb extends BasePropertyCallback
{
    public MDSInheritancePropCb()
    {
        super();
    }

    public boolean preDefault(BaseObject component,
                              String     propertyName
                              ) throws MDSException
    {
        // Only extends on a component other than an attribute set triggers this; default children
        // are recreated with the parent node as sibling reference, or with null when the component
        // sits directly under its document.
        if (!component.getLocalName().equals("attributeSet") && propertyName.equals("extends"))
        {
            MDSComponent siblingRef = null;
            if (component.getParentNode() != component.getParentDocument())
                siblingRef = (MDSComponent)component.getParentNode();
            ((MDSComponent)component).createDefaultChildren(component.getLocalName(), siblingRef,
                (MDSDocument)component.getParentDocument());
        }
        return false;
    }

    public boolean preSet(BaseObject component,
                          String     propertyName,
                          String     value
                       ) throws MDSException
    {

        super.preSet(component, propertyName, value);

        // Null and empty values skip resolution entirely and the method still returns true.
        if (value != null && !value.equals(""))
        {
            MDSDocument doc = (MDSDocument)component.getParentDocument();
            MDSMetadataManager mdMgr =
                (MDSMetadataManager)doc.getMetadataManager();
            // The name is looked up relative to this document; a null result means the reference
            // could not be resolved.
            MDSUIComponent refObj = mdMgr.findOrLoadObject(doc,
                                                            value,
                                                            null
                                                            );
            if (refObj != null)
            {
                // An attribute set may not carry a use property yet, so it is added before the
                // value is set.
                if (component instanceof MDSAttributeSet && propertyName.equals("use"))
                {
                    if (!component.hasProperty("use"))
                    {
                        component.addProperty("use");
                    }
                }
                // The full name of the resolved object is stored instead of the typed text.
                component.directSetPropertyValue(propertyName, MDSMetadataManager.getFullName(refObj));

                NamedNodeMap properties = component.getAttributes();
                // Walking from the last index down keeps the loop correct if defaulting a property
                // removes its attribute from this live map.
                for (int i = properties.getLength() - 1; i >= 0; i--)
                {
                    XMLAttr propertyAttr = (XMLAttr)properties.item(i);
                    // Attributes that are not BaseProperty instances are left untouched.
                    if (propertyAttr instanceof BaseProperty)
                    {
                        String localName = propertyAttr.getName();
                        // For use, properties the referenced attribute set does not have are kept,
                        // so only properties it also defines can be reset.
                        if (propertyName.equals("use") && !refObj.hasProperty(localName))
                            continue;
                        // The use property itself is never defaulted, nor are properties already
                        // at default or not inheritable per the metadata manager;
                        // shouldDefaultProperty lets subclasses veto the rest.
                        if (!localName.equals("use") &&
                            mdMgr.isPropertyInheritable(localName) &&
                            !component.isPropertyDefault(localName) &&
                            shouldDefaultProperty(component, localName))
                        {
                            component.directDefaultProperty(localName);
                        }
                    }
                }
                return true;
            }
            else
            {
                //if refObj was not found earlier, then let isValid()
                component.directSetPropertyValue(propertyName, value);
                //give the appropriate error
            }
        }

        return true;
    }


    /**
     * Hook for subclasses; this version accepts every property, so preSet defaults all remaining
     * candidates.
     */
    protected boolean shouldDefaultProperty(BaseObject component,
                                            String     propertyName)
    {
        return true;
    }

    public void isValid(BaseObject component,
                        String     propertyName,
                        String     value,
                        boolean    bIsNewPageDef
                        ) throws MDSException
    {
        // Base validation runs first, so its failures take precedence over the reference checks
        // below.
        super.isValid(component, propertyName, value, bIsNewPageDef);

        if (value != null && !value.equals(""))
        {
            MDSDocument doc = (MDSDocument)component.getParentDocument();
            // More than one dot is rejected: a.b passes while a.b.c throws ERROR_INVALID_DOCNAME,
            // with the property label read from the object definition's resource bundle.
            if (value.indexOf(".") != value.lastIndexOf("."))
            {
                String resourceBundleName =
                    component.getObjectDef().getResourceBundleName();
                throw new MDSException(null,
                                          "ERROR_INVALID_DOCNAME",
                                          value, MDSMetadataManager.getResourceString(propertyName,
                    resourceBundleName),
                                          doc.getFullName());
            }
            MDSMetadataManager mdMgr =
                (MDSMetadataManager)doc.getMetadataManager();
            // Resolved again here because preSet may have stored a value it could not resolve.
            MDSUIComponent refObj = mdMgr.findOrLoadObject(doc,
                value,
                null
                );
            if (refObj == null)
            {
                throw new MDSException(null,
                                          "ERROR_DOCNAME_NOTLOADED",
                                          value,null,null);
            }
            else
            {
                // A component may not reference its own ancestor or descendant; the error key
                // depends on which property holds the reference.
                if (component.isAncestor(refObj) ||
                    refObj.isAncestor(component))
                {
                    if (propertyName.equals("use"))
                    {
                        throw new MDSException(null,
                                                  "ERROR_USE_PROPERTY",
                                                  value,null,null);
                    }
                    else if (propertyName.equals("extends"))
                    {
                        throw new MDSException(null,
                                                  "ERROR_EXTEND_PROPERTY",
                                                  value,null,null);
                    }
                    else
                    {
                        throw new MDSException(null,
                                                  "ERROR_REF_PROPERTY",
                                                  value,null,null);
                    }
                }
                // Checked after the ancestry test, so a reference that fails both reports the
                // ancestry error.
                if (((MDSUIComponent)component).isCyclic(refObj))
                {
                    String propDisplayName = doc.getMetadataManager().getPropertyDisplayName(component.getNamespaceURI(),
                                                                                             component.getLocalName(),
                                                                                             propertyName);
                    throw new MDSException(null,
                                              "ERROR_CYCLIC_OBJECT",
                                              propDisplayName,
                                              value, null);
                }
                int refObjType = refObj.getType();
                if (propertyName.equals("use"))
                {
                    // only attribute sets may be used
                    if (refObjType != MDSConstants.JRAD_ATTRIBUTE_SET)
                    {
                        throw new MDSException(null,
                                                  "ERROR_ATTR_SET_TYPE",
                                                  value,null,null);
                    }
                }
                else if (propertyName.equals("extends"))
                {
                    // A component can only extend one whose getType returns the same code;
                    // property names other than use and extends get no type check.
                    if (component.getType() != refObjType)
                    {
                        throw new MDSException(null,
                                                  "ERROR_INH_TYPE_MISMATCH",
                                                  component.getLocalName(),
                                                  refObj.getLocalName(),
                                                  null);
                    }
                }
            }
        }
    }

    /**
     * Returns null for any code outside the five listed.
     */
    public String getType(int type)
    {
        if (type == MDSConstants.JRAD_PAGE)
        {
            return "page";
        }
        else if (type == MDSConstants.JRAD_REGION)
        {
            return "region";
        }
        else if (type == MDSConstants.JRAD_ITEM)
        {
            return "item";
        }
        else if (type == MDSConstants.JRAD_PACKAGE)
        {
            return "package";
        }
        else if (type == MDSConstants.JRAD_ATTRIBUTE_SET)
        {
            return "attributeSet";
        }
        return null;
    }
}
