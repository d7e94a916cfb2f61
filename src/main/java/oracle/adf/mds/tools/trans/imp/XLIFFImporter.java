/*
 * Reads an XLIFF file of translations and saves the target-language texts into the repository
 * through DBAccess. importDocument reads the file element, takes the source document from the
 * first trans-unit id and checks the source and target languages. It then turns each trans-unit
 * into a DBTranslation, groups them by the document named in its id, and calls saveTranslations
 * once per document. A connection must be set, through a constructor or setConnection, before
 * importing; close releases the DBAccess but does not touch the JDBC connection. main wires this
 * to the command line, connecting with the given username, password and dbconnection.
 */
package oracle.adf.mds.tools.trans.imp;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Hashtable;
import com.sun.java.util.collections.Iterator;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.MissingResourceException;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DBTranslation;
import oracle.adf.mds.tools.ToolsConstants;
import oracle.adf.mds.tools.trans.MDSTransUtils;
import oracle.adf.mds.tools.trans.common.XLIFFDocument;
import oracle.adf.mds.tools.trans.common.XLIFFException;
import oracle.adf.mds.tools.util.CommandLineProcessor;
import oracle.adf.mds.tools.util.CommandLineUtils;
import oracle.adf.mds.tools.util.ConnectUtils;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.jdbc.driver.OracleDriver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XLIFFImporter implements ToolsConstants
{
  /**
   * Trans-unit ids already imported in the current importDocument call; a later unit with the same
   * id is reported and skipped.
   */
  private HashSet mTransUnitsList;

  /**
   * Lets the caller turn off the check that refuses a target language equal to the repository's
   * base language; the plain constructor leaves it on.
   */
  public XLIFFImporter(Connection con, boolean doCheckLang) throws MDSException
  {
    this(con);

    mCheckLang = doCheckLang;
  }

  public XLIFFImporter(Connection con) throws MDSException
  {
    setConnection(con);
  }

  /**
   * Exits with status 0 after printing help and 1 on any failure, and otherwise returns after
   * importing. The document path is the first positional argument. checklang defaults to true, and
   * any value other than true, in any case, turns the base-language check off.
   */
  public static void main(String[] args)
  {
    if (CommandLineUtils.shouldPrintHelpMessage(args))
    {
      printHelpMessage("mdsxliffimport", CommandLineUtils.getPlatform(args));
      System.exit(0);
    }

    boolean check = false;

    String arguments = "username*|password*|dbconnection*|help|platform|checklang";

    Connection con = null;
    XLIFFImporter importer = null;

    try
    {
      MDSException.init("oracle.adf.mds.exception.MDSResources");

      CommandLineProcessor argsp = new CommandLineProcessor(args, true, arguments);
      CommandLineArgs cmdLn = argsp.processArgs();

      DriverManager.registerDriver(new OracleDriver());
      String connectString = ConnectUtils.getConnectString(cmdLn);
      con = DriverManager.getConnection(connectString);

      String checkStatus = cmdLn.getValue("checklang", "true");
      check = checkStatus.equalsIgnoreCase("true");
      importer = new XLIFFImporter(con, check);
      String docName = cmdLn.getValueByPosition(1);
      importer.importDocument(docName);
      // close only releases the DBAccess, so the JDBC connection is closed separately afterwards.
      importer.close();
      con.close();
    }
    catch (MissingResourceException e)
    {
      System.out.println("Missing resource bundle MDSResources file" + e.getMessage());
      System.exit(1);
    }
    catch (XLIFFException e)
    {
      System.out.println("XLIFFException : " +
                         e.getLocalizedMessage());
      System.exit(1);
    }
    catch (DBException e)
    {
      System.out.println("Could not import translations in repository  : " +
                         e.getLocalizedMessage());
      System.exit(1);
    }
    catch (MDSException e)
    {
      System.out.println("MDSException : " + e.getLocalizedMessage());
      System.exit(1);
    }
    catch (IOException e)
    {
      System.out.println("IO Exception : " + e);
      System.exit(1);
    }
    catch (SQLException e)
    {
      System.out.println("SQL Exception : " + e);
      System.exit(1);
    }
    catch (Exception e)
    {
      System.out.println("Exception : " + e);
      e.printStackTrace();
      System.exit(1);
    }
  }

  /**
   * Releases any DBAccess built for an earlier connection before wrapping the new one, so an
   * importer can be pointed at another database and reused.
   */
  public void setConnection(Connection conn)
  {
    close();

    mConnection = conn;
    mReposConn = new DBAccess(conn);
  }
  
  public void close()
  {

    // Clearing the field makes a second close do nothing.
    if (mReposConn != null)
    {
      mReposConn.close();
      mReposConn = null;
    }
  }

  /**
   * Parses the file named by xliff and imports it; a parse failure becomes an XLIFF_MALFORMED
   * XLIFFException with the SAX error as its cause.
   */
  public void importDocument(String xliff) throws DBException, XLIFFException, IOException
  {
    try
    {
      XLIFFDocument xlfdoc = new XLIFFDocument(xliff);
      importDocument(xlfdoc);
    }
    catch (SAXException e)
    {
      throw new XLIFFException(e, "XLIFF_MALFORMED", "");
    }
  }

  public void importDocument(XLIFFDocument xlfdoc) throws DBException, XLIFFException
  {
    // Both tables are rebuilt on every call, so duplicate detection and grouping never carry over
    // from an earlier document.
    mDocsToDBTranslations = new Hashtable();
    mTransUnitsList = new HashSet();
    
    XMLDocument doc = xlfdoc.getDocument();
    Node node = doc.getDocumentElement();
    // Takes the root's first child as the file element, so the root must have no text or other
    // node ahead of it.
    XMLElement fileNode = (XMLElement)node.getFirstChild();

    // With no trans-unit at all, the method prints a notice and returns without touching the
    // repository.
    String srcDocName      = getJRADDocId(fileNode);
    String srcCustDocName  = srcDocName;
    
    if (srcDocName == null)
    {
      System.out.println("No TransUnits found. All processing skipped.");
      return;
    }
    else
    {
      String custDocName = computeImportCustPath(xlfdoc.getDocument(), srcDocName);
      if (custDocName != null)
        srcCustDocName = custDocName;
    }

    String srcLang = fileNode.getAttribute("source-language");
    String tgtLang = fileNode.getAttribute("target-language");
  
    // The target language is required and must differ, ignoring case, from the source language.
    if (tgtLang == null || tgtLang.equals(""))
    {
      throw new XLIFFException(null, "XLIFF_NULL_TARGET_LANGUAGE", "");
    }
    else if (tgtLang.equalsIgnoreCase(srcLang))
    {
      throw new XLIFFException("XLIFF_SAME_SOURCE_TARGET");
    }
   
    
    // The base language is looked up under the customization path, not the raw document name. When
    // it exists, the check is on and it equals the target ignoring case, the import is refused
    // with both values in the message.
    String reposBaseLang = mReposConn.getBaseDevelopmentLanguage(srcCustDocName);
    
    if (reposBaseLang != null)
      
    {
      if (mCheckLang && 
          reposBaseLang.toUpperCase().equals(tgtLang.toUpperCase()))
      {
        Object[] filler = { srcCustDocName, reposBaseLang };
        throw new XLIFFException(null, "XLIFF_BASE_IS_TARGET_LANGUAGE", filler);
      }
    }


    XMLElement bodyNode = (XMLElement)getFirstChildByTagName(fileNode, "body");
    NodeList tuNodes = bodyNode.getChildrenByTagName("trans-unit");

    // Each unit id names its own document, so one file can feed several documents; units are
    // grouped per document in mDocsToDBTranslations.
    for (int i = 0; i < tuNodes.getLength(); i++)
    {
      XMLElement tuNode = (XMLElement)tuNodes.item(i);

      String tuID = tuNode.getAttribute("id");
      if(mTransUnitsList.contains(tuID))
      {
        System.out.println(sUserMsgResource.getMessage("DUPLICATE_TRANS_NOT_IMP", tuID));
      }
      else
      {
        String currDocName = MDSTransUtils.getJRADDocID(tuID);
        
  
        // The list is created before the unit is converted. A document whose units all give null
        // therefore still gets an empty list, and later a saveTranslations call with an empty
        // array.
        ArrayList docTrans = (ArrayList)mDocsToDBTranslations.get(currDocName);
  
        if (docTrans == null)
        {
          docTrans = new ArrayList();
          mDocsToDBTranslations.put(currDocName, docTrans);
        }
  
        DBTranslation tuTrans = getDBTranslationForTransunit(tuNode, currDocName);
  
        // Units marked translate="no", with no property name or with no target give null and are
        // not recorded, so a later unit with the same id can still be imported.
        if (tuTrans != null)
        {
          docTrans.add(tuTrans);
          mTransUnitsList.add(tuID);
        }
      }
    }


    Iterator docIter = mDocsToDBTranslations.keySet().iterator();

    while (docIter.hasNext())
    {
      String currDocName = (String)docIter.next();
      ArrayList docTrans = (ArrayList)mDocsToDBTranslations.get(currDocName);
      DBTranslation[] translations = (DBTranslation[])docTrans.toArray(new DBTranslation[0]);

      // Documents other than the source get their own customization path, while the source reuses
      // the path computed earlier. The != compares references, so the else branch runs only when
      // computeImportCustPath returned a different String object than it was given.
      if (!currDocName.equals(srcDocName))
      {
        String custDocName = computeImportCustPath(xlfdoc.getDocument(), currDocName);
        if (custDocName != null)
          currDocName = custDocName;
      }
      else if (srcDocName != srcCustDocName)
      {
        currDocName = srcCustDocName;
      }
      
      try
      {
        mReposConn.saveTranslations(currDocName, tgtLang, translations);
      }
      catch(DBException e)
      {
        // A document missing from the repository only produces a warning, and the loop goes on to
        // the next document; any other DBException stops the import and reaches the caller.
        String msgKey = e.getErrorMsgKey();
        
        if(msgKey.equals("ERROR_OBJ_NOTIN_REPOS"))
        {
          System.out.println(sUserMsgResource.getMessage("WARNING") + " " +
              "Could not import translations in repository  : " +
              e.getLocalizedMessage());
        }
        else
        {
          throw e;
        }
      }      
    }
  }
  
  /**
   * Hook for subclasses to save under a path other than the document name; a null result keeps the
   * name given. Here the name comes back unchanged.
   */
  protected String computeImportCustPath(XMLDocument xlfDoc, String docName)
  {
    return docName;
  }
  
  /**
   * Returns null when node has no child with that tag, since NodeList.item gives null past the
   * end.
   */
  private static Node getFirstChildByTagName(XMLElement node, String tagName)
  {
    NodeList children = node.getChildrenByTagName(tagName);
    return children.item(0);
  }

  /**
   * Splits a trans-unit id into component name and property name. Returns null when translate is
   * no, when no property name can be read from the id, or when the unit has no target.
   */
  private DBTranslation getDBTranslationForTransunit(XMLElement tuNode, String docName)
  {
    String translate = tuNode.getAttribute("translate");
   
    if (translate != null)
    {
      if (translate.equals("no"))
        return null;
    }
    
    String compName = null;
    String propName = null;
  
    String tuId  = tuNode.getAttribute("id");
    String token = "..";
    // The component part starts at the first '..' after the document name, or at ':' when the id
    // has one, and '...' ends it.
    int indexOfFirst = tuId.indexOf(token);
    int indexOfQualify = tuId.indexOf(":");
    
    if(indexOfQualify != -1)
    {
      indexOfFirst = indexOfQualify;
    }
    
    int indexOfLast = tuId.indexOf("...");
    
    // No separator, or a first '..' that is only the start of '...', means the property belongs to
    // the document itself, and compName stays null.
    if ((indexOfFirst == -1 ) || (indexOfFirst == indexOfLast))
    {
      
      propName = MDSTransUtils.getPropertyNameFromTuID(tuId);
      
      if(propName == null)
      {
            return null;
      }
    }
    else
    {
      
      // The encoded document name is the prefix to skip. For an id X..region1...prompt whose
      // encoded document name is X, '..' is at 1 and '...' at 10, so compName is characters 3 to
      // 9: region1.
      int docLength = MDSTransUtils.nmtokenEncode(docName).length();
      int dotLength = token.length();
      int lastIndex = tuId.indexOf("...");
      
      // Without '...' the component name runs to the end of the id.
      if (lastIndex == -1)
        lastIndex = tuId.length();
  
      if (indexOfQualify == -1)
      {
        compName = tuId.substring(docLength + dotLength, lastIndex);
      }
      else 
      {
        // With a qualifier the cut starts right after the document name, so the ':' stays in
        // compName, and the first '..' inside it is collapsed to a single dot.
        compName = tuId.substring(docLength, lastIndex);
        
        indexOfFirst = compName.indexOf(token);
        
        if(indexOfFirst != -1)
        {
          compName = compName.substring(0, indexOfFirst) + '.' + compName.substring(indexOfFirst + token.length());
        }
      }
  
      propName = MDSTransUtils.getPropertyNameFromTuID(tuId);

      if(propName == null)
      {
            return null;
      }
    }

    DBTranslation dbTrans = null;
    String currTarget = null;

    // Any other translate value leaves dbTrans null, so the unit is dropped.
    if (translate == null || translate.equals("") || translate.equals("yes"))
    {
      // A unit with no target element is not translated yet and gives no translation.
      XMLElement accessTarget = (XMLElement)getFirstChildByTagName(tuNode, "target");
      if (accessTarget == null)
        return null;
      currTarget = accessTarget.getText();
      dbTrans = new DBTranslation(compName, propName, currTarget);
    }

    return dbTrans;
  }

  private String getJRADDocId(XMLElement fileNode) throws XLIFFException
  {
    // getElementsByTagName searches all descendants, so the first trans-unit in document order
    // decides the source document.
    NodeList tuNodes = fileNode.getElementsByTagName("trans-unit");

    if (tuNodes.getLength() == 0)
      return null;

    XMLElement tuNode = (XMLElement)tuNodes.item(0);

    String tuId = tuNode.getAttribute("id");

    return MDSTransUtils.getJRADDocID(tuId);
  }

  /**
   * Prints usage for the three connection options, then an example command whose sample file path
   * suits the given platform.
   */
  protected static void printHelpMessage(String toolname, String targetPlatform)
  {
    System.out.println(sUserMsgResource.getMessage("XLIFFIMPORT_TOOL_USAGE", new Object[] { toolname }) +
                       " \n" + "          -" + "username" + " " + sUserMsgResource.getMessage("USERNAME_USAGE") +
                       " \n" + "          -" + "password" + " " + sUserMsgResource.getMessage("PASSWORD_USAGE") +
                       " \n" + "          -" + "dbconnection" + " " + sUserMsgResource.getMessage("DBCONNECTION_USAGE") + " \n");

    String exampleFile = null;
    if(PLATFORM_LINUX.equals(targetPlatform))
    {
      exampleFile = "/private/oaext/oracle/apps/FND/pages/WF_BESEVENTSPAGE.xlf";
    }
    else
    {
      exampleFile = "F:\\temp\\oracle\\apps\\FND\\pages\\WF_BESEVENTSPAGE.xlf";

    }
    System.out.println("\n" + sUserMsgResource.getMessage("XLIFFIMPORT_EXAMPLE") + toolname + " " +
                       exampleFile + " -" + "username" + " " + sUserMsgResource.getMessage("JDR") +
                       " -" + "password" + " " + sUserMsgResource.getMessage("JDR") +
                       " -" + "dbconnection" + " " + sUserMsgResource.getMessage("DBCONNECTION_STRING") +
                       "\n");
  }

  protected Connection mConnection;

  private DBAccess mReposConn;
  
  private boolean mCheckLang = true;
  
  private Hashtable mDocsToDBTranslations;

  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");

  private static final boolean DEBUG = false;
}
