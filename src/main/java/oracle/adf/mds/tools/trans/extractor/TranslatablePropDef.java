/*
 * Holds a property name, an optional value and a list of context property names gathered for it.
 */
package oracle.adf.mds.tools.trans.extractor;

import java.util.ArrayList;
import java.util.Collection;

public class TranslatablePropDef
{
  public TranslatablePropDef(String propertyName)
  {
    m_propertyName = propertyName;
  }

  public TranslatablePropDef(String propertyName, String propertyValue)
  {
    m_propertyName = propertyName;
    m_propertyValue = propertyValue;
  }

  public String getTranslatablePropertyName()
  {
    return m_propertyName;
  }

  public String getTranslatablePropertyValue()
  {
    return m_propertyValue;
  }

  /**
   * Null until the first addContextProperty call; hasContextProperties tests for both null and
   * empty.
   */
  public Collection getContextProperties()
  {
    return m_contextProperties;
  }

  public void addContextProperty(String name)
  {
    if (m_contextProperties == null)
      m_contextProperties = new ArrayList();

    // contains compares with equals, so a name added twice is kept once, in first-added order.
    if (!m_contextProperties.contains(name))
      m_contextProperties.add(name);
  }

  public boolean hasContextProperties()
  {
    return !(m_contextProperties == null || m_contextProperties.size() == 0);
  }

  private String m_propertyName;
  
  private String m_propertyValue;
  
  private Collection m_contextProperties;
}
