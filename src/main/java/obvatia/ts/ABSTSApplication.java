/*
 * Starts the touch-screen client in a fixed order. startUp reads the command line and sets up
 * folders, logging, the splash screen, the workstation properties, the error dialog, the
 * single-instance check and the server connections. login then opens the login dialog,
 * checkLibrariesVersion compares the library versions, and retrieveSettings loads the workstation,
 * business unit, language and timezone. initialize runs these steps in sequence and exits when no
 * session exists or the versions disagree. All state is static, so login, retrieveSettings and the
 * property getters need startUp to have run first.
 */
package obvatia.ts;

import obvatia.LoggerConfiguration;
import obvatia.bl.Version;
import obvatia.bl.VersionDto;
import obvatia.bl.VersionEclipseLaunchRetrieval;
import obvatia.bl.VersionEnum;
import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.exceptions.ExceptionHandlerBase;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.JarNotFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.LoggingHandler;
import obvatia.swing.ABSSettings;
import obvatia.ts.newts.TSDlgError;
import obvatia.ts.search.DialogLogin;
import obvatia.util.ABSFolders;
import obvatia.util.ExceptionHandler;
import obvatia.util.IABSDialogError;
import obvatia.util.LastUserProperties;
import obvatia.util.PropertiesChecked;
import obvatia.util.SelectionCriteria;
import obvatia.util.ServerConfiguration;
import obvatia.util.StartScreen;
import obvatia.util.UniqueInstanceMonitor;

import java.awt.Cursor;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.UIManager;

import org.apache.logging.log4j.core.LoggerContext;

/**
 * Main Application class implementing logging, initialization and the command
 * line arguments handling.
 */
public class ABSTSApplication {

    /**
     * Created in startUp and used as the parent of the login dialog and of exception dialogs; null
     * until startUp reaches it.
     */
    private static StartScreen splashScreen = null;
    /**
     * Client version text set by checkVersions with any "revision: 0" part removed; null until a
     * version check has run.
     */
    private static String versionTs = null;
    /**
     * Loaded from absclient.properties in startUp; login, retrieveSettings and the getters read
     * it, so calling them before startUp throws a NullPointerException.
     */
    private static PropertiesChecked prop = null;

    /** Handler of the folder structure */
    private static ABSFolders folders = new ABSFolders();
    
    /**
     * Version read from the file named by an -ABSVERSION: argument; stays null when no such
     * argument is given.
     */
    private static VersionDto manualAbsVersion = null;

