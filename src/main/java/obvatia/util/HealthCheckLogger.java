/*
 * Runs as its own non-daemon thread that probes the configured application servers and,
 * optionally, report servers, and writes a timestamped text report to a file that each run
 * overwrites. run() sets the order: each application server is reached through a remote bridge
 * proxy, and a successful call loads the report server clusters into a shared map. Report servers
 * from the default and workstation clusters, plus one from the configuration, are then checked
 * over HTTP(S) and RMI. Every probe adds a TestedServer record to a shared list, which
 * writeSummary turns into one line per server and an overall status. Application servers must be
 * checked first, because only a successful application-server check fills the cluster map.
 */
package obvatia.util;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.newprintingengine.IAppServerInfoProvider;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.IRemoteBridgeClientInvoker;
import obvatia.proxy.ProxyAppServer;
import obvatia.proxy.ProxyAppServerCommon;
import obvatia.reportserver.IReportServer;
import obvatia.reportserver.ProxyReportServer;

import com.healthmarketscience.rmiio.RemoteInputStream;
import com.healthmarketscience.rmiio.RemoteInputStreamClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * All results live in instance fields that run() fills, so one instance holds the state of a
 * single report.
 */
public class HealthCheckLogger extends Thread
{
    private static final Logger logger=LogManager.getLogger();
    public static final String THREAD_NAME="ABS-HealthCheckLogger-Thread";
    public static final String THREAD_NAME_PREFIX_FOR_SNMP="ABS-SNMP-Thread";
    /**
     * Shared by every instance and increased once per DummyThread, so each helper thread name ends
     * with its own sequence number.
     */
    static int counter=1;
    private static final String CRLF="\r\n";
    private static final String SPACE=" ";
    private static final String FAILED="Failed";
    private static final String SUCCESS="Succes";
    private static final String HEALTHCHECK="HealthCheck:";
    private static final int LINE_LEN=120;
    /**
     * An empty string padded to LINE_LEN gives a rule of 120 '=' characters; the two lines below
     * build the same way with '.' and '-'.
     */
    private static final String HEADER_LINE=ABSStringUtils.LeftPad("",LINE_LEN,'=');
    private static final String TABLE_LINE=ABSStringUtils.LeftPad("",LINE_LEN,'.');
    private static final String TABLE_CLUSTER_LINE=ABSStringUtils.LeftPad("",LINE_LEN,'-');
    
    private String logFileName;
    private ArrayList<ServerConfiguration> availableServers;
    private boolean useRmiRegistry;
    private ReportServer reportServerFromConfig;
    private boolean testReportServers;
    /**
     * Stays null until an application server answers buildListOfReportServers; each later
     * successful server replaces it with its own result.
     */
    private Map<Long,ReportServerCluster> allReportServerClustersByID;
    /**
     * Filled in probe order by validateServerConfiguration and logOneReportServers, and read only
     * by writeSummary.
     */
    private ArrayList<TestedServer> testedServers=new ArrayList<TestedServer>();
    private Workstation workstation;
    private boolean isReportServerHTTPS;
    private boolean checkDiagnosticsPort;
    
    /**
     * Only stores the settings; no probe runs until the thread is started.
     */
    public HealthCheckLogger(String logFileName,ArrayList<ServerConfiguration> availableServers,boolean useRmiRegistry,ReportServer reportServerFromConfig,boolean testReportServers,Workstation workstation,boolean isReportServerHTTPS,boolean checkDiagnosticsPort)
    {
        super(HealthCheckLogger.THREAD_NAME);
        // As a non-daemon thread, the JVM does not exit while the report is still being written.
        setDaemon(false);
        this.logFileName=logFileName;
        this.availableServers=availableServers;
        this.useRmiRegistry=useRmiRegistry;
        this.reportServerFromConfig=reportServerFromConfig;
        this.testReportServers=testReportServers;
        this.workstation=workstation;
        this.isReportServerHTTPS=isReportServerHTTPS;
        this.checkDiagnosticsPort=checkDiagnosticsPort;
    }
    
