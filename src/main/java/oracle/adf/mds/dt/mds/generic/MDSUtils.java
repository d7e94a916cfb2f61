package oracle.adf.mds.dt.mds.generic;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MMFactory;
import oracle.adf.mds.metamodel.MMManager;
import oracle.adf.mds.metamodel.MetamodelDefException;
import oracle.adf.mds.util.FileUtils;
import oracle.bali.share.collection.ArrayEnumeration;

import org.w3c.dom.Comment;

/**
 * Utils class
 * 
 *AdminEXTEND Metadata Support Design Time
 *  
 */
public class MDSUtils
{

    /**
     * @return The incoming package name in a directory format.
     * In other words, a dot separated package name is represented as a
     * directory structure using the valid File.separator
     * e.g. pkg1.pkg2 -> pkg1 + File.separator + pkg2
     */
    public static String convertPackageNameToDirectoryFormat
        (String packageName)
    {
        if (packageName == null)
          return null;
        
        // separate the package name to individual pieces
        StringTokenizer pkgTokens = 
            new StringTokenizer(packageName,
                                MDSConstants.PACKAGE_SEPARATOR_STR);

        // append every token to a string with the platform's dirSeparator
        StringBuffer dirPath = new StringBuffer();           
        while (pkgTokens.hasMoreTokens())
        {
          dirPath.append(pkgTokens.nextToken());
          dirPath.append(File.separatorChar);
        }
        
        return dirPath.toString();
    }
    
    /**
     * @return The absolute path to a file
     */
    public static String getFullyQualifiedFileName
        (String workspaceRoot, 
         String packageName,
         String fileName)
    {
        if (workspaceRoot == null || fileName == null)
            return null;

        String packagePath = 
            convertPackageNameToDirectoryFormat(packageName);                                            
        
        String absFileName = 
            workspaceRoot + File.separator + packagePath + fileName;                    
        return absFileName;
    }

    /**
     * @param pkg Full path to a package
     * @return The first directory in a path.
     * e.g. path -> pkg1 + File.separator + pkg2.
     * The method would return pkg1
     */
    public static String getFirstDirectory(String pkg)
    {
        if (pkg == null)
            return null;

        // separate the package name to individual pieces
        String[] pkgTokens = FileUtils.getPathDirectories(pkg);

        return(pkgTokens == null ? null : pkgTokens[0]);        
    }   

    /**
     * Load elements from OAElementList.xml, UIXElementList.xml and 
     * JRADElementList.xml and process them.
     * You will also need to load extension XML elements if you have any 
     * of those.
     */
    public static void loadAndProcessOAMMD(MDSMetadataManager mdsMgr,
                                           String directory)
    throws MDSException
    {
        loadAndProcessMMD(mdsMgr, directory, null, true, true);
    }
    
    /**
     * Load elements from OAElementList.xml, UIXElementList.xml and 
     * JRADElementList.xml and process them.
     */
    public static void loadAndProcessMMD(MDSMetadataManager mdsMgr,
                                         String directory,
                                         List  extensions,
                                         boolean loadCustomXMLElements,
                                         boolean doOAPropertyVisibilityChanges)
    throws MDSException
    {
        String uiFile = directory + File.separator + "UIXElementList.xml";       
        File uiXmlFile = new File(uiFile);
        String [] validTextImmediateChildren = 
            {"firePartialAction", "fireAction"};
            
        mdsMgr.loadElementsFromMMD(uiXmlFile, "http://xmlns.oracle.com/uix/ui",
                                   validTextImmediateChildren);
        
        mdsMgr.processMMElements(); //call this after loading each set of mmd elements             
        
        String jradFile = directory + File.separator + "JRADElementList.xml";        
        File jradXmlFile = new File(jradFile);
        mdsMgr.loadElementsFromMMD(jradXmlFile, "http://xmlns.oracle.com/jrad");

        String oaFile = directory + File.separator + "OAElementList.xml";        
        File oaXmlFile = new File(oaFile);                
        mdsMgr.loadElementsFromMMD(oaXmlFile, "http://xmlns.oracle.com/oa");
        
        if (extensions != null && !extensions.isEmpty())
        {
            URL[] extUrls = (URL[])extensions.toArray(new URL[0]);
            for (int i = 0; i < extUrls.length; i++)
            {
                mdsMgr.loadElementsFromMMD(extUrls[i]);            
            }
        }
        
        if (loadCustomXMLElements)
        {
            // Load the remaining MMD files in the directory, skipping the
            // three lists loaded above.
            List exclusions = 
                Arrays.asList(new String[] {"UIXElementList.xml", 
                                            "JRADElementList.xml",
                                            "OAElementList.xml"});
        
            List xmlFiles = 
                FileUtils.getMMDFiles(new File(directory), exclusions);
            if (xmlFiles != null && xmlFiles.size() > 0)
            {
                for (int i = 0; i < xmlFiles.size(); i++)
                {
                    String mmdURLString = (String)xmlFiles.get(i);
                    mmdURLString = mmdURLString.trim();
                    mdsMgr.loadElementsFromMMD(mmdURLString);
                }
            }
        }
        
        mdsMgr.processMMElements(); //call this after loading each set of mmd elements         
        
        if (doOAPropertyVisibilityChanges)
        {
            mdsMgr.doOAPropertyVisibilityChanges();
        }

        mdsMgr.registerObjectCallback("http://xmlns.oracle.com/jrad", "package", 
                                      "oracle.jrad.dtmds.jrad.OAPackageCallback");   
        mdsMgr.registerObjectCallback(null, "<document>", 
                                      "oracle.adf.mds.dt.mds.generic.DocumentCallbackImpl");
        
        
    }

