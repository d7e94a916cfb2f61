package oracle.adf.mds.repos.api;

/**
 * The translation of one attribute of one component; the language is given beside it.
 */
public class DBTranslation
{
  /**
   * The fields are set only in the constructor, so an instance never changes after creation.
   */
  private String mComponentRef;
  private String mAttributeName;
  private String mAttributeValue;

  /**
   * @param componentRef the component id, ":view" or ":view.id", or null for the top component
   * @param attributeName the translated attribute
   * @param attributeValue the translated text
   */
  public DBTranslation(String componentRef, String attributeName, String attributeValue)
  {
    // A null componentRef stands for the top component.
    mComponentRef = componentRef;
    mAttributeName = attributeName;
    mAttributeValue = attributeValue;
  }

  public String getComponentRef()
  {
    return mComponentRef;
  }

  public String getAttributeName()
  {
    return mAttributeName;
  }

  public String getAttributeValue()
  {
    return mAttributeValue;
  }
}
