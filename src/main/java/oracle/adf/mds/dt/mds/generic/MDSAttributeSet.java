/*
 * Defines the element type that holds attribute members. Four constructors forward to
 * MDSUIComponent: two build a bare element from a tag name, or from a local name, prefix and
 * namespace, and two also place it relative to a related component and a sibling reference, which
 * can throw MDSException. The only behaviour added is getType, whose code MDSInheritancePropCb
 * checks when a use property points at this element.
 */
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

/**
 * MDSAttributeSet is the container element in which attribute members are defined.
 */
public class MDSAttributeSet extends MDSUIComponent
{

    /**
     * The placement arguments go straight to MDSUIComponent, whose placement may fail with
     * MDSException; the two-argument form below does the same without placing and declares no
     * exception.
     */
    public MDSAttributeSet (String tagName,
                            MDSDocument documentContext,
                            MDSComponent reciprocateWith,
                            MDSUIComponent siblingRef
                            )
     throws MDSException
     {
        super(
             tagName,
             documentContext,
             reciprocateWith,
             siblingRef
             );
     }

     public MDSAttributeSet(String tagName,
                            MDSDocument documentContext
                            )
     {
        super(
             tagName,
             documentContext
             );
     }
    /**
     * Namespaced form of the placing constructor; prefix and namespaceUri are handed to
     * MDSUIComponent unchanged.
     */
    public MDSAttributeSet (String localName,
                            String prefix,
                            String namespaceUri,
                            MDSDocument documentContext,
                            MDSComponent reciprocateWith,
                            MDSUIComponent siblingRef
                            )
     throws MDSException
     {
         super(
          localName,
          prefix,
          namespaceUri,
          documentContext,
          reciprocateWith,
          siblingRef
          );
     }

     public MDSAttributeSet(String localName,
                            String prefix,
                            String namespaceUri,
                            MDSDocument documentContext
                            )
     {
        super(
             localName,
             prefix,
             namespaceUri,
             documentContext
             );
     }

    /**
     * JRAD_ATTRIBUTE_SET is also the type that MDSInheritancePropCb requires of a "use" target and
     * maps back to "attributeSet".
     */
    public int getType()        { return JRAD_ATTRIBUTE_SET; } // attribute set
}
