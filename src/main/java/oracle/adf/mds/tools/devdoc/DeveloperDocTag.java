/*
 * Holds one developer doc tag as four strings set once in the constructor: the group it is filed
 * under, the tag name, the display name and the value, the last three of which are read back
 * through getters.
 */
package oracle.adf.mds.tools.devdoc;

public class DeveloperDocTag 
{

  public DeveloperDocTag(String devDocTagGroupName, String devDocTagName, String devDocTagDisplayName, String devDocTagValue)
  {
    mDeveloperDocTagGroupName = devDocTagGroupName;
    mDeveloperDocTagName = devDocTagName;
    mDeveloperDocTagDispName = devDocTagDisplayName;
    mDeveloperDocTagValue = devDocTagValue;
  }
  
  public String getDeveloperDocTagName()
  {
    return mDeveloperDocTagName;
  }
  
  public String getDeveloperDocTagDispName()
  {
    return mDeveloperDocTagDispName;
  }
  
  public String getDeveloperDocTagValue()
  {
    return mDeveloperDocTagValue;
  }
  
  private String mDeveloperDocTagGroupName;
  private String mDeveloperDocTagName;
  private String mDeveloperDocTagDispName;
  private String mDeveloperDocTagValue;
}
