package oracle.adf.mds.tools.devdoc;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSPackage;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.dt.mds.generic.MetadataManagerFactory;
import oracle.adf.mds.dt.mds.metamodel.DTMMFactory;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.FileUtils;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.adf.mds.util.XmlUtils;
import oracle.adf.mds.util.XslUtils;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is the main developer doc generator class that is responsible for generating all of the
 * developer documentation. This class loads the MMD files, processes the ".xml" metadata documents
 * and uses a developer doc document class instance to process each file. For each package, a
 * index page is generated which lists the relative link to the documents present in that package
 * It also generates a top level index page that links all the package level index pages.<BR>
 *
 * @see DeveloperDocDocument
 * @see DeveloperDocDocumentImpl
 *
 */
public class DeveloperDocGenerator
{
  /**
   * Creates a generator
   * @param rootDirName Root directory
   * @param outputDir Output directory for the generated documents
   * @param MMDFiles List of MMD files
   * @param scope Scope of the document; "Public" restricts the output to public elements
   * @param rootPackage Root Package to be processed
   * @param overviewSummaryFileName User-defined overview summary frame file for developer docs
   * @param xslFileUrl User-defined XSL file to be used for rendering the generated developer docs
   * @param cssFileUrl User-defined CSS file to be used for rendering the generated developer docs 
   * @throws oracle.adf.mds.exception.MDSException
   */
  public DeveloperDocGenerator(String rootDirName, String outputDir, String[] MMDFiles, String scope,
                               String rootPackage, String overviewSummaryFileName, URL xslFileUrl,
                               URL cssFileUrl) throws MDSException
  {
    super();
    mRootDirName = rootDirName;
    mOutputDir = outputDir;
    mMMDFiles = MMDFiles;
    mScope = scope;
    mOverviewSummaryFileName = overviewSummaryFileName;

    // A root of "/" becomes the empty string and any other non-empty value gains a leading "/", so
    // mRootPackage is either "" or starts with "/". Later concatenations such as mRootPackage +
    // projectPath rely on this, e.g. "a/b" becomes "/a/b".
    if (rootPackage.equals("/"))
    {
      rootPackage = "";
    }
    else if (!rootPackage.equals("") && !rootPackage.startsWith("/"))
    {
      rootPackage = "/" + rootPackage;
    }
    mRootPackage = rootPackage;
    if (xslFileUrl == null)
    {
      // Without a user-supplied XSL, the stylesheet bundled next to this class is used. Its URL's
      // file part is also handed to the transformer later on.
      mXslFileUrl = DeveloperDocGenerator.class.getResource("DeveloperDocDocument.xsl");
    }
    else
    {
      mXslFileUrl = xslFileUrl;
    }
    if (cssFileUrl == null)
    {
      // The CSS file's base name is written into every generated page and copied to the output
      // directory, so this URL must not be null by the time generateDeveloperDocs runs.
      mCssFileUrl = DeveloperDocGenerator.class.getResource("DeveloperDoc.css");
    }
    else
    {
      mCssFileUrl = cssFileUrl;
    }
  }

  /**
   * Sets the custom DeveloperDocDocument implementation needed by this
   * class
   * @param docsDocument DeveloperDocsDocument implementation
   * @see DeveloperDocDocument
   * @see DeveloperDocDocumentImpl
   */
  public void setDeveloperDocDocumentImpl(DeveloperDocDocument docsDocument)
  {
    mDevDocDocument = docsDocument;
  }

