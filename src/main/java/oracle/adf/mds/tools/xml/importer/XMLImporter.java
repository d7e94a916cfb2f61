package oracle.adf.mds.tools.xml.importer;

import java.io.InputStream;
import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.xml.importer.java118.Java118XMLImporter;

/**
 * Facade class to import MDS document.
 */
public class XMLImporter {
  private Java118XMLImporter m118Importer;
  /**
   * Parameter name accepted by setParameter; any other name is silently ignored.
   */
  public static final String USER_ID_PARAM = "userId";
  /**
   * Stored as the user of every save unless setParameter overrides it.
   */
  private String mUserId = "INTERNAL";

  public XMLImporter() {
    m118Importer = new Java118XMLImporter();
  }

  public void setParameter(final String parameterName, final String value) {
    if (parameterName.equals(USER_ID_PARAM)) {
      mUserId = value;
    }
  }

  /**
   * Store an XML document into the metadata repository
   *
   * @param pInStream input stream to write to the repository
   * @param pMDSPath where the document needs to be stored
   * @param doPropagation indicate whether the propagation should be executed
   * @param pConnection repository connection.
   * @throws MDSException
   */
  public void saveDocument(InputStream pInStream, String pMDSPath, boolean doPropagation, Connection pConnection) throws MDSException {
    // The user id passed is the current value of mUserId, INTERNAL unless changed.
    m118Importer.saveDocument(pInStream, pMDSPath, mUserId, doPropagation, pConnection);
  }
}
