package obvatia.bl;

import obvatia.bl.applicationaccess.DTODBDatabaseConsistencyCheck;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.DatabaseSettingsLoggingInfo;
import obvatia.callback.CallbackObject;
import obvatia.callback.server.ICallbackObjectServerElements;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.IServerUI;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Server-side management contract: lifecycle, connected users, database schema administration,
 * Data Pump backup and restore, license modules and version information.
 */
public interface IServerMgr {

    /** Name of the file which contains some application settings.. */
    String APPLICATION_PROPERTIES_FILENAME = "application.properties";

    /**
     * Shared constant with no use in this interface; other code compares against it, so changing
     * the text changes that behaviour.
     */
    public static final String UPDATE_PROCEDURE = "procedure";

    /** Gets a value indicating the current state of the server.*/
    public int getServerState();

    /** Starts the server. */
    void startServer();

    /**
     * Stops the server; the boolean reports the outcome to the caller.
     */
    boolean stopServer();

    /** Refreshes all components of the server. */
    void refresh() ;

    /** Disconnects an ABS User form connected object from the server.
     * @param connId connection id
     */
    void disconnect(long connId);

    /**
     * Identified by a process id, unlike disconnect, which takes a connection id.
     */
    void killProcessExecution(long processId);

    /** Sets a proxy from a server GUI element which will manage the server GUI events. */
    void setServerUI(IServerUI uiElement);

    /** Returns true if there is any connection to this server.
     * @return true if there is any connection to this server.
     */
    boolean hasConnectedUsers();

    /** Compiles all DB objects and checks for errors.*/
    void compileObjects() throws ServerArchipelException;


    /** Retrieves the list of all the databases on this machine.*/
    List<String> getDatabaseNames() throws ServerArchipelException;

    /** Connects to a database from a current list.*/
    boolean connectToDatabase(String sid, String userName, String password, boolean connectAsSys) throws ServerArchipelException;

    /**
     * adminUser is passed alongside the flag so implementations can treat that account separately
     * from the ordinary user list.
     */
    List<String> getDatabaseUsers(String sid, boolean includeSysDatabaseUsers, final String adminUser) throws ServerArchipelException;

    /**
     * The returned list carries one text entry per step or message, for display to the caller.
     */
    List<String> createUserInDatabase(String schema, String userName, String userPass, boolean dropIfExist) throws Exception;

    /** Creates a temporary table space for a default user.
     * @param userToCreate name of the user to be created.
     * @param password password of the user to be created.
     * @param schema schema of a user where to create the temporary table space is.
     * @param tableSpace table space where temporary target table space is. ( TEMP, TEMP_CUS1, TEMP_CUS5 ...)
     */
	List<String> createSortingUserInDatabase(String userToCreate, String password, String schema, String tableSpace) throws Exception;

	/**
	 * Four-argument form with forceDropEverything left to the implementation's default.
	 */
	List<String> dropUserFromDatabase(String userName, String schema, boolean dropOnlySchema) throws Exception;
	List<String> dropUserFromDatabase(String userName, String schema, boolean dropOnlySchema, boolean forceDropEverything) throws Exception;

    /** Rebuilds indexes of a connection type.
     * @param schema schema to be used */
    void rebuildIndexes(String userName, String schema) throws ServerArchipelException;

    /** Analyse schema of a connection type.*/
    void analyseSchema(String userName, String schema) throws ServerArchipelException;

    /**
     * Reads the backup directory stored for the given schema.
     */
    String retrieveBackupLocation(String userName, String schema) throws ServerArchipelException;

    void updateBackupLocation(String userName, String schema, String location) throws ServerArchipelException;

    /**
     * backupType selects which kind of backup permission is checked for the grantee.
     */
    boolean retrieveBackupPermission(String userName, String schema, String grantee, int backupType) throws ServerArchipelException;

    /**
     * isBackup chooses between the backup and the restore direction.
     */
    boolean retreiveBeckupDirectoryAccessForNormalConnection(String userName, String schema, boolean isBackup) throws ServerArchipelException;

