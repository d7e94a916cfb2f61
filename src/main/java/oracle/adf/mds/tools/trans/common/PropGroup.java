/*
 * Wraps one XLIFF prop-group element, exposing its name attribute and turning each nested prop
 * element into a Prop wrapper that edits the same DOM nodes.
 */
package oracle.adf.mds.tools.trans.common;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PropGroup
{
  public PropGroup(Element propGroupElem)
  {
    mPropGroupElem = propGroupElem;
  }
  
  public String getName()
  {
    return mPropGroupElem.getAttribute(XLIFFConstants.NAME_ATTR);    
  }

  public void setName(String name)
  {
    mPropGroupElem.setAttribute(XLIFFConstants.NAME_ATTR, name);    
  }
  
  /**
   * Returns all the prop instances in this prop-group
   * 
   * @return Prop[] all the property objects
   */
  public Prop[] getAllProps()
  {
    // getElementsByTagName searches all descendants in document order, so props nested at any
    // depth inside this group are included.
    NodeList nodeList = mPropGroupElem.getElementsByTagName(XLIFFConstants.XLIFF_PROP_TAG);
    if (nodeList == null)
      return null;
    Prop[] propArray = new Prop[nodeList.getLength()];    
    for (int i=0; i < nodeList.getLength(); i++)
      propArray[i] = new Prop((Element)nodeList.item(i));
    return propArray;
  }
  
  private Element mPropGroupElem;
}