  /**
   * The API that generates the developer documentation
   * @throws MDSException Thrown whenever there is an error
   */
  public void generateDeveloperDocs() throws MDSException
  {
    // If there is no custom DeveloperDocs document object passed by
    // user then instantiate the default implementation
    if (mDevDocDocument == null)
    {
      mDevDocDocument = new DeveloperDocDocumentImpl();
    }
    // populate the list of MMD elements
    if (mMdm == null)
    {
      // The manager, MMD loading and element processing are set up only on the first call.
      // Repeated calls on the same generator reuse the loaded metamodel.
      mMdm = MetadataManagerFactory.getManager("default", true);
      mMdm.setMMFactory(DTMMFactory.sharedInstance());
      mMdm.setXMLPath(mRootDirName);
      loadMMDFiles(mMdm, mMMDFiles);
      mDevDocDocument.processMMElements(mMdm);
    }

    // get the packages under the root directory that have documents
    String[] packages = FileUtils.getPackagesHavingDocuments(mRootDirName, mDevDocDocument.getExcludeFileList());
    // A null result means nothing under the root could be documented, and the run aborts. An empty
    // array, by contrast, just produces no pages.
    if (packages == null)
    {
      throw new MDSException("ERROR_NO_DOCUMENTS_FOUND");
    }
    // Process all documents under each package
    TreeMap pkgDocOutFiles = new TreeMap();
    TreeMap allPkgs = new TreeMap();

    for (int pkg = 0; pkg < packages.length; pkg++)
    {
      boolean foundDoc = false;

      // A null package entry is treated as the root package, i.e. an empty project path.
      String projectPath = packages[pkg] != null ? packages[pkg] : "";

      // Get the locations of the ".xml" files that need to be processed for
      // each package

      String[] docs = FileUtils.getDocumentNames(mRootDirName, projectPath, 
                                                 mDevDocDocument.getExcludeFileList());

      if (docs == null)
      {
        // The package doesn't have any documents associated with it
        continue;
      }
      TreeMap docOutFiles = new TreeMap();

      for (int docNum = 0; docNum < docs.length; docNum++)
      {
        String docName = docs[docNum];
        String projectFullPath =
          new String(projectPath + "/" + docName).replace('/', File.separatorChar);

        // Document names come without the ".xml" extension, and the path is rebuilt with platform
        // separators. Because mRootDirName is joined directly to a path that starts with a
        // separator, it should not end with one.
        String filePath = mRootDirName + projectFullPath + ".xml";

        MDSDocument doc = mMdm.loadDocumentFromFile(filePath, true);

        if (doc.getTopLevelComponent().getType() == MDSConstants.JRAD_PACKAGE)
        {
          processPackageFile(doc, projectPath + "/" + docName, pkgDocOutFiles, allPkgs);
        }
        else
        {
          String outFileName = docName;

          // generate the ADF Component DeveloperDocs document
          if (generateDeveloperDocDocument(projectPath, outFileName,
                                           doc.getDocumentElement(), true))
          {
            foundDoc = true;
            postProcessDocument(projectPath, outFileName, pkgDocOutFiles, docOutFiles);
          }
        }
        // Each document is removed from the manager after processing, so memory stays bounded
        // across many files.
        mMdm.removeDocument(doc);
      }

      // A package frame is written only if at least one page was actually produced. Documents
      // skipped by the public-scope check do not count.
      if (foundDoc)
      {
        postProcessPackage(projectPath, allPkgs, docOutFiles, false);
      }
    }
    // Copy the css file to the ouput directory
    FileUtils.fileCopy(mCssFileUrl, mOutputDir,
                       new File(mCssFileUrl.getFile()).getName());

    // generate the overview-frame file and overview-summary file.
    generateOverviewFrame(allPkgs);
    generateOverviewSummaryFrame();

    // pkgDocOutFiles is keyed by output file name alone, so two documents with the same name in
    // different packages collapse to the last one processed.
    generateAllDocumentsFrame(pkgDocOutFiles);

    // copy the default index.html file.
    URL indexPageUrl =
      DeveloperDocGenerator.class.getResource("index.html");
    FileUtils.fileCopy(indexPageUrl, mOutputDir,
                       new File(indexPageUrl.getFile()).getName());
  }

