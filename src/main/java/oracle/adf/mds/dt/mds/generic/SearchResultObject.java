/*
 * Stores search result properties as string pairs in a Properties table; setProperty returns the
 * value it replaced, or null.
 */
package oracle.adf.mds.dt.mds.generic;

import java.util.Properties;

/**
 * Represents some result properties.
 */
public class SearchResultObject {
	public SearchResultObject() {
	}
	
	public String getProperty(String key) {
		return mProperties.getProperty(key);
	}
	
	public Object setProperty(String name, String value) {
		return mProperties.setProperty(name, value);
	}
	
	private Properties mProperties = new Properties();
}
