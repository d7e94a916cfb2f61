package oracle.adf.mds.tools.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;

/**
 * ConnectUtils class contains utility functions to get
 * DB connection 
 */
public abstract class ConnectUtils
{
 private static final String DRIVER_CLASS = 
 "oracle.jdbc.driver.OracleDriver";
 
 public static final String HOST_STR = "host";
 public static final String SID_STR = "sid";
 public static final String PORT_STR = "port";
 public static final String DBCONN_STR = "dbconnection";
 public static final String USERNAME_STR = "username";
 public static final String PASSWORD_STR = "password";
 
 /**
  * creates a connect string from the command line args specified
  * by the user that contains username, password, host , port
  * sid or tnsnames.
  *
  * throws MDSException, if connection information is missing.
  */
 public static String getConnectString(CommandLineArgs cmdArgs,
                                       String userName,
                                       String password,
                                       String tnsName) 
   throws MDSException 
 {
   final String user = cmdArgs.getValue(userName, "");
   // An empty value is treated as missing, the same as an absent argument.
   if (user.equals(""))
     throw new MDSException(null, "INSUFFICIENT_CONN_INFO", userName, null, null);
   
   final String pass = cmdArgs.getValue(password, "");
   if (pass.equals(""))
     throw new MDSException(null, "INSUFFICIENT_CONN_INFO", password, null, null);
   
   String str = null;
   
   final String tns = cmdArgs.getValue(tnsName, "");
   // A connection name, when present, takes priority; the sid, host and port arguments are then
   // ignored.
   if (tns.equals(""))
   {
     final String sid = cmdArgs.getValue(SID_STR, "");
     // The null checks cannot trigger while the default passed to getValue is "".
     if (sid == null || sid.equals(""))
       throw new MDSException(null, "INSUFFICIENT_CONN_INFO", SID_STR, null, null);
     
     final String host = cmdArgs.getValue(HOST_STR, "");
     if (host == null || host.equals(""))
       throw new MDSException(null, "INSUFFICIENT_CONN_INFO", HOST_STR, null, null);
              
     final String port = cmdArgs.getValue(PORT_STR, "");
     if (port == null || port.equals(""))
       throw new MDSException(null, "INSUFFICIENT_CONN_INFO", PORT_STR, null, null);
     
     str = createConnectString(user, pass, host, port, sid);
   }
   else
     str = createConnectString(user, pass, tns);
   
   // Both builders always add the "jdbc:oracle:thin:" prefix, so the result is never empty here.
   if (str.equals(""))
     throw new MDSException(null, "INSUFFICIENT_CONN_INFO", SID_STR+"/"+HOST_STR+"/"+PORT_STR, null, null);
   
   return str;
 }
 
 /**
  * creates a connect string from the command line args specified
  * by the user that contains username, password, host , port
  * sid or tnsnames.
  *
  * throws MDSException, if connection information is missing.
  */
 public static String getConnectString(CommandLineArgs cmdArgs)
   throws MDSException 
 {
   return getConnectString(cmdArgs, USERNAME_STR, PASSWORD_STR, DBCONN_STR);
 }
 
  /** 
   * Returns a thin driver connect string. 
   */
 public static String createConnectString(String username, String pwd, String dbconnection)
 {
   // Makes "jdbc:oracle:thin:user/pwd@dbconnection"; the password sits in plain text in the
   // returned string, and only the debug line masks it.
   String connectString = "jdbc:oracle:thin:" + username + '/' + pwd + '@' + dbconnection;    
   if(Debug.DEBUG)
     System.out.println("jdbc:oracle:thin:" + username + "/****@" + dbconnection);
   
   return connectString;     
 }
 
 public static String createConnectString(String username, String pwd, String host,
                                          String port, String sid)
 {
   // Builds a descriptor, for example host h, port 1521 and sid orcl give
   // "(description=(address=(host=h)(protocol=tcp)(port=1521))(connect_data=(sid=orcl)))".
   final String descriptor =  "(description=(address=(host=" + host + ")(protocol=tcp)" +
                  "(port=" + port + "))(connect_data=(sid=" + sid + ")))";
   return createConnectString(username, pwd, descriptor);
 }
 
