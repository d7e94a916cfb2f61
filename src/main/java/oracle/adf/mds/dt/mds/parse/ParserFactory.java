/*
 * Node factory that the Oracle DOM parser calls while it builds a tree, so the document comes from
 * the metadata manager as an MDSDocument, each element becomes an MDS component and each attribute
 * becomes an MDSProperty. setFileName must run before parsing, because createDocument passes the
 * stored root, package and reference names to the manager. createDocument keeps the document in
 * mDoc, and every later element and attribute is built against it. createElementNS records the tag
 * whose property definitions the following attributes use. An unknown element does not stop the
 * parse: its error is chained onto the manager's parse exception and null is returned.
 */
package oracle.adf.mds.dt.mds.parse;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSAttributeSet;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSIndexedChildrenHeading;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSNamedChildrenHeading;
import oracle.adf.mds.dt.mds.generic.MDSPackage;
import oracle.adf.mds.dt.mds.generic.MDSProperty;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.ReflectionUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NodeFactory;
import oracle.xml.parser.v2.XMLAttr;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class ParserFactory extends NodeFactory implements MDSConstants 
{
  private String mRootDir ;

  private String mRefName;
  private MDSMetadataManager mMdm;
  private DOMParser mDomParser;
  private String mPkgName;
  private  MDSDocument mDoc;
  /**
   * Tag and namespace of the element created most recently; attributes are created after their
   * element, so createAttributeNS looks up property definitions under these.
   */
  private String mParentTag;
  private String mParentTagNamespace;
  private static String XMLNS="xmlns";
  private static String XML="xml";


  public ParserFactory(MDSMetadataManager mdsmm,
                       DOMParser domParser) 
  {
    mMdm = mdsmm;
    mDomParser=domParser;
  }

  public boolean isNamespaceAware()
  {
      return true;
  }
  
  
  public void setFileName(String rootDir,String pkgName, String refName) 
  {   
    mRootDir = rootDir;
    mPkgName=pkgName;
    mRefName=refName;
  }


  /**
   * A reuse attribute also records its value as a reference in mDoc, so createDocument or
   * setDocument must have run first.
   */
  public XMLAttr createAttributeNS(String name, 
                                   String prefix,
                                   String namespaceURI, 
                                   String value) 
  {
      if(MDSMetadataManager.isReuseAttr(name)==true)
        mDoc.addReference(value);

      return new MDSProperty(name,
                             prefix, namespaceURI, value, 
                             this.mMdm.getPropertyDef(mParentTagNamespace,mParentTag, name));
  }
 
  /**
   * On failure the error is printed and null is returned, and mDoc keeps its previous value.
   */
  public XMLDocument createDocument() 
  {
    XMLDocument document=null;
    try
    {
      document= mMdm.createDocument(mRootDir, mRefName, mPkgName, false);
    }
    catch(MDSException e) 
    {
      Debug.println(e.getErrorMessage());
      e.printErrorMessage();
      return null;
    }

    mDoc = (MDSDocument) document;
    return document;
  }


  public XMLElement createElementNS(String name,
                                    String prefix,
                                    String namespaceURI) 
  {
    MDSComponent comp = null;
    mParentTag=name;
    mParentTagNamespace = namespaceURI;
 
    try{

    // A tag named attributeSet, in any case, is accepted without an object definition; every other
    // tag needs one in the manager under this namespace and name.
    if (name.equalsIgnoreCase("attributeSet") 
         || mMdm.getObjectDef(namespaceURI, name) !=null) 
    {
      // The first matching test wins, so the region and item checks take precedence over the
      // package, attributeSet and page names, and MDSUIComponent is the fallback for known tags.
      // Each branch uses the prefixed constructor only when a prefix is given.
      if(MDSMetadataManager.isRegionTag(name,namespaceURI))
      {
        if (prefix != null)
          comp = ReflectionUtils.createComponentInstance(mMdm,name, prefix, namespaceURI,mDoc);
          else
          comp = ReflectionUtils.createComponentInstance(mMdm,name, mDoc);
      }
      else if(MDSMetadataManager.isItemTag(name,namespaceURI))
      {
        if (prefix != null)
          comp = ReflectionUtils.createComponentInstance(mMdm,name, prefix, namespaceURI, mDoc);
          else
          comp = ReflectionUtils.createComponentInstance(mMdm,name, mDoc);
      }
      else if (name.equalsIgnoreCase("package"))
      {
        if (prefix != null)
          comp = new MDSPackage(name, prefix, namespaceURI, mDoc);
        else
          comp=new MDSPackage(name, mDoc);
       }
      else if(name.equalsIgnoreCase("attributeSet"))
      {
        if (prefix != null)
          comp = new MDSAttributeSet(name, prefix, namespaceURI, mDoc);
        else
          comp=new MDSAttributeSet(name,  mDoc);
       }
      else if (name.equalsIgnoreCase("page"))
      {
        if (prefix != null)
          comp = ReflectionUtils.createComponentInstance(mMdm,name, prefix, namespaceURI,mDoc);
        else
          comp=ReflectionUtils.createComponentInstance(mMdm,name, mDoc);
      }
      else if(MDSMetadataManager.isIndexedChildHeadingTag(name,namespaceURI))
      {
        if (prefix != null)
          comp= new MDSIndexedChildrenHeading(name, prefix, namespaceURI, mDoc);
        else
          comp=new MDSIndexedChildrenHeading(name,  mDoc);
      }
      else if(MDSMetadataManager.isNamedChildHeadingTag(name,namespaceURI))
      {
        if (prefix != null)
          comp= new MDSNamedChildrenHeading(name, prefix, namespaceURI, mDoc);
        else
          comp=new MDSNamedChildrenHeading(name,  mDoc);
      }
      else
      {
         if (prefix != null)
          comp = new MDSUIComponent(name, prefix, namespaceURI, mDoc);
         else
         {
          comp = new MDSUIComponent(name, mDoc);
         }
      }
    }
      else
      {
        // unknown component: report whether it is only in the wrong namespace
        String nsToUse= getNamespacePrefixOrURI(namespaceURI,true);
        // When the manager knows the tag under another namespace, the error names that namespace's
        // prefix, so a wrong-namespace tag is reported apart from an unknown one.
        String actualNS=MDSMetadataManager.getComponentNamespace(name);
        
        if(actualNS != null )
        {
          actualNS = getNamespacePrefixOrURI(actualNS,false);
          throw new MDSException(null,"PARSE_FAILED_WRONG_NAMESPACE", nsToUse + name, name, actualNS);
        }
        else
        {
          throw new MDSException(null,"PARSE_FAILED_INVALID_COMPONENT", nsToUse + name, null, null);
        }
 
      }
    }
    catch (MDSException e) 
    {
      // Messages that mention jrad:customization are not printed. Either way the error wraps any
      // earlier parse exception, as a warning when loading is lenient and as an error otherwise.
      // comp is still null here, because both throws above come before any assignment.
      if(e.getErrorMessage().indexOf("jrad:customization") == -1)
        Debug.println(e.getErrorMessage());
      if(mMdm.getLoadLenient())
        mMdm.setParseException(new MDSException(mMdm.getParseException(), "DOCUMENT_LOAD_WARNING",e.getErrorMessage(), null, null)); 
      else
        mMdm.setParseException(new MDSException(mMdm.getParseException(), "DOCUMENT_LOAD_ERROR",e.getErrorMessage(), null, null));
 
    }
    
    return comp;
  }

  public void setDocument(MDSDocument document) 
  {
    this.mDoc = document;
  }
  
  /**
   * Returns the registered prefix for a URI, an empty string when the lookup gives null or empty,
   * and the URI itself when the lookup throws. For example, a URI registered as ns with withColon
   * true gives ns:, and an empty URI gives an empty string with no colon.
   */
  private String getNamespacePrefixOrURI(String namespaceURI, boolean withColon)
  {
    String nsPrefix="";
    
    if (namespaceURI==null || namespaceURI.equals("")) 
      return nsPrefix;
    
    try
    {
      String prefix=MDSMetadataManager.getNamespacePrefix(namespaceURI); 
      if (prefix != null && !prefix.equals(""))
        nsPrefix=prefix;
    }
    catch(MDSException e)
    {
      nsPrefix=namespaceURI;
    }
     
    if (withColon && !nsPrefix.equals(""))
      nsPrefix = nsPrefix + ":";
    
    return nsPrefix;
  }

}
