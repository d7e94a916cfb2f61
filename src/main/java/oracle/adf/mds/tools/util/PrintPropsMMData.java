/*
 * Command-line tool that loads metadata definitions from a directory and prints, for each
 * predefined type whose name contains oa or jrad, the properties that are translatable or
 * customizable. main checks the parameters through CommandLineProcessor and stores the version in
 * the static mmdVersion. It then builds and loads the static MDSMetadataManager and calls
 * printMetaMetaData, which, like its helpers, reads both statics and so depends on that setup
 * having run first. Each printed line joins the type, property name and display name with colons
 * and ends with a visible or hidden word. Parameter and load errors print a message and exit with
 * status 1.
 */
package oracle.adf.mds.tools.util;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.dt.mds.generic.ObjectDef;
import oracle.adf.mds.dt.mds.generic.PropertyDef;
import oracle.adf.mds.dt.mds.metamodel.DTMMFactory;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.MessageFormatResource;

public class PrintPropsMMData{

    public static void printHelpMessage()
    {
      // Parameter names are written with a leading dash, the form CommandLineProcessor turns into
      // name=value pairs.
      System.out.println(sUserMsgResource.getMessage("TOOL_USAGE") + 
                         " -" + "mmddir" + " " + 
                         sUserMsgResource.getMessage("MMDDIR_USAGE")+ " \n" +
                         "           -" + "mmdVersion" + " " + sUserMsgResource.getMessage("MMDVER_USAGE") + " \n" + 
                         "           -" + PROP_TYPE_PARAM + " " + sUserMsgResource.getMessage("PROP_TYPE_USAGE") + " \n");
      System.out.println(sUserMsgResource.getMessage("TOOL_EXAMPLE") +
                         "-" + "mmddir" + " d:\\jdeveloper\\jdev\\lib\\ext\\jrad\\config\\mmd "+ 
                         "-" + "mmdVersion" + " 9.0.3.8 "+
                         "-" + PROP_TYPE_PARAM + " " + PROP_TYPE_TRANS );
    }

    // prints the translatable or customizable properties of the predefined
    // oa and jrad widgets, depending on type.
    public static void printMetaMetaData(String type)
    {
      // Type names are split at their last colon, so ns:a:button gives namespace ns:a and widget
      // button.
      String[] types = mMManager.getPreDefinedObjects();
      
      System.out.println(sUserMsgResource.getMessage("HEADINGS"));

      for(int i = 0; i < types.length; i++)
      {
        // The match is anywhere in the name, not only in the namespace part.
        if( (types[i].indexOf("oa") != -1) || (types[i].indexOf("jrad") != -1) )
        {          
          String nameSpace = types[i].substring(0, types[i].lastIndexOf(FIELD_SEPARATOR));
          String widgetName = types[i].substring(types[i].lastIndexOf(FIELD_SEPARATOR)+1);

          ObjectDef objDef = mMManager.getObjectDef(nameSpace, widgetName);

          if(objDef != null)
          {
            ArrayList arrList = objDef.getPropertyList();
            // The dashed separator prints once per type, and only before its first matching
            // property, so types with no match print nothing.
            boolean isWidgetNameAdded = true;
            
            for(int j =0; j< arrList.size(); j++)
            {
              String name = (String)arrList.get(j);
              PropertyDef pd = objDef.getPropertyDef(name);
              
              String rec = null;
              // Any type value other than trans or cust leaves rec null for every property, so
              // only the heading is printed.
              if(type.equals(PROP_TYPE_TRANS))
                rec = getPropTransDetails(types[i], name, pd);
              else if(type.equals(PROP_TYPE_CUST))
                rec = getPropCustDetails(types[i], name, pd);
             
              if(rec != null)
              {
                if(isWidgetNameAdded)
                {
                  isWidgetNameAdded = false;
                  System.out.println("-----------------------------------------------------------------------------------\n");
                } 
                System.out.println(rec);                  
              }
            }
          }
        }
      }
    }
    
    // returns a line with the widget name, property name, property display name,
    // customization scope and visibility if the property is customizable,
    // otherwise null.
    private static String getPropCustDetails(String typeName, String propName, PropertyDef  propDef)
    {
      String result = null;
      // Any non-null customization scope makes the property customizable; the line then carries
      // customizationScope= and that scope, a colon, and the visibility word.
      if(propDef.getCustomizationScope() != null)      
      {
        result = typeName+" "+
                 FIELD_SEPARATOR+" "+
                 propName+" "+
                 FIELD_SEPARATOR+" "+
                 propDef.getDisplayName()+" "+
                 FIELD_SEPARATOR+" "+
                 "customizationScope="+propDef.getCustomizationScope()+FIELD_SEPARATOR+" ";

          if(propDef.isVisible())
            result += sUserMsgResource.getMessage("VISIBLE");
          else
            result += sUserMsgResource.getMessage("HIDDEN");            
      }
      return result;
    }