    /**
     * @param urlString A string specifying a namespace url.
     * @return A default prefix to use for the given url String. <br>
     * Note that this will still actually result in a default prefix to be
     * generated for the urls like 'http://somedomain.com'.
     */
    public static String getDefaultPrefix(String urlString)
    {
        if (urlString == null || urlString.equals(""))
            return null;

        int index = urlString.indexOf("://");
        String defaultPrefix = null;


        if (index != -1)
        {
            int hostStart = index + "://".length();

            index = urlString.indexOf("/", hostStart);
            if (index == -1)
                defaultPrefix = stripChars(urlString.substring(hostStart), ".");
            else if (index == urlString.length() - 1)
                defaultPrefix = stripChars(urlString.substring(hostStart, index), ".");
            else
                defaultPrefix = stripChars(urlString.substring(index), "/");

        }

        return defaultPrefix;
    }

    private static String stripChars(String str, String token)
    {
        if (str == null || str.equals(""))
            return "";

        StringTokenizer strTokenizer = new StringTokenizer(str, token);
        String result = "";
        while (strTokenizer.hasMoreTokens())
        {
            result += strTokenizer.nextToken();
        }
        return result;
    }

    /**        
     * Retrieves specific elements from the MMD.
     * Namespace and factory will be used if they are non null.
     * Otherwise, null will be passed in as an optional param
     */
    public static Enumeration getElements(MMManager mgr,
                                          String gmdCanonicalURL,
                                          String[] elementNames,
                                          String namespaceURI,
                                          MMFactory factory)
    {
        List result = new ArrayList();
        try 
        {   
            for (int i = 0; i < elementNames.length; i++)
            {
                MMElement element = null;
                element = mgr.getElement(namespaceURI, 
                                         elementNames[i], 
                                         gmdCanonicalURL, 
                                         factory);
                if (element != null)
                {
                  result.add(element);
                }
            }
           if (result.size() > 0)
              return 
                new ArrayEnumeration(result.toArray());
                 
        } 
        catch (MetamodelDefException ex)
        {
            Debug.println("Unable to load MMD file - " + ex.getErrorMessage());  
        }

        return null;
    }

    /**        
     * Retrieves elements from the MMD.
     * Namespace and factory will be null if
     * they are not being used
     */
    public static Enumeration getElements(MMManager mgr,
                                          String gmdCanonicalURL,
                                          MMFactory factory)
    {
        try 
        {   
            return mgr.getElements(mgr.load(gmdCanonicalURL), gmdCanonicalURL, factory);            
        } 
        catch (MetamodelDefException ex)
        {
            Debug.println("Unable to load MMD file - " + ex.getErrorMessage());  
        }

        return null;
    }
    
    /**
     * Strip out any leading delimitter "*" if
     *  present.
     */
    public static String getDeveloperDocComment(Comment comment)
    {
        if (comment != null)
        {
            String val = comment.getNodeValue();
            if (val != null && !val.equals(""))
            {
                if (val.startsWith("*"))
                {
                    return val.substring(1);
                }
            }
         }
         
        return null;
    }

    
}
