package oracle.adf.mds.tools.trans.common;

import com.sun.java.util.collections.ArrayList;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import oracle.adf.mds.tools.trans.MDSTransUtils;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Wraps an XLIFF DOM. Only the first file and body elements are tracked, so any later file
 * sections are ignored by the accessors.
 */
public class XLIFFDocument implements XLIFFConstants
{
  private XMLDocument mDoc;
  private XMLElement mBodyNode;
  private XMLElement mFileNode;
  /**
   * One parser is shared by all instances and reused without synchronization, so concurrent
   * construction is not supported. Each parse replaces the parser's document.
   */
  private static DOMParser sParser = new DOMParser();
  
  static
  {
    // Configured once in the static block; each constructor only resets the error stream.
    sParser.setPreserveWhitespace(false);
    sParser.showWarnings(true);    
  }
  /**
   * Creates a XliffDocument object from the given input stream of a xliff file
   *
   * @param is input stream of the xliff file
   */
  public XLIFFDocument(InputStream is) throws SAXException, IOException
  {
    sParser.setErrorStream(System.err);
    sParser.parse(is);
    mDoc = sParser.getDocument();
    // If body or file elements are missing, the fields stay null and the accessors return null.
    if (mDoc != null)
    {
      mBodyNode = (XMLElement)mDoc.getElementsByTagName(XLIFF_BODY_TAG).item(0);
      mFileNode = (XMLElement)mDoc.getElementsByTagName(XLIFF_FILE_TAG).item(0);
    }
  }

  /**
   * Creates a XliffDocument object from the given xliff Reader
   */  
  public XLIFFDocument(Reader reader) throws SAXException, IOException
  {
    sParser.setErrorStream(System.err);
    sParser.parse(reader);
    mDoc = sParser.getDocument();
    if (mDoc != null)
    {
      mBodyNode = (XMLElement)mDoc.getElementsByTagName(XLIFF_BODY_TAG).item(0);
      mFileNode = (XMLElement)mDoc.getElementsByTagName(XLIFF_FILE_TAG).item(0);
    }
  }  
  
  /**
   * Creates a XliffDocument object from the given xliff file
   *
   * @param xliffFile input xliff file name
   */
  public XLIFFDocument(String xliffFile) throws SAXException, IOException
  {
    // The stream opened here is never closed by this class.
    this(new FileInputStream(xliffFile));
  }

  /**
   * Creates a new empty xliff document.
   *
   * @param srcLang    source language
   * @param trgLang    target language
   * @param original   'original' attribute
   * @param pVER       product version
   * @param pName      product name
   * @param category   category
   * @param version    application version
   * @param comment    optional comment to place in the beginning of the xliff
   *                   file/document
   */           
  public XLIFFDocument(String srcLang, String trgLang, String original, 
                           String pVER, 
                           String pName, 
                           String category,
                           String version,
                           String comment)
  {
    Node rootNode = null;
    mDoc = new XMLDocument();
    mDoc.setEncoding(XLIFFConstants.XLIFF_FILE_ENCODING);
    
    // The comment is appended before the root element, so it comes first in the output file.
    if (comment != null)
    {
      Comment commentNode = mDoc.createComment(comment);
      mDoc.appendChild(commentNode);
    }
        
    // Create root node for the type
    rootNode = mDoc.createElement(XLIFF_ROOT_TAG);
    ((Element)rootNode).setAttribute(VERSION_ATTR, XLIFF_VERSION);
    mDoc.appendChild(rootNode);
    
    mFileNode = (XMLElement)mDoc.createElement(XLIFF_FILE_TAG);
    mFileNode.setAttribute(DATATYPE_ATTR, DEFAULT_DATATYPE_VALUE);
    
    // escape / to _
    mFileNode.setAttribute(ORIGINAL_ATTR, original.replace('/', '_'));
    if ((version==null) || (version.equals("")))
      version = "$Header$";
    mFileNode.setAttribute(PRODUCT_VERSION_ATTR, version);
    
    // Null languages default to "en-US"; empty strings are stored as they are.
    if (srcLang!=null)
      mFileNode.setAttribute(SRC_LANG_ATTR, srcLang);
    else
      mFileNode.setAttribute(SRC_LANG_ATTR, DEFAULT_LANG);
      
    if (trgLang!=null)
      mFileNode.setAttribute(TRG_LANG_ATTR, trgLang);
    else
      mFileNode.setAttribute(TRG_LANG_ATTR, DEFAULT_LANG);
      
    if (pVER!=null)
      mFileNode.setAttribute(PRODUCT_VERSION_ATTR, pVER);
    if (pName!=null)
      mFileNode.setAttribute(PRODUCT_NAME_ATTR, pName);
    if (category!=null)
      mFileNode.setAttribute(CATEGORY_ATTR, category);
    rootNode.appendChild(mFileNode);      

    mBodyNode = (XMLElement)mDoc.createElement(XLIFF_BODY_TAG);
    mFileNode.appendChild(mBodyNode);
  }
  
  /**
   * Returns the dom document representing the xliff file
   */
  public XMLDocument getDocument()
  {
    return mDoc;
  }  

