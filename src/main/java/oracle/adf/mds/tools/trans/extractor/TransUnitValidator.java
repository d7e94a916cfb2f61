/*
 * Contract for checks that accept trans-unit elements and decide whether a property value in a
 * given database language should be translated.
 */
package oracle.adf.mds.tools.trans.extractor;

import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLElement;

public interface TransUnitValidator 
{
    public boolean isValidTransUnit(XMLElement assumedTransUnit) throws MDSException;
    
    public boolean isTranslatable(String propValue, String dbLang);
}
