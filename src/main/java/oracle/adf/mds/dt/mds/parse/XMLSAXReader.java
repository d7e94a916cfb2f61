package oracle.adf.mds.dt.mds.parse;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSSearchObject;
import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.SAXParser;

/**
 * A SAX2 parser wrapped with a creation interface.
 * The class also configures the SAX2 parser, disabling whitespace preservation.
 */ 

public class XMLSAXReader
{
  /**
   * One parser instance is kept for the reader's lifetime and reused for every search. Searches on
   * the same reader therefore run one at a time, each after the previous parse has returned.
   */
  private SAXParser         mSaxParser      = new SAXParser();
  private String            mFileName;
  private MDSSearchObject   mSearchDetails;
  private XMLSAXHandler     mContentHandler;
  private MDSMetadataManager mMdm;

  /**
   * Constructor
   *
   * @throws MDSException
   */
  public XMLSAXReader(MDSMetadataManager mdm) throws MDSException
  {
    // Whitespace-only text is not reported to the handler, so indentation between elements never
    // reaches the search logic.
    mSaxParser.setPreserveWhitespace(false);
    // The handler is built once and also receives the parser. Every later search reuses it and
    // only changes its document name and criteria.
    mContentHandler = new XMLSAXHandler(mdm, mSaxParser);
    mMdm = mdm;
    try
    {
      mSaxParser.setContentHandler(mContentHandler);
    }
    catch (Exception e)
    {
      throw new MDSException(e);
    }
  }

  /**
   * Parses the file with the input name using SAX parser
   *
   * @param docName The document name passed to the content handler
   * @param fileName A file name to search
   * @param searchDetails A search object
   * @return An array list of items that match the search criteria
   * @exception MDSException
   */
  public  ArrayList searchFile(String docName, String fileName, MDSSearchObject searchDetails) throws MDSException
  {
    // Kept so getSearchDetails reports the criteria of the most recent search.
    mFileName = fileName;
    mSearchDetails = searchDetails;
    // Document name and criteria must be on the handler before parsing starts, because the handler
    // reads them during the parse callbacks.
    mContentHandler.setDocName(docName);
    mContentHandler.setSearchDetails(searchDetails);

    try
    {
      FileInputStream fis = new FileInputStream(fileName);
      readInputStream(fis, fileName);
      fis.close();
    }
    catch (FileNotFoundException e)
    {
      Debug.println("file "+fileName+"  not found");
      throw new MDSException(e);
    }
    catch (IOException e)
    {
      Debug.println("file "+fileName+"  can not be closed");
      throw new MDSException(e);
    }
    // Results are read from the shared handler, so they describe only the document parsed last.
    return mContentHandler.getSearchResults();
  }

  /**
   * Returns the current search object
   * @return MDSSearchObject
   */
  public MDSSearchObject getSearchDetails()
  {
    return mSearchDetails;
  }

  /**
   * Parse and extract the information within the file
   * @param is The input stream that backs the source document
   * @param fileNameStr The name of the source document
   * @exception MDSException
   */
  private void readInputStream(InputStream is, String fileNameStr) throws MDSException
  {
    try 
    {
      mSaxParser.parse(is);
    } 
    catch (Exception e) 
    {
      throw new MDSException(e, "ERROR_NON_WELLFORMED_XML", fileNameStr, null, null); 
    }
    
    // The parser is reset after every parse so the next search starts from a fresh state. The
    // whitespace setting is applied again after the reset so it matches the constructor's
    // configuration.
    mSaxParser.reset();

    //Initialize certain parser properties
    mSaxParser.setPreserveWhitespace(false);
  }
}
