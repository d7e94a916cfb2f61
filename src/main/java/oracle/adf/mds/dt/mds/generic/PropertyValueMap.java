package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.debug.Debug;

/**
 *  The PropertyValueMap maintains two string arrays of the same size that represent a mapping.
 *  In other words, string displayedList[i] maps directly to string setableList[i].
 *  It allows for having a structured list of elements that allows for mapping between them
 *  in addition to also allowing the caller to easily enumerate all of the elements of a single array. 
 *  PropertyValueMap supports exact case, case insensitive and uppercase searches.
 *  In order to create ListConverter both arrays need to contain the same number of elements.  
 */
public class PropertyValueMap {
    /**
     * Both arrays are either null together or have equal length, and index i in one pairs with
     * index i in the other. The arrays passed to the constructor are stored as they are, so later
     * changes by the caller show up here.
     */
    private String[] mDisplayedList;
    private String[] mSetableList;
    
    /**
     * Compare modes for isValidSetableValue. COMPARE_UPPERCASE upper-cases only the searched
     * value, so list entries must already be stored in upper case to match. Any other int falls
     * back to an exact-case compare.
     */
    public static final int COMPARE_UPPERCASE = 1;
    public static final int COMPARE_IGNORECASE = 2;
    public static final int COMPARE_CASE = 3;

    /**
     * Construct a ListConverter from the passed string arrays.  The two lists must be the same size in order to be valid.  
     * If they are not, the lists are not used.
     * The content of the passed in arrays is used as is and no independent copy is generated.
     * @param displayedList - The array of Strings that represent the values that should be displayed in any UI
     * @param setableList - The array of Strings that represent the values that are actually used for the setable values.
     * 				    All elements of this array must have a one to one relation with the elements in the displayedList array.
     */
    public PropertyValueMap(String[] displayedList, String[] setableList) {
        if (displayedList !=null && setableList != null) {
            // Arrays of unequal length are dropped silently, with only a debug print. Both fields
            // stay null, so every lookup returns null or -1.
            if (displayedList.length != setableList.length) {
                if (Debug.DEBUG)
                    System.out.println("Unequal length arrays passed to create ListConverter"); //$NON-NLS-1$
            } 
            else {
				mDisplayedList = displayedList;
				mSetableList = setableList;
            }
        }
    }
    
    /**
     * Construct a ListConverter from the passed string arrays.  The two lists must be the same size in order to be valid.  
     * The content of the passed in arrays is used as is and no independent copy is generated.
     * If the addEmptyRecord is set to true then a blank String (empty field) mapped to null is added at the front of the lists.  
     * @param displayedList - The array of Strings that represent the values that should be displayed in any UI
     * @param setableList - The array of Strings that represent the values that are actually used for the setable values.
     * 				    All elements of this array must have a one to one relation with the elements in the displayedList array.
     * @param addEmptyRecord true if an empty record should be added
     */
    public PropertyValueMap(String[] displayedList, String[] setableList, boolean addEmptyRecord) {
        this(displayedList,setableList);
        
        // The empty record goes to index 0, ahead of the given values. If the arrays were rejected
        // above, it becomes the only entry.
        if (addEmptyRecord) {
            addValue("",null); //$NON-NLS-1$
        }
    }

    
    
    /**
     * Construct a ListConverter from the passed string array.  The displayedList and setableList both contain the same list.
     * The content of the passed in array is used as is and no independent copy is generated.
     */
    public PropertyValueMap(String[] displayedList) {
        // The same array object backs both lists. The first addValue replaces both fields with
        // separate copies, so the sharing ends there.
        this(displayedList,displayedList);
    } 
    
	/**
	 * Return the list of values that should be displayed in any UI.
	 * The elements of the returned array must have a one to one relation with the elements in the setableList array.
	 * 
	 * @return The list of displayed values.  
	 * 	       This method always returns a non null reference unless the original object was constructed with a null reference (invalid).  
	 *         The order of this list will match the order of the setableList.  
	 *         Hence if the setableList is sorted then the displayList is sorted as well.
	 */
	public String[] getDisplayedList() {
		return mDisplayedList;
	}

	/**
	 * Return the list of values that should be used to populate setable parameters. 
	 * The elements of the returned array must have a one to one relation with the elements in the displayableList array.
	 * @return The list of setable values.  
	 *         This method always returns a non null reference unless the original object was constructed with a null reference (invalid).  
	 *         The order of this list will match the order of the displayedList.  
	 *         Hence if the setableList is sorted then the displayList is sorted as well.
	 */
	public String[] getSetableList() {
		return mSetableList;
	}

