package oracle.adf.mds.tools.trans.common;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wraps a trans-unit element. All getters read the live DOM, so changes made through other
 * references show up here.
 */
public class TransUnit
{
  public TransUnit(Element transUnitElem)
  {
    mTransUnitElem = transUnitElem;
  }
  
  public Element getTransUnitElement()
  {
    return mTransUnitElem;
  }
  
  public String getId()
  {
    return mTransUnitElem.getAttribute(XLIFFConstants.ID_ATTR);    
  }

  public String getTranslate()
  {
    return mTransUnitElem.getAttribute(XLIFFConstants.TRANSLATE_ATTR);    
  }

  public String getMaxBytes()
  {
    return mTransUnitElem.getAttribute(XLIFFConstants.MAX_BYTES_ATTR);    
  }

  public String getMaxWidth()
  {
    return mTransUnitElem.getAttribute(XLIFFConstants.MAX_WIDTH_ATTR);    
  }

  public String getSizeUnit()
  {
    return mTransUnitElem.getAttribute(XLIFFConstants.SIZE_UNIT_ATTR);    
  }
  
  public String getSource()
  {
    XMLElement elem =
      (XMLElement)mTransUnitElem.getElementsByTagName(XLIFFConstants.XLIFF_TUSOURCE_TAG).item(0);
    return (elem == null) ? null : elem.getText();
  }

  public String getTarget()
  {
    XMLElement elem = (XMLElement)mTransUnitElem.getElementsByTagName(XLIFFConstants.XLIFF_TUTARGET_TAG).item(0);
    return (elem == null) ? null : elem.getText();
  }

  public void setTarget(String target)
  {
    XMLElement targetElem = (XMLElement)mTransUnitElem.getElementsByTagName(XLIFFConstants.XLIFF_TUTARGET_TAG).item(0);
    // If no target element exists, nothing is done and no target is created.
    if (targetElem != null)
    {
      XMLElement newTarget = new XMLElement(XLIFFConstants.XLIFF_TUTARGET_TAG);
      newTarget.addText(target);
      // Inserting before removing keeps the new target in the old target's position among its
      // siblings.
      mTransUnitElem.insertBefore(newTarget, targetElem);
      mTransUnitElem.removeChild(targetElem);
    }
  }
  
  /**
   * Returns the prop-group with the given name (doc name).
   * 
   * @param name - name of the required prop-group/doc.
   * @return PropGroup - if a prop-group with the given name exists.
   *                     null otherwise.
   */
  public PropGroup getPropGroup(String name)
  {
    PropGroup[] propGroups = this.getAllPropGroups();
    if ((propGroups == null) || (propGroups.length == 0))
      return null;
    else 
    {
      for (int i=0; i< propGroups.length; i++)
      {
        PropGroup pg = propGroups[i];
        String pgName = pg.getName();
        // Throws if name is null only when a group exists; pgName is never null because
        // getAttribute returns "" when the attribute is absent.
        if (pgName.equals(name))
        {
          return pg;
        }
      }
      return null;
    }
  }
  
  /**
   * Returns all the prop-group instances in this trans-unit
   * 
   * @return PropGroup objects all the property group objects
   */
  public PropGroup[] getAllPropGroups()
  {
    NodeList nodeList = mTransUnitElem.getElementsByTagName(XLIFFConstants.XLIFF_PROP_GROUP_TAG);
    if (nodeList == null)
      return null;
    PropGroup[] pgArray = new PropGroup[nodeList.getLength()];    
    for (int i=0; i < nodeList.getLength(); i++)
      pgArray[i] = new PropGroup((Element)nodeList.item(i));
    return pgArray;
  }

  /**
   * Checks against all the given TransUnits and returns the TU that has
   * the same id and source as that of this instance.
   * 
   * @param tuns - the TransUnits that this instance must be compared against
   * @return TransUnit that is matching with the given transunits. null if
   *         no such TransUnits are found.
   */
  public TransUnit findTU(TransUnit[] tuns)
  {
    for (int i = 0; i < tuns.length; i++)
    {
      TransUnit tu = tuns[i];
      // Throws NullPointerException if this trans-unit has no source element. The first match in
      // array order wins.
      if (this.getId().equals(tu.getId()) && this.getSource().equals(tu.getSource()))
      {
        return tu;
      }
    }
    return null;
  }

  /**
   * Checks against all the given TransUnits and returns true if any TU has
   * the same id, source and target as that of this instance.
   * 
   * @param tuns - the TransUnits that this instance must be compared against
   * @return true if any TU is equal to this instance. false otherwise.
   */
  public boolean contains(TransUnit[] tuns)
  {
    for (int i = 0; i < tuns.length; i++)
    {
      TransUnit tu = tuns[i];
      // A unit with no target of its own matches none.
      if (this.getId().equals(tu.getId()) && this.getSource().equals(tu.getSource()) &&
      this.getTarget() != null && this.getTarget().equals(tu.getTarget()))
      {
        return true;
      }
    }
    return false;
  }

  private Element mTransUnitElem;  
}
