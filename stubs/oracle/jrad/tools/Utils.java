/*
 * Stand-in for the outside tools library's name check, written from the project's caller
 * (MDSComponent.isValidMDSName): names of letters, digits, '_' and '-', where '.' and '/', the
 * separators of full names, are allowed only when asked for, and a name that becomes an element
 * name starts with a letter or '_'.
 */
package oracle.jrad.tools;

import oracle.adf.mds.exception.MDSException;

public class Utils
{
  /**
   * @param name the name to check; "" is left to the property's own checks
   * @param errorLabel what the name is, for the message
   * @param allowDelimiters whether '.' and '/' may appear
   * @param isElement whether the name must also be usable as an element name
   * @throws MDSException when the name is not valid
   */
  public static void validateName(String name, String errorLabel, boolean allowDelimiters,
                                  boolean isElement)
    throws MDSException
  {
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      boolean valid = Character.isLetterOrDigit(c) || c == '_' || c == '-' ||
                      (allowDelimiters && (c == '.' || c == '/'));
      if (i == 0 && isElement)
        valid = Character.isLetter(c) || c == '_';
      if (!valid)
        throw new MDSException(null, "INVALID_MDS_NAME", name, errorLabel, null);
    }
  }
}