    /**
     * Initialization <br>
     * Initialize folders, log files, properties and the application servers
     *
     * @param args the command line arguments
     */
    public static void startUp(String[] args, boolean isTsDlgError) throws Exception {
        // Set only by the -Install/-I and -JInstall/-J switches; while they stay null the default
        // folder settings from the first initFolderSettings call are kept.
        String installDirFromUserPath = null;
        String absHomeDir = null;
        String userDir = null;

        folders.initFolderSettings();

        // working mode; set to 0 by the debug switch
        int work = 1;

        if (args != null) {
            
            // Get the command line parameters
            for (int arg = 0; arg < args.length; arg++) {
                // -Install/-I takes the following argument as the user directory and derives the
                // client install directory from it.
                if ("-Install".equalsIgnoreCase(args[arg])
                        || "-I".equalsIgnoreCase(args[arg])) {
                    arg++;
                    userDir = args[arg];
                    installDirFromUserPath = folders.getInstallDirFromUserPath(userDir, "client");
                }
                if ("-DEBUG".equalsIgnoreCase(args[arg])
                        || "/DEBUG".equalsIgnoreCase(args[arg])
                        || "-D".equalsIgnoreCase(args[arg])
                        || "/D".equalsIgnoreCase(args[arg])) {
                    work = 0;
                }
                // -JInstall/-J takes the next argument only when one exists, so at the end of the
                // list the switch is ignored.
                if (("-JInstall".equalsIgnoreCase(args[arg])
                        || "/JInstall".equalsIgnoreCase(args[arg])
                        || "-J".equalsIgnoreCase(args[arg])
                        || "/J".equalsIgnoreCase(args[arg])) && args.length > arg + 1) {
                    arg++;
                    absHomeDir = args[arg];
                }
                
                // The file path is whatever follows the first colon, e.g. -ABSVERSION:ver.txt
                // gives ver.txt; the contains test matches in any letter case and anywhere inside
                // the argument.
                if (args[arg].toLowerCase().contains("-ABSVERSION:".toLowerCase()) || 
                    args[arg].toLowerCase().equalsIgnoreCase("/-ABSVERSION:".toLowerCase())) {
                    manualAbsVersion = (new VersionEclipseLaunchRetrieval()).getVersionFromFile(args[arg].substring(args[arg].indexOf(':') + 1, args[arg].length()));
                }
            }
        }

        // Either path is enough to reinitialize the folders; the ones not given are passed as
        // null.
        if (installDirFromUserPath != null || absHomeDir != null) {
            folders.initFolderSettings(installDirFromUserPath,
                    absHomeDir, userDir);

        }

        // refresh some system properties for log4j
        System.setProperty("log4j2.LogDir", ABSTSApplication.getFolders().getUserLogFolder());
        System.setProperty("log4j2.AppLogFilename", "TSClientRollingFile.log");
        //Update property relative to error log file with values passed at command line
        ExceptionHandler.setLogFileName(folders.getUserLogFolder(), "TSErrorLog");

        //Update property relative to path of properties file
        //(lastuser.properties) and broadcastMsg.bin
        LastUserProperties.setPath(folders.getUserConfigFolder());

        // 0 when a debug switch was given, otherwise 1.
        ExceptionHandler.setWorkingMode(work);

        // The log4j2 properties above are set before the configuration is loaded here, so it can
        // use the user log folder and file name; a null context means log4j2.xml in the user
        // config folder could not be loaded, and start-up stops.
        org.apache.logging.log4j.core.LoggerContext loggerContext = LoggerConfiguration.initLogger(getFolders().getUserLog4jConfigFolder() + "log4j2.xml");

        if(loggerContext == null){
            ExceptionHandler.addToLog("log4j2.xml file is missing from Config folder! Exiting...");
            throw new RuntimeException("log4j2.xml file is missing from Config folder! Exiting...");
        }

        splashScreen = new StartScreen();
        //start screen
        splashScreen.setVisible(true);
        splashScreen.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Dialogs raised by the exception handler from here on are parented to the splash screen.
        ExceptionHandler.setParentFrame(splashScreen);

        //Read properties for current workstation from properties file
        prop = new PropertiesChecked(splashScreen);
      
        // A missing absclient.properties makes FileInputStream throw, which ends startUp.
        prop.load(new FileInputStream(folders.getUserConfigFolder()
                + "absclient.properties"));

        // isTsDlgError chooses between the two error dialog types; the same dialog is registered
        // with the exception handler and handed to the single-instance check below.
        IABSDialogError errorDlg = isTsDlgError ? new TSDlgError() : new DialogErrorTS();

        ExceptionHandler.setDialogError(errorDlg);

        // Check if another instance of the same client is running
        UniqueInstanceMonitor.monitor(null,
                prop.getProperty("PortUniqueClient", true), splashScreen, errorDlg);

        ArrayList<ServerConfiguration> availableServers = MainFrame.getAvailableServers(prop);
        // The host falls back to NSServer and the HTTP port defaults to 9000. The RMI port tries
        // NSReportServerRMIPort, then NSRMIreportport, then 2004. A non-numeric value makes
        // Integer.parseInt throw.
        ReportServer rptSrv = new ReportServer();
        rptSrv.setActive(false);
        rptSrv.setHostName(prop.getProperty("NSReportServerHost", prop.getProperty("NSServer", false)));
        rptSrv.setDescription(rptSrv.getHostName());
        rptSrv.setPortNumber(Integer.parseInt(prop.getProperty("NSReportServerHTTPPort", "9000")));
        rptSrv.setRMIPortNumber(Integer.parseInt(prop.getProperty("NSReportServerRMIPort", prop.getProperty("NSRMIreportport", "2004"))));
        
        // Health-check log file passed, together with the available servers and the report server,
        // to logApplicationServers.
        String healthCheckFileName = folders.getUserLogFolder() + File.separator + "ABSHealthCheckTS.log";

        // Octane logging is enabled only when EnableLoggingForOctane parses as true; an absent key
        // gives false.
        LoggingHandler.initOctaneLogger(Boolean.parseBoolean(prop.getProperty("EnableLoggingForOctane", "false")), true);

        ProxyAppServer.logApplicationServers(healthCheckFileName, availableServers, rptSrv);

        ProxyAppServer.startClientApplication(availableServers);

        new ABSSettings();

    }

