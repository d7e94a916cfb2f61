package oracle.adf.mds.dt.mds.generic;

public interface MDSConstants
{
    public static final String BC4J_NAMESPACE = "http://xmlns.oracle.com/jmig/bc4j";
    public static final String JRAD_NAMESPACE = "http://xmlns.oracle.com/jrad";
    public static final String OA_NAMESPACE = "http://xmlns.oracle.com/oa";
    public static final String UIX_NAMESPACE = "http://xmlns.oracle.com/uix/ui";
    public static final String USER_NAMESPACE = "http://xmlns.oracle.com/jrad/user";
    public static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";

    public static final String JRAD_PREFIX = "jrad";
    public static final String OA_PREFIX = "oa";
    public static final String UIX_PREFIX = "ui";
    public static final String USER_PREFIX = "user";
    public static final String XML_PREFIX = "xml";
    public static final String XML_PREFIX_USER= "user:";

    // document types
    public static final int JRAD_APPLICATION = 1;
    public static final int JRAD_PAGE = 2;
    public static final int JRAD_REGION = 3;
    public static final int JRAD_ITEM = 4;

    public static final int JRAD_PACKAGE = 5;

    public static final int JRAD_PROCESS = 6;
    public static final int JRAD_FLOW_LINK = 7;
    public static final int JRAD_START_FLOW_LINK = 8;
    public static final int JRAD_PARAMETER = 9;
    public static final int JRAD_EVENT = 10;
    public static final int JRAD_CONDITION = 11;
    public static final int JRAD_ATTRIBUTE_SET = 12;
    public static final int JRAD_LOVRELATION = 13;
    public static final int JRAD_LOVMAP = 14;
    public static final int JRAD_LISTOFVALUES = 15;
    public static final int JRAD_TAG_BASED_SEARCH = 16;

    // internal type for JRAD UI components
    public static final int JRAD_UICOMPONENT = 99;

    // internal heading types
    public static final int JRAD_INDEXEDCHILDRENHEADING = 198;
    public static final int JRAD_NAMEDCHILDRENHEADING = 199;

    // internal type for user app components
    public static final int JRAD_COMPONENT = 999;

    public static final int FILE_SOURCE = 1;
    public static final int DB_SOURCE = 2;

    // search scopes
    public static final int FILES_ONLY = 1;
    public static final int REPOS_ONLY = 2;
    public static final int FILES_AND_REPOS = 3;

    // Xml separator
    public static final String XMLNS_SEPARATOR = ":";

    // naming and package separators
    public static final char NAMING_SEPARATOR = '.';
    public static final char PACKAGE_SEPARATOR_CHAR = '/';

    public static final char POUND = '.';

    public static final String FILE_PROTOCOL = "file";
    public static final String XML_FILE_EXTENSION = ".xml";

    public static final String PACKAGE_SEPARATOR_STR = String.valueOf(PACKAGE_SEPARATOR_CHAR);
    public static final String NAMING_SEPARATOR_STR = String.valueOf(NAMING_SEPARATOR);

    public static final String ADDIN_IMPL_CLASS_ITEM = "oracle.jrad.dtmds.jrad.JRADItem";
    public static final String ADDIN_IMPL_CLASS_REGION = "oracle.jrad.dtmds.jrad.JRADRegion";
    public static final String ADDIN_IMPL_CLASS_GROUPING = "oracle.adf.mds.dt.mds.generic.MDSGroupingNode";

    public static final String NAMED_CHILD_TYPE_STR = "namedChildType";

    public static final String CLASS_LOV_EDITOR_NAME =
        "oracle.adf.mds.dt.ui.ide.pi.ClassLOVEditor";

    // tag heading vis modes

    public static final int HEADING_ALWAYS_VISIBLE = 1;
    public static final int HEADING_NEVER_VISIBLE = 2;
    public static final int HEADING_VISIBLE_IF_INSTANCE = 3; // visible if it has
    // children
    public static final int HEADING_IGNORE = 4; // ignore
    // attribute: accessKey
    public static final String ACCESSKEY_ATTRIBUTE = "accessKey";

    // attribute: addChildren
    public static final String ADD_CHILDREN_ATTRIBUTE = "addChildren";

    // attribute: addForm
    public static final String ADDFORM_ATTRIBUTE = "addForm";

    // attribute: advancedSearchAllowed
    public static final String ADVANCEDSEARCHALLOWED_ATTRIBUTE = "advancedSearchAllowed";

    // tag: advancedSearchPanel
    public static final String ADVANCEDSEARCHPANEL_TAG = "advancedSearchPanel";

    // tag: advancedSearchMappings
    public static final String ADVANCEDSEARCHMAPPINGS_TAG = "advancedSearchMappings";

    // attribute: adminOperations
    public static final String ADMINOPERATIONS_ATTRIBUTE = "adminOperations";

    // attribute: ancestorNode
    public static final String ANCESTORNODE_ATTRIBUTE = "ancestorNode";

    // attribute: amDefName
    public static final String APP_MODULE_ATTRIBUTE = "amDefName";

    // attribute: approvalFunctionName
    public static final String APPROVALFUNCTIONNAME_ATTRIBUTE = "approvalFunctionName";

    // attribute: approvalViewAttr
    public static final String APPROVALVIEWATTR_ATTRIBUTE = "approvalViewAttr";

    // attribute: amDefName
    public static final String AMDEFNAME_ATTRIBUTE = "amDefName";

