package oracle.adf.mds.util;

import oracle.adf.mds.exception.MDSException;

/**
 * Splits references to metadata objects and checks them against the scope of the referenced object.
 */
public class ReferenceUtils
{
  /**
   * @param reference a reference of the form <code>/pkg/Doc[.id]</code>
   * @return the document path, then the parts after it that the naming separator '.' divides
   */
  public static String[] splitReference(String reference)
  {
    // split takes a regular expression, so the dot is escaped. "/pkg/Doc.a.b" gives "/pkg/Doc",
    // "a" and "b"; with no '.' there is one element.
    return reference.split("\\.");
  }

  /**
   * Checks that a document may refer to another. A scope of null, "" or "/" is public; any other
   * scope is a package path that the referencing document must lie in.
   *
   * @param referencingDocFullName full name of the referencing document
   * @param referencedDocPath path of the referenced document
   * @param scope the scope of the referenced object
   * @throws MDSException when the scope does not allow the reference
   */
  public static void validateReference(String referencingDocFullName, String referencedDocPath,
                                       String scope)
    throws MDSException
  {
    // Public scopes return before any check, so the referencing name may be null for them.
    if (scope == null || scope.equals("") || scope.equals("/"))
      return;
    // The trailing '/' makes scope "/a/b" admit "/a/b/Doc" but not "/a/bc/Doc".
    String pkg = scope.endsWith("/") ? scope : scope + "/";
    // A null referencing name under a non-public scope always throws.
    if (referencingDocFullName == null || !referencingDocFullName.startsWith(pkg))
      throw new MDSException(null, "INVALID_SCOPE_REF", referencedDocPath, "scope",
                             referencingDocFullName);
  }
}
