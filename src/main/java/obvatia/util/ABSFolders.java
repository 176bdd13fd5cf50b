/*
 * Resolves the application's folder paths from an install directory and a user directory. An
 * instance records installDir, its parent, the user folder and whether the install directory is
 * named Lib; in that installed layout named folders sit beside the Lib folder and are created on
 * demand, otherwise most lookups fall back to installDir itself. getInstance hands out a shared
 * instance, and any constructor call replaces it. The initFolderSettings overloads set the state
 * every getter reads, so one should run before paths are used when the working directory is not
 * the install directory.
 */
package obvatia.util;

import java.io.File;
import java.io.FileNotFoundException;

public final class ABSFolders {

    public static final String folderJAR = "Lib";
    public static final String folderBIN = "Bin";
    public static final String folderTEMPLATE = "Template";
    public static final String folderCRREPORTS = "Crreports";
    public static final String folderHELP = "Help";
    public static final String folderPRINTJOBS = "PrintJobs";
    public static final String folderCONFIG = "Config";
    public static final String folderLOG = "Log";
    public static final String folderREPORTS = "Reports";
    public static final String folderOffline = "Offline";
    public static final String folderFonts = "fonts";

    private static final String folderLICENSE = "License";
    private static final String folderSQLScripts = "sqlscripts";
    /**
     * Nested under sqlscripts, so in the installed layout getFolder makes sqlscripts, then
     * Completed, beside the Lib folder.
     */
    private static final String folderSQLScriptsCompleted = folderSQLScripts + File.separatorChar + "Completed";
    private static final String folderSQLScriptsLog = folderSQLScripts + File.separatorChar + "Log";
    private static final String folderSQLScriptsCreateDatabase = folderSQLScripts + File.separatorChar + "createdatabase";

    /**
     * Becomes true only when initFolderSettings(String) finds the install folder named Lib; it
     * switches most getters between the two layouts.
     */
    private boolean isInstalled = false;
    private String installDir = null;
    private String parentInstallDir = null;
    /**
     * Stays empty until the three-argument initFolderSettings sets it with a trailing separator.
     */
    private String folderUSER = "";
    /**
     * Shared instance; the constructor also stores itself here, so the newest instance is the one
     * getInstance returns.
     */
    private static ABSFolders thisObj;
    private boolean reportServerInstance = false;

    /**
     * Starts from the working directory through initFolderSettings().
     */
    public ABSFolders() {
        initFolderSettings();
        thisObj = this;
    }

    /**
     * Creates the shared instance on first use.
     */
    public static ABSFolders getInstance() {
        if (thisObj == null) {
            thisObj = new ABSFolders();
        }
        return thisObj;
    }

    public String getInstallDir() {
        return installDir;
    }

    public void setInstallDir(String newInstallDir) {
        this.installDir = newInstallDir;
    }

    public String getParentInstallDir() {
        return parentInstallDir;
    }

    public void setParentInstallDir(String newParentInstallDir) {
        this.parentInstallDir = newParentInstallDir;
    }

    public void initFolderSettings() {
        // new File("") resolves to the working directory; its parent is null at a file-system
        // root, and the null check keeps setPathSeparator from being called on null.
        File file = new File("");
        installDir = file.getAbsolutePath();
        parentInstallDir = file.getAbsoluteFile().getParent();
        if (installDir != null && parentInstallDir != null) {
            setPathSeparator();
        }
        isInstalled = false;
    }

    public void initFolderSettings(final String instDir) throws FileNotFoundException {
        // A trailing separator is added when missing, so /app/client/Lib becomes /app/client/Lib/
        // before the existence check.
        installDir = instDir.endsWith("" + File.separatorChar) ? instDir : instDir + File.separatorChar;
        ABSFileUtils.checkFolderExists(installDir);
        File dir = new File(installDir);
        parentInstallDir = dir.getAbsoluteFile().getParent();
        String thisDir2 = dir.getAbsoluteFile().getName();
        // The installed layout means the folder's own name is Lib, ignoring case: for
        // /app/client/Lib/ this is true and parentInstallDir becomes /app/client/.
        isInstalled = thisDir2.equalsIgnoreCase(folderJAR);
        setPathSeparator();
    }