    // attribute: amStateRequired
    public static final String AMSTATEREQUIRED_ATTRIBUTE = "amStateRequired";

    // attribute: amUsageName
    public static final String AMUSAGENAME_ATTRIBUTE = "amUsageName";
    
    // attribute: assignedToY2
    public static final String ASSIGNEDTOY2_ATTRIBUTE = "assignedToY2";

    // attribute: autoFooter
    public static final String AUTOFOOTER_ATTRIBUTE = "autoFooter";

    // attribute: autoScale
    public static final String AUTOSCALE_ATTRIBUTE = "autoScale";

    // attribute: baseItem
    public static final String BASE_ITEM_ATTRIBUTE = "baseItem";

    // attribute: borderWidth
    public static final String BORDERWIDTH_ATTRIBUTE = "borderWidth";

    // attribute: blockSize
    public static final String BLOCKSIZE_ATTRIBUTE = "blockSize";

    // attribute: categoryName
    public static final String CATEGORYNAME_ATTRIBUTE = "categoryName";

    // attribute: cellNoWrapFormat
    public static final String CELLNOWRAPFORMAT_ATTRIBUTE = "cellNoWrapFormat";

    // attribute: childBlockSize
    public static final String CHILDBLOCKSIZE_ATTRIBUTE = "childBlockSize";

    // attribute: childTypeText
    public static final String CHILDTYPETEXT_ATTRIBUTE = "childTypeText";

    // attribute: childViewAttrName
    public static final String CHILD_VIEW_ATTR_ATTRIBUTE = "childViewAttrName";

    // attribute: childViewUsageName
    public static final String CHILD_VIEW_USAGE_ATTRIBUTE = "childViewUsageName";

    // attribute: columns
    public static final String COLUMNS_ATTRIBUTE = "columns";

    // attribute: combo
    public static final String COMBO_ATTRIBUTE = "combo";

    // attribute: comboGraphType
    public static final String COMBOGRAPHTYPE_ATTRIBUTE = "comboGraphType";

    // attribute: contentViewAttributeName
    public static final String CONTENTVIEWATTRIBUTENAME_ATTRIBUTE = "contentViewAttributeName";

    // attribute: controllerClass
    public static final String CONTROLLER_CLASS_ATTRIBUTE = "controllerClass";

    // attribute: criteriaFrom
    public static final String CRITERIAFROM_ATTRIBUTE = "criteriaFrom";

    // attribute: criteriaItem
    public static final String CRITERIAITEM_ATTRIBUTE = "criteriaItem";

    // attribute: dataType
    public static final String DATATYPE_ATTRIBUTE = "dataType";

    // attribute: defaultPanel
    public static final String DEFAULTPANEL_ATTRIBUTE = "defaultPanel";

    // attribute-value: defaultPanel -> simple
    public static final String SIMPLE_PANEL = "simple";

    // attribute-value: defaultPanel -> advanced
    public static final String ADVANCED_PANEL = "advanced";

    // attribute-value: defaultPanel -> customized
    public static final String CUSTOMIZED_PANEL = "customized";

    // attribute: descChildrenVis
    public static final String DESCCHILDRENVIS_ATTRIBUTE = "descChildrenVis";

    // attribute: destination
    public static final String DESTINATION_ATTRIBUTE = "destination";

    // attribute: disabled
    public static final String DISABLED_ATTRIBUTE = "disabled";

    // attribute: disclosedText
    public static final String DISCLOSED_TEXT_ATTRIBUTE = "disclosedText";

    // attribute: dispAdvanced
    public static final String DISPADVANCED_ATTRIBUTE = "dispAdvanced";

    // attribute: dispCustomized
    public static final String DISPCUSTOMIZED_ATTRIBUTE = "dispCustomized";

    // attribute: displayDataMarkers
    public static final String DISPLAYDATAMARKERS_ATTRIBUTE = "displayDataMarkers";

    // attribute: dispSimple
    public static final String DISPSIMPLE_ATTRIBUTE = "dispSimple";

    // attribute: docName
    public static final String DOCNAME_ATTRIBUTE = "docName";

    // attribute: dualYAxis
    public static final String DUALYAXIS_ATTRIBUTE = "dualYAxis";

    // attribute: event
    public static final String EVENT_ATTRIBUTE = "event";
    
    // attribute: firePartialActionEvent
    public static final String FIREPARTIALACTION_EVENT_ATTRIBUTE = "firePartialActionEvent";

    // attribute: exportAllRows
    public static final String EXPORT_ALLROWS_ATTRIBUTE = "exportAllRows";

    // attribute: exportByViewAttr
    public static final String EXPORT_BY_VIEWATTR_ATTRIBUTE = "exportByViewAttr";

    // attribute: extends
    public static final String EXTENDS_ATTRIBUTE = "extends";

    // attribute: file-version
    public static final String FILE_VERSION_ATTRIBUTE = "file-version";

    // attribute: flexibleLayoutRef
    public static final String FLEXIBLELAYOUT_REF_ATTRIBUTE = "flexibleLayoutRef";

    // attribute: formSubmitted
    public static final String FORMSUBMITTED_ATTRIBUTE = "formSubmitted";

    // attribute: function
    public static final String FUNCTION_ATTRIBUTE = "function";

    // attribute: hAlign
    public static final String HALIGN_ATTRIBUTE = "hAlign";

    // attribute: height
    public static final String HEIGHT_ATTRIBUTE = "height";

    // attribute: graphAs
    public static final String GRAPHAS_ATTRIBUTE = "graphAs";

