/*
 * Sends diagnostics commands to every report server in the cluster and moves their results to the
 * client. Each public operation names one per-server method by reflection and hands it to
 * runMethodForReportServersInCluster. That loop keeps asking PrintingEngineManager for a report
 * server and invokes the method once for each server not yet seen. The per-server methods start or
 * stop diagnostics, download and remove a server's diagnostics zip, or record where that zip lies
 * locally, so the caller can archive it and later delete it.
 */
package obvatia.diagnostics;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.reportserver.ProxyReportServer;
import obvatia.reportserver.ReportServerNotFoundException;
import obvatia.util.ABSFileUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ExceptionHandler;

import com.healthmarketscience.rmiio.RemoteInputStream;
import com.healthmarketscience.rmiio.RemoteInputStreamClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no fields; all per-cluster state is created inside each call.
 */
public class ReportServerDiagnosticsDispatcher {
    
    private ReportServerDiagnosticsDispatcher() {
        
    }
    
    /**
     * The JVM initializes this holder class once, on the first getInstance call, and that creates
     * the single instance.
     */
    private static class ReportServerDiagnosticsDispatcherHolder {
        private static final ReportServerDiagnosticsDispatcher INSTANCE = new ReportServerDiagnosticsDispatcher();
    }
    
    public static ReportServerDiagnosticsDispatcher getInstance() {
        return ReportServerDiagnosticsDispatcherHolder.INSTANCE;
    }
    
    /**
     * Keeps calling connectReportServer until it returns a server already in the seen set, which
     * HashSet compares through ReportServer's equals and hashCode. If the returns are A, B, then A
     * again, the method runs for A and for B, and the loop exits on the second A. If the second
     * return is A again, it runs only once. Any InvocationTargetException from a call ends the
     * loop at once.
     */
    private void runMethodForReportServersInCluster(Method method, boolean includeCurrentReportServerAsArgument, Object ... arguments)
            throws ServerArchipelException, InvocationTargetException, IllegalAccessException {
        Set<ReportServer> reportServersInCluster = new HashSet<>();
        ReportServer currentReportServer = null;
        do {
            if (currentReportServer != null) {
                reportServersInCluster.add(currentReportServer);
            }
            currentReportServer = PrintingEngineManager.getInstance().connectReportServer(false);
            if (!reportServersInCluster.contains(currentReportServer)) {
                // When the current server is to be prepended, the caller's arguments shift one
                // slot right. For example, (id) becomes (server, id), which matches the parameter
                // order of gatherDiagnosticsForReportServer and collectLogsForReportServer.
                int increment = includeCurrentReportServerAsArgument ? 1 : 0;
                Object[] methodArguments = new Object[arguments.length + increment];
                if (includeCurrentReportServerAsArgument) {
                    methodArguments[0] = currentReportServer;
                }
                for (int position = increment; position < methodArguments.length; position++) {
                    methodArguments[position] = arguments[position - increment];
                }
                // Invokes the method on this dispatcher; whatever the target throws arrives
                // wrapped in InvocationTargetException.
                method.invoke(this, methodArguments);
            }
        } while (!reportServersInCluster.contains(currentReportServer));
    }
    
    public void startDiagnostics(String id, String user, long maximumDuration, boolean createHeapDump)
            throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, ServerArchipelException {
        startDiagnosticsForReportServersInCluster(id, user, maximumDuration, createHeapDump);
    }
    
