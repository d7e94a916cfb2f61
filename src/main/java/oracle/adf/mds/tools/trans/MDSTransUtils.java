package oracle.adf.mds.tools.trans;

import java.util.Hashtable;

import oracle.adf.mds.tools.trans.common.XLIFFConstants;
import oracle.xml.parser.v2.XMLElement;

/**
 * This class has utility methods that transformer classes may use.
 * 
 */
public class MDSTransUtils
{

  /**
   * Returns true if the given string represents a number. Returns
   * false otherwise.
   * This checks for presence of any alphbet in the given string.
   * @param propVal - the String that needs to be checked.
   * @return - boolean flag which is true if the String represents a
   * number. false otherwise.
   */
  public static boolean isPropValNumber(String propVal)
  {
    // Throws NullPointerException on null input. Only letters are checked, so "" and "1-2" both
    // count as numbers; spaces, signs and punctuation are accepted.
    char[] ca = propVal.toCharArray();
    boolean foundAlphabet=false;
    for(int i=0;i<ca.length;i++)
    {
      // The loop keeps going after the first letter is found, so the result never depends on where
      // the letter appears.
      if(Character.isLetter(ca[i]))
          foundAlphabet = true;
    }
    if (!foundAlphabet)
      return true;
    else
      return false;
  }
  
  /**
   * Determines if given string is empty.
   *
   * A string is considered to be empty if it is null or
   * has zero length.
   *
   * @param str the string to be tested.
   *
   * @return true if the string is empty, false otherwise.
   */
  public static boolean isPropValEmpty(String str) 
  {
    // Whitespace-only strings such as " " are not empty under this rule.
    return (str==null || str.equals(""));
  }  

  /**
   * JRAD translation string ids may have ViewId followed by
   * packaging info, each separated by double dots '..'.
   * In order to make it easy to group trans-units by 'original' attribute,
   * 'packaging info' is dropped (after the first double dot '..' sequence).
   * @param str The source string (JRAD runtime namespace string format)
   * @return the JRAD doc ID 
   */
  public static String getJRADDocID(String str)
  {
    // NMTOKEN_REGION_SEP is "..", so the search finds the first double dot, even one that starts a
    // "..." property separator.
    int dd = str.indexOf(XLIFFConstants.NMTOKEN_REGION_SEP);
    int colon = str.indexOf(":");
    // A colon wins over "..": with both present, the cut is at the colon even when ".." comes
    // first.
    if (colon != -1)
      str = str.substring(0, colon);
    else if (dd != -1)
      str = str.substring(0, dd);
    // Every remaining "." becomes "/", so "a.b..c" gives "a/b".
    return MDSTransUtils.replace(str, 
                                 XLIFFConstants.NMTOKEN_PACKAGE_SEP, 
                                 XLIFFConstants.JRAD_PACKAGE_SEPARATOR_STR);
  }  
 
  /**
   * Returns the name of the JRAD property included as parent group in the
   * NMTOKEN trans-unit id.
   *
   * The NMTOKEN format is described in XLIFFConstants interface:
   * <full-java-package-name-with-...-as-separator> +
   * "..." + <view-id-name> + ( "..." + <prop-name>)*
   *
   * @param str the input string 
   *
   * @return the property group name, null if one cannot be found,
   */
  public static String getPropertyNameFromTuID(String str)
  {
    // Matches the first "...", so for "p.doc...x...y" the result is "x...y", not just "x". Also,
    // "p..doc" has no "..." and gives null.
    int pos = str.indexOf(XLIFFConstants.NMTOKEN_PROPERTY_SEP);
    if (pos == -1)
      return null;
    return str.substring(pos + XLIFFConstants.NMTOKEN_PROPERTY_SEP.length());
  }
  