    // attribute: graphType
    public static final String GRAPHTYPE_ATTRIBUTE = "graphType";

    // attribute: helpTarget
    public static final String HELPTARGET_ATTRIBUTE = "helpTarget";

    // attribute: id
    public static final String ID_ATTRIBUTE = "id";

    // attribute: imageWidth
    public static final String IMAGEWIDTH_ATTRIBUTE = "imageWidth";

    // attribute: imageHeight
    public static final String IMAGEHEIGHT_ATTRIBUTE = "imageHeight";

    // attribute: initSortSeq
    public static final String INITSORTSEQ_ATTRIBUTE = "initSortSeq";

    // attribute: inlineStyle
    public static final String INLINESTYLE_ATTRIBUTE = "inlineStyle";

    // attribute: item style
    public static final String ITEM_STYLE_ATTRIBUTE = "itemStyle";

    // attribute: key
    public static final String KEY_ATTRIBUTE = "key";

    // attribute: maximumLength
    public static final String LENGTH_ATTRIBUTE = "maximumLength";

    // attribute: externalListOfValues
    public static final String LIST_OF_VALUES_ATTRIBUTE = "externalListOfValues";

    // attribute: longTipRegion
    public static final String LONGTIPREGION_ATTRIBUTE = "longTipRegion";

    // attribute: lovDoc
    public static final String LOV_DOC_ATTRIBUTE = "lovDoc";

    // attribute: lovItem
    public static final String LOV_ITEM_ATTRIBUTE = "lovItem";

    // attribute: majorScale
    public static final String MAJORSCALE_ATTRIBUTE = "majorScale";

    // attribute: minorScale
    public static final String MINORSCALE_ATTRIBUTE = "minorScale";

    // attribute: name
    public static final String NAME_ATTRIBUTE = "name";

    // attribute: pickListDispAttr
    public static final String PICKLISTDISPATTR_ATTRIBUTE = "pickListDispAttr";

    // attribute: pickListValAttr
    public static final String PICKLISTVALATTR_ATTRIBUTE = "pickListValAttr";

    // attribute: pickListViewName
    public static final String PICKLISTVIEWNAME_ATTRIBUTE = "pickListViewName";

    // attribute: prompt
    public static final String PROMPT_ATTRIBUTE = "prompt";

    // attribute: mode (None | AutoCustomizationCriteria)
    public static final String MODE_ATTRIBUTE = "mode";
    public static final String AUTOCUSTOMIZATIONCRITERIA_MODE = "autoCustomizationCriteria";
    public static final String NONE_MODE = "none";
    
    // attribute: promptTranslationExpansion
    public static final String PROMPT_TRANSLATION_EXPANSION_ATTRIBUTE =
        "promptTranslationExpansion";

    // attribute: promptTranslationMaxLength
    public static final String PROMPT_TRANSLATION_MAXLENGTH_ATTRIBUTE =
        "promptTranslationMaxLength";

    // attribute: windowTitle
    public static final String WINDOW_TITLE_ATTRIBUTE = "windowTitle";

    // attribute: windowTitleTranslationExpansion
    public static final String WINDOW_TITLE_TRANSLATION_EXPANSION_ATTRIBUTE =
        "windowTitleTranslationExpansion";

    // attribute: windowTitleTranslationMaxLength
    public static final String WINDOW_TITLE_TRANSLATION_MAXLENGTH_ATTRIBUTE =
        "windowTitleTranslationMaxLength";

    // attribute: defaultTranslationExpansion
    public static final String DEFAULT_TRANSLATION_EXPANSION_ATTRIBUTE =
        "defaultTranslationExpansion";

    // attribute: package
    public static final String PACKAGE_ATTRIBUTE = "package";

    // attribute: postDefault
    public static final String POST_DEFAULT_ATTRIBUTE = "postDefault";

    // attribute: actionType
    public static final String ACTIONTYPE_ATTRIBUTE = "actionType";

    // attribute: parameters
    public static final String PARAMETERS_ATTRIBUTE = "parameters";

    // attribute: queryable
    public static final String QUERYABLE_ATTRIBUTE = "queryable";

    // attribute: readOnly
    public static final String READONLY_ATTRIBUTE = "readOnly";

    // attribute: regionName
    public static final String REGION_NAME_ATTRIBUTE = "regionName";

    // attribute: regionStyle
    public static final String REGION_STYLE_ATTRIBUTE = "regionStyle";

    // attribute: relation
    public static final String RELATION_ATTRIBUTE = "relation";

    // attribute: rendered
    public static final String RENDERED_ATTRIBUTE = "rendered";

    // attribute: required
    public static final String REQUIRED_ATTRIBUTE = "required";

    // attribute: resultTo
    public static final String RESULTTO_ATTRIBUTE = "resultTo";

    // attribute: resultsItem
    public static final String RESULTSITEM_ATTRIBUTE = "resultsItem";

    // attribute: rows
    public static final String ROWS_ATTRIBUTE = "rows";

    // attribute: scope
    public static final String SCOPE_ATTRIBUTE = "scope";

    // attribute: searchRegion
    public static final String SEARCH_REGION_ATTRIBUTE = "searchRegion";

    // attribute: security
    public static final String SECURITY_ATTRIBUTE = "security";

    // attribute: securityMode
    public static final String SECURITYMODE_ATTRIBUTE = "securityMode";

    // attribute: secret
    public static final String SECRET_ATTRIBUTE = "secret";

    // attribute: selectedIndex
    public static final String SELECTEDINDEX_ATTRIBUTE = "selectedIndex";

