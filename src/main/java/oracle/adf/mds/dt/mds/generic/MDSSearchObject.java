package oracle.adf.mds.dt.mds.generic;

import java.util.List;

/**
 * An instance of this class is used to specify 
 * the scope of the search process, i.e search in opened files, repository,
 * both or scan a directory.
 */
public class MDSSearchObject extends SearchObject
{
    protected int           mType;
    protected int           mSource;
    protected boolean       mIncludeSubPackages;
    protected String        mXMLPath;
    protected List mValidStyles;

    /**
     * Constructor 
     * @param type
     * @param source
     * @param id the component id
     * @param packageName
     * @param includeSubPackages 
     * @param XMLPath
     * @param validStyles
     */
    public MDSSearchObject(int type, 
                       int source,
                       String id, 
                       String packageName,
                       boolean includeSubPackages, 
                       String XMLPath, 
                       List validStyles)
    {
        this(type, source, includeSubPackages, XMLPath);
        mValidStyles = validStyles;
        setSearchArg("ID", id);
        setSearchArg("package", packageName);
    }

    /**
     * Constructor 
     * @param type
     * @param source
     * @param includeSubPackages 
     * @param XMLPath
     */
    public MDSSearchObject(int type, 
                       int source,
                       boolean includeSubPackages, 
                       String XMLPath)
    {
        mType     = type;
        mSource   = source;        
        mIncludeSubPackages = includeSubPackages;        
        mXMLPath  = XMLPath;
    }
    
    /**
     * getType
     */
    public int      getType()
    {
        return mType;
    }

    /**
     * getSource
     */
    public int      getSource()
    {
        return mSource;
    }

    /**
     * getIncludeSubPackages
     */
    public boolean getIncludeSubPackages()
    {
        return mIncludeSubPackages;
    }

    /**
     * setSource
     */
    public void setSource(int source)
    {
        mSource = source;
    }
    
    /**
     * getXMLPath
     */
    public String   getXMLPath()
    {
        return mXMLPath;
    } 
    
    /**
     * setXMLPath
     */
    public void setXMLPath(String XMLPath)
    {
        mXMLPath = XMLPath; 
    }

    /**
     * getValidStyles
     */
    public List getValidStyles()
    {
        return mValidStyles;
    }

    // search results types
    public static int OPEN_FILES_ONLY     = 1;
    public static int XML_PATH_ONLY       = 2;
    public static int REPOS_ONLY          = 3;
    public static int OPEN_FILES_AND_REPOS= 4;
    public static int XML_PATH_AND_REPOS  = 5;
}
