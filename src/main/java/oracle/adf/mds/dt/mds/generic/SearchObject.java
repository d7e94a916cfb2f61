/*
 * Holds search arguments as string key/value pairs in a Properties table, plus the names of the
 * result properties a caller wants returned.
 */
package oracle.adf.mds.dt.mds.generic;

import java.util.Properties;

/**
 * Represents some search arguments and specifies which search results 
 * properties are required.
 */
public class SearchObject {
	public SearchObject() {

	}
	
	/**
	 * The array is kept as given, not copied; until it is set, the getter returns null.
	 */
	public void setResultPropertiesRequired(String[] resultProps) {
		mResultProps = resultProps;
	}
	
	public String[] getResultPropertiesRequired() {
		return mResultProps;
	}
    
    /**
     * Returns the value previously stored for the key, or null.
     */
    public Object setSearchArg(String key, String value) {
        return mSearchArgs.setProperty(key, value);
    }
    
    public String getSearchArg(String key, String defaultValue) {
        return mSearchArgs.getProperty(key, defaultValue);
    }
    
    public String getSearchArg(String key) {
        return mSearchArgs.getProperty(key);
    }

	private Properties mSearchArgs = new Properties();
	private String[] mResultProps;


	
	
}