    // attribute: selectiveSearchCriteria
    public static final String SELECTIVESEARCHCRITERIA_ATTRIBUTE = "selectiveSearchCriteria";

    // attribute: serverUnvalidated
    public static final String SERVER_UNVALIDATED_ATTRIBUTE = "serverUnvalidated";

    // attribute: shortDesc
    public static final String SHORTDESC_ATTRIBUTE = "shortDesc";

    // attribute: size
    public static final String SIZE_ATTRIBUTE = "size";

    // attribute: sortByViewAttr
    public static final String SORT_BY_VIEWATTR_ATTRIBUTE = "sortByViewAttr";

    // attribute: sortState
    public static final String SORTSTATE_ATTRIBUTE = "sortState";

    // attribute-value: sortState -> no
    public static final String SORTSTATE_NO_VALUE = "no";

    // attribute: source
    public static final String SOURCE_ATTRIBUTE = "source";

    // attribute: standalone
    public static final String STANDALONE_ATTRIBUTE = "standalone";

    // attribute: styleClass
    public static final String STYLECLASS_ATTRIBUTE = "styleClass";

    // attribute: text
    public static final String TEXT_ATTRIBUTE = "text";

    // attribute: textTranslationExpansion
    public static final String TEXT_TRANSLATION_EXPANSION_ATTRIBUTE = "textTranslationExpansion";

    // attribute: textTranslationMaxLength
    public static final String TEXT_TRANSLATION_MAXLENGTH_ATTRIBUTE = "textTranslationMaxLength";

    // attribute: tipMessageName
    public static final String TIPMESSAGENAME_ATTRIBUTE = "tipMessageName";

    // attribute: tipMessageAppShortName
    public static final String TIPMESSAGEAPPSHORTNAME_ATTRIBUTE = "tipMessageAppShortName";

    // attribute: tipType
    public static final String TIPTYPE_ATTRIBUTE = "tipType";

    // attribute: totalValue
    public static final String TOTALVALUE_ATTRIBUTE = "totalValue";

    // attribute: type
    public static final String TYPE_ATTRIBUTE = "type";

    // attribute: value
    public static final String VALUE_ATTRIBUTE = "value";

    // attribute: version
    public static final String VERSION_ATTRIBUTE = "version";

    // attribute: viewInHierarchyDest
    public static final String VIEWINHIERARCHYDEST_ATTRIBUTE = "viewInHierarchyDest";

    // attribute: viewName
    public static final String VIEW_NAME_ATTRIBUTE = "viewName";

    // attribute: viewAttr
    public static final String VIEW_ATTR_ATTRIBUTE = "viewAttr";

    // attribute: viewSourceRegionId
    public static final String VIEWSOURCEREGIONID_ATTRIBUTE = "viewSourceRegionId";

    // attribute: viewTargetRegionId
    public static final String VIEWTARGETREGIONID_ATTRIBUTE = "viewTargetRegionId";

    // attribute: undisclosedText
    public static final String UNDISCLOSED_TEXT_ATTRIBUTE = "undisclosedText";

    // attribute: unvalidated
    public static final String UNVALIDATED_ATTRIBUTE = "unvalidated";

    // attribute: use
    public static final String USE_ATTRIBUTE = "use";

    // attribute: usage
    public static final String USAGE_ATTRIBUTE = "usage";

    // attribute: userCustomizable
    public static final String USER_CUSTOMIZABLE_ATTRIBUTE = "userCustomizable";

    // attribute: userOperations
    public static final String USEROPERATIONS_ATTRIBUTE = "userOperations";

    // attribute: width
    public static final String WIDTH_ATTRIBUTE = "width";

    // attribute: warnAboutChanges
    public static final String WARNABOUTCHANGES_ATTRIBUTE = "warnAboutChanges";

    // attribute: xml:lang
    public static final String XML_LANG_ATTRIBUTE = "xml:lang";

    // OA Region Properties that should be hidden
    public static final String[] OA_HIDDEN_PROPS = {"nodeID", "onBlur", "onChange", "onFocus", "onClick",
        "onDoubleClick", "onMouseDown", "onMouseUp", "onMouseOver", "onMouseMove", "onMouseOut",
        "onKeyPress", "onKeyDown", "onKeyUp", "onSelect", "refID", "refType"};

    // Tag: activities
    public static final String ACTIVITIES_TAG = "activities";

    // Tag: addTableRow
    public static final String ADDTABLEROW_TAG = "addTableRow";

    // Tag: advancedSearch
    public static final String ADVANCED_SEARCH_TAG = "advancedSearch";
    
    // Tag: advancedTable
    public static final String ADVANCEDTABLE_TAG = "advancedTable";

    // Tag: attachmentLink
    public static final String ATTACHMENTLINK_TAG = "attachmentLink";

    // Tag: attachmentImage
    public static final String ATTACHMENTIMAGE_TAG = "attachmentImage";
    
    // Tag: attachmentImage
    public static final String ATTACHMENT_IMAGE_TAG = "attachmentImage";
    

    // Tag: attachmentTable
    public static final String ATTACHMENTTABLE_TAG = "attachmentTable";

    // Tag: attributeSet
    public static final String ATTRIBUTESET_TAG = "attributeSet";

    // Tag: bulletedList
    public static final String BULLETEDLIST_TAG = "bulletedList";

    // Tag: button
    public static final String BUTTON_TAG = "button";
    
    // Tag: buttonBar
    public static final String BUTTON_BAR_TAG = "buttonBar";

