/*
 * Keeps one proxy per report server address in a static map keyed by host and RMI port, and hands
 * out proxies only through getInstance. getInstance reuses a cached proxy if its ping succeeds;
 * otherwise it drops it and builds a new one. The constructor looks up the remote IReportServer
 * stub, through JNDI when a non-Apache initial context factory is set and through RMI Naming
 * otherwise, and then registers itself in the map. Every other method forwards its call to that
 * stub unchanged, exceptions included.
 */
package obvatia.reportserver;

import obvatia.bl.applicationaccess.ReportServer;

import com.healthmarketscience.rmiio.RemoteInputStream;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProxyReportServer implements IReportServer {
    private static final Logger logger = LogManager.getLogger();

	/**
	 * Set once by connectToAppServer during construction; every forwarding method calls through
	 * this stub.
	 */
	private IReportServer reportServer;
	/**
	 * Keyed by "host:port", e.g. "srv01:1099". Shared across threads; accessed only under the class lock.
	 */
	private static HashMap proxyReportServerByHost=new HashMap();

    
    private String serverName;
    private int portNumber;
	
    /**
     * The lookup runs before the put, so a failed lookup throws out of the constructor and the
     * instance is never cached.
     */
    private ProxyReportServer(String serverName,int portNumber)throws ReportServerNotFoundException {
    	this.serverName=serverName;
    	this.portNumber=portNumber;
        connectToAppServer();
        proxyReportServerByHost.put(serverName+":"+portNumber, this);
    }
	
	/**
	 * Synchronized on the class, which guards the shared map. For a server at srv01 and port 1099
	 * the key is "srv01:1099". On a cache miss, construction errors propagate directly. Only the
	 * reconnect path marks rs unavailable.
	 */
	public static synchronized ProxyReportServer getInstance(ReportServer rs) throws ReportServerNotFoundException{
		ProxyReportServer proxyReportServer= (ProxyReportServer)proxyReportServerByHost.get(rs.getHostName()+":"+rs.getRMIPortNumber());
		if (proxyReportServer==null){
			return new ProxyReportServer(rs.getHostName(),rs.getRMIPortNumber());
		}else{
			try{
				// A RemoteException from the ping is the only sign used to treat a cached stub as
				// stale.
				proxyReportServer.testPing();
				return proxyReportServer;
			}catch (RemoteException e){
				// The stale entry is removed before reconnecting, so a failed reconnect leaves
				// nothing cached for this key.
				proxyReportServerByHost.remove(rs.getHostName()+":"+rs.getRMIPortNumber());
				proxyReportServer=null;		
				try{
					return new ProxyReportServer(rs.getHostName(),rs.getRMIPortNumber());
				}catch (Exception ex){
					// Records when the server became unreachable before wrapping the failure, so
					// callers see a ReportServerNotFoundException.
					rs.setUnavailable(new Timestamp(System.currentTimeMillis()));
                    logger.error("", ex);
					throw new ReportServerNotFoundException(ex);
				}
				
			}
		}
	}
	
    
	/**
	 * Host and port matter only in the RMI branch. The JNDI branch always looks up the name
	 * "ReportServer" in the default context, whatever address is passed.
	 */
	public static IReportServer lookupForReportServer(String serverHostName, int rmiPortNumber)
			throws NotBoundException, MalformedURLException, RemoteException,
			NamingException {
		IReportServer iRptSrv = null;
		String factory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
		if (factory != null
				&& !"org.apache.naming.java.javaURLContextFactory"
						.equals(factory)) {
			// app context
			Hashtable env = null;

			// A null environment makes InitialContext take its settings from system properties and
			// JNDI resource files.
			InitialContext ctx = new InitialContext(env);
			iRptSrv = (IReportServer) ctx.lookup("ReportServer");
		} else {
			String strLookup = "rmi://" + serverHostName + ":" + rmiPortNumber+ "/ReportServer";
			iRptSrv = (IReportServer) (Naming.lookup(strLookup));
		}
		return iRptSrv;

	}
	
    /**
     * Converts the four checked lookup failures into ReportServerNotFoundException. Only
     * NotBoundException gets a new message, naming the URL tried; the others keep their original
     * message.
     */
    private void connectToAppServer() throws ReportServerNotFoundException{
        try{
        	reportServer= lookupForReportServer(this.serverName, this.portNumber);
        } catch (NamingException ne) {
 	           throw new ReportServerNotFoundException(ne.getMessage(),ne);
     	}catch (RemoteException re) {
			throw new ReportServerNotFoundException(re.getMessage(),re);
		} catch (java.net.MalformedURLException murle) {
			throw new ReportServerNotFoundException(murle.getMessage(),murle);
		} catch (NotBoundException nbe) {
			throw new ReportServerNotFoundException("Application server not found at rmi://" + this.serverName + ":" + this.portNumber + "/ReportServer",nbe); 
		} 
    }
	/**
	 * getInstance relies on this call throwing RemoteException when the remote side is gone.
	 */
	public void testPing()throws RemoteException{
		 reportServer.testPing();
	}
	/**
	 * From here on, each method passes its arguments to the stub and returns its result unchanged.
	 */
	public String exportReport(java.util.Properties requestProp,
			String workstationCode, String pdfExportPath)
			throws Exception {
		 return reportServer.exportReport(requestProp,workstationCode,pdfExportPath);
	}
	
	 public String exportReport(java.util.Properties requestProp,
				String workstationCode, String pdfExportPath,
				boolean docuWare) throws Exception {
		 return reportServer.exportReport(requestProp,workstationCode,pdfExportPath,docuWare);
	 }
	 
	 public ArrayList exportReportOnServerAndReturnPageCount(java.util.Properties requestProp,
				String workstationCode, String pdfExportPath,
				boolean docuWare) throws Exception {
		 return reportServer.exportReportOnServerAndReturnPageCount(requestProp,workstationCode,pdfExportPath,docuWare);
	 }
	 
	 public ArrayList exportReportOnServerAndReturnPageCount(Properties requestProp, String workstationCode,
				String pdfExportPath, int exportType) throws Exception {
		 return reportServer.exportReportOnServerAndReturnPageCount(requestProp, workstationCode, pdfExportPath, exportType);
	}
	 
	 
	 public String exportReportToPostscript3(java.util.Properties requestProp,
				String workstationCode, String exportPath)
				throws RemoteException {
		 return reportServer.exportReportToPostscript3(requestProp,workstationCode,exportPath);
	 }
	
	 public String getReportData(String filePath) throws RemoteException{
		 return reportServer.getReportData(filePath);
	 }

	 public void deleteFile(String filePath) throws RemoteException{
		 reportServer.deleteFile(filePath);
	 }
	 
	 public boolean hasSpecificFormat(String reportName) throws RemoteException{
		 return reportServer.hasSpecificFormat(reportName);
	 }

	public String getSQL(Properties requestProp) throws RemoteException{
		return reportServer.getSQL(requestProp);
	}

	public ReportDetails getReportDetails(String nameOfReport) throws RemoteException {
		return reportServer.getReportDetails(nameOfReport);
	}

	
	public void startDiagnostics(String id,String user,long duration, boolean createHeapDump) throws RemoteException {
		reportServer.startDiagnostics(id,user,duration, createHeapDump);
	}

	public void stopDiagnostics(String id, boolean createHeapDump)	throws RemoteException {
		reportServer.stopDiagnostics(id, createHeapDump);
	}

	public String getLogFolder()throws  RemoteException {
		return reportServer.getLogFolder();
	}

	public RemoteInputStream getFile(String fileName)
			throws Exception {
		return reportServer.getFile(fileName);
	}

	public boolean removeFile(String fileName)
			throws RemoteException {
		return reportServer.removeFile(fileName);
	}

	
}
