/*
 * Holds the fallback texts for MDSException keys as a table of key and text, grouped by area:
 * command line, repository connection, import and export, translations, developer documentation,
 * metamodel, property values, components, documents and parsing. MDSException first asks its own
 * bundle, then the one set by init, then this class through ResourceBundle.getBundle. It formats
 * the text it finds with MessageFormat and the exception's values, and a key found nowhere shows
 * as the key itself. Placeholders need not appear in index order: INVALID_LANGUAGE puts {1} before
 * {0}.
 */
package oracle.adf.mds.exception;

import java.util.ListResourceBundle;

/**
 * Default message bundle for MDSException. Texts go through MessageFormat, so an apostrophe is
 * written as two.
 */
public class MDSResources extends ListResourceBundle
{
  /**
   * ListResourceBundle reads this table on its first lookup and answers containsKey and getString
   * from it, so every row must pair a String key with its text. Keys match exactly, case included,
   * so "driver" and "DRIVER" would be different keys. Under getBundle, a class with this name plus
   * a locale suffix is chosen first for its locale, and this table is the fallback.
   */
  public Object[][] getContents()
  {
    // Suppose an MDSException is built with key ERROR_OUTOFRANGE_PROPERTY and the values
    // "maxLength", 1 and 80; it reads "Property maxLength must be between 1 and 80". With no
    // values, MDSException formats with an empty array, so "{0}" stays as written. A null value
    // prints as "null". Keys that use {3} or higher, such as INVALID_EXT_LOV_CHILD with six
    // values, need the Object[] constructors, because the three-value constructors fill only {0}
    // to {2}.
    return translatableStrings;
  }