	/**
	 * Returns the displayed element associated with the passed value.  
	 * Note, this method assumes that the passed value is an exact match (case).  
	 *  
	 * @param value 	The string for which the associated value is to be determined.  
	 * @return The element from the displayedList array that is associated with the passed value.
	 * 	       If no match is found then null is returned.
	 */
	public String getDisplayedElement(String value) {
		int index = findString(value,mSetableList,COMPARE_CASE);
		if (index != -1) {
			return(mDisplayedList[index]);
		}
		else {
			return null;
		}
	}

	/**
	 * Returns the setable element associated with the passed value.  
	 * This method does an exact case search against the displayedList.
	 * If a match is not found, another search is done ignoring case. 
	 *  
	 * @param value 	The string for which the associated value is to be determined.  
	 * @return The element from the setableList array that is associated with the passed value.
	 * 	       If no match is found then null is returned.
	 */
	
	public String getSetableElement(String value) {
		// Tries an exact-case match first so that, among entries that differ only in case, the
		// exact one wins. Only then does it fall back to a case-insensitive match.
		int index = findString(value,mDisplayedList,COMPARE_CASE); // First check with case
		if (index == -1){ 
			index = findString(value,mDisplayedList,COMPARE_IGNORECASE);  // Try again with ignore case
		}
		
		if (index != -1) {
			return(mSetableList[index]);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Determines if the passed String is a valid value in the list of setableList.
	 * For example, if the setableList was [One,Two] then isValidSetableValue("One", COMPARE_CASE) would return true while
	 * isValidSetableValue("Foo", COMPARE_CASE) would return false.  The search uses the passed compare mode.
	 * 
	 * @param value - The string that is to be checked to see if it is in the setableList.
	 * @param compareMode - How the strings are compared.
	 * @return true - if the passed value is in the setableList
	 */
	
	public boolean isValidSetableValue(String value, int compareMode) {
        return findString(value,mSetableList,compareMode) != -1;
	}

    /**
     * Prepends rather than appends, so existing indexes shift by one. Each call copies both
     * arrays, which makes n additions cost O(n squared). If only one field is null, the arraycopy
     * below throws a NullPointerException. That cannot happen through the constructors shown,
     * because they set both fields or neither.
     */
    public void addValue(String displayed, String setable) {
        // if both null create them
        if (mDisplayedList == null && mSetableList == null) {
            mDisplayedList = new String[0];
            mSetableList = new String[0];
        }
        
        String displayList[] = new String[mDisplayedList.length+1];
        displayList[0] = displayed;
        System.arraycopy(mDisplayedList,0,displayList,1,mDisplayedList.length);
        
        String setableList[] = new String[mSetableList.length+1];
        setableList[0] = setable;
        System.arraycopy(mSetableList,0,setableList,1,mSetableList.length);
        
        mDisplayedList = displayList;
        mSetableList = setableList;
    }
    
    /**
     * A null field is rejected here. The two-argument form still accepts null, for example the
     * empty record "" mapped to null.
     */
    public void addValue(String field) {
        if (field == null)
            throw new IllegalArgumentException();
        
        addValue(field,field);
    }
    
    public void printLists() {
        if (mDisplayedList != null && mSetableList != null) {
            System.out.println("ListConverter contents: size="+mDisplayedList.length); //$NON-NLS-1$
            for (int i=0;i < mDisplayedList.length;i++) {
                System.out.println(mDisplayedList[i] + " = " + mSetableList[i]); //$NON-NLS-1$
            }
        }
    }
    
    /**
     * Finds the location (index in the passed array) where the passed value is located within the array.  
     * This is accomplished by doing a linear search.   
     *  
     * @param value 		The string that is to be found in the passed array. 
     * @param list			The array of strings within which to attempt to locate the passed value. 
     * @param compareMode	How the strings are compared; any unknown mode compares exact case.
     * @return The index into the passed list where the passed value can be found.  
     * 		   If the passed value was not found in the passed list or if a null reference is passed as the list then a -1 is returned. 
     */

    private int findString(String value, String[] list, int compareMode) {
		int ret = -1;

		if (list == null) {
			return ret;
		}
		
		// Returns the first match, so duplicates after it are never found. A null value matches
		// only a null entry, by reference. Null entries are skipped for non-null values, so equals
		// is never called on null.
		for (int i = 0; i < list.length; i++){  // pick the String to check
			if (value == null){
				if (value == list[i]){ ret = i; break; }
			}
			else if (list[i] == null) {
				continue; // Can't do compare with a null value
			}
			else {
				boolean match = false;
				switch (compareMode) {
					default: {
						match = list[i].equals(value);
						break;	
					}
					case COMPARE_UPPERCASE: {
						match = list[i].equals(value.toUpperCase());
						break;
					}
					case COMPARE_IGNORECASE: {
						match = list[i].equalsIgnoreCase(value);
						break;
					}
				}
				if (match) {
					ret = i;
					break;
				}
			}
		}
        return ret;
    }

}
