/*
 * Stand-in for the outside design-time component class that the metamodel files name as the
 * implClass of the page element of a page document, written from the project's callers: the
 * constructors that ReflectionUtils calls, the component type the model tests, and the run check
 * of a page.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class JRADPage extends MDSUIComponent
{
  public JRADPage(String localName, MDSDocument doc)
  {
    super(localName, doc);
  }

  public JRADPage(String localName, String prefix, String namespaceURI, MDSDocument doc)
  {
    super(localName, prefix, namespaceURI, doc);
  }

  public JRADPage(String localName, String prefix, String namespaceURI, MDSDocument doc,
                  MDSComponent parent, MDSUIComponent insertBefore) throws MDSException
  {
    super(localName, prefix, namespaceURI, doc, parent, insertBefore);
  }

  /**
   * @return 2, the type of page
   */
  public int getType()
  {
    return 2;
  }

  /**
   * A page can be run when it and its children validate.
   */
  public MDSException isRunable(MDSException curError)
  {
    return validate(curError);
  }
}