    /**
     * Lists dump files found in the given location.
     */
    List<String> retreiveBackupFileNamesFromBackupLocation(String userName, String schema, String location) throws ServerArchipelException;

    /**
     * grant true grants, false revokes the permission for sourceUser.
     */
    void grantOrRevokeBackupPermission(boolean grant, String userName, String schema, String sourceUser) throws ServerArchipelException;

    /**
     * Returned as a String so callers need not assume a numeric width.
     */
    String retrieveDatabaseSCN(String userName) throws ServerArchipelException;

    String retrieveDBVersion(String userName) throws ServerArchipelException;

    String retrieveDBHost(String userName) throws ServerArchipelException;


    /** Starts an export to the disk via the data pump mechanism.
     * @param compressDumpFile false, will backup normally, true will compress the dump.
     * @param directory should be a directory in the file system
     * */
    void startDataPumpExport(String userName, String schema, String expSid, String directory, boolean compressDumpFile) throws ServerArchipelException;

    /**
     * Counterpart of startDataPumpExport; dumpFileName names a file inside directory.
     */
    void startDataPumpImport(String userName, String schema, String directory, String dumpFileName, String impSid) throws  ServerArchipelException;

    /**
     * Run after startDataPumpImport, with the imported schema's credentials.
     */
    void actionsAfterImport(String userName, String password) throws Exception;

    List<String> getAllTableNames(String userName, String password) throws Exception;
    /**
     * Separate from getAllTableNames; the name prefix filter is defined by the implementation.
     */
    List<String> getAllI_TableNames(String userName, String password) throws Exception;

    /** Return last version of the Data scripts for current server.
     * @return last version of the Data scripts for current server or shows error message
     */
    String getlastScriptOfCurrentVersion();

    /** Checks the consistence of the database.*/
    boolean doDBConsistencyCheck(CallbackObject callb, long[] scStatId, boolean generateResults) throws Exception;

    /**
     * Description of transactions still open, as text.
     */
    String getOpenTransactions()  throws Exception;

    /**
     * Reports whether the server runs in debug working mode.
     */
    boolean isDebugWorkingMode() throws ServerArchipelException;

    String getUserDatabaseVersion(String userName, String password) throws Exception;
    /**
     * Both lookups read from the schema of the given user, not from the server's own connection.
     */
    String getUserCustomerCode(String userName, String password) throws Exception;

    /**
     * Two-element result: customer code and language code, in that order.
     */
    List<String> getCustomerCodeAndLanguageCodeFromLicenseFile() throws ServerArchipelException;

    /**
     * Plants listed in the license file.
     */
    List<Plant> getAllPlantCodeFromLicenseFile() throws ServerArchipelException;

    /**
     * Checked before stopping or maintenance so running work is not cut off.
     */
    boolean hasInProgressProcesses() throws ServerArchipelException;

    /** Gets a date time of the server.
     * @return a date time of the server.
     */
    Date getDateOfServer();

    /** Gets the SID of the database.
     * @return the SID of the database.
     */
    String getDBSid();

    /** Gets the username of the database.
     * @return the username of the database.
     */
    String getDBUser();

    /** Gets the JDBC connection url of the database.
     * @return the JDBC connection url of the database.
     */
    String getDBConnectionURL();

    /** Sets default directory for imports and exports for directory instances.*/
    void setDefaultDirectoryImportExport(String directoryName);

    /** Enables or disables SQL Logging.*/
    void enableLogging(boolean enableLogging) throws Exception;

    /**
     * Callback elements the server uses to report progress to clients.
     */
    ICallbackObjectServerElements getCallbackObjectServerElements();

    /**
     * Compared against UPDATE_PROCEDURE by callers to decide how updates are applied.
     */
    String getDBUpdateType();

    /** Retrieves current versions for the server components.*/
    void retrieveVersions() throws ServerArchipelException;

    /**
     * Read and write pair for the database logging settings; the object is passed back whole.
     */
    DatabaseSettingsLoggingInfo retrieveDatabaseLoggingSettings();

