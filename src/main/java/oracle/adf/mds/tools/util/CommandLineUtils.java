/*
 * Decides from the raw arguments whether a tool should only print help, and reads the platform
 * named after a leading -platform, which defaults to windows.
 */
package oracle.adf.mds.tools.util;

import oracle.adf.mds.tools.ToolsConstants;

public class CommandLineUtils implements ToolsConstants {
    public static boolean shouldPrintHelpMessage(String[] argList) 
    {
        boolean isCommandHelp = false;
        boolean isToolHelp = false;
        
        if(argList.length == 0)
            isToolHelp = true;
        else if(argList[0].equals("-help"))
            isToolHelp = true;
        else if(argList[0].equals("-platform")){
            // With -platform, help is chosen when no argument follows the platform value or the
            // third argument is -help, as in -platform unix -help.
            if(!(argList.length > 2)|| argList[2].equals("-help"))
                isCommandHelp = true;
        }
        else
            return false;
        
        if(isToolHelp || isCommandHelp)
            return true;  // print help message only
                
        return false;
    }
    
    public static String getPlatform(String[] argList)
    {
        String platform = "windows"; // windows is default
        if ((argList.length >= 2) && (argList[0].equals("-platform"))){
            platform = argList[1];
        }
        return platform;
    }
}