    public void initFolderSettings(String instDir, String absHomeDir, String userDir) throws FileNotFoundException {
        // userDir must exist even though only instDir or absHomeDir gives the install folder; with
        // absHomeDir set, instDir is ignored and replaced by absHomeDir/client/Lib.
        ABSFileUtils.checkFolderExists(userDir);
        if (absHomeDir == null) {
            ABSFileUtils.checkFolderExists(instDir);
            initFolderSettings(instDir);//this will initialize installDir and parentInstallDir
        } else {
            ABSFileUtils.checkFolderExists(absHomeDir);
            instDir = getInstallDirFromHomePath(absHomeDir, "client");
            ABSFileUtils.checkFolderExists(instDir);
            initFolderSettings(instDir);//this will initialize installDir and parentInstallDir
        }
        // Stored with a trailing separator because the user-folder getters append names directly
        // to it.
        folderUSER = (userDir.endsWith(File.separator) ? userDir : userDir + File.separatorChar);
        setPathSeparator();
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public String getFolder(String folderName) {
        if (isInstalled()) {
            // Installed: parentInstallDir already ends in a separator, so Log gives the parent
            // plus Log/ and the folder is created if missing. Not installed: every name but
            // License maps to installDir itself.
            String folder = parentInstallDir + folderName + File.separatorChar;
            HelperTools.makeFolder(folder);
            return folder;
        } else {
            if (folderLICENSE.equals(folderName)) {
                // No trailing separator here, unlike the other results.
                return installDir + folderLICENSE;
            } else {
                return installDir;
            }
        }
    }

    public String retrieveOrCreateFolder(String folderName){
        // Unlike getFolder, builds and creates the named subfolder in both layouts: under the
        // parent when installed, under installDir otherwise.
        String folder = (isInstalled() ? parentInstallDir : installDir) + folderName + File.separatorChar;
        HelperTools.makeFolder(folder);
        return folder;
    }

    public String getTemplateFolder() {
        return getFolder(folderTEMPLATE);
    }

    public String getBinFolder() {
        return getFolder(folderBIN);
    }

    public String getCrreportsFolder() {
        return getFolder(folderCRREPORTS);
    }

    public String getConfigFolder() {
        return getFolder(folderCONFIG);
    }

    public String getConfigFolder(String folder) {
        if (isInstalled()) {
            return getFolder(folder);
        } else {
            // Not installed, the subfolder is named under installDir but not created.
            return installDir + folder + File.separatorChar;
        }
    }

    /**
     * Unlike getConfigFolder(), a non-installed layout gives installDir plus Config/ rather than
     * installDir.
     */
    public String getLog4j2ConfigFolder() {
        return getConfigFolder(folderCONFIG);
    }

    /**
     * A non-installed layout gives installDir plus Log/ rather than installDir.
     */
    public String getLog4j2LogFolder() {
        return getConfigFolder(folderLOG);
    }

    public String getSQLScriptsFolder() {
        return getFolder(folderSQLScripts);
    }

    public String getSQLScriptsCompletedFolder() {
        return getFolder(folderSQLScriptsCompleted);
    }

    public String getSQLScriptsLogFolder() {
        return getFolder(folderSQLScriptsLog);
    }

    public String getSQLScriptsCreateDatabaseFolder() {
        return getFolder(folderSQLScriptsCreateDatabase);
    }

    public String getLicenseFolder() {
        // For a report server instance the license folder lies outside the client tree. absHome is
        // parentInstallDir without its trailing separator, one level further up when installed:
        // installDir /a/client/Lib/ gives /a/Server/License/, and a non-installed /a/b/ gives
        // /a/server-impl/. The folder is created, and any exception, such as a missing parent
        // folder, falls back to installDir.
        if (isReportServerInstance()) {
            try {
                File absHome = new File(parentInstallDir);
                String absHomePath = absHome.getPath();
                if (isInstalled()) {
                    absHomePath = absHome.getParentFile().getPath();
                }
                final String serverPath = absHomePath + File.separatorChar;
                String licPath = "";
                if (isInstalled()) {
                    licPath = serverPath + "Server" + File.separatorChar + "License" + File.separatorChar;
                } else {
                    licPath = serverPath + "server-impl" + File.separatorChar;
                }
                HelperTools.makeFolder(licPath);
                return licPath;
            } catch (Exception e) {
                return installDir;
            }
        }//end if
        return getFolder(folderLICENSE);
    }

    public String getLogFolder() {
        return getFolder(folderLOG);
    }

    /**
     * Same as retrieveOrCreateFolder of Log: the folder is created in both layouts, unlike
     * getLogFolder.
     */
    public String getLogFolderNEW() {
        return retrieveOrCreateFolder(folderLOG);
    }

    public String getUserFolder() {
        return folderUSER;
    }

    private String getUserFolder(String folder) {
        folder = folder.endsWith("" + File.separatorChar) ? folder : folder + File.separatorChar;
        // Installed: the user folder plus the subfolder, such as the user folder plus Config/. Not
        // installed: installDir for every name, which is why the Log4j and log getters below
        // append their own subfolder in that case.
        return isInstalled() ? folderUSER + folder : installDir;
    }

    public String getUserConfigFolder() {
        return getUserFolder(folderCONFIG);
    }

    public String getUserFontsFolder() {
        return getUserFolder(folderFonts);
    }

    public String getUserLog4jConfigFolder() {
        return isInstalled() ? getUserConfigFolder() : getUserConfigFolder() + folderCONFIG + File.separatorChar;
    }

    public String getUserLogFolder() {
        return isInstalled() ? getUserFolder(folderLOG) : getUserFolder(folderLOG) + folderLOG + File.separatorChar;
    }

    public String getUserOfflineFolder() {
        return getUserFolder(folderOffline);
    }

    public String getUserReportsFolder() {
        String folder = getUserFolder(folderREPORTS);
        // Created on each call if missing; the config, fonts and offline getters do not create
        // theirs.
        HelperTools.makeFolder(folder);
        return folder;
    }

    public String getUserPrintJobsFolder() {
        String folder = getUserFolder(folderPRINTJOBS);
        HelperTools.makeFolder(folder);
        return folder;
    }

    /**
     * Adds the platform separator only when missing, so calling it twice gives the same result; a
     * null folder throws NullPointerException.
     */
    public static String setPathSeparator(String folder) {
        return folder.endsWith("" + File.separatorChar) ? folder : folder + File.separatorChar;
    }

    public void setPathSeparator() {
        // Both installDir and parentInstallDir must be non-null here.
        setInstallDir(setPathSeparator(getInstallDir()));
        setParentInstallDir(setPathSeparator(getParentInstallDir()));
    }

    /**
     * Goes two levels up from userDir and appends subfolder/Lib, subfolder defaulting to client:
     * /a/users/u1/ gives /a/client/Lib. userDir needs at least two separators after its trailing
     * one is stripped, or substring gets a negative index and throws.
     */
    public String getInstallDirFromUserPath(String userDir, String subfolder) {
        if (subfolder == null) {
            subfolder = "client";
        }//end if
        String dirFromUser = userDir;
        if (dirFromUser.endsWith("" + File.separatorChar)) {
            dirFromUser = dirFromUser.substring(0, dirFromUser.length() - 1);
        }
        int lastSeparator = dirFromUser.lastIndexOf("" + File.separatorChar);
        lastSeparator = dirFromUser.substring(0, lastSeparator).lastIndexOf("" + File.separatorChar);
        dirFromUser = dirFromUser.substring(0, lastSeparator);
        dirFromUser = dirFromUser + File.separatorChar + subfolder + File.separatorChar + folderJAR;
        return dirFromUser;
    }

    /**
     * Appends subfolder, default client, and Lib to the home path: /a gives /a/client/Lib with no
     * trailing separator; initFolderSettings(String) adds it.
     */
    private String getInstallDirFromHomePath(String absHomeDir, String subfolder) {
        if (subfolder == null) {
            subfolder = "client";
        }//end if
        String dirFromHome = absHomeDir;
        if (!dirFromHome.endsWith(File.separator)) {
            dirFromHome = dirFromHome + File.separator;
        }//end if
        dirFromHome = dirFromHome + subfolder + File.separator + folderJAR;
        return dirFromHome;
    }

    public String getPrintJobsFolder(String plantCode) {
        // plantCode becomes a subfolder of PrintJobs, passed to HelperTools.makeFolder only in the
        // installed layout.
        return getFolder(folderPRINTJOBS + File.separator + plantCode);
    }

    /**
     * Selects the report-server license location in getLicenseFolder; the default is false.
     */
    public void setReportServerInstance(boolean reportServerInstance) {
        this.reportServerInstance = reportServerInstance;
    }

    private boolean isReportServerInstance() {
        return reportServerInstance;
    }
}