 /* gets the connection for the given connection parameters.
  */
 public static Connection getConnection(String username, String pwd,
                                        String host, String port, String sid)
   throws MDSException
 {
   final String connectString = createConnectString(username, pwd, host, port, sid);
   
   return getDBConnection(connectString);
 }
 
  /* gets the connection from connect string, throws MDSException
   * if it not able to create the connection.
   */
 public static Connection getDBConnection(String connectString)
   throws MDSException
 {
   Connection db = null;
   try {
     // Loads the driver class so it is registered with DriverManager before the connection is
     // requested.
     Class.forName(DRIVER_CLASS);
     db = DriverManager.getConnection(connectString);
   }
   catch (SQLException sqlEx) {
     // The message names the connect string with its password masked, as the debug line does.
     throw new MDSException(sqlEx, "DB_CONN_ERROR",
                            connectString.replaceFirst("(:thin:[^/@]*)/[^@]*@", "$1/****@"),
                            null, null);
   }
   catch (ClassNotFoundException except)
   {
     throw new MDSException(except, "driver", DRIVER_CLASS, null, null);
   }
   
   return db; 
 }
 
  /* gets the host from a tnsnames entry, returns null
   * if it is not found.
   */
 public static String getHostFromTnsNamesEntry(String tnsNamesEntry)
 {
   // Only the all-lower-case or all-upper-case key is found; mixed case such as "Host" is not. The
   // first match is used, even inside a longer word.
   int index = tnsNamesEntry.indexOf(HOST_STR);
   if( index == -1)
     index = tnsNamesEntry.indexOf(HOST_STR.toUpperCase());  
   
   return getValueAfterIndex(index, tnsNamesEntry);
 }
 
  /* gets the port from a tnsnames entry, returns null
   * if it is not found.
   */
 public static String getPortFromTnsNamesEntry(String tnsNamesEntry)
 {
   int index = tnsNamesEntry.indexOf(PORT_STR);
   if( index == -1)
     index = tnsNamesEntry.indexOf(PORT_STR.toUpperCase());
   return getValueAfterIndex(index, tnsNamesEntry);
 }
 
  /* gets the sid from a tnsnames entry, returns null
   * if it is not found.
   */
 public static String getSidFromTnsNamesEntry(String tnsNamesEntry)
 {
   int index = tnsNamesEntry.indexOf(SID_STR);
   if( index == -1)
     index = tnsNamesEntry.indexOf(SID_STR.toUpperCase());
   return getValueAfterIndex(index, tnsNamesEntry);
 }
 
 /** 
  * gets sub string between equals to (=) and )
  */
 private static String getValueAfterIndex(int index, String tnsNamesEntry)
 {
   if(index == -1)
     return null;
   
   String str = tnsNamesEntry.substring(index);
   // The value runs from the first '=' after the key to the next ')', trimmed; for example "(HOST
   // = db1)(PORT=1521)" gives "db1".
   index = str.indexOf(EQUALS_STR);
   if(index == -1)
     return null;
   str = str.substring(index+1);    
   index = str.indexOf(BRACE_STR);
   
   if(index == -1)
     return null;
   
   return str.substring(0, index).trim();   
 }
 
 /* checks whether the user has entered the connect parameters or not.
  */
 public static boolean checkConnectionParams(CommandLineArgs cmdArgs)
 {
   // Returns true if any one of username, password or the connection name is present, even if the
   // rest are missing.
   if((cmdArgs.getValue(USERNAME_STR, null) == null) &&
      (cmdArgs.getValue(PASSWORD_STR, null) == null) &&
      (cmdArgs.getValue(DBCONN_STR, null) == null) )
     return false;
   
   return true;
 }
 
 private static String EQUALS_STR = "=";
 private static String BRACE_STR = ")";        
}