    /**
     * Start-up, login, version check and settings of a touch-screen application with the classic
     * error dialog; see startUp for the command line.
     */
    public static void initialize(String[] args) throws Exception {
        initialize(args, false);
    }

    /**
     * A cancelled login or a failed version check ends the application.
     */
    public static void initialize(String[] args, boolean isTsDlgError) throws Exception {
        startUp(args, isTsDlgError);
        login();
        // Without a local session after login, the process exits with status 0 before any version
        // check.
        if (ProxyAppServer.getInstance().getLocalSessionUUID() == null) {
            System.exit(0);
        }
        // On a version mismatch the session is logged out before exiting; in debug working mode
        // the check always passes.
        if (!checkLibrariesVersion(false)) {
            shutDown();
            System.exit(0);
        }
        retrieveSettings();
    }

    /**
     * Looks up the workstation for StationNumber and opens the login dialog with its business unit
     * and workstation descriptions; an unknown station number becomes a ServerArchipelException.
     */
    public static void login() throws ServerArchipelException {

        // The basic option pane UI is used while the login dialog is open, and ABSOptionPaneUI is
        // installed afterwards; an exception before that point leaves the basic UI in place.
        UIManager.put("OptionPaneUI", "javax.swing.plaf.basic.BasicOptionPaneUI");

        //login
        String stationNumber = "";

        stationNumber = prop.getProperty("StationNumber", false);

        Workstation ws = null;

        try {
            ws = ProxyAppServer.getInstance().getAuthenticationMgr(null).
                    getWorkstationByNumber(stationNumber);
        } catch (ExhaustedResultSetException erse) {
            throw new ServerArchipelException("Station Number defined in absclient.properties does not exist!", erse.getMessage(), erse);
        }

        String buDesc = "";
        String wsDesc = "";

        // A null workstation or business unit leaves the matching description empty; the
        // workstation text has the form code (description).
        if (ws != null && ws.getBusinessUnit() != null) {
            buDesc = ws.getBusinessUnit().getDescription();
        }

        if (ws != null) {
            wsDesc = ws.getCode() + " (" + ws.getDescription() + ")";
        }

        new DialogLogin(null, splashScreen, buDesc, wsDesc);

        UIManager.put("OptionPaneUI", "obvatia.util.ABSOptionPaneUI");
    }

    public static String getStationNumber() {
        return prop.getProperty("StationNumber", false);
    }

    /** The local port of the single-instance check, which the server also knows the client by. */
    public static int getPortUniqueClient() {
        // Throws NumberFormatException for a non-numeric value.
        return Integer.parseInt(prop.getProperty("PortUniqueClient", true));
    }

    /**
     * Returns true without checking anything when the exception handler is in debug working mode;
     * otherwise returns checkVersions, which passes noRevision on to the resources hash test and
     * to compareVersions.
     */
    public static boolean checkLibrariesVersion(boolean noRevision) {
        if (ExceptionHandler.isDebugWorkingMode()) {
            return true;
        }

        return checkVersions(noRevision);
    }

