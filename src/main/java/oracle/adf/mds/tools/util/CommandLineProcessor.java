package oracle.adf.mds.tools.util;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Hashtable;

import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;

/**
 * Utility class to process the command line parameters
 * specified for a tool. This class uses the functions of
 * CommandLineArgs class to validate parameters and also provides
 * advance feature of specifying the validation of parameters using
 * asterisk (*)  exclamation mark (!).
 * 
 * <br>
 * <br>
 * Whether a parameter is mandatory or not is indicated using
 * asterisk(*) sign in command line specified to the tool.
 * For example:
 * <br>
 * "-app*", indicates that the parameter "-app" is mandatory.
 * <br>
 * Whether a parameter is to be supplied with a value or not is 
 * indicated through exclamation mark(!) sign in command line 
 * specified to the tool.
 * For example:
 * <br>
 * "-n!", indicates that the parameter "-n" is a boolean flag,
 * supplying a value for which the tool would result into error.
 * <br>
 * <br>
 * Example for creating object of this class:
 * CommandLineProcessor cmdLineProcessor;
 * cmdLineProcessor = new CommandLineProcessor(args, true, "app*|page*|all!");
 * <br>
 * To parse the command line arguments processArgs() method is used. 
 * For example:
 * CommandLineArgs cmdLineArgs;
 * cmdLineArgs = cmdLineProcessor.processArgs();
 */

public class CommandLineProcessor {

    /**
     * Constructor, creates the local array lists for parameters.
     * 
     * args contain the command line parameters passed to tool. Arguments
     * before the PARAMLIST argument are default arguments, the PARAMLIST
     * argument holds the list of valid parameters and the rest are user arguments.
     * ignoreCase when set to true will match parameter names case-insensitively.
     */
    public CommandLineProcessor(String[] args, boolean ignoreCase)
    {
        // Both constructors feed mValidArgTable, and processArgs rejects every named argument that
        // is not in it, so a PARAMLIST argument or a non-null additional list is required for any
        // "-name" argument to pass.
        mIgnoreCase = ignoreCase;
        int startIndex = 0;

        for(int i = 0; i < args.length; i++) {
            // Only an argument that begins with PARAMLIST counts as the marker; everything before
            // it is kept as a default argument and goes ahead of the user arguments in
            // processArgs.
            if(args[i].indexOf(PARAMLIST_ARG) == 0) {
                int index = args[i].indexOf('=');
                if(index != -1)
                    createValidArgTable(args[startIndex++].substring(index + 1).trim());

                break;
            }
            else {
                mDefaultArgList.add(args[i]);
                startIndex++;
            }
        }

        // If no PARAMLIST argument is found, startIndex ends at args.length, so every argument
        // becomes a default argument and the user list stays empty.
        for(int i = startIndex; i < args.length; i++) {
            mUserArgList.add(args[i]);
        }
    }

    /**
     * Constructor with the list of valid parameters given separately.
     * 
     * args contain the command line parameters passed to tool.
     * ignoreCase when set to true will match parameter names case-insensitively.
     * additional  list of valid parameters separated by '|'.
     */
    public CommandLineProcessor(String[] args, boolean ignoreCase, String additional)
    {
        mIgnoreCase = ignoreCase;

        if(additional != null)
            createValidArgTable(additional.trim());

        for(int i = 0; i < args.length; i++) {          
            mUserArgList.add(args[i]);
        }
    }

    /**
     *  This method does following verifications on the command line parameters - 
     *  a  CommandLineArgs object is returned on success.
     *
     *  check that if boolean parameter ('!') is entered with a value
     *  verify that if a parameter that doesn't contain a boolean value is entered
     *  without a value.
     *  verify that the parameters that are declared mandatory have also been entered.
     *  @throws MDSException if there is invalid parameters entered.
     */
    public CommandLineArgs processArgs() throws MDSException
    {
        ArrayList newArgList = new ArrayList();
        // Default arguments go first, so a value given later by the user follows the default for
        // the same name when CommandLineArgs reads them.
        newArgList.addAll(mDefaultArgList);
        newArgList.addAll(mUserArgList);
        
        String[] newArgv = convertToNamedArgs((String[])newArgList.toArray(new String[0]));
        CommandLineArgs cmdArgs = new CommandLineArgs(newArgv);
        // Mandatory names are checked after conversion, so "-app x" and "app=x" both satisfy
        // "app*".
        checkMissingArgs(cmdArgs);

        return cmdArgs;
    }

    /**  
     * This is a helper function that removes "*" and "!" to indicate that
     * corresponding parameter is mandatory or boolean type respectively.
     */
    private void createValidArgTable(String validArgs)
    {
        StringTokenizer strTok = new StringTokenizer(validArgs, "|");
        while(strTok.hasMoreElements())
        {
            String curArg = strTok.nextToken().trim();
            // A trailing double quote is removed before the '*' or '!' check, so the last entry of
            // a quoted list such as "a|b*\"" is still marked mandatory.
            if (curArg.endsWith("\""))
            {
            	curArg = curArg.substring(0, curArg.length() -1);
            }
            // Names are stored upper-case when case is ignored; isArgValid and isArgBoolean
            // upper-case the looked-up name the same way, so the two must stay in step.
            if(mIgnoreCase)
                curArg = curArg.toUpperCase();
            
            // Only one trailing marker is removed: "x*!" is stored as boolean under "x*". A
            // repeated name keeps the type of its last entry.
            if( curArg.endsWith("*"))
                mValidArgTable.put(curArg.substring(0, curArg.length() -1), COMPULSORY_PARAM);
            else if( curArg.endsWith("!"))
                mValidArgTable.put(curArg.substring(0, curArg.length() -1), BOOLEAN_PARAM);
            else
                mValidArgTable.put(curArg, NORMAL_PARAM);
        }
    }

