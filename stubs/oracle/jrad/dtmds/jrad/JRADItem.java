/*
 * Stand-in for the outside design-time component class that the metamodel files name as the
 * implClass of an item style (a single field, button or text), written from the project's callers: the
 * constructors that ReflectionUtils calls, and the component type the model tests.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class JRADItem extends MDSUIComponent
{
  public JRADItem(String localName, MDSDocument doc)
  {
    super(localName, doc);
  }

  public JRADItem(String localName, String prefix, String namespaceURI, MDSDocument doc)
  {
    super(localName, prefix, namespaceURI, doc);
  }

  public JRADItem(String localName, String prefix, String namespaceURI, MDSDocument doc,
                  MDSComponent parent, MDSUIComponent insertBefore) throws MDSException
  {
    super(localName, prefix, namespaceURI, doc, parent, insertBefore);
  }

  /**
   * @return 4, the type of item
   */
  public int getType()
  {
    return 4;
  }
}