    // returns a line with the widget name, property name, property display name
    // and visibility if the property is translatable, otherwise null.
    private static String getPropTransDetails(String typeName, String propName, PropertyDef  propDef)
    {           
      String result = null;
      // The widget name is the part after the last colon, the same split as in printMetaMetaData.
      String widgetName = typeName.substring(typeName.lastIndexOf(FIELD_SEPARATOR)+1);

      // attachmentTable.shortDesc is also listed for 9.0.3.6
      if(  propDef.isTranslatable()
           || (widgetName.equals("attachmentTable") && propName.equals("shortDesc") && mmdVersion.equals("9.0.3.6")) )
      {
        // properties skipped for 9.0.3.6
        if(mmdVersion.equals("9.0.3.6"))
        {
            if(widgetName.equals("submitButton") && propName.equals("text"))
              return null;
            
            if(widgetName.equals("rowLayout") && propName.equals("shortDesc"))
              return null;
        }
        
        // Fields are joined with a space on each side of every colon, and the visibility word
        // comes last.
        result = typeName+" "+
                     FIELD_SEPARATOR+" "+
                     propName+" "+
                     FIELD_SEPARATOR+" "+
                     propDef.getDisplayName()+" "+
                     FIELD_SEPARATOR+" ";

          if(propDef.isVisible())
            result += sUserMsgResource.getMessage("VISIBLE");
          else
            result += sUserMsgResource.getMessage("HIDDEN");
      }
              
      return result;
    }    
    
    public static void main(String[] args)
    {
      // Print Usage if no command line options are provided
      if ((args.length == 0) || args[0].equals("-help"))
      {
        // Asking for help exits with status 1, the same status as an error.
        printHelpMessage();
        System.exit(1);
      }

      try { 
        
        // The asterisk marks mmddir and mmdVersion as mandatory; help and type are plain
        // parameters, so each needs a value when it is given.
        final String validParams = "mmddir*|mmdVersion*|help|" + PROP_TYPE_PARAM;
          
        // With ignoreCase true, -MMDDIR and -mmddir both match, and every entry of args is treated
        // as a user argument.
        final CommandLineProcessor cmdLineProcessor = new CommandLineProcessor(args, true,
                                                                           validParams);
        
        // Unknown names, flags without values and missing mandatory parameters are all rejected
        // here, before any value is read.
        final CommandLineArgs cmdArgs = cmdLineProcessor.processArgs();       
        final String mmdDir = cmdArgs.getArgValue("mmddir", "");
        mmdVersion = cmdArgs.getValue("mmdVersion", "");
        if(mmdDir.equals("")) 
          throw new MDSException(null, "ERROR_MISSING_PARAMETER", 
                                 new Object[] {"mmddir"});
                         
          if(mmdVersion.equals("")) 
            throw new MDSException(null, "ERROR_MISSING_PARAMETER", 
                                   new Object[] {"mmdVersion"});
          
          final String resBundle = "oracle.jrad.dtmds.jrad.resource.JRADMetadataResources";          
          MDSMetadataManager.registerMetadataResource(resBundle, ResourceBundle.getBundle(resBundle));                            
          
          // Stored in the static field that printMetaMetaData reads.
          mMManager = new MDSMetadataManager(null, mmdDir, false, false);
          mMManager.setMMFactory(DTMMFactory.sharedInstance());
          
          if(mmdVersion.equals("9.0.3.6"))
            MDSUtils.loadAndProcessMMD(mMManager, mmdDir, null, false, false);
          else
            MDSUtils.loadAndProcessMMD(mMManager, mmdDir, null, true, true);
                        
        // Without -type, translatable properties are printed.
        final String type = cmdArgs.getArgValue(PROP_TYPE_PARAM, PROP_TYPE_TRANS);          
        printMetaMetaData(type);
      }
      catch(MissingResourceException except)
      {
        // A missing resource bundle ends with status 1, as a parameter or load error does.
        System.out.println("Missing resource bundle MDSResources file.");
        System.exit(1);
      }
      catch(MDSException except)
      {
        // initialize the resources bundle in case it isnt.
        MDSException.init("oracle.adf.mds.exception.MDSResources");
        

        // The message goes to standard output, and the stack trace follows only when debugging is
        // on.
        System.out.println( sUserMsgResource.getMessage("ERROR") + " " +           
                            except.getErrorMessage());
                                
        if(Debug.DEBUG)
          except.printStackTrace();         
        System.exit(1);
      }
    }

    /**
     * Both fields are set by main and read by printMetaMetaData and its helpers.
     */
    private static MDSMetadataManager mMManager = null;
    private static String mmdVersion = null;    
    /**
     * Separates namespace from widget in type names and fields in printed lines.
     */
    public static final String FIELD_SEPARATOR = ":";
    public static final String PROP_TYPE_PARAM = "type";
    public static final String PROP_TYPE_TRANS = "trans";
    public static final String PROP_TYPE_CUST = "cust";

    /**
     * Supplies the usage text, headings, error prefix and visibility words.
     */
    private static MessageFormatResource sUserMsgResource =  new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
}