  /**
   * Creates an in-memory document for the given element and then transform
   * the document to a HTML document
   * @param projectPath The path of the current package
   * @param outFileName Name of the generated HTML document
   * @param element The current node
   * @param isRoot Root Element or not
   * @throws MDSException Throws MDS exception
   * @return True if a file was written
   * @see DeveloperDocDocument
   * @see DeveloperDocDocumentImpl
   */
  private boolean generateDeveloperDocDocument(String projectPath,
                                               String outFileName,
                                               Element element,
                                               boolean isRoot) throws MDSException
  {
    System.out.println(sUserMsgResource.getMessage("DEVDOC_PROCESSING_DOCUMENT") +
                       projectPath + "/" + outFileName);

    // The stylesheet is compiled lazily once and reused for every document page.
    if (mDevDocXslStylesheet == null)
    {
      // load the XSL to generate the developer documentation
      mDevDocXslStylesheet = XslUtils.createXslStylesheet(mXslFileUrl);
    }

    projectPath = projectPath != null ? projectPath : "";

    try
    {
      // Create an in-memory document for developer docs
      XMLDocument devdocsDoc = new XMLDocument();
      Element devdocsEl = devdocsDoc.createElement(DEVELOPERDOCS_ELEMENT);
      devdocsDoc.appendChild(devdocsEl);
      devdocsEl.setAttribute(PACKAGENAME_ATTR, mRootPackage + projectPath);
      devdocsEl.setAttribute(DOCUMENTNAME_ATTR, outFileName);
      devdocsEl.setAttribute(CSS_STYLESHEET_ATTR, 
                             FileUtils.getRelativeOutputDir(mRootPackage + projectPath) +
                             new File(mCssFileUrl.getFile()).getName());

      // create node list.
      NodeListImpl elList = new NodeListImpl();

      // add current element
      elList.add(element);

      // add Descendants
      if (isRoot)
      {
        // For a root element, every descendant element is also examined for a developer doc
        // comment, in document order right after the element itself.
        elList.add(element.getElementsByTagName("*"));
      }

      // loop through each element which has DeveloperDoc comment.
      for (int j = 0; j < elList.getLength(); j++)
      {
        // Every collected node is cast to BaseObject. This assumes the manager's DOM builds all
        // elements as BaseObject.
        BaseObject curNode = (BaseObject)elList.item(j);

        // only process if the node has DeveloperDoc comment.
        String comment = mDevDocDocument.getDeveloperDocComment(curNode);
        if (comment == null)
        {
          continue;
        }
        // If the scope is "public", skip the whole document when a documented
        // element does not have "/" accessability
        if (mScope != null)
        {
          if (mScope.equalsIgnoreCase(SCOPE_VALUE_PUBLIC))
          {
            // Under "Public" scope, a single documented element whose scope property is not "/"
            // makes the whole page skipped, not just that element. Partial content built so far is
            // discarded.
            if (!"/".equals(curNode.getPropertyValue(SCOPE_ATTR)))
            {
              return false;
            }
          }
        }

        // create developerDoc node and append to result document.
        Element devdocEl = devdocsDoc.createElement(DEVELOPERDOC_ELEMENT);
        devdocsEl.appendChild(devdocEl);

        // set style attribute based on element type.
        devdocEl.setAttribute(STYLE_ATTR, curNode.getLocalName());

        // set uniqueId attibute
        String id = curNode.getPropertyValue("id");
        if (id != null && !id.equals(""))
        {
          devdocEl.setAttribute(UNIQUEID_ATTR, id);
        }

        // set componentType attribute
        devdocEl.setAttribute(COMPONENT_TYPE_ATTR, mDevDocDocument.getComponentType(curNode));

        // add <extends> and/or <use> when applicable.
        createRefElement(EXTENDS_ELEMENT, devdocEl, projectPath, curNode, EXTENDS_ELEMENT);
        createRefElement(USE_ELEMENT, devdocEl, projectPath, curNode, USE_ELEMENT);

        // add description
        Element descriptionEl = devdocsDoc.createElement(DESCRIPTION_ELEMENT);
        devdocEl.appendChild(descriptionEl);

        String desc = mDevDocDocument.getDescription(comment, curNode);
        String intro = null;
        String detail = null;

        // Split the description at the first period into introduction and details

        int index = desc.indexOf(".");
        // Without a period, the whole description is the intro and no details element is written.
        if (index != -1)
        {
          intro = desc.substring(0, index);
          detail = desc.substring(index + 1);
        }
        else
        {
          intro = desc;
        }

        // add introduction
        Element introductionEl = devdocsDoc.createElement(INTRODUCTION_ELEMENT);
        descriptionEl.appendChild(introductionEl);

        CDATASection cData = devdocsDoc.createCDATASection(intro);
        introductionEl.appendChild(cData);

        // add details
        if (detail != null)
        {
          Element detailsEl = devdocsDoc.createElement(DETAILS_ELEMENT);
          descriptionEl.appendChild(detailsEl);

          cData = devdocsDoc.createCDATASection(detail);
          detailsEl.appendChild(cData);
        }

        // get all the tags of this node as the Hashtable containing Name-ArrayList of
        // DeveloperDocTag elements
        Hashtable devdocTags = mDevDocDocument.getTags(comment, curNode);
        // A tag group element is added only when there is at least one tag group, so the XSL can
        // test for its presence.
        if (devdocTags != null && devdocTags.size() != 0)
        {
          Element devdocTagGrpsEl = devdocsDoc.createElement(DEVLOPERDOCTAGGROUPS_ELEMENT);
          devdocEl.appendChild(devdocTagGrpsEl);

          // add XML documentation to the in-memory document.
          generateDeveloperDocTagElements(devdocTagGrpsEl, devdocTags);
        }
      }

      // A document without developer doc comments gets no page.
      if (!devdocsEl.hasChildNodes())
      {
        return false;
      }
      // apply XSL transformation and then write out to a file.
      XslUtils.applyXslAndWrite(devdocsDoc, mRootPackage + projectPath + "/" + outFileName,
                                        mDevDocXslStylesheet, mXslFileUrl.getFile(),
                                        mOutputDir + File.separator +
                                        MDSUtils.convertPackageNameToDirectoryFormat(mRootPackage + projectPath),
                                        outFileName + HTML_SUFFIX);
      return true;
    }
    catch (MDSException allEx)
    {
      System.out.println("\n" + sUserMsgResource.getMessage("ERROR") + " " +
                         allEx.getErrorMessage());
      return false;
    }
  }
  
