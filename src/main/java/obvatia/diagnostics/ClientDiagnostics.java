/*
 * Runs one client diagnostics session and packs its results into a zip archive. start fixes a
 * session id and output file names, writes the opening thread and heap dumps, exports workstation
 * settings and begins screen recording. It then asks the application server, and the report
 * servers when enabled, to start their own diagnostics, and launches a DiagnosticsThread bounded
 * by the same maximum duration. stop reverses these steps, writes the closing dumps, gathers the
 * server results and builds the archive in two stages. Boolean flags set before start choose which
 * of these steps run, and the session id and file names are shared state between start, stop and
 * zipDiagnosticFiles.
 */
package obvatia.diagnostics;

import obvatia.bl.applicationaccess.TransactionDebugParameters;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.diagnostics.screencapture.Recorder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSFileUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Single process-wide instance reached through getInstance; implements Stoppable so the
 * DiagnosticsThread created in start can be handed this object.
 */
public class ClientDiagnostics implements Stoppable {
    
    private static final Logger logger = LogManager.getLogger();
    
    /**
     * Formats as day, abbreviated month name, four-digit year and time down to milliseconds;
     * nothing in this class reads it.
     */
    public static final DateTimeFormatter FORMATTER_EU = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm:ss.SSS");
    
    /**
     * Created on the first getInstance call; isScansLoggingEnabled reads it directly so that it
     * never creates one.
     */
    private static ClientDiagnostics instance = null;
    
    /**
     * Common token in every file name, zip name and server call of a session; stays empty until
     * start assigns it.
     */
    private String id = "";
    
    /**
     * Guards both start and stop, so repeated calls to either return without doing anything.
     */
    private boolean started;
    
    private Recorder recorder;
    
    private DiagnosticsThread clientDiagnosticsThread;
    
    /**
     * The five output paths are assigned in start and read again in stop and zipDiagnosticFiles,
     * so stop relies on start having run first.
     */
    private String fileNameThreadDumpBegin;
    
    private String fileNameThreadDumpEnd;
    
    private String fileNameHeapDumpBegin;
    
    private String fileNameHeapDumpEnd;
    
    private String fileNameWorkstationSettings;
    
    /**
     * The flags below are read both in start and again in stop and zipDiagnosticFiles. A change
     * made while a session runs therefore changes what is stopped, dumped and archived at the end.
     */
    private boolean exportWorkstationSettings = true;
    
    /**
     * The server-side flags reach the application server only through the
     * ApplicationServerDiagnosticsConfiguration built in start.
     */
    private boolean serverHeapStart;
    
    private boolean clientHeapStart = true;
    
    private boolean serverThreadStart;
    
    private boolean clientThreadStart = true;
    
    private boolean transactionLogStart = true;
    
    private boolean movieStart = true;
    
    private boolean scansLogStart = true;
    
    private boolean exportSystemSettings = true;
    
    /**
     * Gates every report-server call in start, stop and zipDiagnosticFiles; when false, no report
     * server is contacted.
     */
    private boolean reportServerLog;
    
    /**
     * Passed to report servers both when diagnostics start and when they stop, and only consulted
     * while reportServerLog is set.
     */
    private boolean reportServerHeapStart;
    
    private boolean logMethodExecutionTime;
    
    private boolean logDatabaseDebugging;
    
    /**
     * When set, a timed sample call is logged and client-call logging on ProxyAppServer is
     * switched on for the session.
     */
    private boolean clientCalls = true;
    
    private ClientDiagnostics() {
        
    }
    
    public static ClientDiagnostics getInstance() {
        // Lazily creates the instance on first use; later calls return that same object.
        if (instance == null) {
            instance = new ClientDiagnostics();
        }
        
        return instance;
    }
    
    public static boolean isScansLoggingEnabled() {
        // Short-circuits on a null instance, so before any getInstance call this returns false
        // rather than creating one.
        return instance != null && instance.isStarted() && instance.isScansLogStart();
    }
    
