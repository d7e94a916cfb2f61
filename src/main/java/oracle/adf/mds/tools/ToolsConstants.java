/*
 * Collects fixed values shared by the command-line tools: option names, tool names, and other
 * values such as file extensions, separators, customization and user attribute names,
 * document-kind codes and a sample connection string. Because they are declared in an interface,
 * every field is implicitly public, static and final. A class can read them qualified by the
 * interface name, or unqualified by implementing the interface.
 */
package oracle.adf.mds.tools;

/*
 *  Constants interface that contains the string values for command line options.
 */

public interface ToolsConstants { 


  //Command line options
  public static final String ROOTDIR = "rootdir";
  public static final String USERNAME = "username";
  public static final String PASSWORD = "password";
  public static final String DBCONNECTION = "dbconnection";
  /**
   * MMDDIR and MMD_DIR below are separate option strings, so "mmddir" and "mmd_dir" never match
   * each other in a plain string comparison.
   */
  public static final String MMDDIR = "mmddir";
  public static final String ROOTPACKAGE = "rootPackage";
  public static final String USERID = "userId";
  public static final String JDK13 = "jdk13";
  public static final String INCLUDESUBPACKAGES = "includeSubpackages";
  public static final String DISPLAYONLY = "displayOnly";
  public static final String VALIDATE = "validate";
  public static final String ROOT = "root";
  public static final String MMD_DIR = "mmd_dir";
  public static final String XLIFF_DIR = "xliff_dir";
  public static final String XLIFF_EXTENSION = "xliff_extension";
  public static final String PRODUCT_NAME = "product_name";
  public static final String CATEGORY = "category";
  public static final String DBDRV = "DBDRV";
  public static final String DBDRVFILE = "dbdrvFile";
  public static final String WITHREFS = "withRefs";
  public static final String LOADREFS = "loadRefs";
  public static final String HELP = "help";
  public static final String TRANSLATIONS = "translations";
  public static final String LANGUAGE = "language";
  public static final String SOURCE = "source";
  public static final String MMDVERSION = "mmdVersion";
  public static final String MODIFYCUSTPATH = "modifyCustPath";
  public static final String LANGUAGES = "languages";
  /**
   * The option text here is skip_translations, not a spelling of the constant name.
   */
  public static final String NOTRANSLATIONS = "skip_translations";
  public static final String PLATFORM = "platform";
  public static final String MIDDLETIER = "middleTier";
  public static final String VERBOSE = "verbose";

  public static final String IMPORT = "import";
  public static final String EXPORT = "export";
  public static final String XLIFFEXTRACT = "xliffextract";
  public static final String MDSXLIFFEXTRACT = "mdsxliffextract";
  public static final String XLIFFIMPORT = "xliffimport";
  public static final String MDSXLIFFIMPORT = "mdsxliffimport";
  public static final String MDSREFACTOR = "mdsrefactor";

  //Other Constant Values
  public static final String XLIFFFILE_EXTENSION = ".xlf";
  /**
   * Separates the two parts of a tag in the LANGUAGE_STRING form; en-US holds exactly one
   * separator.
   */
  public static final String LANGUAGE_SEPARATOR = "-";
  /**
   * 0x2F is the '/' character, the same separator seen in CUST_STRING and XLIFF_TOOL_ROOTPACKAGE.
   */
  public static final char   PACKAGE_SEPARATOR_CHAR = 0x2F;
  public static final String LANGUAGE_STRING = "en-US";
  public static final String CUSTOMIZATIONS = "customizations";
  public static final String CUSTOMIZATION = "customization";
  /**
   * This is CUSTOMIZATIONS wrapped in two slashes, so searching a path for it finds only a whole
   * segment: it finds /a/customizations/b but not /a/mycustomizations2/b.
   */
  public static final String CUST_STRING = "/customizations/";
  public static final String RESPONSIBILITY = "responsibility";
  public static final String USER               = "user";
  public static final String RESPONSIBILITYKEY  = "responsibilityKey";
  /**
   * The uppercase values here and in RESPONSIBILITYID, USERNAME_COLUMN and CUST_USERID differ from
   * the camel-case option values, so the two sets are not interchangeable.
   */
  public static final String RESPONSIBILITYKEY_COLUMN  = "RESPONSIBILITY_KEY";
  public static final String RESPONSIBILITYID  = "RESPONSIBILITY_ID";
  public static final String SEEDEDCUSTOMER = "seededcustomer";
  public static final String SEEDEDDEVELOPER = "seededdeveloper";
  public static final String CUST_USERNAME         = "userName";
  public static final String USERNAME_COLUMN         = "USER_NAME";

  public static final String CUST_USERID        = "USER_ID";
  public static final String USER_NAMESPACE_URI = "http://xmlns.oracle.com/jrad/user";
  /**
   * An attribute with this name declares the user prefix for USER_NAMESPACE_URI, as in
   * xmlns:user="..." on an element.
   */
  public static final String XMLNS_USER = "xmlns:user";
  public static final String RESPONSIBILITY_APP_ID = "responsibilityAppId";

  public static final String PLATFORM_WINDOWS = "windows";
  public static final String PLATFORM_LINUX = "linux";

  public static final String DEVELOPER_MODE = "developerMode";
  public static final String PACKAGE_ATTRIBUTE = "package";

  /**
   * The two codes are distinct ints, so a value of 1 or 2 tells an MDS document from an XLIFF
   * document.
   */
  public static final int MDS_DOCUMENT = 1;
  public static final int XLIFF_DOCUMENT = 2;
  public static final String JDR = "jdr";

  public static final String XLIFF_TOOL_ROOTPACKAGE = "/oracle/apps";
  /**
   * The value carries its own surrounding double quotes and equals the DBCONNECTION_STRING entry
   * in ToolsResources.
   */
  public static final String DBCONNECTION_STRING = "\"(description = (address_list = (address = (community = tcp.world)(protocol = tcp)(host =dbhost.example)(port = 1521)))(connect_data = (sid = des9i2)))\"";

}
