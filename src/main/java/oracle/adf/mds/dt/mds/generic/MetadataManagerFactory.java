package oracle.adf.mds.dt.mds.generic;

import java.util.Hashtable;
import java.util.MissingResourceException;

import oracle.adf.mds.exception.MDSException;

/**
 * Factory class to create metadata manager instances for different opened pages.
 * 
 */
public final class MetadataManagerFactory 
{
    // initialize the resource bundle
    static {
        try {
           MDSException.init("oracle.adf.mds.exception.MDSResources");
        }
        catch ( MissingResourceException mrEx) {
            System.out.println ( "Missing resource bundle MDSResources file" );
        }
    }

    //----- STATIC METHODS -----

    /**
     * getManager
     * @param mgrID
     * @param autoCreate
     * @throws MDSException
     */
    public static synchronized MDSMetadataManager getManager(String mgrID, 
                                                             boolean autoCreate)
    throws MDSException
    {
        MDSMetadataManager result = (MDSMetadataManager) sManagers.get(mgrID); 

        // auto create the manager if it doesn't exist
        if (autoCreate && (result == null))
        {
            result = createManager();
            registerManager(result, mgrID);
        }

        return result;
    }    

    /**
     * createManager
     * @throws MDSException
     */
    public static MDSMetadataManager createManager() throws MDSException
    {        
        return new MDSMetadataManager();
    }

    // registers a manager under the given id
    private static void registerManager(MDSMetadataManager manager, 
                                        String managerID)
    {
        sManagers.put(managerID, manager);        
    }

    
    //----- STATIC VARIABLES -----

    /**
     * Hashtable of registered managers (<i>managerID, manager</i>).
     */
    private static Hashtable sManagers;
    
    // static initializer
    static
    {
        sManagers = new Hashtable();
    }       

    private MetadataManagerFactory()
    {
    }
}