  /**
   * Adds an extends or use reference whose link points at the referenced document's HTML page.
   * Nothing is added when the property is null or empty.
   */
  private void createRefElement(String elementName, Element containerEl,
                                String projectPath,
                                BaseObject rec, String attribute)
  {
    String displayName = rec.getPropertyValue(attribute);
    if (displayName == null || displayName.equals(""))
    {
      return;
    }

    Document oDoc = containerEl.getOwnerDocument();
    Element el = oDoc.createElement(elementName);
    containerEl.appendChild(el);
    el.setAttribute(PROPERTY_DISPNAME_ATTR,
                    mDevDocDocument.getPropertyDisplayName(rec, attribute));
    el.setAttribute(DISPNAME_ATTR, displayName);

    // A reference like "/pkg/Doc.xml" becomes "pkg/Doc", giving a link of relative-dir +
    // "pkg/Doc.html". Everything from the first period on is dropped, so names containing dots are
    // cut short.
    String strippedDisplayName = displayName;
    if (strippedDisplayName.startsWith("/"))
    {
      strippedDisplayName = strippedDisplayName.substring(1);
    }
    if (strippedDisplayName.indexOf(".") != -1)
    {
      strippedDisplayName =
        strippedDisplayName.substring(0, strippedDisplayName.indexOf("."));
    }

    el.setAttribute(VALUE_ATTR,
                    FileUtils.getRelativeOutputDir(mRootPackage + projectPath) +
                    strippedDisplayName + HTML_SUFFIX);
  }

  /**
   * Process a package document
   * @param doc File to be processed
   * @param packageDocPath Path of the package document
   * @param pkgDocOutFiles Map for all documents
   * @param allPkgs All Packages
   * @throws MDSException Thrown when there is an error
   */
  private void processPackageFile(MDSDocument doc, String packageDocPath,
                                  TreeMap pkgDocOutFiles, TreeMap allPkgs)
    throws MDSException
  {
    TreeMap docOutFiles = new TreeMap();
    boolean foundDoc = false;

    // The package document's own path (package dir + "/" + name) acts as the package for its
    // children, so its pages land in a subdirectory named after it.
    String projectPath = packageDocPath;

    // generate developer doc for the package document itself.
    generateDeveloperDocDocument(projectPath, PACKAGE_SUMMARY, doc.getDocumentElement(),
                                 false);

    // generate developer doc for the elements within the package document.
    MDSPackage pack = (MDSPackage)doc.getTopLevelComponent();

    for (Iterator it = pack.getChildComponents().iterator(); it.hasNext(); )
    {
      BaseObject rec = (BaseObject)it.next();
      String docName = rec.getPropertyValue("docName");
      // Children without a docName property get no page of their own.
      if (docName == null || docName.equals(""))
      {
        continue;
      }
      if (generateDeveloperDocDocument(projectPath, docName, rec, true))
      {
        foundDoc = true;
        postProcessDocument(projectPath, docName, pkgDocOutFiles, docOutFiles);
      }
    }

    if (foundDoc)
    {
      postProcessPackage(projectPath, allPkgs, docOutFiles, true);
    }

    return;
  }

  /** 
     * Records a generated document in the document maps

     * @param projectPath Project path name of the document
     * @param outFileName HTML file to be generated for this document
     * @param pkgDocOutFiles Map for all documents
     * @param docOutFiles Map for all documents within a package
     */
  private void postProcessDocument(String projectPath, String outFileName,
                                   TreeMap pkgDocOutFiles, TreeMap docOutFiles)
  {
    String filePath =
      mRootPackage + projectPath + "/" + outFileName;

    // Keys in the all-documents map are bare names with no leading "/". Only the value is made
    // relative for the per-package map.
    if (filePath.startsWith("/"))
    {
      filePath = filePath.substring(1);
    }

    // Records the document in the global document index.
    pkgDocOutFiles.put(outFileName, filePath);

    filePath =
        FileUtils.getRelativeOutputDir(mRootPackage + projectPath) + filePath;
    docOutFiles.put(outFileName, filePath);

    return;
  }

  /**
   * Records the package and generates the package-frame.html for the given package.
   * @param projectPath Project path name of the document
   * @param allPkgs All packages
   * @param docOutFiles Map for all documents within a package
   * @param isPackFile Flag as to whether driven by <package .../> element
   */
  private void postProcessPackage(String projectPath, TreeMap allPkgs,
                                  TreeMap docOutFiles, boolean isPackFile)
  {

    String filePath =
      mRootPackage + projectPath + "/" + PACKAGE_FRAME_FILE;
    if (filePath.startsWith("/"))
    {
      filePath = filePath.substring(1);
    }
    // Keyed by the full package name, so re-processing the same package replaces its entry rather
    // than duplicating it.
    allPkgs.put(mRootPackage + projectPath, filePath);
    // generate the package-frame file for this package.
    generatePackageFrame(mRootPackage + projectPath, docOutFiles, isPackFile);

  }

