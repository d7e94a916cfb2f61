/*
 * Receives errors and messages, either as an MDSException or as a resource key with its format
 * arguments.
 */
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

/**
 * Error call back definition for MDS.
 * 
 */
public interface MDSErrorCallback
{
    public void printError(MDSException e);
    public void printError(String key, Object[] values);
    public void printMessage(String key, Object[] values);
}
