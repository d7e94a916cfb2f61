package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

/**
 * DocumentCallback is used to provide customization for the MDS Design Time Document object.
 * 
 * Implement this interface to control the behavior of specific documents.
 * 
 * DocumentCallbackImpl can be used as a template in order to create a new DocumentCallback
 * implementation.
 *
 */
public interface DocumentCallback {
  //
  // This enables a DocumentCallback to do Document Creation
  // actions, such as adding content to a newly created document.
  //
  public void documentCreated(MDSDocument theDocument) throws MDSException;

  /**
   * Is a Language element required for the document?
   * 
   * @param theDocument
   * @return if a Language element is required for the document, 
   * then return a 'true' value.
   */
  public boolean isLanguageRequired(MDSDocument theDocument);
  
  /**
   * If a Language element is required, what should it be set to?
   * 
   * @param theDocument
   * @return returns string containing the desired <Language> setting
   * 
   */
  public String getLanguage(MDSDocument theDocument);
  
  /**
   * Indicates whether a version string is required for the document.
   * 
   * @param theDocument
   * @return true if version string is required
   */
  public boolean isVersionRequired(MDSDocument theDocument);
  
  /**
   * The attribute to use when adding the version string to the
   * MDSDocument file. The version value will be returned by
   * 'getVersion(theDocument)'
   * 
   * @param theDocument 
   * @return the name of the version attribute
   */
  public String getVersionAttribute(MDSDocument theDocument);
  
  /**
   * The full version string to be added to the MDS Document.
   * 
   * @param theDocument
   * @return string containing the full version value
   */
  public String getVersion(MDSDocument theDocument);
  
  /**
   * Returns an array of strings representing the namespace URIs
   * to use with this document.
   * 
   * @param theDocument
   */
  public String[] getNamespaces(MDSDocument theDocument);
 
  /**
   * Define the default namespace for this document
   * 
   * @param theDocument
   */
  public String getDefaultNamespaceURI(MDSDocument theDocument);
}
