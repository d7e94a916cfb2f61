/*
 * Answers metadata-model attribute queries in the design-time resolved namespace from the property
 * definition that the parent element's object definition holds under this attribute's name. Other
 * namespaces go to the base class. Boolean answers come back as Boolean.TRUE or Boolean.FALSE, and
 * a missing parent, a missing definition or an unlisted key each give null.
 */
package oracle.adf.mds.dt.mds.metamodel;

import oracle.adf.mds.dt.mds.generic.PropertyDef;
import oracle.adf.mds.internal.metamodel.BaseMMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMManager;
import oracle.cabo.ui.AttributeKey;

public class DTMMAttribute extends BaseMMAttribute
{
  public DTMMAttribute(MMManager manager)
  {
    super(manager);
  }
  
  public Object getProperty(String resolvedAttrURI, AttributeKey key)
  {
    if ("http://xmlns.oracle.com/mds/dt/resolved".equals(resolvedAttrURI))
    {
      // The parent is cast to DTMMElement because getPropertyDef is package-level there, so a
      // parent of another element type throws ClassCastException.
      DTMMElement resolvedParent = (DTMMElement)getProperty(MMConstants.PARENT_ATTR);
      if(resolvedParent != null)
      {
        String resolvedName= (String)getProperty(MMConstants.NAME_ATTR);
        // false is passed so an object definition that the lookup has to create gets no virtual
        // properties.
        PropertyDef propertyDef= resolvedParent.getPropertyDef(resolvedName, false);
        // Each branch below compares the key by reference, so only the exact MMConstants key
        // objects match; an equal but distinct key falls through to null.
        if(propertyDef==null)
          return null;
        else if(key==MMConstants.ADDIN_VISIBLE_ATTR)
          return propertyDef.isVisible() ? Boolean.TRUE : Boolean.FALSE;
        else if(key==MMConstants.ADDIN_EDITABLE_ATTR)
          return propertyDef.isEditable() ? Boolean.TRUE : Boolean.FALSE;
        else if(key==MMConstants.ADDIN_DISPLAY_NAME_ATTR)
          return propertyDef.getDisplayName();
        else if(key==MMConstants.ADDIN_GROUP_NAME_ATTR)
          return propertyDef.getGroupName();
        else if(key==MMConstants.REQUIRED_ATTR)
          return propertyDef.isRequired() ? Boolean.TRUE : Boolean.FALSE;
        else if(key==MMConstants.ADDIN_ALLOW_EMPTY_ATTR)
          return propertyDef.isAllowEmpty() ? Boolean.TRUE : Boolean.FALSE;
        else if(key==MMConstants.TRANSLATABLE_ATTR)
          return propertyDef.isTranslatable() ? Boolean.TRUE : Boolean.FALSE;
        else if(key==MMConstants.CUSTOMIZATION_SCOPE_ATTR)
          return propertyDef.getCustomizationScope();
        else
          return null;
      }
      else
        return null;
    }
    else
    {
      return super.getProperty(resolvedAttrURI, key);
    }  
  }



}