    @Override
    public void run()
    {
        FileOutputStream fos=null;
        OutputStreamWriter osw=null;
        
        try
        {
            // Clears results from an earlier run() on this instance, so the summary covers only
            // the current pass.
            testedServers.clear();
                        
            if(logFileName==null)
            {
                throw new IllegalArgumentException(HEALTHCHECK+" logFileName was not set!");
            }
            
            try
            {
                // Passing false truncates any existing file, so the file holds only the latest
                // report.
                fos=new FileOutputStream(logFileName,false); //overwrite if file exists
                osw=new OutputStreamWriter(fos,StandardCharsets.UTF_8);
            }
            catch(IOException ioe)
            {
                System.err.println(HEALTHCHECK+" Exception opening OutputStream for file "+logFileName);
                ioe.printStackTrace(System.err);
            }
            
            String line="";
            
            writeLine(osw,"Process started at "+LocalDateTime.now());
            writeLine(osw,"");
            
            //Validate Application Servers
            writeLine(osw,HEADER_LINE);
            // Prints -1 instead of a count when no server list was supplied, which separates a
            // null list from an empty one.
            line="APPLICATION SERVER HEALTH CHECK: Number of Application Servers to be validated: "+(availableServers==null?-1:availableServers.size());
            writeLine(osw,line);
            writeLine(osw,HEADER_LINE);
            
            // True if at least one application server passed both checks A and B, which also means
            // the cluster map was loaded for the report-server section.
            boolean oneAppServerConnectionOk=logApplicationServers(osw);
            
            writeLine(osw,HEADER_LINE);
            writeLine(osw,"");
            writeLine(osw,"");
            
            
            //Validate Report Servers
            if(testReportServers)
            {
                writeLine(osw,HEADER_LINE);
                // Without a working application server the clusters cannot be read, so this note
                // is written and the cluster section below finds a null map and writes nothing.
                if(!oneAppServerConnectionOk)
                {
                    writeLine(osw,"REPORT SERVER HEALTH CHECK: since there is no valid Application Sever found, report server clusters cannot be read from DB.");
                }
                else
                {
                    if(workstation!=null)
                    {
                        // The count is the default cluster plus the workstation's own cluster when
                        // it has one, so it is 2 or 1.
                        writeLine(osw,"REPORT SERVER HEALTH CHECK: Number of report server clusters to check: "+(workstation.getReportServerCluster()!=null?2:1));
                    }
                    else
                    {
                        writeLine(osw,"REPORT SERVER HEALTH CHECK: Number of report server clusters to check: 1");
                    }
                }
                writeLine(osw,HEADER_LINE);
                
                
                
                // Null when there is no workstation or the workstation has no cluster; then only
                // default clusters pass the filter further down.
                ReportServerCluster reportServerClusterWorkstation=getWorkstationReportServerCluster(workstation);
                
                logReportServerClusterWorkstation(osw,reportServerClusterWorkstation);
                
                
                writeLine(osw,HEADER_LINE);
                // The report server from the configuration file is checked on its own, apart from
                // any cluster, and adds its own TestedServer record.
                if(reportServerFromConfig!=null)
                {
                    writeLine(osw,"");
                    writeLine(osw,"");
                    writeLine(osw,HEADER_LINE);
                    writeLine(osw,"REPORT SERVER (config file) HEALTH CHECK:");
                    writeLine(osw,HEADER_LINE);
                    
                    logOneReportServers(osw,reportServerFromConfig);
                    
                    writeLine(osw,HEADER_LINE);
                }
            }
            
            
            
            
            
            
            
            //Summary
            writeSummary(osw);
            
            writeLine(osw,"");
            writeLine(osw,"Process ended at "+LocalDateTime.now());
        }
        finally
        {
            try
            {
                if(osw!=null)osw.close();
                if(fos!=null)fos.close();
            }
            catch(IOException ioe)
            {
                System.err.println(HEALTHCHECK+" Cannot close OutputStream for file "+logFileName);
                ioe.printStackTrace(System.err);
            }
        }
        
    }
    
