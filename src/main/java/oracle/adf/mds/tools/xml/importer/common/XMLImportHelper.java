package oracle.adf.mds.tools.xml.importer.common;

import java.io.File;
import java.net.URL;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;

/**
 * Common methods to be used by clients that import XML documents.
 */
public abstract class XMLImportHelper {

  public static void printFailMessage() {
    System.out.println(sUserMsgResource.getMessage("IMPORT_FAIL_MSG"));
  }

  public static void printHelpMessage() {}

  /**
   * Prints only the generic failure message; the message text and exception given are not shown.
   */
  public static void printErrorMessage(String pMessage, Exception sqe) {
    System.out.println(sUserMsgResource.getMessage("IMPORT_FAIL_MSG"));
  }

  /**
   * Returns null when the file does not exist or the canonical path cannot be resolved.
   */
  public static String getCanonicalPath(String filePath) {
    String canFilePath = null;
    try {
      File resource = new File(filePath);
      if (resource.exists()) {
        canFilePath = resource.getCanonicalPath();
      }
    } catch (Exception e) {
      System.out.println(e);
    }
    return canFilePath;
  }
  /**
   * Get the package attribute
   *
   * @param resource file or directory
   * @return package attribute for the package document, or null if it cannot be read
   */
  public static String getPackageAttribute(File resource) {
    String packageAttr = null;
    DOMParser parser = null;
    try {
      parser = new DOMParser();
      // Builds a file: URL from the absolute path so the parser reads straight from disk.
      URL urlToParse = new URL("file:" + resource.getAbsolutePath());
      parser.parse(urlToParse);
      Document docToParse = parser.getDocument();
      // getAttribute gives an empty string, not null, when the root element has no package
      // attribute.
      packageAttr = docToParse.getDocumentElement().getAttribute("package");
    } catch (Exception e) {
      if (Debug.DEBUG) {
        e.printStackTrace();
      }
    }

    return packageAttr;
  }

  // Resource bundle to be used for printing messages to the console
  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
}