  /**
   * Add a new trans-unit element to xliff file
   * @param prefix
   * @param suffix
   * @param tuText trans-unit text (source is same as target)
   * @param translate whether the trans-unit is to be translated
   */
  public XMLElement addTransunit(String prefix, String suffix, 
                                  String tuText, boolean translate)
  {
    XMLElement tuNode, srcNode, trgNode;
    tuNode = (XMLElement)mDoc.createElement(XLIFF_TRANSUNIT_TAG);
    // The id is the encoded prefix, then "...", then the suffix unencoded, so a suffix containing
    // "." or ".." is not escaped.
    tuNode.setAttribute(ID_ATTR, 
                        MDSTransUtils.nmtokenEncode(prefix) + NMTOKEN_PROPERTY_SEP + suffix);
    tuNode.setAttribute(TRANSLATE_ATTR,(translate)?TRANSLATE_YES:TRANSLATE_NO);
    mBodyNode.appendChild(tuNode);
    
    srcNode = (XMLElement)mDoc.createElement(XLIFF_TUSOURCE_TAG);
    // Source and target start out identical; translators overwrite the target later.
    srcNode.addText(tuText);
    tuNode.appendChild(srcNode);

    trgNode = (XMLElement)mDoc.createElement(XLIFF_TUTARGET_TAG);
    trgNode.addText(tuText);
    tuNode.appendChild(trgNode);
    return tuNode;
  }

  /**
   * Returns the source langauge code for this xliff instance
   */  
  public String getSourceLanguage()
  {
    if (mFileNode != null)
      return mFileNode.getAttribute(SRC_LANG_ATTR);
    return null;
  }

  /**
   * Returns the target langauge code for this xliff instance
   */  
  public String getTargetLanguage()
  {
    if (mFileNode != null)
      return mFileNode.getAttribute(TRG_LANG_ATTR);
    return null;
  }

  /**
   * Sets the target langauge code in xliff dom 
   * @param lang
   */
  public void setTargetLanguage(String lang)
  {
    if (mFileNode != null)
    {
      // An empty lang leaves the attribute as it is; a null lang throws.
      if ((!mFileNode.getAttribute(TRG_LANG_ATTR).equals(lang)) && 
          (!lang.equals("")))
        mFileNode.setAttribute(TRG_LANG_ATTR, lang);    
    }
  }

  /**
   * Returns the 'original' attr for this xliff instance
   */
  public String getOriginal()
  {
    if (mFileNode != null)
      return mFileNode.getAttribute(ORIGINAL_ATTR);
    return null;
  }
  
  /**
   * Returns the 'datatype' attr for this xliff instance
   */
  public String getDataType()
  {
    if (mFileNode != null)
      return mFileNode.getAttribute(DATATYPE_ATTR);
    return null;
  }
  
  /**
   * Returns the 'category' attr for this xliff instance
   */
  public String getCategory()
  {
    if (mFileNode != null)
      return mFileNode.getAttribute(CATEGORY_ATTR);
    return null;
  }
  
  /**
   * Returns the 'product-name' attr for this xliff instance
   */
  public String getProductName()
  {
    if (mFileNode != null)
      return mFileNode.getAttribute(PRODUCT_NAME_ATTR);
    return null;
  }

  /**
   * Returns the 'product-version' attr for this xliff instance
   */
  public String getProductVersion()
  {
    if (mFileNode != null)
      return mFileNode.getAttribute(PRODUCT_VERSION_ATTR);
    return null;
  }

  /**
   * Returns the list of package paths used in the trans-units of this xliff document
   * @return package paths
   */
  public String[] getPackageList()
  {
    NodeList transUnits =
    mDoc.getElementsByTagName(XLIFFConstants.XLIFF_TRANSUNIT_TAG);
    // Returns null rather than an empty array when there are no trans-units.
    if ((transUnits == null) || (transUnits.getLength() == 0))
    {
      return null;
    }
    else
    {
      ArrayList list = new ArrayList();
      for (int i = 0; i < transUnits.getLength(); i++)
      {
        Element tu = (Element)transUnits.item(i);
        String transUnitID = tu.getAttribute(XLIFFConstants.ID_ATTR);
        // May be null for ids without ".." or without a package dot; null is collected like any
        // other value, and only once.
        String curPackageID = MDSTransUtils.getPackageNameFromTuID(transUnitID);
        // Keeps the order of first appearance; the contains check is linear, so cost grows
        // quadratically with the number of trans-units.
        if (!list.contains(curPackageID))
        {
          list.add(curPackageID);
        }
      }
      // Uses the collections library imported at the top of this file, whose toArray with an empty
      // array allocates a new array of the right size.
      return (String[])list.toArray(new String[0]);
    }
  }  

  /**
   * Returns the list of document paths used in the trans-units of this xliff document
   * @return document paths
   */
  public String[] getDocumentList()
  {
    NodeList transUnits =
      mDoc.getElementsByTagName(XLIFFConstants.XLIFF_TRANSUNIT_TAG);
    if ((transUnits == null) || (transUnits.getLength() == 0))
    {
      return null;
    }
    else
    {
      ArrayList list = new ArrayList();
      for (int i = 0; i < transUnits.getLength(); i++)
      {
        Element tu = (Element)transUnits.item(i);
        String transUnitID = tu.getAttribute(XLIFFConstants.ID_ATTR);
        String curDocName = 
          MDSTransUtils.getDocumentNameFromTuID(transUnitID);
        if (!list.contains(curDocName))
        {
          list.add(curDocName);
        }
      }
      return (String[])list.toArray(new String[0]);
    }
  }

  
  /**
   * Returns all trans-unit of this xliff document as a flat list of
   * TransUnit objects
   * @return trans-unit objects
   */
  public TransUnit[] getAllTransUnits()
  {
    if (mBodyNode != null)
    {
      // Searches only under the first body element, unlike the package and document lists, which
      // search the whole document.
      NodeList nodeList = mBodyNode.getElementsByTagName(XLIFF_TRANSUNIT_TAG);
      TransUnit[] tuArray = new TransUnit[nodeList.getLength()];    
      for (int i=0; i < nodeList.getLength(); i++)
        tuArray[i] = new TransUnit((Element)nodeList.item(i));
      return tuArray;
    }
    return null;
  }

}