  private void generateOverviewFrame(TreeMap allPkgs)
  {
    try
    {
      // With no packages processed, the existing overview files are left untouched.
      if (allPkgs == null || allPkgs.size() == 0)
      {
        return;
      }
      // Get the existing overview-frame.xml file.
      String overviewFrameXml = mOutputDir + File.separator + OVERVIEW_FRAME_FILE + XML_SUFFIX;
      XMLDocument existingDoc =
        XmlUtils.getXMLDocFromFile(overviewFrameXml);
      Element packageEl;
      String packageName, packageLocation;
      TreeMap tempAllPkgs;
      // Entries from a previous run's overview-frame.xml are merged in first, and new entries
      // override old ones with the same name. This lets separate runs into the same output
      // directory build one combined index.
      if (existingDoc != null)
      {
        tempAllPkgs = new TreeMap();

        // loop through all the pakages in the existing file.
        NodeList pkgs = existingDoc.getElementsByTagName(PACKAGE_ELEMENT);
        for (int i = 0; i < pkgs.getLength(); i++)
        {
          packageEl = (Element)pkgs.item(i);
          packageName = packageEl.getAttribute(NAME_ATTR);
          packageLocation = packageEl.getAttribute(LOCATION_ATTR);
          tempAllPkgs.put(packageName, packageLocation);
        }
        // add the newly processed packages.
        tempAllPkgs.putAll(allPkgs);

        allPkgs = tempAllPkgs;
        tempAllPkgs = null;
        existingDoc = null;
      }

      XMLDocument allPkgsDoc = new XMLDocument();
      Element packagesEl = allPkgsDoc.createElement(PACKAGES_ELEMENT);
      allPkgsDoc.appendChild(packagesEl);
      packagesEl.setAttribute(CSS_STYLESHEET_ATTR, 
                              new File(mCssFileUrl.getFile()).getName());

      for (Iterator it = allPkgs.keySet().iterator(); it.hasNext(); )
      {
        packageName = (String)it.next();
        packageLocation = (String)allPkgs.get(packageName);

        packageEl = allPkgsDoc.createElement(PACKAGE_ELEMENT);
        packagesEl.appendChild(packageEl);
        packageEl.setAttribute(NAME_ATTR, packageName);
        packageEl.setAttribute(LOCATION_ATTR, packageLocation);
      }
      // Generate the overview-frame.
      URL overviewFrameXslUrl =
        DeveloperDocGenerator.class.getResource("OverviewFrame.xsl");

      XslUtils.applyXslAndWrite(allPkgsDoc, OVERVIEW_FRAME_FILE,
                                        XslUtils.createXslStylesheet(overviewFrameXslUrl),
                                        overviewFrameXslUrl.getFile(), mOutputDir,
                                        OVERVIEW_FRAME_FILE + HTML_SUFFIX);

      // Generate the overview-summary
      URL overviewSummaryXslUrl =
        DeveloperDocGenerator.class.getResource("OverviewSummaryFrame.xsl");
      // The overview summary is rendered from the same package list as the frame, using its own
      // stylesheet and output file name.
      XslUtils.applyXslAndWrite(allPkgsDoc, OVERVIEW_FRAME_FILE,
                                        XslUtils.createXslStylesheet(overviewSummaryXslUrl),
                                        overviewSummaryXslUrl.getFile(), mOutputDir,
                                        OVERVIEW_SUMMARY_FRAME_FILE + HTML_SUFFIX);

      // Write the final XML file to file system.
      XmlUtils.writeXmlDocToFile(allPkgsDoc, overviewFrameXml);
    }
    catch (MDSException allEx)
    {
      System.out.println("\n" + sUserMsgResource.getMessage("ERROR") + " " +
                         allEx.getErrorMessage());
    }
  }

