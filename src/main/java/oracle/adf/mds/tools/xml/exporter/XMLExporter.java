/*
 * Streams one repository document to a caller-supplied output stream by handing each call to a
 * single internal exporter.
 */
package oracle.adf.mds.tools.xml.exporter;

import java.io.OutputStream;
import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.xml.exporter.java118.Java118XMLExporter;

/***
 * Facade API to export documents.
 */
public class XMLExporter {

  /**
   * Created once per facade, so its cached access object is reused by later getDocument calls.
   */
  private Java118XMLExporter m118Exporter;

  public XMLExporter() {
    m118Exporter = new Java118XMLExporter();
  }
  
  public void getDocument(final String pMDSPath, final OutputStream pOutputStream,
                          final Connection pConn) throws MDSException {
    m118Exporter.getDocument(pMDSPath, pOutputStream, pConn);
  }
}
