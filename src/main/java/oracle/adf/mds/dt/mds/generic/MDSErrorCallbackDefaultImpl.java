/*
 * Writes errors to standard output, formatting keyed errors through a shared message resource;
 * plain messages are dropped.
 */
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.MessageFormatResource;

public class MDSErrorCallbackDefaultImpl  implements MDSErrorCallback
{
    public MDSErrorCallbackDefaultImpl()
    {
        super();
    }

    /**
     * Always print error to System.out
     */
    public void printError(MDSException e)
    {
        System.out.println(e.getErrorMessage());
        if (Debug.DEBUG)
        {
            e.printStackTrace();
        }
    }

    /**
     * Always print error to System.out
     */
    public void printError(String errorMessageKey, Object[] params)
    {

        // The key is looked up in the JRADMetadataResources bundle held by sUserMsgResource and
        // filled in with params.
        System.out.println(sUserMsgResource.getMessage(errorMessageKey, params));

    }

    public void printMessage(String messageKey, Object[] params)
    {

    }

    /**
     * Static, so one resource is shared by all instances and created when the class is
     * initialized.
     */
    private static MessageFormatResource sUserMsgResource = new
        MessageFormatResource("oracle.jrad.dtmds.jrad.resource.JRADMetadataResources");
}