  private void generateAllDocumentsFrame(TreeMap allDocs)
  {
    try
    {
      if (allDocs == null || allDocs.size() == 0)
      {
        return;
      }
      String allDocumentsFrameXml =
        mOutputDir + File.separator + ALLDOCUMENTS_FRAME_FILE + XML_SUFFIX;

      Element documentsEl, documentEl;
      String documentName, documentLocation;
      TreeMap tempDocs;
      // Get previous alldocuments-frame.xml if it exists.
      XMLDocument existingDoc =
        XmlUtils.getXMLDocFromFile(allDocumentsFrameXml);
      // Same merge-with-previous-run pattern as the overview frame. New documents replace old
      // entries of the same name.
      if (existingDoc != null)
      {
        tempDocs = new TreeMap();

        // loop through all the documents in the existing file.
        NodeList docs = existingDoc.getElementsByTagName(DOCUMENT_ELEMENT);
        for (int i = 0; i < docs.getLength(); i++)
        {
          documentEl = (Element)docs.item(i);
          documentName = documentEl.getAttribute(NAME_ATTR);
          documentLocation = documentEl.getAttribute(LOCATION_ATTR);
          tempDocs.put(documentName, documentLocation);
        }
        // add the newly processed documents.
        tempDocs.putAll(allDocs);

        allDocs = tempDocs;
        tempDocs = null;
        existingDoc = null;
      }
      // create result document.
      XMLDocument allDocsDoc = new XMLDocument();
      documentsEl = allDocsDoc.createElement(DOCUMENTS_ELEMENT);
      allDocsDoc.appendChild(documentsEl);

      for (Iterator it = allDocs.keySet().iterator(); it.hasNext(); )
      {
        documentName = (String)it.next();
        documentLocation = (String)allDocs.get(documentName);

        documentEl = allDocsDoc.createElement(DOCUMENT_ELEMENT);
        documentsEl.appendChild(documentEl);
        documentEl.setAttribute(NAME_ATTR, documentName);
        documentEl.setAttribute(LOCATION_ATTR, documentLocation);
      }

      URL allDocumentsFrameXslUrl =
        DeveloperDocGenerator.class.getResource("AllDocumentsFrame.xsl");
      XslUtils.applyXslAndWrite(allDocsDoc, ALLDOCUMENTS_FRAME_FILE,
                                        XslUtils.createXslStylesheet(allDocumentsFrameXslUrl),
                                        allDocumentsFrameXslUrl.getFile(),
                                        mOutputDir, ALLDOCUMENTS_FRAME_FILE + HTML_SUFFIX);

      // Write the final XML file to file system.
      XmlUtils.writeXmlDocToFile(allDocsDoc, allDocumentsFrameXml);
    }
    catch (MDSException allEx)
    {
      System.out.println("\n" + sUserMsgResource.getMessage("ERROR") + " " +
                         allEx.getErrorMessage());
    }
  }

  /**
   *  Generates the package-frame page which includes all the files defined inside a given project path
   *
   * @param projectPath Project path name of the document
   * @param docOutFiles  Map for all documents within a package
   * @param isPackFile Whether to record the package name in the frame
   */
  private void generatePackageFrame(String projectPath,
                                    TreeMap docOutFiles, boolean isPackFile)
  {
    try
    {
      if (docOutFiles == null || docOutFiles.size() == 0)
      {
        return;
      }
      // projectPath already starts with "/", so concatenating it to mOutputDir yields a
      // subdirectory path.
      String currLoc = new String(projectPath).replace('/', File.separatorChar);
      String packageFrameXml =
        mOutputDir + currLoc + File.separator + PACKAGE_FRAME_FILE +
        XML_SUFFIX;

      Element documentsEl, documentEl;
      String documentName, documentLocation;
      TreeMap tempDocs;

      // get the existing package-frame file
      XMLDocument existingDoc =
        XmlUtils.getXMLDocFromFile(packageFrameXml);
      if (existingDoc != null)
      {
        tempDocs = new TreeMap();

        // loop through all the documents in the existing file.
        NodeList docs = existingDoc.getElementsByTagName(DOCUMENT_ELEMENT);
        for (int i = 0; i < docs.getLength(); i++)
        {
          documentEl = (Element)docs.item(i);
          documentName = documentEl.getAttribute(NAME_ATTR);
          documentLocation = documentEl.getAttribute(LOCATION_ATTR);
          tempDocs.put(documentName, documentLocation);
        }
        // add the newly processed documents.
        tempDocs.putAll(docOutFiles);

        docOutFiles = tempDocs;
        tempDocs = null;
        existingDoc = null;
      }

      // create the result document.
      XMLDocument docsDoc = new XMLDocument();
      documentsEl = docsDoc.createElement(DOCUMENTS_ELEMENT);
      docsDoc.appendChild(documentsEl);
      // Only frames driven by a package document carry the package name for the stylesheet.
      if (isPackFile)
      {
        documentsEl.setAttribute(PACKAGENAME_ATTR, projectPath);
      }

      for (Iterator it = docOutFiles.keySet().iterator(); it.hasNext(); )
      {
        documentName = (String)it.next();
        documentLocation = (String)docOutFiles.get(documentName);

        documentEl = docsDoc.createElement(DOCUMENT_ELEMENT);
        documentsEl.appendChild(documentEl);
        documentEl.setAttribute(NAME_ATTR, documentName);
        documentEl.setAttribute(LOCATION_ATTR, documentLocation);
      }

      URL packageFrameXslUrl =
        DeveloperDocGenerator.class.getResource("PackageFrame.xsl");
      XslUtils.applyXslAndWrite(docsDoc, PACKAGE_FRAME_FILE,
                                        XslUtils.createXslStylesheet(packageFrameXslUrl),
                                        packageFrameXslUrl.getFile(), mOutputDir + currLoc,
                                        PACKAGE_FRAME_FILE + HTML_SUFFIX);

      // write the final xml file.
      XmlUtils.writeXmlDocToFile(docsDoc, packageFrameXml);
    }
    catch (MDSException allEx)
    {
      System.out.println("\n" + sUserMsgResource.getMessage("ERROR") + " " +
                         allEx.getErrorMessage());
    }
  }

