/*
 * Stand-in for the outside design-time component class that the metamodel files name as the
 * implClass of a region style (a container of items and regions), written from the project's callers: the
 * constructors that ReflectionUtils calls, the component type the model tests, and the run check
 * of a region.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class JRADRegion extends MDSUIComponent
{
  public JRADRegion(String localName, MDSDocument doc)
  {
    super(localName, doc);
  }

  public JRADRegion(String localName, String prefix, String namespaceURI, MDSDocument doc)
  {
    super(localName, prefix, namespaceURI, doc);
  }

  public JRADRegion(String localName, String prefix, String namespaceURI, MDSDocument doc,
                    MDSComponent parent, MDSUIComponent insertBefore) throws MDSException
  {
    super(localName, prefix, namespaceURI, doc, parent, insertBefore);
  }

  /**
   * @return 3, the type of region
   */
  public int getType()
  {
    return 3;
  }

  /**
   * A region can be run when it and its children validate.
   */
  public MDSException isRunable(MDSException curError)
  {
    return validate(curError);
  }
}