    /**
     * Order matters: the file names are derived first, the opening client dumps are taken before
     * recording and server diagnostics begin, and the timer thread is started last. started is set
     * before any work, so a second call returns even if this first call failed partway through.
     */
    public void start(Workstation workstation, String user, TransactionDebugParameters tdp) throws Exception {
        if (started) {
            return;
        }
        started = true;
        
        String logFolder = ABSFolders.getInstance().getUserLogFolder();
        
        // For a workstation code of "WS01", id becomes "WS01-" followed by the current date
        // string, which gives, for example, logFolder + "threaddump-WS01-<date
        // string>-begin.tdump".
        id = workstation.getCode() + "-" + ABSStringUtils.getCurrentDateToString();
        fileNameThreadDumpBegin = logFolder + "threaddump-" + id + "-begin.tdump";
        fileNameThreadDumpEnd = logFolder + "threaddump-" + id + "-end.tdump";
        fileNameHeapDumpBegin = logFolder + "heapdump-" + id + "-begin.hprof";
        fileNameHeapDumpEnd = logFolder + "heapdump-" + id + "-end.hprof";
        // This name depends only on the workstation code, not on id, so every session on the same
        // workstation writes to the same file.
        fileNameWorkstationSettings = logFolder + "Workstation_Settings_" + workstation.getCode() + ".log";
        
        if (clientThreadStart) {
            Diagnostics.createThreadDump(fileNameThreadDumpBegin);
        }
        
        if (clientHeapStart) {
            Diagnostics.createHeapDump(fileNameHeapDumpBegin, false);
        }
        
        // A failed settings export is only logged, so the rest of start still runs.
        if (exportWorkstationSettings) {
            try {
                ExportWorkstationSettings.startProcess(workstation, fileNameWorkstationSettings);
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex,
                        "Exception encountered while generating diagnostics for Workstation Settings!");
            }
        }
        
        if (movieStart) {
            recorder = new Recorder(logFolder, "screencapture-" + id);
            recorder.startRecord();
        }
        
        // Multiplied by 60, so a time to run of 15 becomes 900. That same value bounds the
        // application server, the report servers and the local DiagnosticsThread.
        long maximumDuration = tdp.getTimeToRun() * 60L;
        
        ApplicationServerDiagnosticsDispatcher.getInstance().startDiagnostics(id, user, maximumDuration, new ApplicationServerDiagnosticsConfiguration(
                serverThreadStart, serverHeapStart, transactionLogStart, scansLogStart, exportSystemSettings, logMethodExecutionTime, logDatabaseDebugging, tdp));
        
        if (reportServerLog) {
            ReportServerDiagnosticsDispatcher.getInstance().startDiagnostics(id, user, maximumDuration, reportServerHeapStart);
        }
        
        if (clientCalls) {
            // The sample call is made before client-call logging is switched on here, and after it
            // is switched off in stop, so both samples run with that logging off.
            logLatencyToServer();
            ProxyAppServer.getInstance().setLogClientCalls(true);
        }
        