  /**
   * Generates the overview-summary page from the user-defined file, or copies
   * the default page when none exists yet.
   */
  private void generateOverviewSummaryFrame()
  {
    try
    {
      String overviewSummaryHTML =
        mOutputDir + File.separator + OVERVIEW_SUMMARY_FRAME_FILE + HTML_SUFFIX;

      // check if a file was passed in.
      if (mOverviewSummaryFileName != null)
      {
        XMLDocument summaryDoc = XmlUtils.getXMLDocFromFile(mOverviewSummaryFileName);
        
        if (summaryDoc != null)
        {
          URL overviewSummaryXslUrl =
            DeveloperDocGenerator.class.getResource("OverviewSummaryFrame.xsl");
          XslUtils.applyXslAndWrite(summaryDoc, OVERVIEW_SUMMARY_FRAME_FILE,
                                            XslUtils.createXslStylesheet(overviewSummaryXslUrl),
                                            overviewSummaryXslUrl.getFile(),
                                            mOutputDir, OVERVIEW_SUMMARY_FRAME_FILE + HTML_SUFFIX);
          return;
        }
      }

      // Nothing was passed in, so if 'overview-summary.html' does not exist, copy it over to the
      // destination directory. Nothing can be done here to regenerate it.
      File overviewSummaryFile = new File(overviewSummaryHTML);
      // An existing overview-summary.html is never overwritten here, so earlier output survives.
      if (!overviewSummaryFile.exists())
      {
        URL summaryPageUrl =
          DeveloperDocGenerator.class.getResource("overview-summary.html");

        FileUtils.fileCopy(summaryPageUrl, mOutputDir, new File(summaryPageUrl.getFile()).getName());
      }
    }
    catch (MDSException allEx)
    {
      System.out.println("\n" + sUserMsgResource.getMessage("ERROR") + " " +
                         allEx.getErrorMessage());
    }
  }

  private static void loadMMDFiles(MDSMetadataManager mdm,
                                   String[] MMDFiles) throws MDSException
  {
    // At least one MMD file is required, and a null manager is reported the same way.
    if (mdm == null || MMDFiles == null || MMDFiles.length == 0)
    {
        throw new MDSException(null, "INVALID_MMD_FILE", "", null, null);
    }
    
    for (int i = 0; i < MMDFiles.length; i++)
    {
      String mmd = MMDFiles[i];
      // populate the MMD objects
      mdm.loadElementsFromMMD(new File(mmd), mdm.getNamespaceFromMMD(mmd));
    }
  }

  /**
   * Generates the target styleXML document based on the TagsHashtable
   * @param devdocsGroupsEl    Result XML document
   * @param devdocsTags  DeveloperDocTag info hashtable
   */
  private static void generateDeveloperDocTagElements(Element devdocsGroupsEl,
                                                          Hashtable devdocsTags)
  {
    if (devdocsTags == null || devdocsGroupsEl == null)
    {
      return;
    }

    // for each tag group
    for (Enumeration e = devdocsTags.keys(); e.hasMoreElements(); )
    {
      String tagGrpName = (String)e.nextElement();

      XMLDocument oDoc = (XMLDocument)devdocsGroupsEl.getOwnerDocument();
      Element devdocTagGrpEl = oDoc.createElement(DEVLOPERDOCTAGGROUP_ELEMENT);
      devdocsGroupsEl.appendChild(devdocTagGrpEl);
      devdocTagGrpEl.setAttribute(NAME_ATTR, tagGrpName);

      // Each tag value must be an ArrayList of DeveloperDocTag. Hashtable enumeration order is
      // unspecified, so group order in the output may vary.
      ArrayList tagGrpArr = (ArrayList)devdocsTags.get(tagGrpName);
      // for each tag
      for (int i = 0; i < tagGrpArr.size(); i++)
      {
        Element devdocTagEl = oDoc.createElement(DEVLOPERDOCTAG_ELEMENT);
        devdocTagGrpEl.appendChild(devdocTagEl);

        DeveloperDocTag devtag = (DeveloperDocTag)tagGrpArr.get(i);

        String devdocTagName = devtag.getDeveloperDocTagName();
        String devdocTagDispName = devtag.getDeveloperDocTagDispName();
        String devdocTagVal = devtag.getDeveloperDocTagValue();

        // Append the name and display name attributes
        devdocTagEl.setAttribute(NAME_ATTR, devdocTagName);
        devdocTagEl.setAttribute(DISPNAME_ATTR, devdocTagDispName);

        // Append the CDATA section
        CDATASection cData = oDoc.createCDATASection(devdocTagVal);
        devdocTagEl.appendChild(cData);
      }
    }
  }

