/*
 * Stand-in for the outside bundle of the same name, written from the keys that the project looks
 * up in it: the messages that MDSErrorCallbackDefaultImpl prints for the metadata manager.
 */
package oracle.jrad.dtmds.jrad.resource;

import java.util.ListResourceBundle;

public class JRADMetadataResources extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object contents[][] = {
    {"REF_NOT_FOUND", "Document {0} refers to {1}, which could not be loaded"},
    {"REF_NOT_CONTAIN_ROOTPACKAGE", "Reference {0} is not under the root package {1}"},
  };
}