    /**
     * Numbers application and report servers separately in the order they were tested. For
     * example, one failed application server followed by two passing report servers prints
     * "Application Server 1 Failed", "Report Server 1 …", "Report Server 2 …" and an overall
     * "Failed".
     */
    private void writeSummary(OutputStreamWriter osw)
    {
        writeLine(osw,"");
        writeLine(osw,"SUMMARY:");
        
        // Starts false, so a run that tested no server at all reports an overall failure rather
        // than success.
        boolean allOk=false;
        if(testedServers!=null && !testedServers.isEmpty())
        {
            Iterator<TestedServer> it=testedServers.iterator();
            int appCnt=1;
            int rptCnt=1;
            TestedServer srv=null;
            
            allOk=true;
            while(it.hasNext())
            {
                srv=it.next();
                if(srv.isAppServer())
                {
                    writeLine(osw,"Application Server "+appCnt+" "+(srv.isTestedOk()?SUCCESS:FAILED)+" ("+srv.getHost()+":"+srv.getRmiPort()+")");
                    appCnt++;
                }
                else
                {
                    writeLine(osw,"Report Server "+rptCnt+" "+(srv.isTestedOk()?SUCCESS:FAILED)+" ("+srv.getHost()+":"+srv.getRmiPort()+"/"+srv.getHttpPort()+" protocol: RMI/"+srv.getProtocol()+")");
                    rptCnt++;
                }
                // One failed entry makes the overall status fail; later successes cannot reset it.
                allOk=allOk&&srv.isTestedOk();
            }
        }
        
        writeLine(osw,"Overall status: "+(allOk?SUCCESS:FAILED));
    }
    
    private ReportServerCluster getWorkstationReportServerCluster(Workstation workstation)
    {
        if(workstation!=null)return workstation.getReportServerCluster(); //can be null
        return null;
    }
    
    /**
     * Writes nothing when no application server has loaded the cluster map.
     */
    private void logReportServerClusterWorkstation(OutputStreamWriter osw,ReportServerCluster reportServerClusterWs)
    {
        if(allReportServerClustersByID!=null && allReportServerClustersByID.values()!=null)
        {
            Iterator<ReportServerCluster> itCluster=allReportServerClustersByID.values().iterator();
            
            processReportServerClusters(osw,reportServerClusterWs,itCluster);
        }
    }
    
    /**
     * Goes through every known cluster but reports only the default ones and the one matching the
     * workstation cluster via equals; with a null workstation cluster only default clusters
     * qualify.
     */
    private void processReportServerClusters(OutputStreamWriter osw,ReportServerCluster reportServerClusterWs,Iterator<ReportServerCluster> itCluster)
    {
        ReportServerCluster cluster;
        
        while(itCluster.hasNext())
        {
            cluster=itCluster.next();
            if(cluster.isDefaultServerCluster() || cluster.equals(reportServerClusterWs)) //print only default or Workstation-defined cluster
            {
                writeLine(osw,TABLE_CLUSTER_LINE);
                // The count is the size of the cluster's server list, or -1 when that list is
                // null.
                String line="Cluster: '"+cluster.getDescription()+"' (Default="+cluster.isDefaultServerCluster()+", Active="+cluster.isActive()+") Number of active report servers: "+(cluster.getAllReportServers()!=null?cluster.getAllReportServers().size():-1);
                writeLine(osw,line);
                writeLine(osw,TABLE_CLUSTER_LINE);
                if(cluster.getAllReportServers()!=null && !cluster.getAllReportServers().isEmpty())
                {
                    boolean first=true;
                    Iterator<ReportServer> it=cluster.getAllReportServers().iterator();
                    logReportServers(osw,first,it);
                }
                writeLine(osw,TABLE_CLUSTER_LINE);
            }
        }
    }
    
