package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

/**
 * Property Callback class for el properties.
 */
public class ELPropCallback extends BasePropertyCallback
{
    /**
     *
     */
    public ELPropCallback()
    {
        super();
    }

   /**
     * Checks whether a value is valid, if not, throws an exception
     * @param component
     * @param propertyName
     * @param value
     * @param bIsNewPageDef
     * @throws MDSException
     */
    public void isValid(BaseObject component,
                        String     propertyName,
                        String     value,
                        boolean    bIsNewPageDef
                        ) throws MDSException
    {
        //If the property allows EL expressions, correct format for expression is validated
        //Only validate if the property is declared.
        if (component.getParentDocument().getMetadataManager().getPropertyDef(component.getNamespaceURI(), component.getLocalName(), propertyName)!=null) {
        // The base check runs with false in place of bIsNewPageDef, so the caller's flag never
        // reaches it; only when that check rejects the value is it tested as an EL expression.
        try {
                 super.isValid(component, propertyName, value, false);
             } catch (MDSException e) {
                 // A value that passes the base check is accepted as is, and an expression that
                 // fails here propagates its own exception rather than the base one.
                 validateExpressionValue(component, propertyName, value);
             }
        }

    }
    /**
     * Checks whether a property (with EL expression) value is valid.
     * Following formats are allowed.
     * 1. ${oa.<view name>.<view attribute>}
     * 2. ${oa.encrypt.<view name>.<view attribute>}
     * No NAMING_SEPARATOR_STR may follow another one or stand right before the closing brace.
     */
    public static void validateExpressionValue(BaseObject    component,
                        String     propertyName,
                        String     value
                        ) throws MDSException
    {
        String propDisplayName = component.getParentDocument().getMetadataManager().getPropertyDisplayName(component.getNamespaceURI(),
                                                                                                                        component.getLocalName(),
                                                                                                                        propertyName);
        int iNamingSeprCount = 0;
        String tmp = value;
        boolean bErr=false;


        // Counts the separators and flags any two in a row; each pass cuts the string just past
        // the separator found, so "a..b" sets bErr on the first pass.
        while(tmp.indexOf (MDSConstants.NAMING_SEPARATOR_STR) != -1) {
           //count total number of separators
           iNamingSeprCount++;
           // The cut advances by one character, which assumes the separator string is one
           // character long.
           tmp = tmp.substring(tmp.indexOf (MDSConstants.NAMING_SEPARATOR_STR) + 1);
           //if next separator is right after a separator
           if(tmp.indexOf(MDSConstants.NAMING_SEPARATOR_STR) == 0 ){
               bErr=true;
               }
           }
       //check for OA expression format
      boolean bOaExpr=false;
      boolean bOaEncryptExpr=false;
      // For example, with "." as the separator, "${oa.v.a}" has two separators and passes this
      // test; "${oa.v}" has one and fails it.
      if(value.startsWith("${oa.") && iNamingSeprCount==2) {bOaExpr=true;} //oa.page def name.item id
      // An encrypt expression also starts with "${oa.", but with three separators it fails the
      // two-separator test above and can only pass here.
      if(value.startsWith("${oa.encrypt.") && iNamingSeprCount==3) {bOaEncryptExpr=true;} //oa.encrypt.page def name.item id

            // A separator at length-2 sits right before the closing brace, as in "${oa.v.}", which
            // is rejected.
            if((value.endsWith("}") && (bOaExpr || bOaEncryptExpr)) && ( !bErr) && (value.lastIndexOf(MDSConstants.NAMING_SEPARATOR_STR)!=value.length()-2)
              ) {
            return;
        }
        else {

             // Only "rendered" gets a message that also lists the function security form; every
             // other property gets the generic message below.
             if(propertyName.equals("rendered"))
             {
                 throw new MDSException(null,"INVALID_RENDERED_EXPRESSION_VALUE",
                                        BaseMetadataManager.getResourceBundle(
                                        "oracle.jrad.dtmds.jrad.resource.OAResources"),
                                        new Object[] {  propDisplayName,
                                                        component.getName(),
                                                        "${oa."+ "<"+BaseMetadataManager.getResourceString("viewName")+ ">" +
                                                        MDSConstants.NAMING_SEPARATOR_STR + "<"+ BaseMetadataManager.getResourceString("viewAttr")+">}",
                                                        "${oa.encrypt."+ "<"+BaseMetadataManager.getResourceString("viewName")+ ">" +
                                                        MDSConstants.NAMING_SEPARATOR_STR + "<"+ BaseMetadataManager.getResourceString("viewAttr")+">}",
                                                        "{oa.FunctionSecurity.[functionName]}"
                                });
             }

          throw new MDSException(null,"INVALID_EXPRESSION_VALUE",
                                 BaseMetadataManager.getResourceBundle(
                                 "oracle.jrad.dtmds.jrad.resource.OAResources"),
                                 new Object[] {  propDisplayName,
                                                 component.getName(),
                                                 "${oa."+ "<"+BaseMetadataManager.getResourceString("viewName")+ ">" +
                                                 MDSConstants.NAMING_SEPARATOR_STR + "<"+ BaseMetadataManager.getResourceString("viewAttr")+">}",
                                                 "${oa.encrypt."+ "<"+BaseMetadataManager.getResourceString("viewName")+ ">" +
                                                 MDSConstants.NAMING_SEPARATOR_STR + "<"+ BaseMetadataManager.getResourceString("viewAttr")+">}"

                                 });
        }
    }
}