    // Tag: case
    public static final String CASE_TAG = "case";

    // Tag: categoryMappings
    public static final String CATEGORYMAPPINGS_TAG = "categoryMappings";

    // Tag: categoryMap
    public static final String CATEGORY_MAP_TAG = "categoryMap";

    // Tag: cellFormat
    public static final String CELLFORMAT_TAG = "cellFormat";

    // Tag: childNode
    public static final String CHILDNODE_TAG = "childNode";

    // Tag: column
    public static final String COLUMN_TAG = "column";

    // Tag: columnGroup
    public static final String COLUMNGROUP_TAG = "columnGroup";

    // Tag: columnHeader
    public static final String COLUMNHEADER_TAG = "columnHeader";

    // Tag: contentContainer
    public static final String CONTENT_CONTAINER_TAG = "contentContainer";

    // Tag: contentFooter
    public static final String CONTENT_FOOTER_TAG = "contentFooter";

    // Tag: content
    public static final String CONTENT_TAG = "content";

    // Tag: contents
    public static final String CONTENTS_TAG = "contents";

    // Tag: conditions
    public static final String CONDITIONS_TAG = "conditions";

    // Tag: condition
    public static final String CONDITION_TAG = "condition";

    // Tag: copyright
    public static final String COPYRIGHT_TAG = "copyright";

    // Tag: corporateBranding
    public static final String CORPORATE_BRANDING_TAG = "corporateBranding";

    // Tag: criteria
    public static final String CRITERIA_TAG = "criteria";

    // Tag: criteriaRow
    public static final String CRITERIA_ROW_TAG = "criteriaRow";

    // Tag: header
    public static final String DEFAULT_REGION_TAG = "header";

    // Tag: messageTextInput
    public static final String DEFAULT_ITEM_TAG = "messageTextInput";

    // Tag: defaultDoubleColumn
    public static final String DEFAULT_DOUBLE_COLUMN_TAG = "defaultDoubleColumn";

    // Tag: defaultFormStack
    public static final String DEFAULT_FORM_STACK_TAG = "defaultFormStack";

    // Tag: defaultSingleColumn
    public static final String DEFAULT_SINGLE_COLUMN_TAG = "defaultSingleColumn";

    // Tag: defaultStack
    public static final String DEFAULT_STACK_TAG = "defaultStack";

    // Tag: descriptionColumns
    public static final String DESCRIPTIONCOLUMNS_TAG = "descriptionColumns";

    // Tag: detail
    public static final String DETAIL_TAG = "detail";

    // Tag: entityMappings
    public static final String ENTITYMAPPINGS_TAG = "entityMappings";

    // Tag: entityMap
    public static final String ENTITY_MAP_TAG = "entityMap";

    // Tag: event
    public static final String EVENT_TAG = "event";

    // Tag: events
    public static final String EVENTS_TAG = "events";

    // Tag: eventHandler
    public static final String EVENT_HANDLER_TAG = "eventHandler";

    // Tag: eventHandlers
    public static final String EVENTHANDLERS_TAG = "eventHandlers";

    // Tag: exportButton
    public static final String EXPORTBUTTON_TAG = "exportButton";

    // Tag: flex
    public static final String FLEX_TAG = "flex";

    // Tag: flexibleContent
    public static final String FLEXIBLECONTENT_TAG = "flexibleContent";

    // Tag: flexibleContentList
    public static final String FLEXIBLECONTENTLIST_TAG = "flexibleContentList";

    // Tag: flexibleContents
    public static final String FLEXIBLECONTENTS_TAG = "flexibleContents";

    // Tag: flexibleLayout
    public static final String FLEXIBLELAYOUT_TAG = "flexibleLayout";

    // Tag: flowLayout
    public static final String FLOWLAYOUT_TAG = "flowLayout";

    // Tag: flowLink
    public static final String FLOW_LINK_TAG = "flowLink";

    // Tag: footer
    public static final String FOOTER_TAG = "footer";

    // Tag: footnote
    public static final String FOOTNOTE_TAG = "footnote";

    // Tag: formattedText
    public static final String FORMATTEDTEXT_TAG = "formattedText";

    // Tag: formValue
    public static final String FORMVALUE_TAG = "formValue";

    // Tag: gantt
    public static final String GANTT_TAG = "gantt";

    // Tag: graphData
    public static final String GRAPHDATA_TAG = "graphData";

    // Tag: graphTable
    public static final String GRAPHTABLE_TAG = "graphTable";

    // Tag: graph
    public static final String GRAPH_TAG = "graph";

    // Tag: graphs
    public static final String GRAPHS_TAG = "graphs";

    // Tag: region
    public static final String GENERIC_REGION = "region";

    // Tag: item
    public static final String GENERIC_ITEM = "item";

    // Tag: header
    public static final String HEADER_TAG = "header";

    // Tag: hGrid
    public static final String HGRID_TAG = "hGrid";

    // Tag: hideShow
    public static final String HIDESHOW_TAG = "hideShow";

    // Tag: hideShowHeader
    public static final String HIDESHOW_HEADER_TAG = "hideShowHeader";

    // Tag: image
    public static final String IMAGE_TAG = "image";

    // Tag: inContextBranding
    public static final String INCONTEXTBRANDING_TAG = "inContextBranding";

    // Tag: inlineStyle
    public static final String INLINE_STYLE_TAG = "inlineStyle";

    // Tag: labeledFieldLayout
    public static final String LABELEDFIELDLAYOUT_TAG = "labeledFieldLayout";

