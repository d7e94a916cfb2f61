/*
 * Stand-in for the outside bundle of the same name, written from the keys that the project looks
 * up in it and in every registered bundle, and from the keys that the shipped metamodel files
 * name. The messages of the validation errors raised with this bundle are in MDSResources, where
 * MDSException finds them when this bundle lacks them.
 */
package oracle.jrad.dtmds.jrad.resource;

import java.util.ListResourceBundle;

public class OAResources extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object contents[][] = {
    // property descriptions
    {"TRANSLATABLE_DESC", "Translatable"},
    {"DESCRIPTION_PREFIX", "XML attribute: "},
    {"USER_DEFINED_ATTR_DESC", "User-defined attribute"},
    {"CASE_DESC", "Name of the case"},
    {"DEVELOPERDOC_DESC", "Developer documentation of the component"},

    // labels and property groups
    {"case_name", "Name"},
    {"developerDoc", "Developer Documentation"},
    {"general", "General"},
    {"functional", "Functional"},
    {"visual", "Visual"},
    {"extends", "Extends"},
    {"OR", "or"},

    // placeholders of the expression errors: ${oa.<view instance>.<view attribute>}
    {"viewName", "view instance"},
    {"viewAttr", "view attribute"},

    // short descriptions named by the metamodel files
    {"TITLE_DESC", "Title of the window"},
    {"PROMPT_DESC", "Label of the field"},
  };
}
