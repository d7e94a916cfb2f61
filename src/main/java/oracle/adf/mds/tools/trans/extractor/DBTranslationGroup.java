/*
 * Collects the translated attribute values of one component, taken from DBTranslation records,
 * into a table keyed by attribute name. The constructor fixes the component reference from the
 * first record. Each later record must carry the same reference before its value is added. A
 * repeated attribute name replaces the earlier value.
 */
package oracle.adf.mds.tools.trans.extractor;

import java.util.Hashtable;

import oracle.adf.mds.repos.api.DBTranslation;
import oracle.adf.mds.tools.trans.common.XLIFFException;

public class DBTranslationGroup 
{
    public DBTranslationGroup(DBTranslation firstAttributeTranslation)
    {
        m_componentRef    = firstAttributeTranslation.getComponentRef();
        m_translations    = new Hashtable();
        m_translations.put(firstAttributeTranslation.getAttributeName(), 
            firstAttributeTranslation.getAttributeValue());
    }
    
    public void addPropertyTranslation(DBTranslation attributeTranslation) throws XLIFFException
    {
        // References are compared with equals, so a record for another component throws instead of
        // mixing values from two components in one table.
        if (!m_componentRef.equals(attributeTranslation.getComponentRef()))
        {
            throw new XLIFFException(null, "XLIFF_CANNOT_ADD_PROP_TRANS", m_componentRef);
        }
        
        m_translations.put(attributeTranslation.getAttributeName(), 
            attributeTranslation.getAttributeValue());
    }
    
    /**
     * Returns the live table, so changes made by callers show in this group.
     */
    public Hashtable getPropertyTranslations()
    {
        return m_translations;
    }
    
    public String getComponentReference()
    {
        return m_componentRef;
    }
    
    public String getComponentTagName()
    {
        return m_tagName;
    }
    
    private String m_componentRef;
    private String m_tagName;
    private Hashtable m_translations;
}
