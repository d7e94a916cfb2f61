/*
 * Wraps one XLIFF prop element; its prop-type attribute and text are read and written straight on
 * that element, so changes land in the owning document.
 */
package oracle.adf.mds.tools.trans.common;

import oracle.adf.mds.util.XmlUtils;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

public class Prop
{
  public Prop(Element propElem)
  {
    mPropElem = propElem;
  }
  
  public String getPropType()
  {
    return mPropElem.getAttribute(XLIFFConstants.PROP_TYPE_ATTR);    
  }

  public void setPropType(String propType)
  {
    mPropElem.setAttribute(XLIFFConstants.PROP_TYPE_ATTR, propType);    
  }

  public String getValue()
  {
    // The cast requires an XMLElement; any other Element implementation fails here.
    return ((XMLElement)mPropElem).getText();
  }
  
  public void setValue(String value)
  {
    XmlUtils.setText(mPropElem, value);
  }
  
  private Element mPropElem;
}