        // Receives this instance as its Stoppable target and the same maximum duration passed to
        // the servers.
        clientDiagnosticsThread = new DiagnosticsThread(maximumDuration, this, "ClientDiagnostics");
        clientDiagnosticsThread.start();
    }
    
    private static void logLatencyToServer() {
        // Times one getServerVersion round trip with System.nanoTime and divides by one million.
        // For example, 12345678 ns gives 12.345678 ms, which the "#.###" pattern prints as 12.346,
        // with trailing zeros dropped.
        long startTime = System.nanoTime();
        ProxyAppServer.getInstance().getServerVersionCheckMgr(null).getServerVersion();
        double durationMilliseconds = (System.nanoTime() - startTime) / 1000000d;
        String decimalMilliseconds = new DecimalFormat("#.###").format(durationMilliseconds);
        logger.info("Sample call between CLIENT and SERVER took {} milliseconds.", decimalMilliseconds);
    }
    
    /**
     * Synchronized, and started is cleared first, so of two concurrent or repeated calls only one
     * performs the shutdown.
     */
    public synchronized void stop() throws Exception {
        if (!started) {
            return;
        }
        started = false;
        
        if (clientDiagnosticsThread != null) {
            clientDiagnosticsThread.requestStop();
        }
        
        if (clientCalls) {
            ProxyAppServer.getInstance().setLogClientCalls(false);
            logLatencyToServer();
        }
        
        // The finally block runs even when the catch returns early, so the closing dumps, the
        // gathering of server files and the archive are still produced after a failure to stop the
        // recorder. An exception thrown inside finally leaves stop.
        try {
            if (movieStart && recorder != null) {
                recorder.stopRecord();
            }
            
            // Both calls log and swallow their own exceptions, so the outer catch mainly receives
            // failures from stopRecord.
            gracefullyStopApplicationServerDiagnostics();
            gracefullyStopReportServerDiagnostics();
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex,
                    "An exception has occurred while stoping diagnostics: " + ex.getMessage());
            return;
        } finally {
            // The closing dumps are taken after the servers have been told to stop, so they
            // capture the client state at the end of the session.
            if (clientThreadStart) {
                Diagnostics.createThreadDump(fileNameThreadDumpEnd);
            }
            
            if (clientHeapStart) {
                Diagnostics.createHeapDump(fileNameHeapDumpEnd, false);
            }
            
            // Gathering must come before zipDiagnosticFiles, because the report-server zips it
            // copies into the user log folder are among the files that the archive step expects to
            // find there.
            gracefullyGatherDiagnosticsForApplicationServer();
            gracefullyGatherDiagnosticsForReportServer();
            
            zipDiagnosticFiles();
        }
    }
    
    /**
     * Logs and swallows any failure, so stop goes on to the report servers even if the application
     * server cannot be reached.
     */
    private void gracefullyStopApplicationServerDiagnostics() {
        try {
            ApplicationServerDiagnosticsDispatcher.getInstance().stopDiagnostics();
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex,
                    "An exception has occurred while trying to stop diagnostics on application server: "
                    + ex.getMessage());
        }
    }
    
    /**
     * Returns at once when report-server diagnostics were not enabled, matching the condition used
     * in start.
     */
    private void gracefullyStopReportServerDiagnostics() {
        if (!reportServerLog) {
            return;
        }
        
        try {
            ReportServerDiagnosticsDispatcher.getInstance().stopDiagnostics(id, reportServerHeapStart);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex,
                    "An exception has occurred while trying to stop diagnostics on report server: " + ex.getMessage());
        }
    }
    
    /**
     * Failures are logged here rather than thrown, so zipDiagnosticFiles still runs after this
     * call.
     */
    private void gracefullyGatherDiagnosticsForApplicationServer() throws Exception {
        try {
            ApplicationServerDiagnosticsDispatcher.getInstance().gatherDiagnostics(id);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex,
                    "An exception has occurred while trying to collect diagnostics for application server: "
                    + ex.getMessage());
        }
    }
    
    /**
     * Skipped when reportServerLog is false; otherwise a failure in the reflective cluster loop is
     * logged and does not stop the archive from being built.
     */
    private void gracefullyGatherDiagnosticsForReportServer()
            throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, ServerArchipelException {
        if (!reportServerLog) {
            return;
        }
        
        try {
            ReportServerDiagnosticsDispatcher.getInstance().gatherDiagnostics(id);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex,
                    "An exception has occurred while trying to collect diagnostics for report server: "
                    + ex.getMessage());
        }
    }
    
    public boolean isStarted() {
        return started;
    }
    
    /**
     * Builds the archive in two stages. First the client logs, dumps, recording and rolling log
     * files go into the client zip, and the large temporary files are deleted. Then the client
     * zip, the application server zip and the report-server zips go into the global zip, and the
     * intermediate zips are deleted.
     */
    protected void zipDiagnosticFiles() throws ServerArchipelException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        String logFolder = ABSFolders.getInstance().getUserLogFolder();
        
        List<String> files = new ArrayList<>();
        
        String clientErrorLog = logFolder + ExceptionHandler.getFileName("", "ClientErrorLog");
        files.add(clientErrorLog);
        
        String clientJavaConsoleLog = logFolder + ExceptionHandler.getFileName("", "ClientJavaConsoleLog");
        files.add(clientJavaConsoleLog);
        
        String healthCheckClientLog = logFolder + "ABSHealthCheckClient.log";
        files.add(healthCheckClientLog);
        
        // Stays empty when no recorder exists; only a real capture path is added to the list.
        String screenCapture = "";
        if (movieStart && recorder != null) {
            screenCapture = recorder.getScreenCaptureFileName();
            files.add(screenCapture);
        }
        
        // These paths are added whatever the dump and export flags were, so they may name files
        // that were never written.
        files.add(fileNameThreadDumpBegin);
        files.add(fileNameThreadDumpEnd);
        files.add(fileNameHeapDumpBegin);
        files.add(fileNameHeapDumpEnd);
        files.add(fileNameWorkstationSettings);
        
        File dirLog = new File(logFolder);
        // File.listFiles returns null when the folder is not a directory or cannot be read, in
        // which case no rolling log files are added.
        File[] dirLogFiles = dirLog.listFiles();
        if (dirLogFiles != null) {
            for (File file : dirLogFiles) {
                // Any file whose name contains "ClientRollingFile" is archived by absolute path
                // and is not deleted afterwards.
                if (file.getName().contains("ClientRollingFile") || file.getName().contains("TSClientRollingFile")) {
                    files.add(file.getAbsolutePath());
                }
            }
        }
        
        // zip client diagnostic files
        try {
            // The deletions run only after zipFiles returns normally; if it throws IOException,
            // the dumps and capture stay on disk and the error is only logged.
            ABSFileUtils.zipFiles(files, logFolder + getDiagnosticsFileZipName(id));
            ABSFileUtils.deleteFileIfExists(new File(screenCapture));
            ABSFileUtils.deleteFileIfExists(new File(fileNameThreadDumpBegin));
            ABSFileUtils.deleteFileIfExists(new File(fileNameThreadDumpEnd));
            ABSFileUtils.deleteFileIfExists(new File(fileNameHeapDumpBegin));
            ABSFileUtils.deleteFileIfExists(new File(fileNameHeapDumpEnd));
        } catch (IOException e) {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
        
        // collect and zip all diagnostic files (server, client, report server)
        files = new ArrayList<>();
        
        // Points to the same client zip written above, now used as the first member of the global
        // archive.
        String clientDiagnosticsZip = logFolder + getDiagnosticsFileZipName(id);
        files.add(clientDiagnosticsZip);
        
        // Receives the shared list and returns the path that is later passed back for deletion
        // once the global zip exists.
        String serverDiagnosticsZip = ApplicationServerDiagnosticsDispatcher.getInstance().collectLogs(id, logFolder, files);
        
        // report server diagnostics log collection (if any)
        Set<String> logFilesForReportServersInCluster = null;
        // The returned set lists the report-server zip paths that were added to files, so that
        // exactly those can be deleted after zipping.
        if (reportServerLog) {
            logFilesForReportServersInCluster = ReportServerDiagnosticsDispatcher.getInstance().collectLogs(id, logFolder, files);
        }
        
        try {
            // If this zip fails, the client zip and the server zips are left in place and the
            // error is only logged.
            ABSFileUtils.zipFiles(files, logFolder + getGlobalDiagnosticsFileZipName(id));
            ABSFileUtils.deleteFileIfExists(new File(clientDiagnosticsZip));
            ApplicationServerDiagnosticsDispatcher.getInstance().deteleDiagnostics(serverDiagnosticsZip);
            
            // delete diagnostic zip files from report server log folder (if any)
            if (reportServerLog && logFilesForReportServersInCluster != null) {
                ReportServerDiagnosticsDispatcher.getInstance().deteleDiagnostics(logFilesForReportServersInCluster);
            }
        } catch (IOException e) {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
    }
    
    public static String getDiagnosticsFileZipName(String id) {
        // For id "WS01-x" this gives "diagnostics-client-WS01-x.zip", the intermediate client-only
        // archive.
        return "diagnostics-client-" + id + ".zip";
    }
    
    public static String getGlobalDiagnosticsFileZipName(String id) {
        // For id "WS01-x" this gives "diagnostics-WS01-x.zip", the final archive that holds the
        // client, application-server and report-server zips.
        return "diagnostics-" + id + ".zip";
    }
    
    /**
     * @return Path of the file that is available on the Client ready to be Sent.
     */
    public String getAvailableFileZipName() {
        // Uses the id of the most recent session, so it names the archive written by the latest
        // stop.
        return ABSFolders.getInstance().getUserLogFolder() + getGlobalDiagnosticsFileZipName(id);
    }
    
    public void setServerHeapStart(boolean serverHeapStart) {
        this.serverHeapStart = serverHeapStart;
    }
    
    public boolean isServerHeapStart() {
        return serverHeapStart;
    }
    
    public void setClientHeapStart(boolean clientHeapStart) {
        this.clientHeapStart = clientHeapStart;
    }
    
    public boolean isClientHeapStart() {
        return clientHeapStart;
    }
    
    public void setServerThreadStart(boolean serverThreadStart) {
        this.serverThreadStart = serverThreadStart;
    }
    
    public boolean isServerThreadStart() {
        return serverThreadStart;
    }
    
    public void setClientThreadStart(boolean clientThreadStart) {
        this.clientThreadStart = clientThreadStart;
    }
    
    public boolean isClientThreadStart() {
        return clientThreadStart;
    }
    
    public void setTransactionLogStart(boolean transactionLogStart) {
        this.transactionLogStart = transactionLogStart;
    }
    
    public boolean isTransactionLogStart() {
        return transactionLogStart;
    }
    
    public void setScansLogStart(boolean scansLogStart) {
        this.scansLogStart = scansLogStart;
    }
    
    public boolean isScansLogStart() {
        return scansLogStart;
    }
    
    public void setMovieStart(boolean movieStart) {
        this.movieStart = movieStart;
    }
    
    public boolean isMovieStart() {
        return movieStart;
    }
    
    public boolean isExportSystemSettings() {
        return exportSystemSettings;
    }
    
    public void setExportSystemSettings(boolean exportSystemSettings) {
        this.exportSystemSettings = exportSystemSettings;
    }
    
    public boolean isReportServerLog() {
        return reportServerLog;
    }
    
    public boolean isExportWorkstationSettings() {
        return exportWorkstationSettings;
    }
    
    public void setExportWorkstationSettings(boolean exportWorkstationSettings) {
        this.exportWorkstationSettings = exportWorkstationSettings;
    }
    
    public void setReportServerLog(boolean reportServerLog) {
        this.reportServerLog = reportServerLog;
    }
    
    public boolean isLogMethodExecutionTime() {
        return logMethodExecutionTime;
    }
    
    public void setLogMethodExecutionTime(boolean logMethodExecutionTime) {
        this.logMethodExecutionTime = logMethodExecutionTime;
    }
    
    public boolean isLogDatabaseDebugging() {
        return logDatabaseDebugging;
    }
    
    public void setLogDatabaseDebugging(boolean logDatabaseDebugging) {
        this.logDatabaseDebugging = logDatabaseDebugging;
    }
    
    public boolean isClientCalls() {
        return clientCalls;
    }
    
    public void setClientCalls(boolean clientCalls) {
        this.clientCalls = clientCalls;
    }
    
    /**
     * Stored in reportServerHeapStart, the field read both in start and in stop;
     * isReportServerHeap is its getter.
     */
    public void setReportServerHeapStart(boolean reportServerHeapStart) {
        this.reportServerHeapStart = reportServerHeapStart;
    }
    
    public boolean isReportServerHeap() {
        return reportServerHeapStart;
    }
    
}