    /**
     * The first flag is a local copy, so the dotted separator goes between servers but never
     * before the first one of each cluster.
     */
    private void logReportServers(OutputStreamWriter osw,boolean first,Iterator<ReportServer> it)
    {
        ReportServer reportServerConfig;
        
        while(it.hasNext())
        {
            reportServerConfig=it.next();
            
            if(!first)
            {
                writeLine(osw,TABLE_LINE);
            }
            else
            {
                first=false;
            }
            
            logOneReportServers(osw,reportServerConfig);
        }
    }
    
    /**
     * Runs two separate checks, HTTP(S) on the server's port and RMI on its RMI port, and counts
     * the server as passed only when both succeed. A failure in one check is logged and does not
     * stop the other.
     */
    private boolean logOneReportServers(OutputStreamWriter osw,ReportServer rptServerConfig)
    {
        String line="";
        
        // The same flag picks both the label and the scheme used in the HTTP probe, so every
        // report server in a run is checked with one protocol.
        String protocolAndPort=(isReportServerHTTPS?", HTTPS port:":", HTTP port:");
        line="Validate access to Report Server "+(rptServerConfig.getDescription()==null||"".equals(rptServerConfig.getDescription())?"":"'"+rptServerConfig.getDescription()+"' ")+"(host: '"+rptServerConfig.getHostName()+"'"+protocolAndPort+" "+rptServerConfig.getPortNumber()+", RMI port: "+rptServerConfig.getRMIPortNumber()+")";
        writeLine(osw,line);
        
        boolean httpOk=false;
        String protocolMsg=(isReportServerHTTPS?"HTTPS access:":"HTTP access:");
        try
        {
            // isHttpAliveReportServer either returns true or throws, so reaching the SUCCESS line
            // means the connection worked.
            httpOk=isHttpAliveReportServer(rptServerConfig.getHostName(),rptServerConfig.getPortNumber(),isReportServerHTTPS);
            writeLine(osw,protocolMsg+" "+SUCCESS);
        }
        catch(Exception e)
        {
            writeException(osw,e,protocolMsg+" "+FAILED+CRLF);
        }
        
        
        IReportServer rptSrv=null;
        try
        {
            // If the lookup throws, rptSrv stays null, the ping step is skipped and rmiOk remains
            // false.
            rptSrv=ProxyReportServer.lookupForReportServer(rptServerConfig.getHostName(),rptServerConfig.getRMIPortNumber());
        }
        catch(Exception e)
        {
            String msg="Report Server not found!";
            writeException(osw,e,"RMI access: "+FAILED+msg+CRLF);
        }
        
        boolean rmiOk=false;
        if(rptSrv!=null)
        {
            try
            {
                // A successful lookup alone is not enough; the remote ping must also return
                // without an exception before RMI counts as working.
                rptSrv.testPing();
                
                rmiOk=true;
                writeLine(osw,"RMI access: "+SUCCESS);
            }
            catch(Exception e)
            {
                String msg="Please check RMISERVERSOCKETPORT (default 50115) configuration";
                writeException(osw,e,"RMI access: "+FAILED+SPACE+msg+CRLF);
            }
        }
        
        boolean testedOk=httpOk&&rmiOk;
        
        // The first argument false marks this record as a report server, so the summary prints it
        // with ports and protocol.
        TestedServer srv=new TestedServer(false,testedOk);
        srv.setHost(rptServerConfig.getHostName());
        srv.setRmiPort(rptServerConfig.getRMIPortNumber());
        srv.setHttpPort(rptServerConfig.getPortNumber());
        srv.setProtocol(isReportServerHTTPS?"HTTPS":"HTTP");
        testedServers.add(srv);
        
        return testedOk;
    }
    