    /**
     * This function is responsible for ensuring that the parameters that are mandatory
     * as specified by "*" are present in the given command line arguments.
     */
    private void checkMissingArgs(CommandLineArgs cmdArgs) throws MDSException
    {
        for (Enumeration entries = mValidArgTable.keys(); entries.hasMoreElements();) 
        {
            String keyname = (String)entries.nextElement();

            int argType = ((Integer)mValidArgTable.get(keyname)).intValue();

            // Only '*' entries are checked; missing normal or boolean parameters are not reported.
            if(argType == COMPULSORY_PARAM.intValue()) {
                // The sentinel default tells an absent parameter from one present with an empty
                // value, which counts as supplied.
                String val = cmdArgs.getValue(keyname, NOT_FOUND);
                if(val.equals(NOT_FOUND))
                    throw new MDSException(null, "ERROR_MISSING_PARAMETER", keyname, null, null);
            }
        }
    }

    /** 
     * This is a helper function that converts parameters given as
     * -<parameter name> <value> to the form <parameter name>=<value>.
     * example : -app a123.jspx would be converted to app=a123.jspx
     */
    private String[] convertToNamedArgs(String argv[]) throws MDSException
    {
        ArrayList args = new ArrayList(); 

        for(int i = 0; i < argv.length; i++) 
        {
            String curArg = argv[i]; 

            // Only "-name" arguments are rewritten; any other argument passes through unchanged,
            // after its name is checked if it contains '='.
            if( curArg.startsWith("-") ) 
            {
                String argName = curArg.substring(1).trim();
                if(!isArgValid(argName))
                    throw new MDSException(null, "ERROR_INVALID_PARAMETER", argName, null, null);

                String argVal = null;

                // The next argument is taken as the value unless it starts with '-', so a negative
                // number such as "-5" cannot be given as a value in this form.
                if (i < argv.length-1 && !argv[i+1].startsWith("-"))
                {
                    if (isArgBoolean(argName))
                        throw new MDSException(null, "ERROR_BOOLEAN_PARAMETER", argName, null, null);

                    argVal = argv[++i];
                }
                else if (isArgBoolean(argName))
                {
                    // A boolean flag with no value becomes name=y, for example "-all" becomes
                    // "all=y".
                    argVal = YES;
                }
                else
                {
                    // A normal or mandatory parameter at the end of the line, or followed by
                    // another "-name", has no value and is rejected.
                    throw new MDSException(null, "ERROR_NON_BOOLEAN_PARAMETER", argName, null, null);
                }

                curArg = argName + '=' + argVal;
            }
            else
            {
                int index = curArg.indexOf('=');
                if(index != -1)
                {
                    String argName = curArg.substring(0, index).trim();
                    if(!isArgValid(argName))
                        throw new MDSException(null, "ERROR_INVALID_PARAMETER", argName, null, null);
                }
            }
            args.add(curArg);
        }

        return (String[])args.toArray(new String[0]);
    }

    /**
     * Utility method to check whether the command line argument specified is a boolean flag,
     * so no value should be passed against it.
     */
    private boolean isArgBoolean(String argName) 
    {
        String keyname = argName; 
        if(mIgnoreCase)
            keyname = keyname.toUpperCase();

        // Called only after isArgValid succeeded for the same name, so the lookup finds an entry.
        int argType = ((Integer)mValidArgTable.get(keyname)).intValue();
        if(argType == BOOLEAN_PARAM.intValue())
            return true;

        return false;
    }

    /**
     * utility method to check whether the command line parameter specified to the tool
     * is valid or not.
     */
    private boolean isArgValid(String argName)
    {
        String keyname = argName; 
        if(mIgnoreCase)
            keyname = keyname.toUpperCase();

        return(mValidArgTable.get(keyname) != null); 
    }

    //list containing all the arguments specified before the Paramlist parameter to tool
    private ArrayList mDefaultArgList = new ArrayList();
    
    //list containing all the arguments passed as commad line arguments to the tool
    private ArrayList mUserArgList = new ArrayList();

    //all the parameters that are valid arguments to the tool are saved in this table 
    private Hashtable mValidArgTable = new Hashtable();

    //determines whether or not it is OK to ignore the case of the parameters
    //specified to the tool
    private boolean mIgnoreCase = false;  

    public static final String PARAMLIST_ARG = "PARAMLIST";

    // following are integer values which indicate what kind of parameter
    // it is. It can be a boolean flag, mandatory parameter or without
    // any special chracters in parameter list entered by tool writer
    private static final Integer NORMAL_PARAM = new Integer(0);
    private static final Integer BOOLEAN_PARAM = new Integer(1);
    private static final Integer COMPULSORY_PARAM = new Integer(2);

    private static final String YES = "y";    
    private static final String NOT_FOUND = "__notfound__";
}
