package oracle.adf.mds.dt.mds.event;

import java.util.EventListener;

/**
 * Base Interface for all  Listener Objects
 * to be used to implement Listener Interfaces.
 */
public interface BaseEventListener extends EventListener
{
}