    /**
     * Returns true or throws an IOException. Any HTTP status counts as alive, since
     * getResponseCode returns error codes such as 404 without throwing; only connection, timeout
     * or protocol failures make the check fail.
     */
    private static boolean isHttpAliveReportServer(String hostName,int httpPortNumber,boolean isHTTPS) throws IOException
    {
        URL url=null;
        // The URL has only scheme, host and port, with no path, so the request goes to the server
        // root.
        String urlStr=(isHTTPS?"https://":"http://")+hostName+":"+httpPortNumber;
        
        url=new URL(urlStr);
        HttpURLConnection connection=null;
        connection=(HttpURLConnection)url.openConnection();
        // The connect and read timeouts both use the report server timeout, so getResponseCode
        // cannot wait longer than that for a response.
        connection.setConnectTimeout(PrintingEngineManager.getInstance().getReportServerTimeOut());
        connection.setReadTimeout(PrintingEngineManager.getInstance().getReportServerTimeOut());
        connection.connect(); // Try to send the request
        connection.getResponseCode(); // If connection established successfully, then URL exists at host and return true
        return true;
        
    }
    
    /**
     * Tests every configured server even after one has passed, so each one gets its own report
     * block and summary line. Returns false at once for a null or empty list.
     */
    private boolean logApplicationServers(OutputStreamWriter osw)
    {
        boolean atLeastOneConnectionOk=false;
        
        
        if(availableServers==null || availableServers.isEmpty())return atLeastOneConnectionOk;
        
        boolean first=true;
        boolean ok;
        ServerConfiguration srvConfig=null;
        Iterator<ServerConfiguration> it=availableServers.iterator();
        while(it.hasNext()) //For all server configurations
        {
            srvConfig=it.next();
            if(!first)
            {
                writeLine(osw,TABLE_LINE);
            }
            else
            {
                first=false;
            }
            
            ok=validateServerConfiguration(srvConfig,osw);
            
            // Logical OR over all servers: a single passing server is enough for the result to be
            // true.
            atLeastOneConnectionOk=(atLeastOneConnectionOk||ok);
        }
        
        return atLeastOneConnectionOk;
    }
    
