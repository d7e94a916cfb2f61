package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents a tag. 
 */
public class Tag implements Comparable {
	/**
	 * Equality is not overridden, so two tags with the same namespace and name are still different
	 * objects.
	 */
	public Tag(String namespace, String name) {
		mTagNamespace = namespace;
		mTagName = name;
	}
	
	/**
	 * Gets the namespace of this tag.
	 */
	public String getTagNamespace() {
		return mTagNamespace;
	}
	
	/**
	 * Gets the name of this tag.
	 */
	public String getTagName() {
		return mTagName;
	}

	/**
	 * Compares the name of this tag with the name of the input tag.
	 */
	public int compareTo(Object tag) {
		return mTagName.compareTo(((Tag)tag).getTagName());
	}
	
	/**
	 * Returns an array of tag names as string objects from the array of tags.
	 */
	public static String[] getTagNames(Tag[] tags) {
		String[] tagNames;
		
		if (tags == null) {
			return null;
		}

		tagNames = new String[tags.length];					
		for (int i = 0; i < tags.length; i++) {
			tagNames[i] = tags[i].getTagName();
		}

		return tagNames;
	}
	
	/**
	 * Returns a list of tag names as string objects from the ArrayList of tags.
	 */
	public static List getTagNames(ArrayList tagList) {
		String[] tagNames;
		
		if (tagList == null) {
			return null;
		}
		
		tagNames =  getTagNames((Tag[])tagList.toArray(new Tag[0]));
						 
		return Arrays.asList(tagNames);
	}
		
	private String mTagNamespace;
	private String mTagName;
}
