/*
 * SAX handler that scans one document for elements matching a search and collects an
 * MDSSearchResult for each match. The caller sets the document name and search details before
 * parsing. startDocument clears the results and depth state, startElement and endElement track
 * nesting depth, and getSearchResults gives the list afterwards. Matching filters in turn by
 * allowed style tags, region or item kind, tag name, and an ID pattern that may use % at the start
 * or end as a wildcard.
 */
package oracle.adf.mds.dt.mds.parse;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSSearchObject;
import oracle.adf.mds.dt.mds.generic.MDSSearchResult;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Sax parser handler that collects search matches from one document; the search details must be
 * set before parsing starts.
 */
public class XMLSAXHandler extends DefaultHandler implements MDSConstants 
{
  
  private SAXParser mSaxParser;
  private MDSMetadataManager mMdm;
  private String mDocName;
  private MDSSearchObject mSearchDetails;
  private ArrayList mSearchResults;
  private static String XMLNS="xmlns";
  private static String XML="xml";
  /**
   * Current element depth, 1 for the root; a package document names its sub-packages at depth 2.
   */
  private int mLevel = 0;  
  /**
   * Shallowest depth at which a region has matched. Regions deeper than 3 are skipped, and so is
   * any region deeper than the shallowest match so far.
   */
  private int mRegionLevel = 3;  
  private boolean mIsPackage = false;
  private String mSubPackage = null;
  
  
  public XMLSAXHandler(MDSMetadataManager dmm, SAXParser saxParser)
  {    
    mMdm=dmm;
    mSaxParser=saxParser;

  }
  
  public boolean isNamespaceAware()
  {
      return true;
  }
  
  
  protected void setDocName(String docName)
  {
    mDocName=docName;
  }
  
  protected void setSearchDetails(MDSSearchObject searchDetails)
  {
    mSearchDetails=searchDetails;
  }
    
  protected ArrayList getSearchResults()
  {
    return mSearchResults;
  }

  
  public void startDocument ()
  {
    mSearchResults=new ArrayList();
    mLevel = 0;
    mRegionLevel = 3;
    mIsPackage = false;
    mSubPackage = null;
  }
  
   
  public void endDocument ()
  {
  }
  
  public void characters (char buf [], int offset, int len)
  {
  }
  
  public void startElement (String namespaceURI, String name,String qName, Attributes attrs)throws SAXException
  {
     // Depth rises before any early return, which keeps it balanced with the unconditional
     // decrement in endElement.
     mLevel++;
     // Once a package element is seen, the flag stays set for the rest of the document.
     if ( name.equals( "package" ))
        mIsPackage = true;
    
    // The search details must carry an ID argument, since its value is compared below without a
    // null check.
    String idValue=  mSearchDetails.getSearchArg("ID");
    String tagNameValue=mSearchDetails.getSearchArg("tagName");
    int searchType=mSearchDetails.getType();
    String docName = "docName";
    if( mIsPackage && mLevel == 2 )
      mSubPackage = getComponentAttribute( docName, attrs);

    // Region and item searches are filtered first by the allowed style tags, when a list is given.
    if(searchType==JRAD_REGION || searchType==JRAD_ITEM )
    {  
     List lStyleClasses=mSearchDetails.getValidStyles();
     if( lStyleClasses != null )
     {
      if( lStyleClasses.contains(name) == false )
      {
       return;
      }
     }
    }
    
    if(searchType == JRAD_REGION)
    {    
      if(MDSMetadataManager.isRegionTag(name,namespaceURI) == false)
        return;
      if(mLevel <= mRegionLevel)
      {
        mRegionLevel = mLevel;
      }
      else
      {
        return;
      }
    }
    if(searchType == JRAD_ITEM)
    {  
       if(MDSMetadataManager.isItemTag(name,namespaceURI) == false)
        return;
    }
    
    // A qualified tagName is compared by its local part, so ns:region matches elements named
    // region.
    if(tagNameValue != null)
    {       
      int indexof=tagNameValue.indexOf(":");
      if(indexof !=-1)
      {
        tagNameValue=tagNameValue.substring(indexof+1);
      }
      if(name.equals(tagNameValue)== false)
      {
        return;
      }

    }     

    String id="id";
    String docVal=null;
    String idVal = null;          
    // The name matched is the docName attribute for the root or a package child, otherwise the id
    // attribute. idVal is set only when no docName was found.
    if( mLevel == 1 || (mIsPackage && mLevel == 2) )
    {
      docVal = getComponentAttribute( docName, attrs);
    }
    if (docVal == null)
    {
      docVal = getComponentAttribute( id, attrs);
      idVal  = docVal;
    }
    // A root with neither attribute takes the last path segment of the document name, so /a/b/page
    // gives page.
    if(mLevel == 1 && docVal == null)
    {
      docVal = mDocName.substring( mDocName.lastIndexOf('/') + 1);
    }
    if(idValue.equals("%"))
    { // any
      if(docVal == null && mLevel > 1)
        return;
    }
    else if(idValue.startsWith("%"))
    {
      if(idValue.endsWith("%"))
      { // contains
        // %abc% keeps names that contain abc; an element below the root with no name is dropped.
        if( docVal == null && mLevel > 1 ||
            docVal == null && mLevel == 1 && idValue.length() > 2 ||
            docVal != null && docVal.indexOf(idValue.substring(1, idValue.length() - 1)) == -1)
            return;
      }
      else
      { // ends with
        // %abc keeps names that end with abc, comparing against the text after the leading %.
        if( docVal == null && mLevel > 1 ||
            docVal == null && mLevel == 1 && idValue.length() > 1 ||
            docVal != null && !docVal.endsWith(idValue.substring(1, idValue.length())) )
            return;
      }
    }
    else if(idValue.endsWith("%"))
    { // starts with
     // abc% keeps names that start with abc.
     if( docVal == null && mLevel > 1 ||
         docVal == null && mLevel == 1 && idValue.length() > 1 ||
         docVal != null && !docVal.startsWith(idValue.substring(0, idValue.length() - 1)) )
      return;
    }
    else
    { // =
     // A pattern without % must equal the name exactly.
     if (docVal == null || !docVal.equals(idValue) )
      return;
    }
    
    String scopeValue = getComponentAttribute( "scope", attrs);
    mSearchResults.add(new MDSSearchResult(getComponentFullName(idVal), docVal, name, scopeValue, "file"));

           
  }
  
  private String getComponentAttribute(String attrName, Attributes attrs)
  {
    String attrValue = null;
    int num = attrs.getLength();
    for( int index =0; index < num; index++)
    {
      if( (attrs.getLocalName( index)).equals( attrName) )
      {
        attrValue = attrs.getValue(index);
        break;
      }
    }
    return attrValue;
  } 
  
  /**
   * The full name is the document name, followed by the current sub-package for package children
   * and by .id when an id was used. For example, document /x/pkg, sub-package Sub and id btn give
   * /x/pkg/Sub.btn.
   */
  private String getComponentFullName(String id)
  {
    String fullName = mDocName;
    if( mIsPackage && mLevel >= 2 )
      fullName = fullName + '/' + mSubPackage;
    if(id == null)
      return fullName;
    else
      return fullName + '.' + id;
  } 
     
    
  public void endElement(String namespaceURI, String name, String qName)
  {
     mLevel--;
  }
   
}
