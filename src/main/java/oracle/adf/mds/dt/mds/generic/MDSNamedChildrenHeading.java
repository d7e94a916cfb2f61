/*
 * Represents a named-children heading, a grouping node that, when built against a related
 * component, may also adjust that component or name itself. Both placing constructors call the
 * private initializer after super, so the node is placed before the initializer reads its siblings
 * or sets its own name. A members heading under a childNode defaults that node's ancestorNode
 * property, and a case heading takes the next free name of the form case<n>.
 */
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class MDSNamedChildrenHeading extends MDSGroupingNode
{
    public MDSNamedChildrenHeading(String tagName,
                           MDSDocument documentContext
                           )
     {
        super(
             tagName,
             documentContext
             );
    }
    public MDSNamedChildrenHeading(String localName,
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
    }    public MDSNamedChildrenHeading(String tagName,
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
        // This form has no prefix, so the case lookup runs with a null namespace.
        InitializeMDSNamedChildrenHeading(tagName,null, reciprocateWith);
     }
    public MDSNamedChildrenHeading(String localName,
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
        // Here the prefix is known, so the case lookup can resolve its namespace.
        InitializeMDSNamedChildrenHeading(localName,prefix, reciprocateWith);
    }
    //Initializes a new named children heading; a "case" heading gets a
    //unique name of the form case<n>.
    private void InitializeMDSNamedChildrenHeading(String tagName,
                           String prefix,
                           MDSComponent reciprocateWith
                           )
     throws MDSException
     {
        // The case branch reads the children of reciprocateWith, so a case heading must be created
        // with a non-null related component.
        if (tagName.equals("members") &&
            reciprocateWith != null &&
            reciprocateWith.getLocalName().equals("childNode"))
         {
           reciprocateWith.defaultProperty("ancestorNode");
         }
        else
        if (tagName.equals("case"))
        {
            Integer iNewPropNbr = new Integer(0);
            int compNameLen = tagName.length();
            Integer propNbr = new Integer(0);
            String nsUri=null;
            if(prefix!=null)
                nsUri= MDSMetadataManager.getNamespaceURI(prefix);

            // Sibling headings with the same tag are collected, within the namespace for the
            // prefix when one is given.
            NodeList propNodes  = reciprocateWith.getChildrenByTagName(tagName,nsUri);
                for (int i = 0; i < propNodes.getLength(); i++)
                {
                    // Each sibling is cast to MDSNamedChildrenHeading, so every child found by
                    // this tag must be of this class.
                    String propName =
                        ((MDSNamedChildrenHeading)propNodes.item(i)).getPropertyValue("name");
                    // Only names made of the tag followed by a number count: with siblings case1,
                    // case3 and case, the bare case fails the length test and the highest is 3.
                    if (propName != null
                        &&  propName.length() > compNameLen
                        && propName.startsWith(tagName)
                        && MDSMetadataManager.isValidNumberString(propName.substring(compNameLen)))
                    {
                       {
                          propNbr = new Integer(propName.substring(compNameLen));
                       }
                       if (propNbr.intValue() > iNewPropNbr.intValue())
                           iNewPropNbr = new Integer(propNbr.intValue());
                    }
                }
                // One past the highest number found, or 1 when no sibling qualifies; continuing
                // the example the new heading is named case4.
                iNewPropNbr = new
                    Integer(iNewPropNbr.intValue() + 1);
            setPropertyValue("name",tagName + iNewPropNbr.toString());

        }

    }

    /**
     * JRAD_NAMEDCHILDRENHEADING falls inside the grouping node range of
     * MDSGroupingNode.isGroupingNode.
     */
    public int getType()
    {
        return JRAD_NAMEDCHILDRENHEADING;
    }

    /**
     * Exact match on the code returned by getType, so callers can test a raw type code without an
     * instance.
     */
    public static boolean isNamedChildrenHeading(int type)
    {
        if (type == JRAD_NAMEDCHILDRENHEADING)
        {
            return true;
        }
        return false;
    }
}
