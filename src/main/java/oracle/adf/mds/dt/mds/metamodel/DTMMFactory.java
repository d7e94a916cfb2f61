/*
 * Singleton metadata-model factory that makes a manager build design-time DTMMElement and
 * DTMMAttribute objects; the private constructor keeps sharedInstance the only instance.
 */
package oracle.adf.mds.dt.mds.metamodel;

import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MMFactory;
import oracle.adf.mds.metamodel.MMManager;

public final class DTMMFactory implements MMFactory
{
  private DTMMFactory() {}
  
  public static DTMMFactory sharedInstance()
  {
    return sInstance;
  }
  
  public MMAttribute createAttribute(MMManager manager)
  {
    return new DTMMAttribute(manager);
  }

 
  public MMElement createElement(MMManager manager)
  {
    return new DTMMElement(manager);
  }

  private static final DTMMFactory sInstance = new DTMMFactory();
}