  /**
   * Extracts package name include in the  
   * NMTOKEN trans-unit id.
   *
   * The NMTOKEN format is described in XLIFFConstants interface:
   * <full-java-package-name-with-...-as-separator> +
   * "..." + <view-id-name> + ( "..." + <prop-name>)*
   *
   * @param str the input string 
   *
   * @return the package name, null if none can be found or
   *            "." for default package.
   */
  public static String getPackageNameFromTuID(String str)
  {
    String packageName = null;
    // The first ".." marks the end of the package-plus-document part, so "a.b.doc..x" is cut to
    // "a.b.doc" first.
    int firstDotsPos = str.indexOf(XLIFFConstants.NMTOKEN_REGION_SEP);
   
    if (firstDotsPos == -1)
      return null;
    
    str = str.substring(0, firstDotsPos);
    
    // The last single dot separates the package from the document name; "a.b.doc" gives package
    // "a.b", which becomes "a/b".
    int docIndex = str.lastIndexOf(XLIFFConstants.NMTOKEN_PACKAGE_SEP);
    if (docIndex == -1)
      return null;

    packageName = str.substring(0, docIndex);
    // An id starting with ".doc.." yields an empty package; it is replaced by "." so the default
    // package is told apart from no package (null).
    if (packageName.equals(""))
      packageName = XLIFFConstants.NMTOKEN_PACKAGE_SEP;
    
    // Turns the default-package marker "." into "/", so the default package comes back as "/"
    // rather than ".".
    return MDSTransUtils.replace(packageName, 
                                 XLIFFConstants.NMTOKEN_PACKAGE_SEP, 
                                 XLIFFConstants.JRAD_PACKAGE_SEPARATOR_STR);
  }
  
  /**
   * Extracts the document name included as parent group in the  
   * NMTOKEN trans-unit id.
   *
   * The NMTOKEN format is described in XLIFFConstants interface:
   * <full-java-package-name-with-...-as-separator> +
   * "..." + <view-id-name> + ( "..." + <prop-name>)*
   *
   * @param str the input string 
   *
   * @return the document name, null if none can be found.
   */
  public static String getDocumentNameFromTuID(String str)
  {
    int firstDotsPos = str.indexOf(XLIFFConstants.NMTOKEN_REGION_SEP);
   
    if (firstDotsPos == -1)
      return null;
    
    // Keeps package and document together, so "a.b.doc..x" gives "a/b/doc".
    str = str.substring(0, firstDotsPos);
    
    return MDSTransUtils.replace(str, 
                                 XLIFFConstants.NMTOKEN_PACKAGE_SEP, 
                                 XLIFFConstants.JRAD_PACKAGE_SEPARATOR_STR);
  }
  
  /**
   * Returns the complete trans-unit id given the componentID and tuID
   * @param componentID
   * @param tuID
   * @return the trans-unit id
   */
  public static String getTransunitIDFromCompID(String componentID, String tuID)
  {
    String id = tuID;
    /* Special handling of components with empty IDs */
    if (componentID != null && !componentID.equals(""))
      id = id + '.' + componentID;
    return id;      
  }
  
  /**
   * Returns the complete trans-unit id given the xpathSuffix and tuID
   * @param xpathSuffix
   * @param tuID
   * @return the trans-unit id
   */
  public static String getTransunitID(String xpathSuffix, String tuID)
  {
    String id = tuID;
    // "." is the no-id marker (JRAD_NO_ID), so it adds nothing. A null xpathSuffix throws
    // NullPointerException.
    if (!xpathSuffix.equals(".") && !xpathSuffix.equals(""))
      id = id + '.' + xpathSuffix;
    return id;      
  }
    
  
  /**
   * Encodes the non-NMTOKEN chanracters in the input
   * string with NMTOKEN equivalent and returns the new string
   *
   * @param str input string
   * @return the NMTOKEN encoded string
   */
  public static String nmtokenEncode(String str)
  {
    // Only the first "." is doubled to ".."; "a.b/c" becomes "a..b/c" and then "a..b.c". This is
    // what lets getDocumentNameFromTuID find the region boundary.
    int docIndex = str.indexOf(XLIFFConstants.NMTOKEN_PACKAGE_SEP);
    if (docIndex != -1) // Must be package or doc
    {
      // docIndex+1 skips exactly one character, which is the length of NMTOKEN_PACKAGE_SEP.
      str = str.substring(0, docIndex) + 
            XLIFFConstants.NMTOKEN_REGION_SEP +
            str.substring(docIndex+1);
    }
    
    // Replacing "/" only after the first dot is doubled keeps the slash-derived dots single.
    str = MDSTransUtils.replace(str, 
                                XLIFFConstants.JRAD_PACKAGE_SEPARATOR_STR, 
                                XLIFFConstants.NMTOKEN_PACKAGE_SEP);
    return str;
  }
  
