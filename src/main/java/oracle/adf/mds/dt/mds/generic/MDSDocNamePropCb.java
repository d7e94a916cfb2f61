package oracle.adf.mds.dt.mds.generic;

import java.util.Collection;
import java.util.Iterator;

import oracle.adf.mds.exception.MDSException;

/**
 * MDS callback class for docName property. 
 */
public class MDSDocNamePropCb extends BasePropertyCallback
{
    /**
     * default constructor
     */
    public MDSDocNamePropCb()
    {
        super();
    }

    /**
     * preset callback for docName.
     * @param component
     * @param propertyName
     * @param value
     * @return boolean
     * @throws MDSException
     */
    public boolean preSet(BaseObject component,
                          String     propertyName,
                          String     value
                       ) throws MDSException
    {
        // Assumes the owning document is an MDSDocument.
        MDSDocument doc = (MDSDocument)component.getParentDocument();
        // Non-UI components skip all docName handling, and returning true reports success without
        // storing anything.
        if (!MDSUIComponent.isValidUIComponentType(component.getType())) {
          //only UI components have characteristics to use docName
            return true;
        }

        if (value == null)
        {
            // A null docName is replaced by a generated one only on the top-level component or on
            // a direct child of a package component; everywhere else null is accepted with no
            // further action.
            if (doc.getTopLevelComponent() == component)
            {
                //every doc is expected to use docName
            }
            else if (((MDSUIComponent)component).getParentUIComponent().getType()==MDSConstants.JRAD_PACKAGE)
            {
                //inline docuemnts are expected to use docName
            }
            else
            {
                //no other component uses docName
                return true;
            }

            value = ((MDSUIComponent)component).generateNewDocName();
        }
        super.preSet(component, propertyName, value);
        // On the top-level component the value becomes the document name, not a stored property.
        if (doc.getTopLevelComponent() == component)
        {
            doc.setName(value);
        }
        else
        {
            component.directSetPropertyValue(propertyName, value);
        }

        if(component.getLocalName().equals("listOfValues"))
        {
          // Each indexed child of a listOfValues gets its "name" set to the new docName; size is
          // read once, so the loop relies on that count.
          Collection sibs = ((MDSUIComponent)component).getIndexedChildren();
          int size = sibs.size();
          Iterator itr = null;
          if(size>0)
          {
            itr = sibs.iterator();
            for(int i=0; i<size; i++)
            {
              ((MDSUIComponent)itr.next()).setPropertyValue("name", value);
            }
          }
          else
            return true;
        }

        return true;
    }

    /**
     * Check if property value is valid
     * @param component
     * @param propertyName
     * @param value
     * @param bIsNewPageDef
     * @throws MDSException
     */
    public void isValid(BaseObject component,
                        String     propertyName,
                        String     value,
                        boolean    bIsNewPageDef
                        ) throws MDSException
    {
        String propDisplayName = component.getParentDocument().getMetadataManager().getPropertyDisplayName(component.getNamespaceURI(),
                                                                                                                        component.getLocalName(),
                                                                                                                        propertyName);  
        if (value!=null)
        {
          boolean isNaming = false;
          // Only an attributeSet has its docName checked as a naming name.
          if(component.getLocalName().equals("attributeSet"))
          {
            isNaming = true;
          }
          MDSComponent.isValidMDSName(propDisplayName, 
                                      value,!bIsNewPageDef,
                                      isNaming);
        }
        super.isValid(component, propertyName, value, bIsNewPageDef);
        
        if (MDSUIComponent.isValidUIComponentType(component.getType()))
        {
            MDSDocument doc = (MDSDocument)component.getParentDocument();
            MDSMetadataManager mdMgr = (MDSMetadataManager)doc.getMetadataManager();
            // When the document key for this package and name already belongs to another loaded
            // component, the docName counts as a duplicate.
            String docKey = mdMgr.getDocKey(doc.getRootDir(),
                    ((MDSUIComponent)component).getPackageName(),
                                            value);
            MDSUIComponent obj = mdMgr.getDocument(docKey, true);
            if (obj != null)
            {
                if (obj != component)
                {
                    //the docName is already in use...
                        throw new MDSException (null, 
                                              "ERROR_DUPLICATE_DOCNAME", 
                                              docKey,
                                              null, 
                                              null);
                }
            }
        }
    }
}
