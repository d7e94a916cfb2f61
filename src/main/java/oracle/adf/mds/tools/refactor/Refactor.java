/*
 * Runs a command line rename of repository documents. main either prints usage and exits, or hands
 * the arguments to refactorDocuments. refactorDocuments parses them, opens a database connection
 * through the private constructor, runs process on the mapping file and closes the connection.
 * process asks the DBAccess wrapper to rename each pair, logs counts and errors, and commits once
 * after the last line. Any failure that escapes is printed by refactorDocuments, which then exits
 * with status 1.
 */
package oracle.adf.mds.tools.refactor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.tools.ToolsConstants;
import oracle.adf.mds.tools.util.CommandLineProcessor;
import oracle.adf.mds.tools.util.ConnectUtils;
import oracle.adf.mds.tools.util.FileUtils;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.jdbc.driver.OracleDriver;

/**
 * Refactor is a command line tool that changes repository object names.
 * The input is a text file with oldDocument newDocument pairs on separate lines.
 * Blank lines and lines with # or ! as first character are ignored.
 * The old document names are queried and their names changed to the corresponding new names in the order given in the mapping file.
 * A log file is created in the same directory as the mapping file.
 */
public class Refactor implements ToolsConstants
{

  public static void main(String[] args)
  {
    // Help is printed only when there are no arguments or the first one is exactly "-help"; this
    // runs before MDSException.init and exits with status 0.
    if (args.length == 0 || args[0].equals("-help"))
    {
      printHelpMessage("mdsrefactor");
      System.exit(0);
    }
  
    refactorDocuments(args);
  }  
  
  private Refactor(CommandLineArgs cla) throws MDSException
  {
    if (cla != null)
    {
      mCla = cla;
    }
    else
    {
      // A missing argument set is replaced by one holding a single empty string, so later lookups
      // have an object to read.
      mCla = new CommandLineArgs(new String[]{""});
    }
    
    try
    {
      String connectString = ConnectUtils.getConnectString(mCla);
      // The Oracle JDBC driver is registered with DriverManager before connecting; a SQLException
      // from registering or connecting is rethrown as an MDSException with REPOS_CONN_ERROR.
      DriverManager.registerDriver(new OracleDriver());
      Connection conn = DriverManager.getConnection(connectString); 
      mReposConn = new DBAccess(conn);
    }
    catch (SQLException e)
    {
      throw new MDSException(e, "REPOS_CONN_ERROR", new Object[]{""});
    }
  }
  
  private static void refactorDocuments(String[] mainArgs)
  {
    final String DBCONNECTION_CLA_NAME = "dbconnection";
    final String SKIP_TRANSLATIONS_CLA_NAME = "skip_translations";
    final String HELP = "help";
    // Option names are joined with '|' and carry the markers that CommandLineProcessor reads.
    String clas = "username*|password*|" + DBCONNECTION_CLA_NAME + "*|" + SKIP_TRANSLATIONS_CLA_NAME + "!|" + HELP;
    try
    {
      MDSException.init("oracle.adf.mds.exception.MDSResources");

      CommandLineProcessor clp = new CommandLineProcessor(mainArgs, true, clas);
      CommandLineArgs cla = clp.processArgs();

      Refactor refactor = new Refactor(cla);
      // The argument at position 1 is taken as the mapping file name; close runs only when process
      // returns normally.
      refactor.process(cla.getValueByPosition(1));
      refactor.close();
     
      System.out.println(sUserMsgResource.getMessage("REFACTOR_TOOL_DONE"));
    }
    catch (MissingResourceException e)
    {
      // A resource bundle that cannot be loaded, here or in a message lookup, ends the run with
      // status 1.
      String msg = "Missing resource bundle MDSResources file" + e.getMessage();
      System.out.println(msg);
      System.exit(1);
    }
    catch (IOException ioe)
    {
      System.out.println("IO Exception : " +  ioe);
      ioe.printStackTrace();
      System.exit(1);
    }
    catch(DBException dbe)
    {
      System.out.println("DB Exception : " + dbe.getLocalizedMessage());
      System.exit(1);
    }
    catch(MDSException mdse)
    {
      System.out.println("MDSException : " + mdse.getLocalizedMessage());
      System.exit(1);
    }
    catch(Exception e)
    {
      System.out.println("Exception : " + e);
      e.printStackTrace();
      System.exit(1);
    }
  }
  
  private void close()
  {
    if (mReposConn != null)
    {
      mReposConn.close();
    }    
  }
  
