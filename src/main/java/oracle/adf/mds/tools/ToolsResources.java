/*
 * Supplies the English text of the tools' messages as a table of code-to-text pairs that
 * ResourceBundle lookup can serve, and ToolsErrorCallbackDefaultImpl names this class when it
 * builds its message resource. Callers look up codes such as ERROR, FILE_NOT_EXIST_ERROR or the
 * usage texts by key. Entries holding {0}-style placeholders expect arguments at those positions.
 * Rows are grouped by tool, and several long usage texts are built by string concatenation with
 * embedded newline breaks. No state is held beyond the one static array.
 */
package oracle.adf.mds.tools;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, the table returned by getContents becomes the bundle's key
 * lookup. ResourceBundle.getBundle with this base name falls back to this class when no
 * locale-suffixed subclass such as ToolsResources_fr exists for the requested locale. A key
 * missing from both makes getString throw MissingResourceException. Values are held as Objects and
 * handed back as stored. A string lookup therefore needs each value to be a String, which is true
 * of every row below, including the ones joined with the plus operator, since those are constant
 * String expressions.
 */
public class ToolsResources extends ListResourceBundle 
{
  /**
   * Each row must be a two-element pair of a String key and a non-null value. ListResourceBundle
   * reads the rows when it first builds its lookup, so a null key, a non-String key or a null
   * value fails on the first use of the bundle, not when this class is loaded. Adding a message
   * therefore means adding one such row and referring to it by the same key from the caller.
   */
  public Object[][] getContents() 
  {
    // Returns the shared static array itself, not a copy, so every call and every instance of this
    // bundle sees the same rows.
    return translatableStrings;
  }

