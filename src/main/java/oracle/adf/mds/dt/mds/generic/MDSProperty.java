package oracle.adf.mds.dt.mds.generic;

public class MDSProperty extends BaseProperty
{
    public MDSProperty(String name, String value, PropertyDef propertyDef)
    {
        super(name, value, propertyDef);
    }
    
    public MDSProperty(String name, String prefix, String namespaceURI, 
                               String value, PropertyDef propertyDef)
    {
        super(name, prefix, namespaceURI, value, propertyDef);
    }
}