    // Tag: leading
    public static final String LEADING_TAG = "leading";

    // Tag: leadingFooter
    public static final String LEADINGFOOTER_TAG = "leadingFooter";

    // Tag: link
    public static final String LINK_TAG = "link";

    // Tag: list
    public static final String LIST_TAG = "list";

    // Tag: listOfValues
    public static final String LIST_OF_VALUES_TAG = "listOfValues";

    // Tag: lovContents
    public static final String LOV_CONTENTS_TAG = "lovContents";

    // Tag: lovActionButton
    public static final String LOVACTIONBUTTON_TAG = "lovActionButton";

    // Tag: lovMappings
    public static final String LOVMAPPINGS_TAG = "lovMappings";

    // Tag: lovMap
    public static final String LOVMAP_TAG = "lovMap";

    // Tag: lovRelation
    public static final String LOVRELATIONS_TAG = "lovRelation";

    // Tag: mappings
    public static final String MAPPINGS_TAG = "mappings";

    // Tag: members
    public static final String MEMBERS_TAG = "members";

    // Tag: method
    public static final String METHOD_TAG = "method";

    // Tag: messageChoice
    public static final String MESSAGECHOICE_TAG = "messageChoice";

    // Tag: messageInlineAttachment
    public static final String MESSAGE_INLINE_ATTACHMENT_TAG = "messageInlineAttachment";

    // Tag: messageLovField
    public static final String MESSAGELOVFIELD_TAG = "messageLovField";

    // Tag: messageCheckBox
    public static final String MESSAGECHECKBOX_TAG = "messageCheckBox";

    // Tag: messageComponentLayout
    public static final String MESSAGECOMPONENTLAYOUT_TAG = "messageComponentLayout";

    // Tag: messageLayout
    public static final String MESSAGELAYOUT_TAG = "messageLayout";

    // Tag: messageLovChoice
    public static final String MESSAGE_LOV_CHOICE_TAG = "messageLovChoice";

    // Tag: messageLovInput
    public static final String MESSAGE_LOV_INPUT_TAG = "messageLovInput";

    // Tag: messageStyledText
    public static final String MESSAGE_STYLED_TEXT_TAG = "messageStyledText";

    // Tag: messageRadioButton
    public static final String MESSAGE_RADIO_BUTTON_TAG = "messageRadioButton";

    // Tag: messageRadioGroup
    public static final String MESSAGE_RADIO_GROUP_TAG = "messageRadioGroup";

    // Tag: messageTextInput
    public static final String MESSAGE_TEXT_INPUT_TAG = "messageTextInput";

    // Tag: messageDownload
    public static final String MESSAGE_DOWNLOAD_TAG = "messageDownload";

    // Tag: messageRichTextEditor
    public static final String MESSAGE_RICHTEXT_EDITOR_TAG = "messageRichTextEditor";

    // Tag: multipleSelection
    public static final String MULTIPLESELECTION_TAG = "multipleSelection";

    // Tag: navigationBar
    public static final String NAVIGATIONBAR_TAG = "navigationBar";

    // Tag: nodeDef
    public static final String NODEDEF_TAG = "nodeDef";

    // Tag: package
    public static final String PACKAGE_TAG = "package";

    // Tag: page
    public static final String PAGE_TAG = "page";

    // Tag: pageButtonBar
    public static final String PAGEBUTTONBAR_TAG = "pageButtonBar";

    // Tag: pageLayout
    public static final String PAGELAYOUT_TAG = "pageLayout";

    // Tag: parameters
    public static final String PARAMETERS_TAG = "parameters";

    // Tag: parameter
    public static final String PARAMETER_TAG = "parameter";

    // Tag: privacy
    public static final String PRIVACY_TAG = "privacy";

    // Tag: process
    public static final String PROCESS_TAG = "process";

    // Tag: productBranding
    public static final String PRODUCT_BRANDING_TAG = "productBranding";

    // Tag: query
    public static final String QUERY_TAG = "query";

    // Tag: queryCriteriaMap
    public static final String QUERYCRITERIAMAP_TAG = "queryCriteriaMap";

    // Tag: rawText
    public static final String RAWTEXT_TAG = "rawText";

    // Tag: relations   
    public static final String RELATIONS_TAG = "relations";

    // Tag: richTextEditor
    public static final String RICHTEXT_EDITOR_TAG = "richTextEditor";

    // Tag: rowLayout
    public static final String ROWLAYOUT_TAG = "rowLayout";

    // Tag: selectionButton
    public static final String SELECTIONBUTTON_TAG = "selectionButton";

    // Tag: separator
    public static final String SEPARATOR_TAG = "separator";

    // Tag: servletInclude
    public static final String SERVLETINCLUDE_TAG = "servletInclude";

    // Tag: shuttle
    public static final String SHUTTLE_TAG = "shuttle";

    // Tag: simpleSearchPanel
    public static final String SIMPLESEARCHPANEL_TAG = "simpleSearchPanel";

    // Tag: simpleSearchMappings
    public static final String SIMPLESEARCHMAPPINGS_TAG = "simpleSearchMappings";

    // Tag: singleSelection
    public static final String SINGLESELECTION_TAG = "singleSelection";

    // Tag: sortableHeader
    public static final String SORTABLEHEADER_TAG = "sortableHeader";

    // Tag: spacer
    public static final String SPACER_TAG = "spacer";

    // Tag: stackLayout
    public static final String STACKLAYOUT_TAG = "stackLayout";

