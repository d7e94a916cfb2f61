/*
 * Reports MDS errors and tool messages on standard output, turning message codes and arguments
 * into text through one static resource bound to the ToolsResources bundle; stack traces print
 * only when Debug.DEBUG is set.
 */
package oracle.adf.mds.tools;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSErrorCallback;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.MessageFormatResource;

public class ToolsErrorCallbackDefaultImpl implements MDSErrorCallback
{
  public void printError( MDSException e )
  {
    System.out.println(e.getErrorMessage());
    if (Debug.DEBUG)
    {
      e.printStackTrace();
    }
  }

  public void printError( String messageCode, Object[] arguments )
  {
    // The localized ERROR label comes first, followed by one space and then the formatted message
    // for the given code.
    System.out.println(sUserMsgResource.getMessage("ERROR") + " " + sUserMsgResource.getMessage(messageCode, arguments));
  }

  public void printMessage( String messageCode, Object[] arguments )
  {
    System.out.println(sUserMsgResource.getMessage(messageCode, arguments));
  }
  
  private static MessageFormatResource sUserMsgResource = new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
}
