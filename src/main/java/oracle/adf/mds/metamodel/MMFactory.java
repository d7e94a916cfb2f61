package oracle.adf.mds.metamodel;

/**
 * Creates the objects that a metamodel file is loaded into. The objects must extend
 * BaseMMElement and BaseMMAttribute, whose setters the loader uses.
 */
public interface MMFactory
{
  /**
   * Called once per element tag. The loader casts the result to BaseMMElement.
   */
  public MMElement createElement(MMManager manager);

  public MMAttribute createAttribute(MMManager manager);
}
