package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Collection;

import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

/**
 * The MDSPackage class is the java implementation of the MDSPackage metadata
 * tag.
 * 
 */
public class MDSPackage extends MDSUIComponent implements MDSConstants
{
    /**
     * constructor
     */
    public MDSPackage(
            String style, 
            MDSDocument parentDocument)
    {
        super(style, parentDocument);
    }

    /**
     * constructor
     */
    public MDSPackage(
            String localName,
            String prefix, 
            String namespaceURI,
            MDSDocument doc)
    {
        super(localName, prefix, namespaceURI, doc);
    }

    /**
     * constructor.
     * @param style
     * @param parentDocument
     * @param parentComponent
     * @param insertBefore
     * @throws MDSException
     */
    public MDSPackage(
            String style, 
            MDSDocument parentDocument, 
            MDSComponent parentComponent,
            MDSUIComponent insertBefore)
    throws MDSException
    {
        super(style, parentDocument, parentComponent, insertBefore);
    }

    /**
     * constructor
     */
    public MDSPackage(
            String localName,
            String prefix, 
            String namespaceURI,
            MDSDocument doc, 
            MDSComponent parentComponent,
            MDSUIComponent insertBefore)
    throws MDSException
    {
        super(localName, prefix, namespaceURI, doc, parentComponent, insertBefore);
    }

    /**
     * getType
     */
    public int getType()       
    {
        return JRAD_PACKAGE;        
    }

    /**
     * @return All inline doc UIComponents in this package.
     */
    public Collection getInlineDocuments()
    {
        return getChildComponents();
    }

    /**
     * @param inlineDocumentName The name of the inline document desired
     * @return The inline document UIComponent with the specified name
     *         contained in this package.
     */
    public MDSUIComponent getInlineDocument(String inlineDocumentName)
    {
        return getInlineDocument(inlineDocumentName, 
                                 null);
    }

    /**
     * @param inlineDocumentName The name of the inline document desired
     * @param inlineDocsToExcludeInResults List of inline docs to exclude 
     * from the search results.
     * @return The inline document UIComponent with the specified name
     * contained in this package.
     */
    public MDSUIComponent getInlineDocument(String                 inlineDocumentName,
                                            ArrayList inlineDocsToExcludeInResults)
    {
        NodeList childElements = getChildElements();

        for (int i = 0; i < childElements.getLength(); i++)
        {
            MDSComponent child  = (MDSComponent)childElements.item(i);        
            if (inlineDocsToExcludeInResults != null && 
                inlineDocsToExcludeInResults.contains(child))
            {
                continue;
            }   

            String childName = null;
            
            // Only UIComponents are considered as inline documents.
            if (MDSUIComponent.isValidUIComponentType(child.getType()))
            {
                childName = child.getPropertyValue("docName");
                if (((inlineDocumentName == null) && (childName == null)) ||
                    (((inlineDocumentName != null) && (childName != null)) &&
                     (inlineDocumentName.equals(childName))))
                {
                    return  (MDSUIComponent)child;
                }
            }
                
        }

        return null;
    }

    /**
     * Return the absolute pageName of an inline document of a document.
     * @param doc A page in this package.
     * @return The absolute name of an inline document of a document.
     */
    public String getInlineDocFullName(MDSComponent doc)
    {
        String packageFullName = 
            ((MDSDocument)getParentDocument()).getFullName();
        if (doc == this)
        {
            return packageFullName;
        }
        
        MDSUIComponent rootUIComponent = null;
        if(!MDSUIComponent.isValidUIComponentType(doc.getType()))
        {
            rootUIComponent = doc.getParentUIComponent();
        }
        else
        {
            rootUIComponent = (MDSUIComponent) doc;
        }
        MDSComponent inlineDoc = getInlineDocument(rootUIComponent);
        
        return packageFullName +
            MDSConstants.PACKAGE_SEPARATOR_STR +
            inlineDoc.getPropertyValue("docName");
    }        
    
    /**
     * @param doc Any component in an inline document of this package.
     * @return The inline document UIComponent this component belongs to.
     */
    public MDSUIComponent getInlineDocument(MDSUIComponent doc)
    {
        if ((doc == null) || (doc.getType() == JRAD_PACKAGE))
        {
            return null;            
        }
        MDSUIComponent inlineDocParent = doc;
        while (inlineDocParent.getParentUIComponent().getType() != JRAD_PACKAGE)
        {
            inlineDocParent = inlineDocParent.getParentUIComponent();
        }
        return inlineDocParent;
    }

