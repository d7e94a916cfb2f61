/*
 * Runs each metadata tool once, in a fixed order, against a scratch copy of the example XML
 * documents and an Oracle repository reached over JDBC. One Connection, opened at the start and
 * closed at the end, is shared by the importer, exporter, XLIFF importer, model manager and
 * deletes. The Java118 tools get only the URL built from the same descriptor. The region and page
 * are imported first, later steps read them back from the copy or the repository, and the deletes
 * at the end remove both.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSSearchObject;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.dt.mds.generic.PropertyDef;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.ToolsErrorCallbackDefaultImpl;
import oracle.adf.mds.tools.devdoc.DeveloperDocGenerator;
import oracle.adf.mds.tools.trans.imp.XLIFFImporter;
import oracle.adf.mds.tools.xml.delete.MDSDelete;
import oracle.adf.mds.tools.xml.exporter.XMLExporter;
import oracle.adf.mds.tools.xml.exporter.java118.Java118XMLExporter;
import oracle.adf.mds.tools.xml.importer.XMLImporter;
import oracle.adf.mds.tools.xml.importer.java118.Java118XMLImporter;
import oracle.adf.mds.util.SearchResult;

/**
 * Calls each library job of the metadata tools as an IDE or a script would: XML import, export and
 * delete, XLIFF import and export, developer documentation and the design-time model, on the
 * documents beside this file and the repository server that the README starts.
 *
 * Arguments: [-dbconnection descriptor] [-examples folder of this file]
 */
public class MetadataToolsExample
{
  /**
   * Names start with a slash, so each one serves as a repository name and also, appended to a
   * folder, as a relative file path; PAGE is "/oracle/apps/demo/DemoPG".
   */
  private static final String PKG = "/oracle/apps/demo";
  private static final String PAGE = PKG + "/DemoPG";
  private static final String REGION = PKG + "/BaseRN";

