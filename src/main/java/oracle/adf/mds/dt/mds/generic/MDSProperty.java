package oracle.adf.mds.dt.mds.generic;

public class MDSProperty extends BaseProperty
{
    public MDSProperty(String name, String type, PropertyDef propertyDef)
    {
        super(name, type, propertyDef);
    }
    
    public MDSProperty(String name, String value, String category, 
                               String category_path, PropertyDef propertyDef)
    {
        super(name, value, category, category_path, propertyDef);
    }
}
