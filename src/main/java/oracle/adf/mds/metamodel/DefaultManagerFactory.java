package oracle.adf.mds.metamodel;

/**
 * Hands out metamodel managers by style.
 */
public final class DefaultManagerFactory
{
  private static final DefaultManagerFactory sInstance = new DefaultManagerFactory();

  private DefaultManagerFactory()
  {
  }

  public static DefaultManagerFactory sharedInstance()
  {
    return sInstance;
  }

  /**
   * @param style MMManager.MMD_STYLE, the one style there is
   * @return a new manager, or null for any other style
   */
  public MMManager getManager(String style)
  {
    // Comparing constant-first means a null style returns null instead of throwing. Every call
    // returns a new, unshared manager.
    return MMManager.MMD_STYLE.equals(style) ? new MMManager() : null;
  }
}
