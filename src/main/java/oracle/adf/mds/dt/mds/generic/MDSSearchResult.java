package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.util.SearchResultImpl;

/**
 * Class used to hold the information pertaining to the locations of
 * components found from results from find operation.
 * 
 */
public class MDSSearchResult extends SearchResultImpl
{
    public MDSSearchResult()
    {
        super("file");
    }
    
    public MDSSearchResult(MDSComponent resultComponent)
    {
        this(resultComponent, "file");
    }
    
    public MDSSearchResult(String resultComponentFullName,
                           String resultComponentID,
                           String resultComponentStyle,
                           String resultComponentScope)
    {
        this(resultComponentFullName, resultComponentID, resultComponentStyle, 
             resultComponentScope, "file");
    }
    
    public MDSSearchResult(MDSComponent resultComponent, String source)
    {
        super(source);
        setResultComponent(resultComponent);
    }

    public MDSSearchResult(String resultComponentFullName,
                           String resultComponentID,
                           String resultComponentStyle,
                           String resultComponentScope,
                           String source)
    {
        super(source);
        setResultComponentFullName(resultComponentFullName);
        setResultComponentID(resultComponentID);
        setResultComponentStyle(resultComponentStyle);
        setResultComponentScope(resultComponentScope);
    }

    /**
     * get property
     * @param propName
     */
    public String getProperty(String propName)
    {
        if (propName.equalsIgnoreCase("REPOSITORY"))
        {
          return getSource();
        }
        else if ((mResultComponentFullName != null) && 
                 (propName.equalsIgnoreCase("fullName")))
        {
          return mResultComponentFullName;
        }
        else if ((mResultComponentID != null) && 
                 (propName.equalsIgnoreCase("ID")))
        {
          return mResultComponentID;
        }
        else if ((mResultComponentStyle != null) && 
                 (propName.equalsIgnoreCase("style")))
        {
          return mResultComponentStyle;
        }
        else if ((mResultComponentScope != null) && 
                 (propName.equalsIgnoreCase("scope")))
        {
          return mResultComponentScope;
        }
        else if (mResultComponent != null)
        {
            if (propName.equalsIgnoreCase("ID"))
            {
                return mResultComponent.getName();
            }
            if (propName.equalsIgnoreCase("style"))
            {
                return mResultComponent.getLocalName();
            }
            if (propName.equalsIgnoreCase("fullName"))
            {
                return MDSMetadataManager.getFullName(mResultComponent);
            }
            return mResultComponent.getPropertyValue(propName);
        }
        return super.getProperty(propName);
    }
    
    /**
     * get result component
     */
    public MDSComponent getResultComponent()
    {
        return mResultComponent;
    }

    /**
     * get result component full name
     */
    public String getResultComponentFullName()
    {
        return mResultComponentFullName;
    }

    /**
     * get result component id
     */
    public String getResultComponentID()
    {
        return mResultComponentID;
    }

    /**
     * get result component style
     */
    public String getResultComponentStyle()
    {
        return mResultComponentStyle;
    }

    /**
     * get result component scope
     */
    public String getResultComponentScope()
    {
        return mResultComponentScope;
    }

    private void setResultComponent(MDSComponent resultComponent)
    {
        mResultComponent = resultComponent;
    }

    private void setResultComponentFullName(String resultComponentFullName)
    {
        mResultComponentFullName = resultComponentFullName;
    }

    private void setResultComponentID(String resultComponentID)
    {
        mResultComponentID = resultComponentID;
    }

    private void setResultComponentStyle(String resultComponentStyle)
    {
        mResultComponentStyle = resultComponentStyle;
    }

    private void setResultComponentScope(String resultComponentScope)
    {
        mResultComponentScope = resultComponentScope;
    }

    //----- INSTANCE VARIABLES -----
    private MDSComponent mResultComponent = null;
    private String mResultComponentFullName = null;
    private String mResultComponentID = null;
    private String mResultComponentStyle = null;
    private String mResultComponentScope = null;
}
