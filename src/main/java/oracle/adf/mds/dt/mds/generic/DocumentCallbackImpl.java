package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.version.VersionUtils;

/**
 * DocumentCallbackImpl is used to configure a generic MDS document.
 * 
 * Override this class in order to define how you'd like your documents to look.
 * 
 * Specify what namespace things will be in, and if there is any set text
 * to add to the generated MDS file after it is created.
 * 
 * 
 */
public class DocumentCallbackImpl extends BaseObjectCallback implements DocumentCallback {
  public DocumentCallbackImpl() {
    super();
  }

  public boolean isLanguageRequired(MDSDocument doc) {
    return true;
  }

  public String getLanguage(MDSDocument doc) {
    return "en-US";
  }
  
  public boolean isVersionRequired(MDSDocument doc) {
    return true;
  }
  
  public String getVersionAttribute(MDSDocument doc) {
    return "version";
  }
 
  public String getDefaultNamespaceURI(MDSDocument doc) {
    return null;
  }
  
  /**
   * An empty array, not null, so callers can loop over it without a null check.
   */
  public String[] getNamespaces(MDSDocument doc) {
    // Do not define MDS Document namespaces by default
    return new String[] {};
  }
 
  /**
   * The version comes from the running library, so each newly created document is stamped with the
   * version of the tool that created it.
   */
  public String getVersion(MDSDocument doc) {
    return VersionUtils.getCurrentVersion();
  }
 
  //
  // This enables a DocumentCallback to do Document Creation
  // actions, such as adding content to a newly created document.
  //
  public void documentCreated(MDSDocument doc) throws MDSException {

  }
}