    /**
     * Marks the server as passed in advance and sets it to failed only if step A or B throws; a
     * diagnostics failure in step C leaves it as passed. Returns at the first failing step, and
     * the finally block stops the helper thread on every exit path.
     */
    private boolean validateServerConfiguration(ServerConfiguration srvConfig,OutputStreamWriter osw)
    {
        String line="";
        
        line="Validate access to Application Server "+srvConfig.getNSServer()+":"+srvConfig.getNSPort();
        writeLine(osw,line);
        
        String serverHostName=srvConfig.getNSServer();
        int serverPortNumber=srvConfig.getNSPort();
        
        // The record goes into the list before any check, so the server shows in the summary even
        // when a later step returns early.
        TestedServer srv=new TestedServer(true,true);
        srv.setHost(serverHostName);
        srv.setRmiPort(serverPortNumber);
        srv.setHttpPort(0);
        // The application server gets no HTTP port, so 0 marks it as not used.
        testedServers.add(srv);
        
        
        
        
        
        IAppServerInfoProvider appSrvConfig=null;
        DummyThread dummy=null;
        try
        {
            //A. validate app server RMI port defined via NS server:port
            dummy=new DummyThread(useRmiRegistry,serverHostName,serverPortNumber);
            // The helper thread calls retrieveRemoteBridge with the same parameters on its own
            // thread while this thread makes its own call below.
            dummy.start();
            // Polls every 100 ms until the helper's run() has set its running flag, so the helper
            // has started before this thread continues.
            while(dummy!=null && !dummy.isRunning())
            {
                try
                {
                    Thread.sleep(100);
                }
                catch(Exception e)
                {}
            }
            
            try
            {
                IRemoteBridge remoteBridge=ProxyAppServerCommon.retrieveRemoteBridge(useRmiRegistry,serverHostName,serverPortNumber);
                
                // Passes every proxy invocation straight to the remote bridge, so each call on
                // appSrvConfig becomes a remote call.
                IRemoteBridgeClientInvoker invoker=(invocation) ->
                {
                    return remoteBridge.invoke(invocation);
                };
                appSrvConfig=ProxyAppServer.createProxy(IAppServerInfoProvider.class,invoker,null,null);
                
            }
            catch(Exception e)
            {
                writeException(osw,e,"Failed Cannot find AppServer at "+serverHostName+":"+serverPortNumber+CRLF);
                srv.setTestedOk(false);
                // Ends the check here: without the proxy, steps B and C cannot run.
                return false;
            }
            writeLine(osw,SUCCESS);
            writeLine(osw,"");
            
            
            
            
            
            //B. now validate app server main RMI port (default 50115)
            line="Validate access to Application Server "+srvConfig.getNSServer()+":RMISERVERSOCKETPORT (default 50115)";
            writeLine(osw,line);
            
            try
            {
                // This remote call is the check for step B and also loads the cluster map that the
                // report-server section depends on.
                allReportServerClustersByID=appSrvConfig.buildListOfReportServers();
                writeLine(osw,SUCCESS);
            }
            catch(Exception e)
            {
                String msg="Failed Please check if the server's RMISERVERSOCKETPORT (default 50115) is accessible for "+serverHostName+CRLF;
                writeException(osw,e,msg);
                srv.setTestedOk(false);
                return false;
            }
            
            //C. optionally validate also the diagnostics port
            if(checkDiagnosticsPort)
            {
                // Stays 0 in the error message if getting the port itself throws.
                int rmiDiagnosticsPort=0;
                try
                {
                    rmiDiagnosticsPort=appSrvConfig.getRMIDiagnosticsPort();
                    writeLine(osw,"");
                    line="Validate access to Application Server "+srvConfig.getNSServer()+":"+rmiDiagnosticsPort;
                    writeLine(osw,line);
                    // Fetches a test stream from the remote file manager and wraps it in a client
                    // stream; success counts as the diagnostics port being reachable.
                    RemoteInputStream testInputStream=ProxyAppServer.getInstance().getRemoteFileManager(null).getTestInputStream();
                    RemoteInputStreamClient.wrap(testInputStream);
                    writeLine(osw,"Succes");
                }
                catch(Exception e)
                {
                    logger.debug("",e);
                    // The failure is logged both to the debug logger and to the report, but srv
                    // keeps its passed state.
                    writeException(osw,e,"ERROR: Diagnostics port "+rmiDiagnosticsPort+" not accessible!"+CRLF);
                    //do not mark this as an error
                }
            }
            
            // Reached only when steps A and B passed; step C does not change the result.
            return true;
        }
        finally
        {
            try
            {
                // Runs on every exit path, including the early returns after a failed step, so the
                // helper thread is interrupted for each server.
                if(dummy!=null)dummy.interrupt();
            }
            catch(Exception e)
            {
                
            }
            dummy=null;
        }
    }
    
    /**
     * Each line is prefixed with a logging timestamp and flushed at once, so the file holds all
     * lines written so far even if the thread is stopped partway. Write errors go to standard
     * error and do not stop the report.
     */
    private final void writeLine(OutputStreamWriter osw,String line)
    {
        try
        {
            osw.write(ABSDateUtils.getTimestampForLogging()+line+CRLF);
            osw.flush();
        }
        catch(IOException ioe)
        {
            System.err.println(HEALTHCHECK+" Cannot write to file "+logFileName);
            ioe.printStackTrace(System.err);
        }
    }
    