    // Tag: startflowLink
    public static final String START_FLOW_LINK_TAG = "startflowLink";

    // Tag: staticStyledText
    public static final String STATIC_STYLED_TEXT_TAG = "staticStyledText";

    // Tag: staticText
    public static final String STATIC_TEXT_TAG = "staticText";

    // Tag: styledText
    public static final String STYLEDTEXT_TAG = "styledText";

    // Tag: submitButton
    public static final String SUBMITBUTTON_TAG = "submitButton";
    
    // Tag: resetButton
    public static final String RESETBUTTON_TAG = "resetButton";

    // Tag: subTabLayout
    public static final String SUBTABLAYOUT_TAG = "subTabLayout";

    // Tag: subTabBar
    public static final String SUBTABBAR_TAG = "subTabBar";

    // Tag: subTabs
    public static final String SUBTABS_TAG = "subTabs";

    // Tag: switcher
    public static final String SWITCHER_TAG = "switcher";

    // Tag: table
    public static final String TABLE_TAG = "table";

    // Tag: tableActions
    public static final String TABLEACTIONS_TAG = "tableActions";

    // Tag: tableLayout
    public static final String TABLELAYOUT_TAG = "tableLayout";

    // Tag: tableFooter
    public static final String TABLEFOOTER_TAG = "tableFooter";

    // Tag: tabularFormat
    public static final String TABULARFORMAT_TAG = "tabularFormat";

    // Tag: tableSelection
    public static final String TABLESELECTION_TAG = "tableSelection";

    // Tag: tip
    public static final String TIP_TAG = "tip";

    // Tag: total
    public static final String TOTAL_TAG = "total";

    // Tag: totalRow
    public static final String TOTALROW_TAG = "totalRow";

    // Tag: train
    public static final String TRAIN_TAG = "train";

    // Tag: trailingFooter
    public static final String TRAILINGFOOTER_TAG = "trailingFooter";

    // Tag: trailing
    public static final String TRAILING_TAG = "trailing";

    // Tag: tree
    public static final String TREE_TAG = "tree";

    // Tag: uiItem
    public static final String UIITEM_TAG = "uiItem";

    // Tag: uinodeExtension
    public static final String UINODE_EXT_TAG = "uinodeExtension";

    // Tag: urlInclude
    public static final String URLINCLUDE_TAG = "urlInclude";

    // Tag: view
    public static final String VIEW_TAG = "view";

    // Tag: viewInHierarchy
    public static final String VIEWINHIERARCHY_TAG = "viewInHierarchy";

    // attribute: vAlign
    public static final String VALIGN_ATTRIBUTE = "vAlign";

    // attribute: namedChildType
    public static final String UIX_NAMED_CHILD_TYPE = "namedChildType";

    // array of UI Nodes where the promptText attribute is hidden but Prompt Text is synced With
    // Prompt Attribute
    public static final String[] PROMPT_TEXT_SYNCED_OBJECTS =
    { BUTTON_TAG, SUBMITBUTTON_TAG, STATIC_STYLED_TEXT_TAG, MESSAGECHECKBOX_TAG };

    // attributes hidden on query / advanced search nodes
    public static final String[] QRY_ADVSRCH_HIDDEN_PROPS =
    { INITSORTSEQ_ATTRIBUTE, SORTSTATE_ATTRIBUTE, SORT_BY_VIEWATTR_ATTRIBUTE, DATATYPE_ATTRIBUTE,
      EXPORT_BY_VIEWATTR_ATTRIBUTE, CHILD_VIEW_ATTR_ATTRIBUTE, CHILD_VIEW_USAGE_ATTRIBUTE,
      CELLNOWRAPFORMAT_ATTRIBUTE, USER_CUSTOMIZABLE_ATTRIBUTE, VIEW_NAME_ATTRIBUTE };

    // attributes hidden when used as a link child
    public static final String[] HIDE_ON_LINKCHILD_PROPS =
    { WARNABOUTCHANGES_ATTRIBUTE, RENDERED_ATTRIBUTE };

    // special attributes of the attachmentLink UIX node
    public static final String[] ATTACHMENTLINK_UIX_SPECIAL_ATTRS =
       {"longDescURL","targetFrame","messageType", "tip", "message", "anchor", "contentStyleClass",
        "labeledNodeId",VALIGN_ATTRIBUTE,"required","destination","textAndAccessKey","accessKey",
        "inlineStyle","onSubmitValidater", "truncateAt", "primaryClientAction", "model"};

    // other UI Vocabulary Nodes
    public static final String[] OTHER_UINODES =
       {"list", "singleSelection","multipleSelection","selectionButton","subTabBar",
        "column", "columnGroup", "sortableHeader", "tableFooter", "totalRow", "addTableRow",
        LOVACTIONBUTTON_TAG,MESSAGELAYOUT_TAG};

    // XSD type for javaclass values
    public static final String XSDTYPE_JAVACLASS = "javaClass";

    // graphAs/graphType attribute accepted values
    public static final String GRAPHAS_DATA_VALUE = "data";

    public static final String GRAPHAS_GROUPLABELS_VALUE = "groupLabels";

    public static final String GRAPHAS_SERIESLABELS_VALUE = "seriesLabels";

    public static final String GRAPHTYPE_ABSOLUTELINE_VALUE = "absolute line";

    public static final String GRAPHTYPE_STACKEDLINE_VALUE = "stacked line";
    
    public static final String GRAPHTYPE_ABSOLUTEAREA_VALUE = "absolute area"; 