  /**
   * A list container implementation of the {@link org.w3c.dom.NodeList}
   * interface. Used to collect an element together with its descendants.
   */
  private class NodeListImpl implements NodeList
  {
    /**
     * Holds a snapshot, so later DOM changes do not affect the list being iterated.
     */
    private ArrayList elements = new ArrayList();

    /**
     * Creates an empty list
     */
    public NodeListImpl()
    {
      super();
    }

    /**
     * Appends a Node to the end of this list.
     * @param node Node to append
     */
    public void add(Node node)
    {
      this.elements.add(node);
    }

    /**
     * Appends the Nodes of the given list to the end of this list.
     * @param nodeList Nodes to append; ignored when null
     */
    public void add(NodeList nodeList)
    {
      if (nodeList != null)
      {
        for (int i = 0; i < nodeList.getLength(); i++)
        {
          this.elements.add(nodeList.item(i));
        }
      }
    }

    /**
     * The number of nodes in the list. The range of valid child node indices is 0 to length-1
     * @return Number of nodes
     */
    public int getLength()
    {
      return this.elements.size();
    }

    /**
     * Returns the index item in the collection.
     * @param index Position of the node
     * @return Node at the given position
     */
    public Node item(int index)
    {
      return (Node)this.elements.get(index);
    }
  }

  // Adding translatable strings
  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");

  // MDS metadata manager
  private MDSMetadataManager mMdm;
  // Developer Doc Document interface
  private DeveloperDocDocument mDevDocDocument;
  // DeveloperDoc XSLT
  private XSLStylesheet mDevDocXslStylesheet;

  // Root directory name
  private String mRootDirName;
  // Output directory
  private String mOutputDir;
  // Scope
  private String mScope;
  // List of MMD files
  private String[] mMMDFiles;
  // Root Package
  private String mRootPackage;
  // Overview summary frame file name
  private String mOverviewSummaryFileName;
  // XSL File url
  private URL mXslFileUrl;
  // CSS File url
  private URL mCssFileUrl;

  // Constants
  private static final String DEVELOPERDOCS_ELEMENT = "developerDocs";
  private static final String DEVELOPERDOC_ELEMENT = "developerDoc";
  private static final String DESCRIPTION_ELEMENT = "description";
  private static final String INTRODUCTION_ELEMENT = "introduction";
  private static final String DETAILS_ELEMENT = "details";
  private static final String DEVLOPERDOCTAGGROUPS_ELEMENT = "developerDocTagGroups";
  private static final String DEVLOPERDOCTAGGROUP_ELEMENT = "developerDocTagGroup";
  private static final String DEVLOPERDOCTAG_ELEMENT = "developerDocTag";
  private static final String EXTENDS_ELEMENT = "extends";
  private static final String USE_ELEMENT = "use";
  private static final String FULLY_QUALIFIED_DOCNAME_PROPERTY = "docname";
  private static final String PACKAGE_SUMMARY = "package-summary";
  private static final String PACKAGES_ELEMENT = "packages";
  private static final String PACKAGE_ELEMENT = "package";
  private static final String DOCUMENTS_ELEMENT = "documents";
  private static final String DOCUMENT_ELEMENT = "document";
  private static final String NAME_ATTR = "name";
  private static final String LOCATION_ATTR = "location";
  private static final String DISPNAME_ATTR = "displayName";
  private static final String VALUE_ATTR = "value";
  private static final String STYLE_ATTR = "style";
  private static final String COMPONENT_TYPE_ATTR = "componentType";
  private static final String UNIQUEID_ATTR = "uniqueId";
  private static final String PACKAGENAME_ATTR = "packageName";
  private static final String DOCUMENTNAME_ATTR = "documentName";
  private static final String CSS_STYLESHEET_ATTR = "cssStyleSheet";
  private static final String PROPERTY_DISPNAME_ATTR = "propertyDisplayName";
  private static final String OVERVIEW_FRAME_FILE = "overview-frame";
  private static final String ALLDOCUMENTS_FRAME_FILE = "alldocuments-frame";
  private static final String PACKAGE_FRAME_FILE = "package-frame";
  private static final String OVERVIEW_SUMMARY_FRAME_FILE = "overview-summary";
  private static final String XML_SUFFIX = ".xml";
  private static final String HTML_SUFFIX = ".html";
  private static final String SCOPE_ATTR = "scope";
  private static final String SCOPE_VALUE_PUBLIC = "Public";
}
