/*
 * Parses MDS documents from a file or a character reader with one reusable Oracle DOM parser whose
 * node factory is a ParserFactory, so the tree is built from MDS objects. Each read sets the
 * document's names on the factory, clears the manager's parse exception, parses, and then reads
 * that exception back. Unless loading is lenient, a recorded exception removes the document from
 * the manager and is thrown. A document that gets through is checked for a version attribute and
 * added to the manager's document list.
 */
package oracle.adf.mds.dt.mds.parse;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class XMLReader 
{

  private DOMParser mDomParser;  
  private String mFileName; 
  private MDSMetadataManager mMdm;
  private ParserFactory mNodeFactory; 
  
  public XMLReader(MDSMetadataManager mdm) throws MDSException
  {
    mDomParser=new DOMParser();
    mDomParser.setPreserveWhitespace( false);
    mNodeFactory=new ParserFactory(mdm,mDomParser);
    mMdm=mdm;    
    try
    {
      mDomParser.setNodeFactory(mNodeFactory);
    }
    catch(Exception e)
    { 
      
      throw new MDSException(e);
    }
    
    
  }

  public XMLDocument readFile(String fileName,String rootDir, String pkgName,String refName) throws MDSException 
  {
    
    XMLDocument xmlDoc = null;
    mNodeFactory.setFileName(rootDir,pkgName, refName);    
    try 
    {
      FileInputStream inputStream = new FileInputStream(fileName);
      // The stream is closed whether reading succeeds or throws.
      try
      {
        xmlDoc = readInputStream(inputStream, fileName); 
      }
      finally
      {
        inputStream.close();
      }
      
    }
    catch (FileNotFoundException e) 
    {
      Debug.println("file " + fileName + "  not found");
      throw new MDSException(e);
    } 
    catch(IOException e) 
    {
      // Only close can raise an IOException here, since an open failure is caught above and
      // readInputStream reports its errors as MDSException.
      Debug.println("file " + fileName + "  can not be closed");
       throw new MDSException(e);    
    }

    return xmlDoc;

  }

  public XMLDocument readString(Reader reader, String docName) throws MDSException 
  {
    
      // The name is split at its last slash, so a/b/page gives package a/b and reference page,
      // with no root directory. A name without a slash makes lastIndexOf return -1, and
      // substring(0, -1) throws StringIndexOutOfBoundsException.
      int index= docName.lastIndexOf('/');
      String rootDir = null;
      String pkgName = docName.substring(0, index);
      String refName = docName.substring(index + 1);
      mNodeFactory.setFileName(rootDir,pkgName, refName);
      return readFromReader(reader, docName);
  }
  
  // Get the factory, which is holding the metadata manager.
  public ParserFactory getParserFactory() 
  {
    return mNodeFactory;
  }
  
  // Used by readFile()
  private XMLDocument readInputStream(InputStream inputStream, String fileName) throws MDSException 
  {    
    XMLDocument xmlDoc=null;
    MDSException parseException=null;
  
    // The factory records element errors in the manager instead of throwing them, so the exception
    // is cleared before the parse and read back after it.
    mMdm.setParseException(null);
     try 
     {
      mDomParser.parse(inputStream);   
    } 
    catch (Exception e) 
    {
       // The half-built document registered itself with the manager; it is removed again.
       if (mDomParser.getDocument() != null)
         mMdm.removeDocument((MDSDocument)mDomParser.getDocument());
       throw new MDSException(e,"ERROR_NON_WELLFORMED_XML",fileName,null,null);
    } 
  
     xmlDoc = mDomParser.getDocument();
     parseException= mMdm.getParseException();
     // In lenient mode the exception stays in the manager for the caller to read, and the document
     // is kept and returned.
     if (parseException != null && !mMdm.getLoadLenient())
     {
       mMdm.setParseException(null);
       if(xmlDoc != null)
       {
       mMdm.removeDocument(((MDSDocument)xmlDoc));
       }
       throw parseException;
     }

     // The parser is reset only on success; every failure path above throws first.
     mDomParser.reset();
     mDomParser.setPreserveWhitespace(false);
     
     versionCheck(xmlDoc, fileName);
     
     return xmlDoc;
  }
  
  // Read the document from the reader, used by readString()
  private XMLDocument readFromReader(Reader reader, String docName) throws MDSException 
  {
   
      XMLDocument xmlDoc = null;
      MDSException parseException=null;
  
      mMdm.setParseException(null);
     
      try 
      {
       mDomParser.parse( reader );        
      } 
      catch (Exception e) 
      {
        if (mDomParser.getDocument() != null)
          mMdm.removeDocument((MDSDocument)mDomParser.getDocument());
        // Unlike readInputStream, the cause is wrapped without the non-well-formed message key and
        // without the document name.
        throw new MDSException(e);
      } 
      
       xmlDoc = mDomParser.getDocument();
       parseException=  mMdm.getParseException();
       if (parseException != null && !mMdm.getLoadLenient())
       {
         mMdm.setParseException(null);
         if(xmlDoc != null)
         {
         mMdm.removeDocument(((MDSDocument)xmlDoc));
         }
         throw parseException;
       }

      mDomParser.reset();
      mDomParser.setPreserveWhitespace(false);
      versionCheck(xmlDoc, docName);
      
      return xmlDoc;
    
  }
  
  private void versionCheck(XMLDocument doc, String docName) throws MDSException
  {
    // A document that does not require a version skips both the check and the addToDocumentList
    // call below.
    if (!((MDSDocument)doc).isVersionRequired())
      return;
    
    final XMLElement element = (XMLElement)doc.getDocumentElement();
    if (element != null)
    {
      String attr= element.getAttribute("version");
      // A missing or empty version attribute on the root element removes the document and fails
      // the read; a document with no root element passes.
      if (attr == null || attr.equals(""))
      {
        mMdm.removeDocument((MDSDocument)doc);
        throw new MDSException(null, "NO_VERSION", docName, null, null);
      }
    }
    mMdm.addToDocumentList ((MDSDocument)doc,true);
  }
}