  public static void main(String[] args) throws Exception
  {
    String descriptor =
      "(description=(address=(host=localhost)(protocol=tcp)(port=1521))(connect_data=(sid=mds)))";
    File examples = new File("examples");
    // Flags are read in pairs, and a later flag overrides an earlier one. An unknown flag is
    // skipped together with its value, and an unpaired last argument is ignored, so {"-examples",
    // "ex", "-v"} only sets examples to ex.
    for (int i = 0; i + 1 < args.length; i += 2)
    {
      if (args[i].equals("-dbconnection"))
        descriptor = args[i + 1];
      else if (args[i].equals("-examples"))
        examples = new File(args[i + 1]);
    }
    MDSException.init("oracle.adf.mds.exception.MDSResources");
    Class.forName("oracle.jdbc.driver.OracleDriver");
    // The user and password mds/mds come before the @ and the descriptor after it; the Java118
    // importer and exporters below are given this string rather than conn.
    String url = "jdbc:oracle:thin:mds/mds@" + descriptor;
    Connection conn = DriverManager.getConnection(url);
    File work = Files.createTempDirectory("mds-example").toFile();
    File xml = new File(work, "xml");
    // Later steps read documents from this copy; the examples folder is used only as its source
    // and for the XLIFF file.
    copy(new File(examples, "xml").toPath(), xml.toPath());
    // The metamodel folder is the directory that holds OAElementList.xml on the classpath.
    // File(URI) accepts only file: URIs, so these files must sit in a directory, not inside a jar.
    String mmd = new File(MDSMetadataManager.class.getResource("/mmd/OAElementList.xml").toURI())
      .getParent();
    System.out.println("Working folder: " + work);

    System.out.println("\n== XML import");
    // Because REGION begins with a slash, the file resolves beneath xml, as
    // xml/oracle/apps/demo/BaseRN.xml; try-with-resources closes the stream after the import.
    try (InputStream in = new FileInputStream(new File(xml, REGION + ".xml")))
    {
      new XMLImporter().saveDocument(in, REGION, true, conn);
    }
    new Java118XMLImporter().doImport(new File(xml, PAGE + ".xml").getPath(), PAGE, null, url,
                                      "INTERNAL", null);

    System.out.println("\n== XML export");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new XMLExporter().getDocument(REGION, bytes, conn);
    System.out.println(REGION + " from the repository:\n" +
                       new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim());
    new Java118XMLExporter().doExport(PAGE, new File(work, "export").getPath(), false, "", url);
    // The check expects the export under its package path,
    // work/export/oracle/apps/demo/DemoPG.xml, and prints false if nothing was written there.
    System.out.println("Written: " + new File(work, "export" + PAGE + ".xml").isFile());

    System.out.println("\n== XLIFF import and export");
    XLIFFImporter importer = new XLIFFImporter(conn);
    importer.importDocument(new File(examples, "DemoPG_fr-FR.xlf").getPath());
    importer.close();
    System.out.println("Imported DemoPG_fr-FR.xlf");
    new Java118XMLExporter().doExport(PAGE, new File(work, "xliff").getPath(), true, "fr-FR", url);
    // The export is read from work/xliff/fr-FR/oracle/apps/demo/DemoPG.xlf; Files.readAllBytes
    // throws if that file is absent, which ends the run here.
    System.out.println(new String(Files.readAllBytes(
      new File(work, "xliff/fr-FR" + PAGE + ".xlf").toPath()), StandardCharsets.UTF_8).trim());

    System.out.println("\n== Design-time model");
    MDSMetadataManager mgr = new MDSMetadataManager(xml.getPath(), mmd, false, false);
    MDSUtils.loadAndProcessMMD(mgr, mmd, null, true, true);
    mgr.setErrorCallback(new ToolsErrorCallbackDefaultImpl());
    PropertyDef prompt =
      mgr.getPropertyDef(MDSConstants.OA_NAMESPACE, "messageTextInput", "prompt");
    System.out.println("messageTextInput.prompt: label " + prompt.getDisplayName() +
                       ", translatable " + prompt.isTranslatable());
    MDSDocument doc = mgr.loadDocumentFromFile(new File(xml, PAGE + ".xml").getPath(), true);
    MDSUIComponent email = doc.getUIComponent("email");
    System.out.println("Opened " + doc.getFullName() + "; email prompt, inherited: " +
                       email.getPropertyValue("prompt"));
    doc.getUIComponent("name").setPropertyValue("prompt", "Full name");
    try
    {
      // A rejected value raises MDSException, and the catch prints it and lets the run go on;
      // getErrorMessage puts the messages of any chained MDSExceptions first, one per line.
      doc.getUIComponent("name").setPropertyValue("maximumLength", "many");
    }
    catch (MDSException e)
    {
      System.out.println("Rejected: " + e.getErrorMessage());
    }
    mgr.saveDocumentToFile(doc);
    System.out.println("Saved; valid: " + doc.validate());
    mgr.validateDocument(doc);
    MDSSearchObject so = new MDSSearchObject(MDSConstants.JRAD_ITEM,
                                             MDSSearchObject.XML_PATH_ONLY, "%", PKG, true,
                                             xml.getPath(), null);
    so.setResultPropertiesRequired(new String[] {"FULLNAME", "STYLE"});
    // The results come back as a raw List, and each one is cast to SearchResult and read with the
    // property names requested above.
    List found = mgr.findNodes(so, MDSConstants.JRAD_ITEM);
    for (Object result : found)
      System.out.println("Found " + ((SearchResult)result).getProperty("FULLNAME") + " (" +
                         ((SearchResult)result).getProperty("STYLE") + ")");
    mgr.setConnection(conn);
    System.out.println("Saved to the repository: " + mgr.saveDocumentToDB(doc, "INTERNAL"));
    // The edited document is dropped from the manager before the page is read back by short name
    // and package, so the prompt printed next comes from the copy loaded from the repository.
    mgr.removeDocument(doc);
    MDSDocument stored = mgr.loadDocumentFromDB("DemoPG", PKG, true);
    System.out.println("Loaded from the repository; name prompt: " +
                       stored.getUIComponent("name").getPropertyValue("prompt"));
    ArrayList docs = new ArrayList();
    mgr.getDocumentsFromDB(PKG, false, docs);
    System.out.println("Repository documents: " + docs);

    System.out.println("\n== Developer documentation");
    File devdoc = new File(work, "devdoc");
    new DeveloperDocGenerator(xml.getPath(), devdoc.getPath(),
                              new String[] {mmd + "/JRADElementList.xml",
                                            mmd + "/OAElementList.xml",
                                            mmd + "/UIXElementList.xml"},
                              null, "/", null, null, null).generateDeveloperDocs();
    // File.list gives names in no fixed order, so they are sorted. If the generator wrote no
    // devdoc/oracle/apps/demo folder, list returns null and the sort throws NullPointerException.
    String[] pages = new File(devdoc, PKG).list();
    Arrays.sort(pages);
    System.out.println("Written in " + devdoc + PKG + ": " + Arrays.toString(pages));

    System.out.println("\n== Delete");
    MDSDelete delete = new MDSDelete();
    System.out.println("Deleted " + PAGE + ": " + delete.deleteDocument(PAGE, conn));
    System.out.println("Deleted " + REGION + ": " + delete.deleteDocument(REGION, conn));
    // The page is deleted a second time to print what deleteDocument returns for a name already
    // deleted.
    System.out.println("Deleted " + PAGE + " again: " + delete.deleteDocument(PAGE, conn));
    conn.close();
  }

  private static void copy(Path from, Path to) throws Exception
  {
    // Files.walk lists each directory before its contents, so copying a directory creates it (to
    // itself first, from the empty relative path) before its files arrive; the stream is closed to
    // release its directory handles.
    try (Stream<Path> paths = Files.walk(from))
    {
      // Looping over an Iterable view instead of calling forEach with a lambda lets the checked
      // IOException from Files.copy propagate. For example,
      // examples/xml/oracle/apps/demo/DemoPG.xml is copied to to/oracle/apps/demo/DemoPG.xml.
      for (Path p : (Iterable<Path>)paths::iterator)
        Files.copy(p, to.resolve(from.relativize(p).toString()),
                   StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