    void updateDatabaseLoggingSettings(DatabaseSettingsLoggingInfo inf);

    /**
     * Results of consistency checks, as filled by doDBConsistencyCheck.
     */
    List<DTODBDatabaseConsistencyCheck> getDBConsistencyCheck();

    /**
     * Data tablespace name for the given user's schema.
     */
    String getDataTS(String userName, String pass) throws ServerArchipelException;

    /**
     * Version of this server, for comparison with VersionDto.isVersionCompatibleTo.
     */
    VersionDto getServerVer();

    /** Gets a name of a data table space.*/
    String getDataTblspaceName();

    /** Sets name of a data table space.*/
    void setDataTblspaceName(String tblspaceName);

    /** Gets a name of a table space.*/
    public String getTablespaceName();

    /** Sets table space name and updates current tablespace info for logging mechanism. */
    public void setTablespaceName(String tablespaceName);

    /** Allows new connections and keeps them.*/
    void startConnectingThread();

    /** Stops connecting new connections. */
    void stopConnectingThread();

    /** Stores peak number of users and modules along with the count of connections.*/
    void storePeakUsersLicenses() throws Exception;

    /** Gets indication of a number of the max connections of the server. */
    public long getMaxConnectionsFull();

    /** Gets the max active connection count.*/
    long getMaxActiveConnectionsCount();

    /** Adds a user to the server and its connection properties.*/
    void addUser(final String userName, final long connId, final String ds, final boolean onStart, final String forcedSiD);

    /** Add user info to the client, user already reused */
    void addUserMsgReused(final String name, final long connId);

    /** updates a user to the server and its connection properties.*/
    void updateUser(final long connId, final String sessionInfo);

    /** Removes a user from the server and receives its statistics.
     * @param fromSignalCommandCommand indicator whether the connection needs to be ended or not.
     * */
    void removeUser(final long connId, String sessionInfo, final boolean fromSignalCommandCommand);

    /** Adds items to the Server message box list.*/
    void addPlantProcess(long connID, String plantSID, String messageText, Timestamp timeStamp, Timestamp endTime, int delLifeTime);
    /** Update items in the Server message box list.*/
    void updatePlantProcess(long connID, Timestamp endTime, int delLifeTime);
    /** Removes run processes from server box list.*/
    void removePlantProcess(long detailID);

    /**Checks if one of the modules is available
     * Checks if one module is available*/
    int checkForModuleAvailability(String moduleSearched, ABSModules module1);
    /**
     * Varargs form; the int result uses the same encoding as checkForModuleAvailability.
     */
    int checkOneOfTheModulesAvailability(String moduleSearched, ABSModules... moduleList);

    /** Returns generated list of license modules.*/
    Map<String, Map<String, String>> cacheModuleLists();

    /** Returns selected module name.*/
    String getModuleValue(String moduleValue, ABSModules type);

    /** Indicates whether a current version is an official release version or not.*/
    boolean isOfficialReleaseVersion();

    /** Gets the name of the application server which is the name of the computer running the server.
     * @return the name of the application server.*/
    String getAppServerName();


    /** Gets the number of the TCP port of the application server.
     * @return the number of the TCP port of the application server.
     */
    int getAppServerPortNumber();

    /** Gets a number of users connected to the server.*/
    long getNoOfUsersConnected();


    /** Returns status of SelfTest.
     * returns 1 if self test is completed
     * returns 0 if progress
     * returns -1 if become invalid
     */
    int getSelfTestStatus();

    /* Gets information about the connection pools.
     * maximum number of open/allocated connections,
     * and maximum number of available connections.
     */
    int[] getConnectionPoolInformation();

    /**
     * Log lines of one consistency check run, keyed by the process id that started it.
     */
    List<String> getDbConsistencyCheckLog(long processId) throws ServerArchipelException;

    /** Stores if report server and server are in the SSL communication mode. */
    void updateReportServerSSLConnection(boolean sslCommunication);

    /** Retrieves from DB should report server and server are in the SSL communication mode or not. */
    boolean retrieveReportServerSSLConnection();

}
