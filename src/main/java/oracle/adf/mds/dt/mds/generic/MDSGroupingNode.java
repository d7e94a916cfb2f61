/*
 * Base for grouping elements, which extend MDSComponent rather than MDSUIComponent. The two plain
 * constructors pass true as a third argument to MDSComponent, while the two placing constructors
 * pass the related component and sibling reference through and can throw MDSException.
 * isGroupingNode classifies a type code by range, and the heading subclasses report type codes
 * that fall inside that range.
 */
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

/**
 * MDSGroupingNode serves as the base class for all grouping nodes.
 */
public class MDSGroupingNode extends MDSComponent
{

    public MDSGroupingNode(String tagName,
                           MDSDocument documentContext
                           )
     {
        super(
             tagName,
             documentContext,
             true
             );
    }
    public MDSGroupingNode(String localName,
                           String prefix,
                           String namespaceUri,
                           MDSDocument documentContext
                           )
     {
        super(
             localName,
             prefix,
             namespaceUri,
             documentContext,
             true
             );
    }    public MDSGroupingNode(String tagName,
                           MDSDocument documentContext,
                           MDSComponent reciprocateWith,
                           MDSComponent siblingRef
                           )
     throws MDSException
     {
        // No flag is passed on this path, unlike the two plain constructors above.
        super(
             tagName,
             documentContext,
             reciprocateWith,
             siblingRef
             );
     }    public MDSGroupingNode(String localName,
                           String prefix,
                           String namespaceUri,
                           MDSDocument documentContext,
                           MDSComponent reciprocateWith,
                           MDSComponent siblingRef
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

    /**
     * Both bounds are inclusive: 101 and 200 return true, while 100 and 201 return false; the test
     * works on the number alone, so no instance is needed.
     */
    public static boolean isGroupingNode(int type)
    {
        // grouping node types occupy the range 101..200
        if (type >= 101
        &&  type <= 200)
        {
            return true;
        }
        return false;
    }
}