  /**
   * Keys are the codes callers pass; values are the text, and the placeholder count in a value
   * must match what callers supply. IMPORT_TOOL_NOTE and EXPORT_TOOL_NOTES use {0} to {4}, so five
   * arguments fill them, and INTERNAL_ERROR needs two. For example, printError with code
   * FILE_NOT_EXIST_ERROR and the single argument a.xml yields Error: Input file "a.xml" does not
   * exist, keeping the trailing space. The JDR and DBCONNECTION_STRING rows repeat the values of
   * the same-named constants in ToolsConstants, so editing one alone lets the two drift apart. The
   * comma after the last row is legal in a Java array initializer.
   */
  private static final Object translatableStrings[][] = {
    //General
    {"INVALID_SYNTAX", "Invalid syntax"},
    {"ERROR", "Error:" },
    {"WARNING", "Warning:" },
    {"INTERNAL_ERROR", "Internal error: {0} {1}"},

    //Import Tool
    {"IMPORT_TOOL_USAGE", "Import utility\n" + 
                          "Copyright(c) Oracle Corporation 2005. All rights reserved.\n" + 
                          "Usage: \n" +
                          "import package directory path* or XML file path" },
    {"IMPORT_ROOT_USAGE", "\"XML source directory\""},
    {"IMPORT_ROOTPACKAGE_USAGE", "\"Package name corresponding to rootdir\""},
    {"IMPORT_USERID_USAGE", "\"repository userid\"" },
    {"IMPORT_TOOL_ROOTPACKAGE", "/oracle/apps/ak"},
    {"IMPORT_TOOL_EXAMPLE1",  "Example1: "},
    {"IMPORT_TOOL_EXAMPLE2",  "Example2: "},
    {"IMPORT_TOOL_NOTE",  "*Note: The package directory path, {0}, {1}, {2} \n" +
                          "       and {3} options are supported only with {4}\n"},     
    {"JPX_IMPORT_TOOL_USAGE",  "JPX import utility\n" +
                               "Copyright(c) Oracle Corporation 2005. All rights reserved.\n" +
                               "Usage :\n" +
                               "jpximport jpx_file_path\n" +
                               "             -username \"username\"\n" +
                               "             -password \"password\"\n" +
                               "             -dbconnection \"database connection string in TNSNAMES format\"\n" +
                               "             [-userId \"repository userid\"]\n" +
                               "             [-jdk13]\n" +
                               "             [-developerMode \"Developer Mode. False if this flag is not specified\"]\n" +
                               "             \n" +
                               "Example: jpximport d:\\myprojects\\project1.jpx -userId 1 -username foo -password bar -dbconnection \"(description = (address_list = (address = (community = tcp.world)(protocol = tcp)(host =myhost.example)(port = 1521)))(connect_data = (sid = mysid)))\"\n\n\n"},
    {"FILE_NOT_EXIST_ERROR", "Input file \"{0}\" does not exist "},
    {"INPUT_ERROR", "Input parameter \"{0}\" is neither file nor directory "},
    {"FILE_ERROR", "Input file \"{0}\" is not a valid MDS xml file "},
    {"IMPORT_DONE_MSG", "Import completed."},
    {"FILE_SAVE_ERROR", "Error while saving the document"},    
    {"IMPORT_FAIL_MSG", "Import failed."},
    {"IMPORT_FILELIST", "Documents and Package Files that will be imported: "},
    {"WARNING_NO_FILE", "WARNING: There are no files to import"},
    {"IMPORT_PROGRESS_MSG", "Importing {0}"},
    {"REF_NOT_CONTAIN_ROOTPACKAGE", "Reference \"{0}\" does not contain root package \"{1}\" "},
    {"REF_NOT_FOUND", "{0}: reference {1} not found "},
    {"VALIDATION_WARNING", "Validation warnings in document \"{0}\": "},
    {"VALIDATE_PROGRESS_MSG", "Validating "},

    //Xliff Import Tool
    {"XLIFFIMPORT_TOOL_USAGE", "XLIFF Import utility\n" + 
                               "Copyright(c) Oracle Corporation 2005. All rights reserved.\n" +
                               "Usage :\n {0} file_name"},
    {"XLIFFIMPORT_EXAMPLE", "Example: "},
    {"DUPLICATE_TRANS_NOT_IMP", "Warning: Duplicate translation not imported {0}"},

    //XLIFF Extract Tool   
    {"DUPLICATE_TRANS_EXTRACTED", "Error: Duplicate translation found {0}"},
    {"XLIFF_DOC_NOT_SAVED", "Error: XLIFF document \"{0}\" not created."},
    {"XLIFF_TOOL_USAGE", "XLIFFExtract utility\n" + 
                         "Copyright(c) Oracle Corporation 2005. All rights reserved.\n"+
                         "Usage:\n {0} directory or Full Path to the Document "},
    {"XLIFF_SOURCE_USAGE", "\"Defines the source ('db' or 'file')\""},
    {"XLIFF_ROOT_USAGE", "\"Defines the root\""},
    {"XLIFF_MMDDIR_USAGE", "\"Defines the MMD Directory\""},
    {"XLIFF_SUBPACKAGES_USAGE", "\"Recursively extract all files in the directory\""},
    {"XLIFF_DIR_USAGE", "\"Defines the destination folder for generated XLIFF files\""},
    {"XLIFF_EXTENSION_USAGE", "\"Defines the file extension for generated XLIFF files\""},
    {"XLIFF_PRODUCTNAME_USAGE", "\"Defines the product name for generated XLIFF files\""},
    {"XLIFF_CATEGORY_USAGE", "\"Defines the product category for generated XLIFF files\""},
    {"XLIFF_ROOTPACKAGE_USAGE", "\"Defines the virtual package structure between rootDir and the its subdir\""},
    {"XLIFF_LANGUAGES_USAGE", "\"List of comma separated target languages for which the XLIFF documents are to be created\""},
    {"XLIFF_DBDRV_USAGE", "\"Defines the DBDRV command that needs to be in the XLIFF file\""},
    {"XLIFF_TOOL_EXAMPLE", "Example: "},
    {"XLIFF_TOOL_NOTE", "*Note: The {0}, {1} and {2} options are required only if {3} is 'db'\n"},

    //XLiff tools
    {"EXTRACT_ERROR",      "You cannot extract anything else than the base language from MDS File. Use 'DB' as your Source. "},
    {"RELATIVE_PATH_ERROR", "The document \"{0}\" uses relative path name. "},
    {"RELATIVE_PATH_ROOT_ERROR", "The \"{0}\" parameter value \"{1}\" uses relative path name. "},
    {"INSERT_ATTRIBUTE_ERROR", "Insert of attributeSets not supported"},
    {"INVALID_ID", "View Id is null : invalid xml"},
    {"OUTPUT_FILE", "Output xliff file is {0}"},
    {"MERGE_ERROR", "Could not merge the translations from the repository. "},
    {"XLIFF_INVALID_COMP", "Component \"{0}\" of style \"{1}\" is not an Attribute Set. Apps guidelines recommend that package files should not contain page/region/item components. This component has not been processed."},

    //Common arguments
    {"USERNAME_USAGE", "\"Username\""},
    {"PASSWORD_USAGE",      "\"Password\""},
    {"DBCONNECTION_USAGE", "\"Database connection string in TNSNAMES format\""},
    {"MMDDIR_USAGE",       "\"Directory for MMD files\""},

    {"JDR", "jdr"},
    {"DBCONNECTION_STRING", "\"(description = (address_list = (address = (community = tcp.world)(protocol = tcp)(host =dbhost.example)(port = 1521)))(connect_data = (sid = des9i2)))\""},

    {"INVALID_CUSTPATH", "Could not find the customization level value for document \"{0}\". "},

    //Export Tool
    {"EXPORT_TOOL_USAGE", "Export utility\n" + 
                     "Copyright(c) Oracle Corporation 2005. All rights reserved.\n" +
                     "Usage:\n"+
                     "export package or document name"},
    {"EXPORT_ROOT_USAGE", "\"Output directory\""},
    {"TRANSLATIONS_USAGE", "\"Export translations as XLIFF document \""},
    {"LANGUAGE_USAGE", "\"Language in which the translations are to be exported \""},
    {"EXPORT_TOOL_EXAMPLE1", "Example1: export /oracle/apps/ak/pages/mypage"},
    {"EXPORT_TOOL_EXAMPLE2", "Example2: export /oracle/apps/ak/pages/mypage"},
    {"EXPORT_TOOL_NOTES", "*Note: The {0}, {1}, {2} and {3}\n       options are supported only with {4}\n"},
    {"ROOT_ERROR",         "Specified root directory is not valid "},
    {"EXPORT_DONE_MSG",     "Export completed."},
    {"EXPORT_FAIL_MSG",     "Export failed."},
    {"EXPORT_DOCLIST", "Documents and Package Files that will be exported: "},
    {"EXPORT_PROGRESS_MSG", "Exporting {0}"},
    {"EXPORT_XLIFF_PROGRESS_MSG", "Exporting XLIFF for document {0} for language {1}. "},
    {"WARNING_MISSING_PARAMETER", "Warning: \"{0}\" parameter was ignored because \"{1}\" was not specified. "},
    {"EXPORT_XLIFF_DOCLIST", "XLIFF Documents that will be exported: "},
    {"XLIFF_DOC", "{0} for language {1}"},
    {"EXPORT_ERROR", "Exception while loading the document \"{0}\" from repository. "}, 
    {"EXPORT_DBDRV_USAGE", "\"File containing the DBDRV command that should be inserted into the exported XML document\""},

    //Delete Tool
    {"DELETE_USAGE", "Repository Delete utility for deleting JRAD Documents\n" +
                "Copyright(c) Oracle Corporation 2005. All rights reserved.\n" +
                "\nUsage:\n" +
                "delete base_document_name\n" +
                "       -base (delete the base document)\n" + 
                "       -allcusts (delete all customizations)\n" + 
                "       -function \"Function Name\"\n" + 
                "       -verticalization \"Verticalization ID\"\n" + 
                "       -localization \"Localization Code\"\n" + 
                "       -site \"Site ID\"\n" + 
                "       -org \"Org ID\"\n" + 
                "       -responsibility \"Responsibility ID\"\n" + 
                "       -user \"User ID\"\n" + 
                "       -portlet \"Reference Path\"\n" + 
                "       -username \"username\"\n" + 
                "       -password \"password\"\n" + 
                "       -sid \"database SID\"\n" + 
                "       -host \"hostname\"]\n" + 
                "       -port \"port\" \n" + 
                "\nExample 1: Deleting the page /oracle/apps/ak/pages/TestPage, including all customizations:\n" +
                "delete /oracle/apps/ak/pages/TestPage -base -allcusts -username apps -password apps -sid dev115 -host dbserver.example -port 1521" +
                "\n\nExample 2: Deleting all site=0 and user=100 customizations of page /oracle/apps/ak/pages/TestPage:\n" +
                "delete /oracle/apps/ak/pages/TestPage -site 0 -user 100 -username apps -password apps -sid dev115 -host dbserver.example -port 1521" +
                "\n\nNote 1: If the document is a package file, all child documents will also be deleted.\n" +
                "\nNote 2: To delete developer-seeded user customizations use user=seeded_developer. To delete customer-seeded user customizations use user=seeded_customer."},

    {"DEVDOC_PROCESSING_DOCUMENT", "Processing document: "},
    {"TOOL_USAGE", "Utility to print property metametadata \n" + 
                "Copyright(c) Oracle Corporation 2005. All rights reserved.\n" +
                "\nUsage:\n" +
                "printprops"}, 
    {"VISIBLE", "Visible"},
    {"HIDDEN", "Hidden"},
    {"HEADINGS", "Component : XML Attribute Name : PI Display Name : Hidden/Visible in PI"},
    {"TOOL_EXAMPLE", "Example: \n" +
                     "printprops "},
    {"MMDVER_USAGE", "\"Version of MMD files\""},
    {"PROP_TYPE_USAGE", "\"Type of metametadata required (trans or cust)\""},
    {"BUILD", "Build "},

    //Refactor
    {"REFACTOR_TOOL_USAGE", "Refactor utility\n" + 
                     "Copyright(c) Oracle Corporation 2005. All rights reserved.\n" +
                     "Usage:\n"+
                     "mdsrefactor mapping file name"},
    {"REFACTOR_EXAMPLE", "Example:"},
    {"REFACTOR_MAPPING_FILENAME", "D:/temp/mapping_file"},
    {"REFACTOR_LOGFILE_HEADER", "Logfile generated by the refactoring utility for mapping file {0}."},
    {"REFACTOR_LOGFILE_CHANGES", "{0} changes made for mapping \"{1}\"->\"{2}\""},
    {"REFACTOR_LOGFILE_ERROR", "Invalid Mapping: {0}"},
    {"REFACTOR_TOOL_START", "Processing mapping file {0} ..."},
    {"REFACTOR_TOOL_DONE",  "Refactoring completed."},

    {"NAMESPACE_URI_WARNING", "\"{0}\" is defined with invalid URI \"{1}\". "},
    
  };
}
