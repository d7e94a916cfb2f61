/*
 * Collects the tag and attribute names, separators and defaults shared by the XLIFF code, and
 * inherits more constants from MDSConstants; implementors such as XLIFFDocument use them
 * unqualified. The separators fix the trans-unit id format: MDSTransUtils.nmtokenEncode turns
 * a/b/c.x into a.b.c..x, and addTransunit appends the property separator and a suffix. The TuID
 * parsers in MDSTransUtils split those ids apart again on the same strings.
 */
package oracle.adf.mds.tools.trans.common;

import java.io.File;

import oracle.adf.mds.dt.mds.generic.MDSConstants;

/**
 * Defines the various XLIFF constants used in this package
 *
 */
public interface XLIFFConstants extends MDSConstants
{
  /* XLIFF xml tags and attributes */
  public static final String XLIFF_VERSION = "1.0";
  /**
   * XLIFFDocument builds these as xliff, file, body, then trans-unit with source and target
   * children; prop-group and prop elements are read through TransUnit and PropGroup.
   */
  public static final String XLIFF_BODY_TAG = "body";
  public static final String XLIFF_ROOT_TAG = "xliff";
  public static final String XLIFF_FILE_TAG = "file";
  public static final String XLIFF_GROUP_TAG = "group";
  public static final String XLIFF_PROP_TAG = "prop";
  public static final String XLIFF_PROP_GROUP_TAG = "prop-group";
  public static final String XLIFF_TRANSUNIT_TAG = "trans-unit";
  public static final String XLIFF_TUSOURCE_TAG = "source";
  public static final String XLIFF_TUTARGET_TAG = "target";
  public static final String DATATYPE_ATTR = "datatype";
  public static final String DEFAULT_DATATYPE_VALUE = "jdr";
  public static final String ID_ATTR = "id";
  public static final String NAME_ATTR = "name";
  public static final String ORIGINAL_ATTR = "original";
  public static final String PRODUCT_VERSION_ATTR = "product-version";
  public static final String PROP_TYPE_ATTR = "prop-type";
  public static final String RESTYPE_ATTR = "restype";
  public static final String SRC_LANG_ATTR = "source-language";
  public static final String TRG_LANG_ATTR = "target-language";
  public static final String TRANSLATE_ATTR = "translate";
  public static final String VERSION_ATTR = "version";
  public static final String PRODUCT_NAME_ATTR = "product-name";
  public static final String CATEGORY_ATTR = "category";
  public static final String SIZE_UNIT_ATTR = "size-unit";
  public static final String MAX_BYTES_ATTR = "maxbytes";
  public static final String MAX_WIDTH_ATTR = "maxwidth";
  /**
   * XLIFFDocument falls back to this for source-language and target-language when the caller
   * passes null.
   */
  public static final String DEFAULT_LANG = "en-US";

  public static final String ORAXLIFF_DTD = "oraXLIFF.dtd";
  public static final String JRAD_RESTYPE = "jdr_component";
  public static final String ORA_UNTRANSLATABLE = "ora_untranslatable";
  public static final String ORA_RECONSTRUCTION = "ora_reconstruction";

  /**
   * Written as size-unit beside maxbytes and maxwidth by MDSTransUtils.setMaxAttrsForTransUnit.
   */
  public static final String SIZE_UNIT_CHAR = "char";
  /**
   * addTransunit picks one of these two values from its boolean argument.
   */
  public static final String TRANSLATE_YES = "yes";
  public static final String TRANSLATE_NO = "no";

  public static final String JRAD_TAGNAME_PROPERTY_NAME = "tagName";
  public static final String JRAD_ATTRIBUTE_PROPERTY_NAME = "attributeName";
  public static final String JRAD_TYPE_PROPERTY_NAME = "style";
  
  public static final String XLIFF_FILE_EXTENSION = "xlf";
  /**
   * Set as the encoding of documents built by the eight-argument XLIFFDocument constructor.
   */
  public static final String XLIFF_FILE_ENCODING = "UTF-8";

  /**
   * For transaltions available in XLIFFs, the xliff:TU id attribute follows the
   * NMTOKEN format. To achieve this, the first . is replaced with .. and
   * all instances of / are replaced with . 
   */  
  public static final String NMTOKEN_REGION_SEP = "..";
  /**
   * Replaces each '/' of a JRAD path in ids; getPackageNameFromTuID splits the package from the
   * document name at its last occurrence before the first region separator.
   */
  public static final String NMTOKEN_PACKAGE_SEP = ".";
  /**
   * getPropertyNameFromTuID returns everything after its first occurrence, so a.b.c..x...title
   * yields title.
   */
  public static final String NMTOKEN_PROPERTY_SEP = "...";
  
  /*
   * JRAD-specific constants
   */
  
  public static final String MMD_SUB_DIR = new StringBuffer()
    .append("myhtml")
    .append(File.separator)
    .append("OA_HTML")
    .append(File.separator)
    .append("jrad")
    .append(File.separator).toString();
  
  /**
   * nmtokenEncode maps this to NMTOKEN_PACKAGE_SEP, and getJRADDocID and the TuID parsers map it
   * back.
   */
  public static final String JRAD_PACKAGE_SEPARATOR_STR = String.valueOf(
    '/');

  public static final String JRAD_NAMING_SEPARATOR_STR = String.valueOf(
    '.');
  
  public static final String MM_TRANS_CONTEXT_PROPS_SEP = String.valueOf(
    '|');
    
  public static final char   XML_NAMESPACE_CHAR = ':';
  public static final String JRAD_NO_ID = ".";

  // the expected default expansion
  public static final String DEFAULT_EXPANSION_DEFAULT_VALUE = "150%";
  public static final int    TRANSLATION_MIN_LENGTH = 15;

  /*
   * Sniffer stylesheet related
   */

  public static final String CUSTOMIZATION_TAG = "customization";
  public static final String MIGRATIONMAP_TAG = "migrationMap";
  public static final String INSERT_TAG = "insert";
  public static final String MODIFICATIONS_TAG = "modifications";
  public static final String MODIFY_TAG = "modify";
  public static final String MOVE_TAG = "move";
  public static final String QUERY_CRITERIA_TAG = "queryCriteria";
  public static final String VIEW_TAG = "view";
  public static final String VIEWS_TAG = "views";

  public static final String CUSTOMIZES_ATTR = "customizes";
  public static final String ELEMENT_ATTR = "element";

  /**
   * getJRADDocID cuts at the first ':' before it considers the region separator, so an id
   * containing a colon keeps only the text before that colon.
   */
  public static final String VIEW_SEPARATOR = ":"; // view name separator

  public static final String NO_DEFAULT_EXPANSION = "no_def_exp";

}
