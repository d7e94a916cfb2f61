package oracle.adf.mds.repos.api;

/**
 * A path stored in the repository: a package, a package file (a document whose root is
 * &lt;package&gt;), a document, or a child document (a child of a package file that carries
 * docName, stored at packageFile + "/" + docName).
 */
public class DBPath
{
  /**
   * These are the only kinds the is-methods know. Any other kind answers false to all of them.
   */
  static final String PACKAGE = "PACKAGE";
  static final String PACKAGE_FILE = "PACKAGE_FILE";
  static final String DOCUMENT = "DOCUMENT";
  static final String CHILD_DOCUMENT = "CHILD_DOCUMENT";

  final long mId;
  final long mOwnerId;
  final String mName;
  final String mFullName;
  final String mKind;
  final String mBaseLang;

  DBPath(long id, long ownerId, String name, String fullName, String kind, String baseLang)
  {
    mId = id;
    mOwnerId = ownerId;
    mName = name;
    mFullName = fullName;
    mKind = kind;
    mBaseLang = baseLang;
  }

  public boolean isPackage()
  {
    // Calling equals on the constant means a null kind gives false instead of throwing.
    return PACKAGE.equals(mKind);
  }

  public boolean isPackageFile()
  {
    return PACKAGE_FILE.equals(mKind);
  }

  /**
   * @return true for documents and child documents
   */
  public boolean isDocument()
  {
    // A child document answers true here and to isChildDocument. Test isChildDocument first when
    // the two must be told apart.
    return DOCUMENT.equals(mKind) || CHILD_DOCUMENT.equals(mKind);
  }

  public boolean isChildDocument()
  {
    return CHILD_DOCUMENT.equals(mKind);
  }

  /**
   * @return the last segment of the path
   */
  public String getName()
  {
    return mName;
  }

  /**
   * @return the id that getPackageContents takes; 0 for the root package
   */
  public long getDocumentID()
  {
    return mId;
  }
}
