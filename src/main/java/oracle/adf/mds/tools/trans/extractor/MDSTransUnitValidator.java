/*
 * Decides which property values are worth translating. Every element passes as a trans-unit and
 * empty values never count. When the database language is en-US, matched without regard to case,
 * numeric values are excluded too.
 */
package oracle.adf.mds.tools.trans.extractor;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.trans.MDSTransUtils;
import oracle.xml.parser.v2.XMLElement;

public class MDSTransUnitValidator implements TransUnitValidator
{
  public static final String LANGUAGE_STRING = "en-US";
  public MDSTransUnitValidator()
  {
  }

  @Override
  public boolean isValidTransUnit(XMLElement assumedTransUnit) throws MDSException
  {
    return true;
  }

  @Override
  public boolean isTranslatable(String propValue, String database_language)
  {
    if (database_language.equalsIgnoreCase(LANGUAGE_STRING))
    {
      return (!MDSTransUtils.isPropValEmpty(propValue) &&
        !MDSTransUtils.isPropValNumber(propValue));
    }
    else
    {
      return !MDSTransUtils.isPropValEmpty(propValue);
    }
  }
}