  /**
   * Within this class the table is read only through getContents. MDSException matches keys as
   * exact strings through containsKey, so renaming a key here makes every exception that still
   * uses the old name print that bare name instead of a text. A literal brace in a text must be
   * quoted as '{', since MessageFormat reads every unquoted brace as a placeholder and rejects one
   * left unmatched. ERROR_OBJ_NOTIN_REPOS and ERROR_COMP_NOTIN_REPOS share a wording but are
   * separate keys, so editing one text leaves the other unchanged.
   */
  private static final Object translatableStrings[][] = {
    //Command line
    {"ERROR_MISSING_PARAMETER", "Missing parameter: {0}"},
    {"ERROR_INVALID_PARAMETER", "Invalid parameter: {0}"},
    {"ERROR_BOOLEAN_PARAMETER", "Parameter {0} is a flag and takes no value"},
    {"ERROR_NON_BOOLEAN_PARAMETER", "Parameter {0} needs a value"},

    //Repository connection
    {"INSUFFICIENT_CONN_INFO", "Insufficient connection information: {0} missing"},
    {"DB_CONN_ERROR", "Could not connect to the database with {0}"},
    {"driver", "Could not load the JDBC driver {0}"},
    {"nodbconn", "No database connection"},
    {"second_connection", "The metadata manager already has a database connection"},
    {"REPOS_CONN_ERROR", "Could not connect to the repository {0}"},
    {"ERROR_OBJ_NOTIN_REPOS", "{0} is not in the repository"},
    {"ERROR_COMP_NOTIN_REPOS", "{0} is not in the repository"},
    {"REPOS_SEARCH_ERROR", "Error while searching the repository"},
    {"PKGBROWSER_REPOS_ERROR", "Error while reading the packages of the repository"},
    {"ERROR_DB_ACCESS", "Repository error: {0}"},
    {"ERROR_INVALID_NAME", "Invalid document name \"{0}\": a name is a path such as /pkg/Doc"},
    {"ERROR_DOCUMENT_NAME_CONFLICT", "{0} is already in the repository"},
    {"ERROR_PACKAGE_NAME_CONFLICT", "{0} is a document, not a package"},
    {"ERROR_NOT_A_DOCUMENT", "{0} is neither a document nor a package file"},
    {"REPOS_VERSION_INCOMPATIBLE", "The repository version {0} does not fit these tools, which need {1} or later"},
    {"TOOL_VERSION_INCOMPATIBLE", "The tools version {0} does not fit the repository, which needs {1} or later"},

    //Import and export
    {"EXPORT_DOC_NOT_EXIST", "Document {0} does not exist in the repository"},
    {"EXPORT_DOC_NOT_VALID", "{0} is neither a document nor a package file"},
    {"WRITE_ERROR", "Could not write {0}"},
    {"FILE_NOT_EXIST_ERROR", "Input file \"{0}\" does not exist"},
    {"IMPORT_DIRECTORY_ERROR", "The input is a directory; a file is expected"},
    {"IMPORT_INPUT_ERROR", "Input file \"{0}\" is not an XML file"},

    //Translations
    {"XLIFF_INEXISTANT_DOC", "Document {0} does not exist in the repository"},
    {"INVALID_LANGUAGE", "Language {1} is the base language of document {0}"},
    {"INVALID_LANGUAGE_FORMAT", "Invalid language {0} for {1}; expected language-country, such as fr-CA"},
    {"NO_TRANSLATIONS_TO_EXPORT", "Document {0} has no translations"},
    {"XLIFF_MALFORMED", "The XLIFF file {0} is not well-formed"},
    {"XLIFF_NULL_TARGET_LANGUAGE", "The XLIFF file {0} has no target language"},
    {"XLIFF_SAME_SOURCE_TARGET", "The source and target languages of the XLIFF file are the same"},
    {"XLIFF_BASE_IS_TARGET_LANGUAGE", "The target language is the base language {1} of document {0}"},
    {"XLIFF_CANNOT_ADD_PROP_TRANS", "Cannot add a translation for component {0}"},

    //Developer documentation
    {"ERROR_NO_DOCUMENTS_FOUND", "No documents found"},
    {"INVALID_MMD_FILE", "Invalid metamodel file {0}"},

    //Metamodel and object definitions
    {"MISSING_MMD_FILES", "Missing metamodel file {0}"},
    {"MMD_LOAD_ERROR", "Could not load metamodel file {0}: {1}"},
    {"CLASS_LOAD_FAIL", "Could not load class {0}"},
    {"CLASS_INST_FAIL", "Could not create an instance of class {0}"},
    {"PROP_EXIST", "The property already exists"},
    {"PROP_NON_EXIST", "The property does not exist"},
    {"CHILD_EXIST", "The child already exists"},
    {"CHILD_NOT_EXIST", "The child does not exist"},
    {"NAMESPACE_NOT_REGISTERED", "Namespace {0} is not registered"},

    //Property values
    {"ERROR_ALLOWEMPTY_INVALID_VALUE", "The property cannot be empty"},
    {"ERROR_ALLOWEMPTY_INHERITED_BLANK", "The property cannot be empty; its inherited value is blank"},
    {"ERROR_ALLOWEMPTY_OVERRIDE_BLANK", "The property cannot be overridden with a blank value"},
    {"ERROR_INVALID_NUMERIC_PROPERTY", "The numeric property is blank"},
    {"ERROR_INVALID_PROPERTY", "Invalid value \"{0}\" for property {1} of {2}"},
    {"ERROR_INVALID_NUMBER_PROPERTY", "Invalid number \"{0}\" for property {1} of {2}"},
    {"ERROR_EXTRA_ZEROS", "Number \"{0}\" for property {1} of {2} has extra zeros"},
    {"ERROR_OUTOFRANGE_MINIMUM", "Property {0} must be at least {1}"},
    {"ERROR_OUTOFRANGE_MAXIMUM", "Property {0} must be at most {1}"},
    {"ERROR_OUTOFRANGE_PROPERTY", "Property {0} must be between {1} and {2}"},
    {"ERROR_INVALID_COMMENT", "Invalid comment"},
    {"ERROR_DUPLICATE_DOCNAME", "Duplicate document name {0}"},
    {"ERROR_DUPLICATE_ID", "Duplicate id {0}"},
    {"ERROR_INVALID_DOCNAME", "Invalid document name \"{0}\" for property {1} of {2}"},
    {"ERROR_DOCNAME_NOTLOADED", "Document {0} is not loaded"},
    {"ERROR_USE_PROPERTY", "Invalid attribute set reference {0}"},
    {"ERROR_EXTEND_PROPERTY", "Invalid extends reference {0}"},
    {"ERROR_REF_PROPERTY", "Invalid reference {0}"},
    {"ERROR_ATTR_SET_TYPE", "{0} is not an attribute set"},
    {"ERROR_CYCLIC_OBJECT", "Property {0} with value {1} makes a cycle"},
    {"ERROR_INH_TYPE_MISMATCH", "A {0} cannot inherit from a {1}"},

    //Components
    {"ERROR_INVALID_CHILD", "{0} is not a valid child of {1}"},
    {"INVALID_REQ_PROP_IN_PAGE", "Required property {0} is missing in {1}"},
    {"INVALID_COMPONENT", "Invalid component {0}"},
    {"INVALID_MDS_NAME", "\"{0}\" is not a valid {1}"},
    {"ERROR_LOAD_INVALID_INDEXED_CHILD_TYPE", "{0} is not a valid indexed child of {1}"},
    {"ERROR_LOAD_INVALID_CHILD_TYPE", "{0} is not a valid child of {1}"},
    {"INVALID_VIEW_PROPERTY", "Properties {0} and {1} of {2} do not agree: {3}"},
    {"INVALID_PARENT_FOR_BUTTON", "{0} is not allowed here without the {1} property"},
    {"ERROR_CANT_REMOVE_CHILD", "Cannot remove {0} from {1}: at least {2} must remain"},
    {"ERROR_CANT_REMOVE_INDEXED_CHILD", "Cannot remove the child of {0}: at least {1} must remain"},
    {"ERROR_INVALID_COUNT", "{0} cannot be added to {1} any more"},
    {"ERROR_EXTENDED_CHILD", "{0} cannot be changed: it is extended from {1}"},
    {"ERROR_INVALID_INDEXED_CHILD_COUNT", "{1} can have at most {2} {0} children"},
    {"ERROR_INVALID_CHILD_COUNT", "{1} can have at most {2} {0} children"},
    {"ERROR_INVALID_INDEXED_CHILD_TYPE", "{0} is not a valid indexed child of {1}"},
    {"ERROR_INVALID_CHILD_TYPE", "{0} is not a valid child of {1} in {2}"},
    {"INVALID_CHILD_TYPE_WITHOUT_PARENT", "{0} is not a valid child of {1}"},
    {"ERROR_DUPLICATE_IDS", "Duplicate ids: {0}"},
    {"ERROR_INSERT_FAILED", "{0} cannot be pasted here"},
    {"INSERT_FAIL", "The component could not be inserted"},
    {"CREATE_FAIL", "The component could not be created"},
    {"INVALID_CHILDTYPE_COUNT", "{0} {1} can have only one {2}"},
    {"NOT_PAGE_OR_REGION", "The document is neither a page nor a region"},
    {"WARNING_INCORRECT_EXTENDS_STYLE", "{0} extends {1}, which is not a {2}"},
    {"WARNING_INCORRECT_USE_STYLE", "{0} uses {1}, which is not an {2}"},
    {"INVALID_CHILD", "{1} ({2}) is not a valid child of {0}; allowed parents: {3}"},
    {"INVALID_SCOPE_REF", "Reference {0} in property {1} of {2} is outside the scope of the referenced object"},
    {"INVALID_EXT_LOV_CHILD", "{0} ({1}) is not allowed in a {2} ({3}) of a {4} ({5})"},
    {"WARNING_INVALID_CHILD_INSIDE", "{0} is not expected inside {1} outside a {2}"},
    {"INVALID_RTE_COMPONENT", "{0} is not a valid {1}"},
    {"NO_CASE_CHILD", "{0} in {1} needs a child"},
    {"INVALID_FUNCTION_VALUE", "Property {0} of {1} is {2}, but {3} is empty with {4} {5}"},
    {"INVALID_RENDERED_VALUE", "Property {0} of {1} must be {2} with {3} {4}"},
    {"INVALID_STANDALONE_VALUE", "Property {0} of {1} cannot be false with {2} {3}"},
    {"INVALID_MIN_COUNT", "{0} needs at least {1} {2} children"},
    {"INVALID_MAX_COUNT", "{0} can have at most {1} {2} children"},
    {"INVALID_MIN_CHILD_COUNT", "{0} needs at least {1} children"},
    {"INVALID_MAX_CHILD_COUNT", "{0} can have at most {1} children"},
    {"INVALID_CRITERIAROW_CHILD", "{0} can hold only {1} or {2}"},
    {"INVALID_RENDERED_EXPRESSION_VALUE", "Invalid expression {4} for property {0} of {1}: {2} {3}"},
    {"INVALID_EXPRESSION_VALUE", "Invalid expression {3} for property {0} of {1}: {2}"},

    //Documents
    {"DOC_CREATE_FAIL", "Could not create document {0} in package {1} with root {2}"},
    {"ROOT_CREATE_FAIL", "Could not create the root {2} of document {0} in package {1}"},
    {"NULL_DOCUMENT", "The document has no top level component"},
    {"NULL_PACKAGE", "The package has no documents"},
    {"NO_ROOT_DIR", "The document has no root directory"},
    {"DIR_CREATE_FAILED", "Could not create directory {0}"},
    {"DUP_KEY", "Document {0} is already loaded"},
    {"NO_FILE", "File {0} does not exist"},
    {"DUP_AMUSAGE_NAME", "Duplicate application module usage {0} for {1} in {2}"},
    {"DUP_AMDEF_NAME", "Application module definition {0} of usage {1} for {2} in {3} is a duplicate"},

    //Parsing
    {"PARSE_FAILED_WRONG_NAMESPACE", "{0}: {1} belongs to namespace {2}"},
    {"PARSE_FAILED_INVALID_COMPONENT", "{0} is not a valid component"},
    {"DOCUMENT_LOAD_WARNING", "Warning while loading the document: {0}"},
    {"DOCUMENT_LOAD_ERROR", "Error while loading the document: {0}"},
    {"ERROR_NON_WELLFORMED_XML", "{0} is not well-formed XML"},
    {"NO_VERSION", "Document {0} has no version"},
  };
}