    public static final String GRAPHTYPE_STACKEDAREA_VALUE = "stacked area"; 
    
    public static final String GRAPHTYPE_PERCENTLINE_VALUE = "percent line"; 
    // actionType values
    public static final String SELFSECURED_VALUE="selfSecured";
    
    public static final String CUSTOM_VALUE="custom";
    
    // constants for Corporate Branding Tag
    public static final String DEFAULT_CORP_BRANDING_SRC = "/OA_MEDIA/FNDSSCORP.gif";

    public static final String CORPORATE_BRANDING_ITEM_ID = "corporateBrandingImage";
    
    public static final String FILE_VERSION_ATTR_DEFAULT_VALUE = "$Header$";

    public static final String RESULTSBASED_SEARCH = "resultsBasedSearch";
    // attachmentLink prompt and text keys
    public static final String ATTACHMENTLINK_PROMPT = "attachmentLink_prompt";
    public static final String ATTACHMENTLINK_PROMPT_DESC = "ATTACHMENTLINK_PROMPT_DESC"; 
    public static final String ATTACHMENTLINK_TEXT = "attachmentLink_text";
    public static final String ATTACHMENTLINK_TEXT_DESC = "ATTACHMENTLINK_TEXT_DESC"; 

    // property group keys
    public static final String VISUAL_GROUPKEY = "visual";
    public static final String FUNCTIONAL_GROUPKEY = "functional";
    // switcher case name keys
    public static final String CASE_NAME_TEXT = "case_name";
    public static final String CASE_NAME_DESC = "CASE_DESC";
    // description prefix key
    public static final String DESCRIPTION_PREFIX = "DESCRIPTION_PREFIX";

    public static final String FLEXIBLELAYOUT_ALLOWED_ROWS_COLS_STRING = "*";
    public static final String FLEXIBLELAYOUT_ASTERISK_DEFAULT_VALUE = "1";
    public static final String GENERIC_DOCUMENT = "<document>";
    public static final String PRIMARYCLIENTACTION_TAG = "primaryClientAction";
    public static final String FIREPARTIALACTION_TAG = "firePartialAction";
    public static final String FIREACTION_TAG = "fireAction";
    public static final String COMMENT_START = "*";
    // attribute: developerDoc
    public static final String DEVELOPERDOC_ATTRIBUTE="developerDoc";
    // vertical-high-low-close-stock graph type
    public static final String VERTICAL_HIGH_LOW_CLOSE_STOCK = "vertical high-low-close stock"; 
    // graphAs attribute values
    public static final String GRAPHAS_DATA = "data";
    public static final String GRAPHAS_GROUPLABELS = "groupLabels";
    // oa expression syntax used by attributes like prompt
    public static final String EXPRESSION_PREFIX = "${oa.";
    public static final String EXPRESSION_ENCRYPT_PREFIX = "${oa.encrypt.";
    public static final String EXPRESSION_SUFFIX = "}";
    public static final String ENCRYPT = "encrypt";
    public static final String FUNCTIONSECURITY_EXPRESSION="{oa.FunctionSecurity.[functionName]}";
    // OA resource bundle
    public static final String OA_RESOURCEBUNDLE = "oracle.jrad.dtmds.jrad.resource.OAResources";
    
    // constant for none value
    public static final String NONE_VALUE ="none";
    public static final String FALSE_VALUE ="false";
    public static final String CENTER_VALUE ="center";
    
    // decomposed table attributes
    public static final String[] DECOMPOSED_ATTRS = { "tableBanding", "bandingInterval",
                                                        "columnDataFormat", "displayGrid", "bandingShade" };
    
    public static final String NS_TAG_SEPARATOR = ":";
    
    public static final String DEFAULT_REGION_TAG_NAMESPACE = OA_NAMESPACE;
    
    public static final String DEFAULT_ITEM_TAG_NAMESPACE = OA_NAMESPACE;
    
    public static final String[] COLUMN_CHILDREN = { "stackLayout", "switcher", "flowLayout", 
                                                     "tableLayout", "hideShow" };
    
    public static final String[] COLUMN_REGION_HIDE_PROPS = { "cellNoWrapFormat", "prompt", "initSortSeq", "sortByViewAttr", "sortState", "dataType" };
    
    public static final String[] ACTIONTYPE_PROPS = { "formSubmitted", "firePartialActionEvent", "parameters", "unvalidated", "actionType" };
    
    public static final String[] GRAPH_TYPES = { "vertical clustered bar", "vertical stacked bar", 
                                                 "horizontal clustered bar", "horizontal stacked bar", 
                                                 "absolute line", "stacked line" };
    
    public static final String[] FORM_ELEMENTS_LIST = { "messageTextInput", "messageRadioGroup", "messageRadioButton", "messageLovInput", "messageLovChoice", "messageFileUpload", "messageDateField", "messageChoice", "messageCheckBox", "messageAttachmentLink", "exportButton", "selectionButton", "resetButton", "submitButton" };
    
    public static final String[] TABULAR_REGIONS_LIST = { "table", "hGrid", "gantt", "advancedTable" };
    
    public static final String[] TIP_RELATED_PROPS = { "longTipRegion", "tipMessageName", "tipMessageAppShortName", "tipType" };
    
    public static final String UNDERSCORE_SEQUENCE = "___";
    
    public static final String[] DEPRECATED_LAYOUTS = { "defaultSingleColumn", "defaultDoubleColumn", "labeledFieldLayout" };
}