    /**
     * Load the workstation, business unit, language and timezone settings
     */
    public static void retrieveSettings() throws Exception {
        String stationNumber = "";
        stationNumber = prop.getProperty("StationNumber", false);

        try {
            // Workstation settings are loaded first because the touch-screen mode, business unit
            // and timezone below all come from them; the mode is 1 when a touch screen is
            // connected, otherwise 0.
            ABSSettings.setWorkstationSettings(ProxyAppServer.getInstance().
                    getConfigurationMgr(null).getWorkstation(stationNumber, false));

            TSSettings.getInstance().setMode(ABSSettings.getWorkstationSettings().isTouchScreenConnected() ? 1 : 0);

        } catch (ExhaustedResultSetException erse) {
            // The unknown station is shown in a dialog and still rethrown, so the business unit is
            // never loaded.
            ExceptionHandler.handleWithDialog(erse, "Station Number defined in absclient.properties does not exist!");
            throw new ServerArchipelException("Station Number defined in absclient.properties does not exist!", erse.getMessage(), erse);
        }

        // The business unit is reloaded by ID through the plant manager, and the resulting current
        // unit is handed to the proxy.
        ABSSettings.setCurrentBusinessUnit(null, ProxyAppServer.getInstance().getPlantMgr(null).
                genericLoad(ABSSettings.getWorkstationSettings().getBusinessUnit().getID(), BusinessUnit.class));

        ProxyAppServer.getInstance().setCurrentBusinessUnit(ABSSettings.getCurrentBusinessUnit());

        //Retrieve user language from Settings                
        Language lang = ProxyAppServer.getInstance().getSysUserProfile().getLanguage();
        // The language from the user profile is reloaded by ID before use; its locale becomes the
        // JVM default.
        lang = ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(lang.getID(), Language.class);
        ABSSettings.setCurrentLanguageForMenu(null, lang);

        Locale.setDefault(lang.getLocale());

        ProxyAppServer.getInstance().setCurrentLanguage(ABSSettings.getCurrentLanguage());

        //Apply workstation timezone
        TimeZone tz = TimeZone.getTimeZone(ABSSettings.getWorkstationSettings().getTimezone());
        // TimeZone.getTimeZone yields GMT for an unrecognized ID, so an unknown workstation
        // timezone makes GMT the default.
        TimeZone.setDefault(tz);
        ABSSettings.setShowToolbarText(true);

        SelectionCriteria sc = new SelectionCriteria();

        sc.addCondition("useforsystemuser", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);

        ABSSettings.setAllConfiguredLanguagesForMenu();

    }
    
    /**
     * Logs out of the application server; initialize calls it before exiting on a failed version
     * check.
     */
    public static void shutDown() {
        ProxyAppServer.getInstance().logout();
    }

    /**
     * @return the handler of the folder structure
     */
    public static ABSFolders getFolders() {
        return folders;
    }

