package oracle.adf.mds.dt.mds.generic;

import java.util.Collection;
import java.util.Iterator;

import oracle.adf.mds.exception.MDSException;

/**
 * MDSIDPropCb is a property call back class for id property
 */
public class MDSIDPropCb extends BasePropertyCallback
{
    /**
     * default constructor 
     */
    public MDSIDPropCb()
    {
        super();
    }

    public boolean preSet(BaseObject component,
                          String     propertyName,
                          String     value
                       ) throws MDSException
    {

        int objType = component.getType();
        MDSDocument doc = (MDSDocument)component.getParentDocument();
        // A null id is generated only for UI components other than the top-level one; in every
        // other case null is accepted and nothing is stored.
        if (value == null)
        {
            if (MDSUIComponent.isValidUIComponentType(objType)
            && doc.getTopLevelComponent() != component
            )
            {
                value = ((MDSUIComponent)component).generateNewID();
            }
            else
                return true;
        }

        super.preSet(component, propertyName, value);

        // sync name property for case component for to be id.
        if(component.getLocalName().equals("case"))
        {
          component.setPropertyValue("name", value);
        }
        else if(component.getLocalName().equals("listOfValues"))
        {
          // Each indexed child of a listOfValues gets its "name" set to the id.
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
        }

        // The id is stored before the parent case is synced, since that sync may read it.
        component.directSetPropertyValue(propertyName, value);

         // sync name property for immediate parent to be id.
        
        ((MDSComponent)component).syncNamePropertyOnCase();
        
        return true;
    }


    public void isValid(BaseObject component,
                        String     propertyName,
                        String     value,
                        boolean    bIsNewPageDef
                        ) throws MDSException
    {
        //first check the name of the id
        validateID(component, propertyName, value, bIsNewPageDef);
        //then check for duplicates anywhere from root to leaf.


        validateIDForDuplicate(component, value);
        


    }

    /**
     * The id must pass isValidMDSName, as a non-naming name, before the base check runs; a null id
     * skips the name check.
     */
    void validateID(BaseObject component,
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
        MDSComponent.isValidMDSName(propDisplayName, value,!bIsNewPageDef, false);
        }
        super.isValid(component, propertyName, value, bIsNewPageDef);
    }

    private void validateIDForDuplicate(BaseObject component, String id) throws MDSException {
        if (MDSUIComponent.isValidUIComponentType(component.getType()))
        {
            //start out with the top level component in the document (parent)
            MDSDocument doc = (MDSDocument)component.getParentDocument();
            MDSUIComponent parent = doc.getTopLevelComponent();
            // Inside a package document, duplicate ids are looked up only within the inline
            // document that holds this component, not across the whole package.
            if (parent.getType()==MDSConstants.JRAD_PACKAGE)
            {
                parent = ((MDSPackage)parent).getInlineDocument((MDSUIComponent)component);
            }

            if (parent.isIDDuplicate(id, (MDSUIComponent)component))
            {
                //the id is a duplicate
                    throw new MDSException (null,
                                          "ERROR_DUPLICATE_ID",
                                          id,
                                          null, null);
            }
        }
    }
}