    private void startDiagnosticsForReportServersInCluster(String id, String user, long maximumDuration, boolean createHeapDump)
            throws ServerArchipelException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        // The method name and the parameter types must match startDiagnosticsForReportServer
        // exactly; otherwise getDeclaredMethod throws NoSuchMethodException at run time, not at
        // compile time.
        runMethodForReportServersInCluster(ReportServerDiagnosticsDispatcher.class.getDeclaredMethod(
                "startDiagnosticsForReportServer",
                String.class,
                String.class,
                long.class,
                boolean.class), false, id, user, maximumDuration, createHeapDump);
    }
    
    /**
     * The target comes from getCurrentReportServer rather than from an argument, because the
     * cluster loop calls this with the server argument left out.
     */
    public void startDiagnosticsForReportServer(String id, String user, long maximumDuration, boolean createHeapDump)
            throws RemoteException, ReportServerNotFoundException {
        ProxyReportServer.getInstance(PrintingEngineManager.getInstance().getCurrentReportServer())
                .startDiagnostics(id, user, maximumDuration, createHeapDump);
    }
    
    public void stopDiagnostics(String id, boolean createHeapDump)
            throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, ServerArchipelException {
        stopDiagnosticsForReportServersInCluster(id, createHeapDump);
    }
    
    private void stopDiagnosticsForReportServersInCluster(String id, boolean createHeapDump)
            throws ServerArchipelException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        // Uses the same reflective pattern as start and, likewise, does not pass the current
        // server as an argument.
        runMethodForReportServersInCluster(ReportServerDiagnosticsDispatcher.class.getDeclaredMethod(
                "stopDiagnosticsForReportServer",
                String.class,
                boolean.class), false, id, createHeapDump);
    }
    
    public void stopDiagnosticsForReportServer(String id, boolean createHeapDump) throws RemoteException, ReportServerNotFoundException {
        ProxyReportServer.getInstance(PrintingEngineManager.getInstance().getCurrentReportServer()).stopDiagnostics(id, createHeapDump);
    }
    
    public void gatherDiagnostics(String id)
            throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, ServerArchipelException {
        gatherDiagnosticsForReportServersInCluster(id);
    }
    
    private void gatherDiagnosticsForReportServersInCluster(String id)
            throws ServerArchipelException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        // Passes true, so the connected ReportServer is the first argument, which gives each zip a
        // per-server name.
        runMethodForReportServersInCluster(ReportServerDiagnosticsDispatcher.class.getDeclaredMethod(
                "gatherDiagnosticsForReportServer",
                ReportServer.class,
                String.class), true, id);
    }
    
    public void gatherDiagnosticsForReportServer(ReportServer currentReportServer, String id) {
        try {
            // Resolves the remote log folder first, because both the download and the removal need
            // the full remote path.
            String reportServerLogFolder = ProxyReportServer.getInstance(PrintingEngineManager.getInstance().getCurrentReportServer()).getLogFolder();
            
            // The same name is used remotely and locally, so collectLogsForReportServer can later
            // rebuild the local path from id and server alone.
            String reportServerDiagnosticsFile = Diagnostics.getReportServerDiagnosticsFileZipName(id, currentReportServer);
            
            RemoteInputStream remoteInputStream = ProxyReportServer.getInstance(PrintingEngineManager.getInstance().getCurrentReportServer())
                    .getFile(reportServerLogFolder + reportServerDiagnosticsFile);
            
            copyRemoteInputStreamToLocalFileName(remoteInputStream, ABSFolders.getInstance().getUserLogFolder() + reportServerDiagnosticsFile);
            
            // The remote file is removed only after the local copy finished without throwing. Any
            // failure is logged here, so the cluster loop goes on to the next server.
            ProxyReportServer.getInstance(PrintingEngineManager.getInstance().getCurrentReportServer())
                    .removeFile(reportServerLogFolder + reportServerDiagnosticsFile);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex,
                    "An exception has occurred while trying to gather diagnostics for report server: " + ex.getMessage());
        }
    }
    
    private void copyRemoteInputStreamToLocalFileName(RemoteInputStream remoteInputSteam, String localFileName) throws IOException {
        InputStream istream = RemoteInputStreamClient.wrap(remoteInputSteam);
        
        // Copies in 4096-byte chunks until read returns -1; only the bytes read in each chunk are
        // written.
        try (OutputStream os = new FileOutputStream(localFileName)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = istream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } finally {
            if (istream != null) {
                istream.close();
            }
            // The remote handle is closed after the local streams, and an IOException from that
            // close is ignored so it cannot replace the outcome of the copy.
            try {
                if (remoteInputSteam != null) {
                    remoteInputSteam.close(true);
                }
            } catch (java.io.IOException e) {
                // do nothing
            }
        }
    }
    
    /**
     * Returns a new set filled by the per-server calls, with the same paths that were appended to
     * files.
     */
    public Set<String> collectLogs(String id, String logFolder, List<String> files)
            throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, ServerArchipelException {
        Set<String> logFilesForReportServersInCluster = new HashSet<>();
        collectLogsForReportServersInCluster(id, logFolder, files, logFilesForReportServersInCluster);
        return logFilesForReportServersInCluster;
    }
    
    private void collectLogsForReportServersInCluster(String id, String logFolder, List<String> files, Set<String> logFilesForReportServersInCluster)
            throws ServerArchipelException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        runMethodForReportServersInCluster(ReportServerDiagnosticsDispatcher.class.getDeclaredMethod(
                "collectLogsForReportServer",
                ReportServer.class,
                String.class,
                String.class,
                List.class,
                Set.class), true, id, logFolder, files, logFilesForReportServersInCluster);
    }
    
    /**
     * Makes no remote call; it only builds the local path of the zip that
     * gatherDiagnosticsForReportServer copied into logFolder, and records that path in both
     * collections.
     */
    public void collectLogsForReportServer(ReportServer currentReportServer, String id, String logFolder, List<String> files, Set<String> logFilesForReportServersInCluster) {
        String reportServerDiagnosticsZip = logFolder + Diagnostics.getReportServerDiagnosticsFileZipName(id, currentReportServer);
        files.add(reportServerDiagnosticsZip);
        logFilesForReportServersInCluster.add(reportServerDiagnosticsZip);
    }
    
    public void deteleDiagnostics(Set<String> logFilesForReportServersInCluster) {
        // Deletes each recorded path, using deleteFileIfExists for every entry.
        logFilesForReportServersInCluster.stream().map(File::new).forEach(ABSFileUtils::deleteFileIfExists);
    }
    
}