    /**
     * Check the client, resources and server-api versions against each other
     * and against the remote server
     *
     * @return true if all versions match
     */
    private static boolean checkVersions(boolean noRevision) {

        List<VersionDto> tsVersion = null;
        List<VersionDto> serverApiVersion = null;
        VersionDto resourcesVersion = null;
        VersionDto remoteServerVersion = null;
        try {
            // The first entry is the client version; a second entry, when present, is shown as the
            // patch version in the messages below. versionTs keeps the first entry's text with any
            // "revision: 0" removed.
            tsVersion = Version.getInstance().fillVersion(ExceptionHandlerBase.
                    getErrorLog(), 4);

            //normalize version
            versionTs = tsVersion.get(0).toString().contains("revision: 0")
                    ? tsVersion.get(0).toString().replace("revision: 0", "")
                    : tsVersion.get(0).toString();

            resourcesVersion = Version.getInstance().fillResourcesVersion(ExceptionHandlerBase.
                    getErrorLog());
            serverApiVersion = Version.getInstance().fillServerVersion(ExceptionHandlerBase.
                    getErrorLog(), VersionEnum.SERVER_API);

            remoteServerVersion = ProxyAppServer.getInstance().getServerVersionCheckMgr(null).getServerVer();

            List<VersionDto> rmtSrvVer = new ArrayList<>();
            rmtSrvVer.add(remoteServerVersion);

            // Checks run in a fixed order and the first mismatch throws: the remote hash against
            // the local server-api hash (skipped when the remote hash is null), resources against
            // client, client against server-api, then server-api against remote.
            if (rmtSrvVer.get(0).getHash() != null && !rmtSrvVer.get(0).getHash().equals(serverApiVersion.get(0).getHash())) {
                throw new RuntimeException("Invalid  version.\n"
                        + "TouchScreen " +  VersionEnum.SERVER_API.getLibraryName() + "version: " + serverApiVersion.get(0).getHash()
                        + VersionEnum.SERVER_API.getLibraryName() + "version: \n" 
                        + "Server " + VersionEnum.SERVER_API.getLibraryName() + ": "
                        + rmtSrvVer.get(0).getHash() + " version: " + rmtSrvVer.get(0).getHash()
                );
            }
            // Resources must be compatible with the client version; unless noRevision is set, a
            // non-null resources hash must also equal the client hash.
            if (!resourcesVersion.isVersionCompatibleTo(tsVersion.get(0)) ||
                    (!noRevision && resourcesVersion.getHash() != null && !resourcesVersion.getHash().equals(tsVersion.get(0).getHash()))) {
                throw new RuntimeException("Invalid resources.jar version.\n"
                        + "Resources version: " + resourcesVersion.toString() + "\n"
                        + "TouchScreen version: " + tsVersion.get(0).toString());
            }
            if (!Version.compareVersions(tsVersion, serverApiVersion, noRevision)) {

                // Patch lines are added only when both lists hold exactly two entries.
                boolean displayPatchInfo = tsVersion.size() == 2 && serverApiVersion.size() == 2;

                throw new RuntimeException("Invalid " +  VersionEnum.SERVER_API.getLibraryName() + " or " +  VersionEnum.CLIENT.getLibraryName() + " version.\n"
                        + "Server-api version: " + serverApiVersion.get(0).toString()
                        //jar patch
                        + (displayPatchInfo
                                ? "\nServer-api patch version: " + serverApiVersion.get(1).toString() : "")
                        + "\nTouchScreen version: " + tsVersion.get(0).toString()
                        //jar patch
                        + (displayPatchInfo
                                ? "\nTouchScreen patch version: " + tsVersion.get(1).toString() : ""));
            }
            if (!Version.compareVersions(serverApiVersion, rmtSrvVer, noRevision)) {

                boolean displayPatchInfo = serverApiVersion.size() == 2 && rmtSrvVer.size() == 2;

                throw new RuntimeException("Invalid remote " + VersionEnum.SERVER_API.getLibraryName() + " version.\n"
                        + "Remote server-api version: " + rmtSrvVer.get(0).toString()
                        + (displayPatchInfo
                                ? "\nRemote server-api patch version: " + rmtSrvVer.get(1).toString() : "")
                        + "\nServer-api version: " + serverApiVersion.get(0).toString()
                        + (displayPatchInfo
                                ? "\nServer-api patch version: " + serverApiVersion.get(1).toString() : ""));

            }
        } catch (JarNotFoundException jnfe) {
            // A JarNotFoundException shows its message, or its original message when the message
            // is null or empty; every failure is shown in a dialog and reported as false instead
            // of being thrown.
            ExceptionHandler.
                    handleWithDialog(jnfe, jnfe.getMessage() != null && !jnfe.getMessage().isEmpty() ? jnfe.getMessage() : jnfe.getOriginalMessage());
            return false;
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, e.getMessage());
            return false;
        }

        return true;
    }

    public static VersionDto getManualAbsVersion() {
        return manualAbsVersion;
    }

    public static StartScreen getSplashScreen(){
        return splashScreen;
    }

    public static String getVersionTs() {
        return versionTs;
    }
}