  private static void printHelpMessage(String cmdName)
  {
    String output = "";

    output += sUserMsgResource.getMessage("REFACTOR_TOOL_USAGE", new Object[]{cmdName}) +  " \n"
           + "          -" + "username" + " " + sUserMsgResource.getMessage("USERNAME_USAGE")  + " \n"
           + "          -" + "password" + " " + sUserMsgResource.getMessage("PASSWORD_USAGE")  + " \n"
           + "          -" + "dbconnection" + " " + sUserMsgResource.getMessage("DBCONNECTION_USAGE") + " \n"
           + "          [-" + "skip_translations" + "]\n";
    System.out.println(output);

    // The example line passes the mapping file name through FileUtils.replaceSlash and uses the
    // same option names as the parser.
    output = "\n"
           + sUserMsgResource.getMessage("REFACTOR_EXAMPLE") + cmdName + " "
           + FileUtils.replaceSlash(sUserMsgResource.getMessage("REFACTOR_MAPPING_FILENAME")) + " "
           + "-" + "username" + " " +  sUserMsgResource.getMessage("JDR") + " "
           + "-" + "password" + " " +  sUserMsgResource.getMessage("JDR") + " "
           + "-" + "dbconnection" + " " + sUserMsgResource.getMessage("DBCONNECTION_STRING") + " "
           + "-" + "skip_translations" + "\n";
    System.out.println(output);
  }
  
  /**
   * Read the mapping file and rename the listed documents.
   * @param mappingFileName
   */
  private void process(String mappingFileName) throws MDSException, IOException, DBException
  {
    File mappingFile = new File(mappingFileName);
    // Translations are renamed too unless skip_translations has the value "y" in any case; its
    // default is "n".
    boolean refactorTranslation = !mCla.getValue("skip_translations","n").equalsIgnoreCase("y");
    
    // open the mappingFile.
    BufferedReader reader;
    try
    {
      reader = new BufferedReader(new FileReader(mappingFile));
    }
    catch (FileNotFoundException e)
    {
      throw new MDSException(e, "FILE_NOT_EXIST_ERROR", new Object[]{mappingFileName});
    }
    
    // For "maps/rename.txt" the extension is cut, giving "rename.log" in the mapping file's
    // absolute directory; a name like ".hidden" keeps its leading dot, because only a dot after
    // position 0 counts.
    String logFileName = mappingFile.getName();
    int pos = logFileName.lastIndexOf('.');
    if (pos > 0)
      logFileName = logFileName.substring(0,pos);
    logFileName =  mappingFile.getAbsoluteFile().getParent() + File.separator + logFileName + ".log";
    // open the logFile.
    BufferedWriter logWriter;
    try
    {
      // FileOutputStream without append replaces any existing log of the same name.
      FileOutputStream fos = new FileOutputStream(logFileName);
      logWriter = new BufferedWriter(new OutputStreamWriter(fos));
    }
    catch (IOException e)
    {
      throw new MDSException(null, "WRITE_ERROR", new Object[]{logFileName});
    }
    logWriter.write(sUserMsgResource.getMessage("REFACTOR_LOGFILE_HEADER", new Object[]{mappingFileName}));
    logWriter.newLine();
        
    // read the inputfile using streamreader
    String rec;
    System.out.println(sUserMsgResource.getMessage("REFACTOR_TOOL_START", new Object[]{mCla.getValueByPosition(1)}));
    // Lines are read until end of file; "#" or "!" marks a comment only in the first column, so "
    // # note" is not skipped and is treated as a pair.
    while ((rec = reader.readLine()) != null) 
    {
      // Empty lines and lines of white space only are skipped.
      if (rec.trim().equals("") ||  // if record is blank
          rec.startsWith("#")|| // or is a remarkline (comment)
          rec.startsWith("!")) // or is a remarkline (comment)
      {
        continue; // ignore these lines
      }
      // StringTokenizer splits on spaces, tabs and line breaks; tokens after the second are
      // ignored, and a line with one token passes a null new name.
      StringTokenizer st = new StringTokenizer(rec);
      String oldName = null;
      String newName = null;
      
      // StringTokenizer returns name tokens.
      if (st.hasMoreTokens()) oldName = st.nextToken();
      if (st.hasMoreTokens()) newName = st.nextToken();
      try
      {
        // A DBException for one pair is logged, printed and skipped so the remaining lines still
        // run; pairs are applied in file order.
        int refactoredCount = mReposConn.refactor(oldName, newName, refactorTranslation);
        // Only pairs that changed at least one document are logged, with the count that refactor
        // returns.
        if (refactoredCount != 0)
        {
          String logMessage = sUserMsgResource.getMessage("REFACTOR_LOGFILE_CHANGES", new Object[]{refactoredCount,oldName,newName});
          logWriter.write(logMessage);
          logWriter.newLine();
        }
      }
      catch(DBException dbe)
      {
        String logMessage = sUserMsgResource.getMessage("REFACTOR_LOGFILE_ERROR", new Object[]{dbe.getLocalErrorMessage()});
        logWriter.write(logMessage);
        logWriter.newLine();
        System.out.println(logMessage);
      }
    }
    // A single commit after the whole file covers every successful rename; an exception that
    // escapes the loop skips it.
    mReposConn.commit();
    reader.close();
    logWriter.close();
  }

  private CommandLineArgs mCla;
  private DBAccess mReposConn;
  /**
   * Loaded once when the class is initialised and shared by every message lookup, including the
   * help text.
   */
  private static MessageFormatResource sUserMsgResource = new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
}
