/*
 * Represents an indexed-children heading, a grouping node whose constructors add nothing to
 * MDSGroupingNode; its own behaviour is the type code it reports and a static test for that code.
 * Code holding only a type number, such as one from getType on any component, can use
 * isIndexedChildrenHeading without a cast or instanceof check.
 */
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

public class MDSIndexedChildrenHeading extends MDSGroupingNode
{

    /**
     * Plain constructors build the element without placing it, so they declare no MDSException;
     * the placing forms below pass the related component and sibling reference on and can throw.
     */
    public MDSIndexedChildrenHeading(String tagName,
                           MDSDocument documentContext
                           )
     {
        super(
             tagName,
             documentContext
             );
    }
    public MDSIndexedChildrenHeading(String localName,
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
    }    public MDSIndexedChildrenHeading(String tagName,
                           MDSDocument documentContext,
                           MDSComponent reciprocateWith,
                           MDSComponent siblingRef
                           )
     throws MDSException
     {
        super(
             tagName,
             documentContext,
             reciprocateWith,
             siblingRef
             );
     }    public MDSIndexedChildrenHeading(String localName,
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
     * JRAD_INDEXEDCHILDRENHEADING falls inside the grouping node range of
     * MDSGroupingNode.isGroupingNode.
     */
    public int getType()
    {
        return JRAD_INDEXEDCHILDRENHEADING;
    }

    /**
     * Matches only JRAD_INDEXEDCHILDRENHEADING, the value returned by getType.
     */
    public static boolean isIndexedChildrenHeading(int type)
    {
        // An exact match, unlike the range test in MDSGroupingNode.isGroupingNode, so any other
        // grouping code returns false unless it equals this one.
        if (type == JRAD_INDEXEDCHILDRENHEADING)
        {
            return true;
        }
        return false;
    }
}