  /**
   * Sets maxbytes, maxwidth and size-unit attributes for the trans-unit. 
   *
   * @param transUnit trans-unit whose element is to be decorated
   * @param maxBytesValue maxbytes attr value
   * @param maxWidthValue maxwidth attr value
   */
  public static void setMaxAttrsForTransUnit(XMLElement transUnit, 
                                                int maxBytesValue, 
                                                int maxWidthValue)
  {
    // The size-unit is always "char", so both limits are counts of characters, whatever the
    // attribute names suggest.
    transUnit.setAttribute(XLIFFConstants.MAX_BYTES_ATTR, 
                                String.valueOf(maxBytesValue));
    transUnit.setAttribute(XLIFFConstants.MAX_WIDTH_ATTR, 
                                String.valueOf(maxWidthValue));
    transUnit.setAttribute(XLIFFConstants.SIZE_UNIT_ATTR,
                                XLIFFConstants.SIZE_UNIT_CHAR);
  }

  /**
   * Replaces one string with another everywhere it's found in a source string.
   *
   * @param text The source string.
   * @param search The String to search and replace
   * @param replace The String to replace with.
   *
   * @return The result string.
   */
  public static String replace(String text, String search, String replace)
  {
    // An empty search string would loop forever when replace is also empty, because pos would
    // never move forward.
    int pos = text.indexOf(search);
    int replaceLen = replace.length();
    
    while (pos != -1)
    {
      String s1 = text.substring(0, pos);
      String s2 = text.substring(pos + search.length());
      text = s1 + replace + s2;
      // The search resumes after the inserted text, so a replacement that contains search (such as
      // "." for "..") is not matched again.
      pos = text.indexOf(search, pos+replaceLen);
    }
    return text;
  }  
  
  /**
   * Returns the int value represented by the query attr value string. Returns 
   * -1 if the intValue could not be read.
   */
  public static int getAttrIntValue(String attrValueStr)
  {
    if (attrValueStr == null)
      return -1;
    // Drops everything from the first "%", so "150%" gives 150 and "%" alone gives -1.
    int perPos = attrValueStr.indexOf('%');
    if (perPos != -1)
      attrValueStr = attrValueStr.substring(0, perPos);
    try
    {
      // Any parse failure, including surrounding whitespace or overflow, is reported as -1, which
      // is also what the valid input "-1" returns.
      return Integer.parseInt(attrValueStr);
    }
    catch (Exception ex)
    {
      return -1;
    }    
  }
  
  /**
   * Returns the filename corresponding to the Namespace uri.
   */  
  public static String getMMDForNSURI(String nsUri)
  {
    // Returns null for a namespace that is not registered.
    String mmdFileName = (String)s_MMD_Namespaces.get(nsUri);
    return mmdFileName;
  }

  /**
   * Returns true if the input String represents a valid language
   * identifier. Returns false otherwise.
   * This method does not check the validity of the language identifier w.r.t. a
   * standardization body like ISO639. It simply checks that the input string is
   * 5 characters long, has a '-' at index 2 and contains no digits.
   * @param language the langauge identifier that needs to be validated.
   * @return boolean istrue if the String represents a
   * language identifier. false otherwise.
   */
  public static boolean isValidLanguage(String language)
  {
    // Only the shape is checked: "en-US" passes, and so does "xx-!!"; a null language throws
    // NullPointerException.
    if((language.length() == 5) && (language.indexOf("-") == 2))
    {
        char[] ca = language.toCharArray();
        boolean foundNumber=false;

        for(int i=0;i<ca.length;i++)
         {
            if(Character.isDigit(ca[i]))
            {
               foundNumber = true;
               break;
            }
      }
        if (!foundNumber)
        {
          return true;
        }
    }
    return false;
  }
  
  /**
   * Raw Hashtable, filled once in the static block below and only read after that.
   */
  private static Hashtable s_MMD_Namespaces;
  
  static
  {
    s_MMD_Namespaces = new Hashtable();
    s_MMD_Namespaces.put(
      "http://xmlns.oracle.com/jrad", 
      "JRADElementList.xml");
    s_MMD_Namespaces.put(
      "http://xmlns.oracle.com/oa",
      "OAElementList.xml");
  }  
}