    /**
     * @param localName The localName of the child to return
     * @param componentsToExcludeInResults List of inline docs to exclude from
     * the search results.
     * If the pattern of the localName given 'inlineParent.child', then that is what we do.
     * If not, then we just presume the localName is the name of an inline doc
     * and return the inline document UIComponent whose docName is the given
     * localName.
     * @param recurse boolean whether child will be searched for recursively.
     * @return The child UIComponent with the specified localName.  If the localName doesn't
     *          correspond to a component within this package, null is returned.
     */
    protected MDSUIComponent getChildUIComponent(String localName, 
                                                 ArrayList componentsToExcludeInResults,
                                                 boolean recurse)
    {        
        // stop if this package is excluded
        if(componentsToExcludeInResults != null &&
            componentsToExcludeInResults.contains(this))
        {
            return null;
        }

        String inlineDocParentLocalName =
            MDSMetadataManager.getInlineParentLocalName(localName);

        if (inlineDocParentLocalName == null)
        {
            //this localName might be the name of an inline doc 
            //(as opposed to "docName.child")
            return getInlineDocument(localName, componentsToExcludeInResults);
        }

        String childLocalName = MDSMetadataManager.getChildLocalName(localName);

        MDSUIComponent inlineDoc = 
            getInlineDocument(inlineDocParentLocalName);
        MDSUIComponent retVal = null;
        
        if (inlineDoc != null)
        {
            retVal =
                inlineDoc.getChildUIComponent(childLocalName, 
                                              componentsToExcludeInResults,
                                              recurse);
        }                
        return retVal;
    }

    private BaseObjectCallback getCallbackObj()
    {
        return getParentDocument().getMetadataManager()
            .getObjectDef(getNamespaceURI(), "package").getCallbackObject();
    }

    /**
     * valid child types
     */
    public ArrayList getValidChildTypes()
    {
        BaseObjectCallback callback = getCallbackObj();
        if (callback == null)
        {
            return new ArrayList();
        }
        else
        {
            return callback.getValidChildTypes();
        }    
    }

    /**
     * folders
     */
    public String[] getFolders()
    {
        BaseObjectCallback callback = getCallbackObj();
        if (callback == null)
        {
            return null;
        }
        else
        {
            return callback.getFolders(this);
        }
    }

    /**
     * valid child tags
     * @param folderName
     */
    public ArrayList getValidChildTagsInFolder(String folderName)
    {
        BaseObjectCallback callback = getCallbackObj();
        if (callback == null)
        {
            return new ArrayList();
        }
        else
        {
            return callback.getValidChildTagsInFolder(this, folderName);
        }
    }    

    /**
     * creatable child tags
     * @param folderName
     */    
    public ArrayList getCreatableChildTagsInFolder(String folderName)
    {
        BaseObjectCallback callback = getCallbackObj();
        if (callback == null)
        {
            return new ArrayList();
        }
        else
        {
            return callback.getCreatableChildTagsInFolder(this, folderName);
        }
    }
    
    /**
     * valid child tag
     * @param namespaceURI
     */
    public boolean isValidChildTag(String namespaceURI, String tagName)
    {
        BaseObjectCallback callback = getCallbackObj();
        if (callback == null)
        {
            return super.isValidChildTag(namespaceURI, tagName);
        }
        else
        {
            return callback.isValidChildTag(this, namespaceURI, tagName);
        }
    }

    /**
     *   Called in MetadataManager.postLoad().
     */
    public MDSException postLoadValidate
        (MDSException warning, 
         String childNamespace, 
         String childLocalName,
         String childFullName)
    {
        BaseObjectCallback callback = getCallbackObj();
        if(callback == null)
            return warning; 

        return callback.postLoadValidate(this, warning, childNamespace,
                                    childLocalName,childFullName);
    }

    /**
     *   Get the warning message to be shown if there are
     *   validation errors in the post load.
     */
    public String getPostLoadWarningMessage()
    {
        BaseObjectCallback callback = getCallbackObj();
        if (callback == null)
        {
            return null;
        }
        
        return callback.getPostLoadWarningMessage(this);
    }
}
