package oracle.adf.mds.dt.mds.event;

import java.util.ArrayList;

/**
 * The SearchEvent Class represents an event related to an ongoing search in the ADF Design Time APIs.
 * It contains the id of the event type (i.e SearchEvent.SEARCH_UPDATE) and a reference to the EventSource that fired the
 * event.
 */
public class SearchEvent extends Event
{
  /**
   * Search event types:
   * SearchEvent.SEARCH_REPOS_START    - Event to indicate a search on a new repository has been started.
   * SearchEvent.SEARCH_START          - Event to indicate a search has been started.
   * SearchEvent.SEARCH_UPDATE         - Event to indicate an update to the current search results.
   * SearchEvent.SEARCH_END            - Event to indicate a search has been completed.
   */
  public static final int SEARCH_UPDATE            = 901;
  public static final int SEARCH_START             = 902;
  public static final int SEARCH_REPOS_START       = 903;
  public static final int SEARCH_END               = 904;

  /**
   * COMMAND RETURN CONSTANTS FOR SearchEvent
   * The listener can return a command value based on the results.  Return Values include:
   * SearchEvent.SEARCH_COMMAND_CONTINUE
   * SearchEvent.SEARCH_COMMAND_CANCEL
   * SearchEvent.SEARCH_COMMAND_IGNORE
   */
  public static final int SEARCH_COMMAND_CONTINUE    = 0;
  /**
   * CANCEL is the only value that BackendEventLayer acts on, by stopping dispatch. CONTINUE and
   * IGNORE are both passed through as they are.
   */
  public static final int SEARCH_COMMAND_CANCEL      = 1;
  public static final int SEARCH_COMMAND_IGNORE      = 2;

  /**
   * status and results
   */
  private String mCurrStatus;
  private ArrayList mCurrResults;
  private int mCommand;

  /**
   * Constructor for the SearchEvent Class. Maps the SearchEvent object to the specified SearchEvent.SEARCH_[TYPE],
   * and current status string, and a resultsset.
   */
  public SearchEvent(EventSource source, int id, String currStatus, ArrayList currResults)
  {
    super(source, id);

    mCurrStatus  = currStatus;
    // The list is stored as it is given, not copied, so listeners share it with the searcher.
    mCurrResults = currResults;
    mCommand     = SEARCH_COMMAND_CONTINUE;
  }


  /**
   * The current status string of the search.
   */
  public String getCurrentStatus()
  {
    return mCurrStatus;
  }

  /**
   * The current search results as of this event.
   */
  public ArrayList getCurrentResults()
  {
    return mCurrResults;
  }

  /**
   * Get the command value set by the searchEvent listener
   */
   public int getCommand()
   {
     return mCommand;
   }

  /**
   * Set the command value
   */
  protected void setCommand(int command)
  {
    // This is protected, so only this package and subclasses can set it. BackendEventLayer uses it
    // to record each listener's answer.
    mCommand = command;
  }

}//end class SearchEvent