    private final void writeException(OutputStreamWriter osw,Throwable thr,String additionalErrorMessage)
    {
        try
        {
            // Callers end the message with CRLF so the exception text starts on its own line; the
            // "Caused by: " prefix used for causes has no CRLF, so the cause text follows on the
            // same line.
            if(additionalErrorMessage!=null)osw.write(ABSDateUtils.getTimestampForLogging()+additionalErrorMessage);
            osw.write(ABSDateUtils.getTimestampForLogging()+thr.toString()+CRLF);
            
            StackTraceElement[] trace=thr.getStackTrace();
            for(int i=0;i<trace.length;i++)
            {
                osw.write(ABSDateUtils.getTimestampForLogging()+"\tat "+trace[i]+CRLF);
            }
            
            Throwable causedBy=thr.getCause();
            if(causedBy!=null)
            {
                // Recursion writes the whole cause chain, each level with its own stack trace, and
                // stops when getCause returns null.
                writeException(osw,causedBy,"Caused by: ");
            }
        }
        catch(IOException ioe)
        {
            // If the file cannot be written, the original exception goes to standard output, so it
            // is not lost.
            thr.printStackTrace(System.out);
            System.err.println(HEALTHCHECK+" Cannot write to file "+logFileName);
            ioe.printStackTrace(System.err);
        }
    }
    
    /**
     * Prints a stack trace to standard error before delivering the interrupt, which records where
     * the interrupt came from.
     */
    @Override
    public void interrupt()
    {
        Exception ex=new Exception(HEALTHCHECK+" Thread was interrupted");
        ex.printStackTrace(System.err);
        super.interrupt();
    }
    
    /**
     * Helper thread that makes one retrieveRemoteBridge call and ignores its result and any
     * exception.
     */
    private class DummyThread extends Thread
    {
        private boolean useRmiRegistry;
        private String serverHostName;
        private int serverPortNumber;
        private boolean running;
        
        public DummyThread(boolean useRmiRegistry,String serverHostName,int serverPortNumber)
        {
            // The host, port and shared counter make each helper's name unique, e.g.
            // "ABS-HealthCheckLogger-Thread-host:1099-3" for the third helper made.
            super("ABS-HealthCheckLogger-Thread-"+serverHostName+":"+serverPortNumber+"-"+counter++);
            this.useRmiRegistry=useRmiRegistry;
            this.serverHostName=serverHostName;
            this.serverPortNumber=serverPortNumber;
            this.running=false;
        }
        
        @Override
        public void run()
        {
            // Set before the remote call, so the waiting loop in validateServerConfiguration can
            // go on while this call may still be blocked.
            this.running=true;
            
            try
            {
                ProxyAppServerCommon.retrieveRemoteBridge(useRmiRegistry,serverHostName,serverPortNumber);
            }
            catch(Exception e)
            {
                
            }
        }
        
        public boolean isRunning()
        {
            return running;
        }
        
        @Override
        public void interrupt()
        {
            super.interrupt();
        }
    }
    
    /**
     * Result of one probe: whether it is an application or report server, whether it passed, and
     * the host, ports and protocol shown in the summary.
     */
    private static final class TestedServer
    {
        private boolean testedOk;
        private boolean appServer;
        private String host;
        private int rmiPort;
        private int httpPort;
        private String protocol;
        
        /**
         * testedOk is set at creation; report servers pass their final result, while application
         * servers start true and are set to false on failure.
         */
        public TestedServer(boolean appServer,boolean testedOk)
        {
            this.appServer=appServer;
            this.testedOk=testedOk;
        }
    
        public void setTestedOk(boolean testedOk)
        {
            this.testedOk=testedOk;
        }
    
        public boolean isTestedOk()
        {
            return testedOk;
        }
    
        public void setAppServer(boolean appServer)
        {
            this.appServer=appServer;
        }
    
        public boolean isAppServer()
        {
            return appServer;
        }
    
        public void setHost(String host)
        {
            this.host=host;
        }
    
        public String getHost()
        {
            return host;
        }
    
        public void setRmiPort(int rmiPort)
        {
            this.rmiPort=rmiPort;
        }
    
        public int getRmiPort()
        {
            return rmiPort;
        }
    
        public void setHttpPort(int httpPort)
        {
            this.httpPort=httpPort;
        }
    
        public int getHttpPort()
        {
            return httpPort;
        }

        public String getProtocol()
        {
            return protocol;
        }

        public void setProtocol(String protocol)
        {
            this.protocol=protocol;
        }
    }
}
