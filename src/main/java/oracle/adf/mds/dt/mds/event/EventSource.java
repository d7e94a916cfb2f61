package oracle.adf.mds.dt.mds.event;

/**
 * This is the event source for the Metadata Services.
 * Any class, interface etc which need to be the source
 * of MetadataEvents should implement this interface.
 *
 */

public interface EventSource
{
   //Nothing here.  This is just a stub interface for typing
   //purposes.  That is, all classes that can be the event source of
   //MDSEvents can do so simply by implementing this interface.
}
