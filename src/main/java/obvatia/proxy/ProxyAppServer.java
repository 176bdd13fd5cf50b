/*
 * Client-side gateway that connects a process to one application server chosen from a configured
 * list and hands out typed manager proxies for it. Each proxy is built through
 * ABSSystemUtils.getProxy with this object as the invoker, and invoke forwards every
 * RemoteInvocation to the current remote bridge. When a call fails with a connection-type error,
 * invokeGracefully runs reConnect, which picks a server again, logs in again with the stored
 * credentials, restores the business unit and language, and then retries the call once. Two
 * single-permit semaphores and the connectingThread field keep connect, login and reconnect to one
 * thread at a time. The class also caches, per session, the current plant's system settings,
 * status and stay IDs, licensed module values, menus and a few database settings.
 */
package obvatia.proxy;

import obvatia.bl.ABSModules;
import obvatia.bl.IHelperMgr;
import obvatia.bl.IMessageMgr;
import obvatia.bl.ISelectionCriteriaMgr;
import obvatia.bl.IVersionCheckEnabled;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.IEmailMgr;
import obvatia.bl.applicationaccess.IRemoteFileManager;
import obvatia.bl.applicationaccess.ISessionlessApplicationAccessMgr;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.bag.ILaundryBagMgr;
import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.billing.bm6.IBillingMethod6Mgr;
import obvatia.bl.cleanroom.ICleanroomMgr;
import obvatia.bl.contact.IContactMgr;
import obvatia.bl.contract.IContractMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.containerbilling.IContainerBillingMgr;
import obvatia.bl.customer.serviceevent.IServiceEventMgr;
import obvatia.bl.databasepackscaller.IDatabasePacksCallerMgr;
import obvatia.bl.delivery.IAutomaticRouteDocumentsGenerationMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.delivery.IStockCountingMgr;
import obvatia.bl.enhancedcleanroom.IEnhancedCleanroomMgr;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.IGarmentMgr;
import obvatia.bl.garment.IStockRoomMgr;
import obvatia.bl.issueworkordersinbatch.IIssueWorkOrdersInBatchMgr;
import obvatia.bl.loadbalancer.IServerLoadBalancer;
import obvatia.bl.mobile.IMobileApplicationAccessMgr;
import obvatia.bl.ors.IOrsMgr;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.IPlantMgr;
import obvatia.bl.plant.Plant;
import obvatia.bl.price.band.IRevenuePriceBandMgr;
import obvatia.bl.product.IProductMgr;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.scan.IReturnToStockMgr;
import obvatia.bl.scan.IScanMgr;
import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.IAppServer;
import obvatia.bl.session.IAppServerCache;
import obvatia.bl.session.IAppServerSoundConfig;
import obvatia.bl.session.IAuthenticationMgr;
import obvatia.bl.session.SessionLockedException;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.bl.uhf.IUhfMgr;
import obvatia.bl.uhf.IUhfMonitorMgr;
import obvatia.bl.webportal.IWebPortalMgr;
import obvatia.bl.webservices.IWebservicesMgr;
import obvatia.callback.CallbackManagerLocal;
import obvatia.callback.CallbackObject;
import obvatia.callback.ICallbackManager;
import obvatia.diagnostics.IDiagnosticsManager;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.LicenseException;
import obvatia.exceptions.OutOfMemoryWarningException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.ldap.LDAPInfo;
import obvatia.newprintingengine.IAppServerInfoProvider;
import obvatia.proxy.log.IRemoteBridgeProxyLogger;
import obvatia.server.IAppServerMgr;
import obvatia.server.IDatabaseSettingsCache;
import obvatia.server.IServerVersionCheckMgr;
import obvatia.server.ISystemSettingsAndModulesMgr;
import obvatia.util.ABSCripto;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;
import obvatia.util.EnvironmentException;
import obvatia.util.ExceptionHandler;
import obvatia.util.HealthCheckLogger;
import obvatia.util.ServerConfiguration;
import obvatia.util.SingletonException;
import obvatia.util.WrongClassPathOrder;

import com.healthmarketscience.rmiio.RemoteInputStream;
import com.healthmarketscience.rmiio.RemoteInputStreamClient;

import java.awt.Component;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Semaphore;

import javax.naming.NamingException;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Process-wide singleton: each constructor refuses to run while an instance is registered, and the
 * static instance field is set only after the first connection succeeds. A failed construction
 * therefore leaves no instance, and a later attempt may still succeed.
 */
public class ProxyAppServer implements IRemoteBridgeClientInvoker {

	/**
	 * One Log4j logger, named after this class, shared by every instance.
	 */
	private static final Logger LOGGER = LogManager.getLogger();

	private static final String EMPTY_STRING = "";

	/**
	 * Handed to HealthCheckLogger by the three-argument logApplicationServers overload. It is null
	 * unless assigned elsewhere in this class.
	 */
	private static Workstation workstation = null;

	/**
	 * When set, connectToAppServer runs the client's version check and an environment check
	 * against each candidate server. When null, the first started server that qualifies is
	 * accepted without these checks.
	 */
	private static IVersionCheckEnabled clientApp;

	/**
	 * Static so that the static createProxy can pass it to new proxies as well. It is loaded by
	 * reflection in retrieveLogger, may be null, and is closed by shutdown.
	 */
	private static IRemoteBridgeProxyLogger remoteBridgeProxyLogger;

	// DIALOGS
	private static DialogsAccessRightsDetails dialogsAccessRightsDetails = new DialogsAccessRightsDetails(new ArrayList<>());

	// APP SERVER
	private static ProxyAppServer proxyAppServer = null;

	/**
	 * Static flag copied into the DialogsAccessRightsDetails of every proxy built by getProxy and
	 * getProxyWithoutSession. invoke also uses it to gate call logging.
	 */
	private static boolean fromClient;

	// CONNECTION INFO
	private IRemoteBridge remoteBridge;

	/**
	 * Host of the server in use. connectToAppServer overwrites it with each candidate it tries, so
	 * after a failed connect it holds the last server attempted.
	 */
	private String serverName = null;

	/**
	 * Starts at the standard RMI registry port, but every constructor overwrites it before
	 * connecting.
	 */
	private int portNumber = 1099;

	/**
	 * Passed to ProxyAppServerCommon.retrieveRemoteBridge on each connect. It selects how the
	 * bridge is located.
	 */
	private boolean useRMIRegistry = false;

	// LOGGED-IN USER DATA

	/*
	 * Session-related info returned by IAuthenticationMgr at login, including
	 * the session uuid
	 */
	private UserSession session = new UserSession();

	/**
	 * Copy of the session UUID taken at the end of login. getProxy binds it to each new proxy. It
	 * is null before login and after logout. invokeGracefully compares it with an invocation's old
	 * UUID to tell whether a reconnect produced a different session.
	 */
	private String localSessionUUID = null;

	/* username used for login */
	private String userName;

	/* password used for login */

	private String password;

	/**
	 * Kept, together with portClient, conversion and the credentials, so that reConnect can replay
	 * the last login exactly.
	 */
	private String stationNumber;

	/**
	 * Client port sent to the authentication manager at login and at every replayed login.
	 */
	private int portClient;

	/** Cache of all system users, by ID **/
	private Map<Long, SysUserProfile> sysUsersInfo = null;

	/** Current Session User **/
	private long currentSysUserID = 0;

	/**
	 * Conversion flag from the last login, replayed by reConnect.
	 */
	private boolean conversion = false;

	/**
	 * Environment name reported by the first server this client connected to. Any later server
	 * that reports a different name is skipped, so a reconnect never moves the client onto another
	 * environment's database.
	 */
	private String usedEnvironment = null;

	/**
	 * Parent for the disconnect dialog. When it is null, reConnect rethrows
	 * AppServerNotFoundException and LicenseException instead of exiting the process.
	 */
	private Component mainFrame = null;

	/**
	 * System settings of the session's current plant, keyed by setting name. The lookup methods
	 * fill it lazily, and setCurrentBusinessUnit reloads it. Settings of any other plant are not
	 * cached here and are read from the server on every call.
	 */
	private Map<String, SystemSettingMin> systemSettingsHTForPlant;

	/**
	 * Replayed on reconnect, and sent to the authentication manager at login.
	 */
	private boolean searchSettingsByComputerName = false;

	/**
	 * Created lazily by getApplicationAccessHelperMgr. resetProxyObjectsToNull stops its threads
	 * and drops it, so the next access builds a new helper over the current bridge.
	 */
	private ApplicationAccessHelperMgr applicationAccessHelperMgr;

	// Master Data
	private String companyShortName = null;

	/**
	 * Plant code mapped to a map of module name and module value. Each login replaces it with the
	 * server's lists; a plant or module that is absent counts as not licensed.
	 */
	private Map<String, Map<String, String>> licenseModuleValuesPerPlant = new HashMap<>();

	/**
	 * User group ID mapped to plant ID and then to the menu list. Each group keeps only the plant
	 * stored last, because storeCachedDialogs replaces the inner map.
	 */
	private Map<Long, Map<Long, List<Menu>>> cachedMenus = new HashMap<>();

	/** stores the current reference year **/
	private int referenceYear = -1;

	/** stores the current reference week **/
	private int referenceWeek = -1;

	/**
	 * Candidate servers that the connect and reconnect logic chooses from. The single-server
	 * constructors wrap their one server in a list so that both paths share the same loop.
	 */
	private ArrayList<ServerConfiguration> availableServers;

	/**
	 * Guards initial connect and login. reConnect takes this permit and then calls
	 * connectToAppServer and login with flags that stop them from acquiring it again. A Semaphore
	 * has no owner, so a second acquire on the same thread would block forever.
	 */
	private Semaphore semConnectLogin = new Semaphore(1);

	/**
	 * Taken before semConnectLogin in reConnect. Threads that fail at the same time therefore
	 * queue here, and only the first one actually reconnects.
	 */
	private Semaphore semReconnect = new Semaphore(1);
	/** The thread that connects, logs in or reconnects, holding the semaphores; its own failed calls are not reconnected. */
	private transient volatile Thread connectingThread = null;

	/**
	 * Cleared at the start of every invokeGracefully and by getCallbackManager, and set by a
	 * successful reConnect. Threads that were waiting on the semaphores see it set and skip a
	 * second reconnect.
	 */
	private boolean clientReconnected;

	private boolean touchScreen;

	/**
	 * Filled on first use from the database settings cache and kept afterwards.
	 */
	private Locale customerLocale = null;

	/**
	 * Status type mapped to status code and then to the status ID. It is loaded in one piece from
	 * the server cache.
	 */
	private ConcurrentMap<String, ConcurrentMap<String, Long>> statusesHT;

	/**
	 * Stay type mapped to stay number and then to the stay ID. It is loaded in one piece from the
	 * server cache.
	 */
	private ConcurrentMap<Integer, ConcurrentMap<Integer, Long>> staysHT;

	/**
	 * When true, and fromClient is set, invoke logs each method before sending it.
	 */
	private boolean logClientCalls;

	/**
	 * @param availableServers
	 * @throws SingletonException
	 * @throws AppServerNotFoundException
	 */
	public ProxyAppServer(ArrayList<ServerConfiguration> availableServers) throws SingletonException,
			AppServerNotFoundException {
		// Defaults to locating the bridge without the RMI registry.
		this(availableServers, false);
	}

	/**
	 * @param availableServers
	 * @param useRMIRegistry
	 * @throws SingletonException
	 * @throws AppServerNotFoundException
	 */
	public ProxyAppServer(ArrayList<ServerConfiguration> availableServers,
			boolean useRMIRegistry) throws SingletonException, AppServerNotFoundException {
		// The singleton check comes first, so a second construction fails before any connection is
		// attempted.
		if (proxyAppServer != null) {
			throw new SingletonException();
		}
		this.availableServers = availableServers;
		this.useRMIRegistry = useRMIRegistry;
		if (availableServers == null
				|| availableServers.isEmpty()) {
			throw new AppServerNotFoundException("Server configuration does not exist!");
		}
		// The first configured entry seeds the current server. That server is then passed with the
		// list to ProxyAppServerUtils.getSortedAvailableServers.
		this.serverName = availableServers.get(0).getNSServer();
		this.portNumber = availableServers.get(0).getNSPort();
		// The logger is fetched before connecting because the proxies used while connecting
		// already receive it.
		remoteBridgeProxyLogger = retrieveLogger();
		// Acquires semConnectLogin itself and throws AppServerNotFoundException when no server
		// qualifies. In that case the instance below is never registered.
		connectToAppServer(false);
		proxyAppServer = this;
		try {
			// A failure to initialise the password cipher is only handled here, so construction
			// still succeeds.
			ABSCripto.initCipherForPWD();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * @param serverName
	 * @param portNumber
	 * @param useRMIRegistry
	 * @throws SingletonException
	 * @throws AppServerNotFoundException
	 */
	public ProxyAppServer(String serverName, int portNumber, boolean useRMIRegistry)
			throws SingletonException, AppServerNotFoundException {
		if (proxyAppServer != null) {
			throw new SingletonException();
		}
		this.serverName = serverName;
		this.portNumber = portNumber;
		this.useRMIRegistry = useRMIRegistry;
		remoteBridgeProxyLogger = retrieveLogger();
		// The single server is wrapped in a list so that later reconnects run through the same
		// candidate loop as the list constructor.
		ServerConfiguration serverConfiguration = new ServerConfiguration(serverName,
				portNumber);
		availableServers = new ArrayList<>();
		availableServers.add(serverConfiguration);
		connectToAppServer(false);
		proxyAppServer = this;
		try {
			ABSCripto.initCipherForPWD();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Constructor: Connect to server
	 * 
	 * @param serverName
	 * @param portNumber
	 * @throws SingletonException
	 * @throws AppServerNotFoundException
	 */
	public ProxyAppServer(String serverName, int portNumber) throws SingletonException,
			AppServerNotFoundException {
		// Same as the three-argument constructor, without the RMI registry.
		this(serverName, portNumber, false);
	}

	/**
	 * Single point of accessing the ProxyAppServer object
	 * 
	 * @return An instance of the ProxyAppServer object
	 */
	public static ProxyAppServer getInstance() {
		// Throws instead of returning null, so callers need not null-check; startClientApplication
		// relies on this exception.
		if (proxyAppServer == null) {
			throw new NullPointerException("ProxyAppServer not created");
		}
		return proxyAppServer;
	}

	public static void setClientApp(IVersionCheckEnabled ca) {
		// Must be set before the instance is constructed for the first connect to run version and
		// environment checks.
		clientApp = ca;
	}

	public void setMainFrame(Component mainFrame) {
		this.mainFrame = mainFrame;
	}

	public boolean isScansExtraloggingEnabled() {
		// Reads the flag through a sessionless proxy, so it also works before login.
		return getDatabaseSettingsCache(null).isScansExtraloggingEnabled();
	}

	public boolean login(String userName, String password, boolean onlySysAdmin,
			String stationNumber, int portClient, boolean conversion,
			boolean searchSettingsByComputerName, boolean isAutoLogin)
			throws ServerArchipelException {
		// Defaults checkChangePassword to false.
		return login(userName, password, onlySysAdmin, stationNumber, portClient,
				conversion, searchSettingsByComputerName, isAutoLogin, false);
	}

	public boolean login(String userName, String password, boolean onlySysAdmin,
			String stationNumber, int portClient, boolean conversion,
			boolean searchSettingsByComputerName, boolean isAutoLogin,
			boolean checkChangePassword) throws ServerArchipelException {
		// Defaults loginPlantId to -1 and isReconnect to false.
		return login(userName, password, onlySysAdmin, stationNumber, portClient,
				conversion, searchSettingsByComputerName, isAutoLogin,
				checkChangePassword, -1, false);
	}

	public boolean login(String userName, String password, boolean onlySysAdmin,
			String stationNumber, int portClient, boolean conversion,
			boolean searchSettingsByComputerName, boolean isAutoLogin,
			boolean checkChangePassword, long loginPlantId, boolean isReconnect)
			throws ServerArchipelException {
		// Defaults fromReconnect to false, so this login takes semConnectLogin itself.
		return login(userName, password, onlySysAdmin, stationNumber, portClient,
				conversion, searchSettingsByComputerName, isAutoLogin,
				checkChangePassword, loginPlantId, isReconnect, false);
	}

	public boolean login(String userName, String password, boolean onlySysAdmin,
			String stationNumber, int portClient, boolean conversion,
			boolean searchSettingsByComputerName, boolean isAutoLogin,
			boolean checkChangePassword, long loginPlantId, boolean isReconnect,
			boolean fromReconnect) throws ServerArchipelException {
		try {

			// Called from reConnect with fromReconnect true, this thread already holds
			// semConnectLogin, so acquiring again here would deadlock.
			if (!fromReconnect) {
				semConnectLogin.acquire();
				connectingThread = Thread.currentThread();
			}
			// These fields keep the values as passed. Only the local password parameter is
			// replaced by the encrypted form below, so a replayed login starts from the same input
			// and encrypts it again.
			this.searchSettingsByComputerName = searchSettingsByComputerName;
			this.userName = userName;
			this.password = password;
			this.conversion = conversion;
			this.stationNumber = stationNumber;
			if ((stationNumber == null) || stationNumber.isEmpty()
					|| "0".equals(stationNumber)) {
				LOGGER.info("StationNumber is empty: {} !", stationNumber);
			}
			this.portClient = portClient;
			// The login type comes from the LDAP settings when they exist and defaults to 1
			// otherwise. Only type 1 encrypts the password on the client, and the same flag is
			// sent to the server.
			int loginType = LDAPInfo.getInstance().getLdapSettings() != null ? LDAPInfo
					.getInstance().getLdapSettings().getLoginType() : 1;
			boolean isLoginTypeABS = (loginType == 1);
			if (isLoginTypeABS) {
				password = ABSCripto.encryptPassword(password);
			}
			// A sessionless proxy is needed because no session exists yet. The returned
			// UserSession replaces the current one whole.
			session = getAuthenticationMgr(null).login(userName, password, onlySysAdmin,
					stationNumber, this.getIPAddress(), portClient, conversion,
					searchSettingsByComputerName, isAutoLogin, checkChangePassword,
					loginPlantId, isReconnect, isLoginTypeABS);
			// retrieves the sysuser ID from this
			// GenericProfile
			currentSysUserID = getSysUserProfile().getID();

			// Loads the settings of the new session's plant. setSystemSettingList skips this when
			// the session has no business unit.
			setSystemSettingList();

			// localSessionUUID changes only after the server login succeeded, so a failed login
			// leaves the previous UUID in place.
			localSessionUUID = session.getSessionUUID();

			// Module values cache
			licenseModuleValuesPerPlant = getSystemSettingsAndModulesMgr()
					.retrieveModuleLists();

			// Returns the expired flag of the session the server returned.
			return session.isExpired();
		} catch (RemoteException re) {
			// A RemoteException during login is shown in a dialog and ends the process.
			ExceptionHandler.handleWithDialog(re, "Cannot find ABSSolute server !");
			System.exit(0);
		} catch (InvalidSysUserException ise) {
			throw ise;
		} catch (ServerArchipelException sae) {
			throw sae;
		} catch (InterruptedException ie) {
			// Restores the interrupt flag and falls through to return true with no new session.
			Thread.currentThread().interrupt();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "Unexpected exception !");
		} finally {
			// The connectingThread field is cleared only if it still names this thread, so another
			// thread's marker is not wiped.
			if (!fromReconnect) {
				if (connectingThread == Thread.currentThread()) { connectingThread = null; }
				semConnectLogin.release();
			}
		}
		// Reached only after a handled failure (interrupt or unexpected exception), so true does
		// not mean the login succeeded.
		return true;
	}

	/**
	 * A lighter login: serialised by the monitor rather than by the semaphores, it always encrypts
	 * the password, ignores LDAP login types and does not load the system settings list. It still
	 * refreshes the module lists and localSessionUUID.
	 */
	public synchronized void loginABSWeb(String userName, String password,
			boolean onlySysAdmin, String stationNumber, int portClient) throws Exception {
		this.userName = userName;
		this.password = password;
		this.conversion = false;
		this.searchSettingsByComputerName = false;
		this.stationNumber = stationNumber;
		this.portClient = portClient;

		session = getAuthenticationMgr(null).login(userName,
				ABSCripto.encryptPassword(password), onlySysAdmin, stationNumber,
				this.getIPAddress(), portClient, false, false);
		// retrieves the sysuser ID from this GenericProfile
		currentSysUserID = getSysUserProfile().getID();

		// Module values cache
		licenseModuleValuesPerPlant = getSystemSettingsAndModulesMgr()
				.retrieveModuleLists();

		this.localSessionUUID = session.getSessionUUID();
	}

	/**
	 * Reconnects after a connection-type failure: it chooses a server, replays the last login,
	 * then restores the previous business unit and the session's language. The outer and inner
	 * checks of clientReconnected let concurrent failing threads queue and then return at once
	 * once the first thread has finished.
	 */
	private void reConnect() throws ServerArchipelException, AppServerNotFoundException {

		if (!clientReconnected) {
			try {
				// Lock order is semReconnect then semConnectLogin, and the finally block releases
				// them in reverse.
				semReconnect.acquire();
				semConnectLogin.acquire();
				connectingThread = Thread.currentThread();
				if (!clientReconnected) {
					// Get last bu
					BusinessUnit lastBU = null;
					// The business unit is captured before the replayed login, because login
					// replaces the session with a new one that may carry another unit.
					if (session != null) {
						lastBU = session.getBusinessUnit();
					}
					// isReconnect true skips the semaphore and keeps the session for the step
					// above.
					connectToAppServer(true);
					// Replays the stored credentials with loginPlantId -1 and with both
					// isReconnect and fromReconnect set. onlySysAdmin, isAutoLogin and
					// checkChangePassword are false.
					login(this.userName, this.password, false, this.stationNumber,
							this.portClient, this.conversion,
							this.searchSettingsByComputerName, false, false, -1, true,
							true);

					// Set bu for session
					if (lastBU == null) {
						// If there was no old business unit, the new session's unit is used, so
						// the settings cache is still reloaded below.
						if (session != null) {
							lastBU = session.getBusinessUnit();
						}
					}
					// Pushes the unit to the server and reloads the settings cache for that plant.
					this.setCurrentBusinessUnit(lastBU);

					// Re-applies the language held by the new session and syncs it back to the
					// server.
					if (session.getCurrentLanguage() != null) {
						this.setCurrentLanguage(session.getCurrentLanguage());
					}

					// Tells the local callback manager that a reconnect took place, and marks it
					// done for any threads waiting on semReconnect.
					CallbackManagerLocal.getInstance().setReconnected();
					clientReconnected = true;
				}
			} catch (AppServerNotFoundException ex) {
				// With no main frame, the error goes back to the caller; with a frame, the process
				// exits.
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
				if (mainFrame == null) {
					throw ex;
				}
				System.exit(0);
			} catch (LicenseException lex) {
				ExceptionHandler.handleWithLogOnly(lex, EMPTY_STRING);
				if (mainFrame == null) {
					throw lex;
				}
				this.showDisconnectedDialog();
				System.exit(0);
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			} catch (Exception ex) {
				// showDisconnectedDialog throws NullPointerException when mainFrame is null. That
				// exception then escapes from here, and the finally block still releases both
				// semaphores.
				ExceptionHandler.handleWithLogOnly(ex, EMPTY_STRING);
				this.showDisconnectedDialog();
				System.exit(0);
			} finally {
				if (connectingThread == Thread.currentThread()) { connectingThread = null; }
				semConnectLogin.release();
				semReconnect.release();
			}
		}
	}

	/**
	 * Called for every candidate server in connectToAppServer and at logout. forReconnect keeps
	 * the session and its UUID so that reConnect can still read the old business unit; otherwise
	 * both are cleared.
	 */
	private void resetProxyObjectsToNull(boolean forReconnect) {
		/*
		 * At application exit or before trying to reconnect, we should stop all
		 * running callback tasks
		 */
		if (applicationAccessHelperMgr != null) {
			applicationAccessHelperMgr.stopRunningThreads();
			applicationAccessHelperMgr = null;
		}
		if (!forReconnect) {
			session = null;
			localSessionUUID = null;
		}
	}

	public String getServerName() {
		return serverName;
	}

	public int getPortNumber() {
		return portNumber;
	}

	/**
	 * The server is told to log out only while a session exists. Local state is cleared either
	 * way.
	 */
	public void logout() {
		if (session != null) {
			getAuthenticationMgr(null).logout(session.getSessionUUID());
		}
		resetProxyObjectsToNull(false);
	}

	public void logoutAndUpdateUserTimestamp() {
		// Must run before logout, because updateSystemUserLogoutTimestamp needs the session that
		// logout clears.
		this.updateSystemUserLogoutTimestamp();
		logout();
	}

	public static void shutdown() {
		// Clearing the static instance lets a later constructor create a new one. The logger is
		// closed even when no instance exists.
		if (proxyAppServer != null) {
			proxyAppServer.logout();
			proxyAppServer = null;
		}
		if (remoteBridgeProxyLogger != null) {
			remoteBridgeProxyLogger.close();
		}
	}

	/**
	 * logout user, update timestamp SysUser table
	 */
	public static void shutdownWhenSystemUserAction() {
		// The logout timestamp is written first, while the session still exists, and then shutdown
		// logs out.
		if (proxyAppServer != null) {
			proxyAppServer.updateSystemUserLogoutTimestamp();
		}
		shutdown();
	}

	/**
	 * Does nothing without a session. A server error is handled rather than thrown, so logout
	 * still proceeds.
	 */
	private void updateSystemUserLogoutTimestamp() {
		if (session != null) {
			try {
				getAuthenticationMgr(null).updateSystemUserLogoutTimestamp(
						session.getSysUserProfile().getID());
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
		}
	}

	/**
	 * @throws ServerArchipelException
	 */
	public void setStationName(String stationNumber) throws ServerArchipelException {
		// The station is stored even without a session, so the next login or reconnect sends it.
		// The server is updated only for an existing session.
		this.stationNumber = stationNumber;
		if (session == null) {
			return;
		}
		getAuthenticationMgr(null).setStationName(session.getObjectID(), stationNumber);
	}

	/**
	 * @return the application user generic profile of the current bridge
	 */
	public SysUserProfile getSysUserProfile() {
		// Needs a logged-in session; session is null before login only if logout cleared it.
		return session.getSysUserProfile();
	}

	/**
	 * Refreshes the application user generic profile of the current bridge (session)
	 */
	public void refreshCachedSysUserProfile() {
		// Reloads the profile by the current user's ID through a session proxy and stores it in
		// the local session only.
		try {
			SysUserProfile obj = getApplicationAccessMgr(null).genericLoad(
					session.getSysUserProfile().getID(), SysUserProfile.class);
			session.setSysUserProfile(obj);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * @return the ID of the current application user
	 */
	public long getCurrentSysUserID() {
		// Set from the session profile at each login; 0 until then.
		return currentSysUserID;
	}

	public void resetSysUsersCache() {
		// The next getSysUserName reloads all users from the server cache.
		sysUsersInfo = null;
	}

	/**
	 * Loads all users once, then looks up locally. An unknown ID returns null, and a null result
	 * from the server is retried on the next call.
	 */
	public String getSysUserName(long sysUserID) {
		if (sysUsersInfo == null) {
			sysUsersInfo = getAppServerCache().getAllSysUsersInfo();
		}
		if (sysUsersInfo != null) {
			SysUserProfile sysUserInfo = sysUsersInfo.get(sysUserID);
			if (sysUserInfo != null) {
				return sysUserInfo.getName();
			}
		}
		return null;
	}

	/**
	 * Loads the cache lazily and accepts only positive IDs. For example, with {"ORDER": {"OPEN":
	 * 12}}, ("ORDER", "OPEN") gives 12, while ("ORDER", "CLOSED") throws a ServerArchipelException
	 * whose text is the localised msgStatusTypeNotDefined with the type and code as arguments. -1
	 * is returned only when the cache is still null after loading.
	 */
	public long getStatusID(String statusType, String statusCode, Locale locale)
			throws ServerArchipelException {
		if (statusesHT == null) {
			createOrUpdateStatusesList();
		}
		if (statusesHT != null) {
			ConcurrentMap<String, Long> innerHT;
			Long id;
			innerHT = statusesHT.get(statusType);
			id = innerHT == null ? null : innerHT.get(statusCode);
			if ((id != null) && (id > 0)) {
				return id;
			}
			ABSResourceBundle resLocale = ABSResourceBundle.getBundle("Client_Res",
					locale);

			String exMessage = MessageFormat.format(
					resLocale.getString("msgStatusTypeNotDefined"), statusType,
					statusCode);

			throw new ServerArchipelException(exMessage);
		}
		return -1;
	}

	/**
	 * fills statusesHT from the application server cache
	 */
	public void createOrUpdateStatusesList() {
		LOGGER.info("Statuses local cache is being filled...");
		// Replaces the whole map with the server's, so a refresh drops local entries.
		statusesHT = getAppServerCache().getStatusesHT();
		LOGGER.info("Statuses local cache load completed!");
	}

	/**
	 * Works like getStatusID with integer keys: the int arguments are boxed to Integer for the
	 * lookup. For example, with {3: {7: 40}}, (3, 7) gives 40 and (3, 8) throws with the localised
	 * msgStayTypeNotDefined message.
	 */
	public long getStayID(int stayType, int stayNr, Locale locale)
			throws ServerArchipelException {
		if (staysHT == null) {
			createOrUpdateStaysList();
		}
		if (staysHT != null) {
			ConcurrentMap<Integer, Long> innerHT;
			Long id;
			innerHT = staysHT.get(stayType);
			id = innerHT == null ? null : innerHT.get(stayNr);

			if ((id != null) && (id > 0)) {
				return id;
			}
			ABSResourceBundle resLocale = ABSResourceBundle.getBundle("Client_Res",
					locale);

			String exMessage = MessageFormat.format(
					resLocale.getString("msgStayTypeNotDefined"), stayType, stayNr);

			throw new ServerArchipelException(exMessage);
		}
		return -1;
	}

	/**
	 * fills staysHT from the application server cache
	 */
	public void createOrUpdateStaysList() {
		LOGGER.info("Stays local cache is being filled...");
		// Replaces the whole map with the server's copy.
		staysHT = getAppServerCache().getStaysHT();
		LOGGER.info("Stays local cache load completed!");
	}

	public void setCurrentLanguage(Language language) throws SessionLockedException {
		// The local session is changed first, and then syncUserSession replaces it with the
		// server's updated copy.
		session.setCurrentLanguage(language);
		syncUserSession();
	}

	/**
	 * @param bu
	 *            the current business unit (plant)
	 */
	public void setCurrentBusinessUnit(BusinessUnit bu) throws SessionLockedException {
		// Order matters: the unit is set, the session is synced, and only then are settings
		// loaded, because setSystemSettingList reads the plant from the session. A null unit makes
		// the reload a no-op, so the previous plant's settings stay cached.
		session.setBusinessUnit(bu);
		syncUserSession();
		this.setSystemSettingList();
	}

	public BusinessUnit getCurrentBusinessUnit() {
		return session.getBusinessUnit();
	}

	/**
	 * @return the current plant
	 */
	public Plant getCurrentPlant() {

		// Throws NullPointerException when there is no session or no business unit.
		return session.getBusinessUnit().getPlant();
	}

	/**
	 * @return the current Workstation ID
	 */
	public long getWorkstationID() {
		// Read from the session, so a login must have happened first.
		return session.getWorkstationID();
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Walks the sorted candidates until one qualifies. On reconnect the caller already holds
	 * semConnectLogin, so no acquire is done here, but connectingThread is set in both cases. This
	 * keeps calls made while connecting from triggering a nested reconnect.
	 */
	private void connectToAppServer(boolean isReconnect) throws AppServerNotFoundException {
		try {
			if (!isReconnect) {
				semConnectLogin.acquire();
			}
			connectingThread = Thread.currentThread();
			boolean clientConnected = false;
			ServerConfiguration serverConfiguration = null;

			if (isReconnect) {
				LOGGER.warn("Reconnecting... availableServers = {}", availableServers);
			}

			// Sorting receives the current server and port, which are the first configured entry
			// on a first connect and the last used server on a reconnect.
			List<ServerConfiguration> sortedAvailableServers = getSortedAvailableServers(availableServers);

			if (isReconnect) {
				LOGGER.warn("Reconnecting... sortedAvailableServers = {}",
						sortedAvailableServers);
			}
			Iterator<ServerConfiguration> it = sortedAvailableServers.iterator();
			Exception exCheckVersion = null;
			while (!clientConnected && it.hasNext()) {
				serverConfiguration = it.next();
				try {
					// Drops the helper manager before each attempt, so it is rebuilt over the new
					// bridge.
					resetProxyObjectsToNull(isReconnect);

					this.serverName = serverConfiguration.getNSServer();
					this.portNumber = serverConfiguration.getNSPort();
					if (isReconnect) {
						LOGGER.warn("Reconnecting to server {}:{}...", serverName,
								portNumber);
					}

					// A NamingException while locating the bridge lands in the catch below, and
					// the loop tries the next server.
					remoteBridge = ProxyAppServerCommon.retrieveRemoteBridge(useRMIRegistry,
							serverName, portNumber);
					LOGGER.debug("Remote bridge : " + remoteBridge);
					LOGGER.debug("Server shut down time : "
							+ getAppServer(null).getServerShutDownTime());

					// A started server qualifies when reconnecting, or when the bridge is null, or
					// when it reports no shutdown time. On a first connect, a server that already
					// has a shutdown time is passed over.
					if (getAppServerMgr(null).isApplicationServerStarted() &&
							(isReconnect || (remoteBridge == null) || (getAppServer(null)
									.getServerShutDownTime() == null))) {
						if (clientApp != null) {
							try {
								clientApp.fillAndCheckVersion();
								// The server must use the same environment the client was using before
								String currentEnvironment = getDatabaseSettingsCache(null).getEnvironmentName();
								// The first accepted server records the environment name. A later
								// server with another name is reported through clientApp and
								// skipped by continue.
								if ((usedEnvironment != null) && !usedEnvironment.equals(currentEnvironment)) {
									EnvironmentException e = new EnvironmentException("Client tried to reconnect to another server with different environmnet database (Environment = "
											+ currentEnvironment + ").\nIt is looking for Environment = " + usedEnvironment + ".");
									clientApp.handleException(e, true, false);
									clientConnected = false;
									continue;
								}
								usedEnvironment = currentEnvironment;
								LOGGER.info("User connected to {}", serverConfiguration);
								clientConnected = true;
							} catch (WrongClassPathOrder | InvalidVersionException e) {
								// The last version or class-path error is kept, so it can be
								// reported once more, with different flags, if no server
								// qualifies.
								exCheckVersion = e;
								clientApp.handleException(e, true, false);
								clientConnected = false;
							} catch (ServerArchipelException e) {
								// A server-side error during the checks is only logged, and
								// clientConnected stays false, so the next candidate is tried.
								ExceptionHandler.handleWithLogOnly(e, EMPTY_STRING);
							}
						} else {
							LOGGER.info("User connected to {}", serverConfiguration);
							clientConnected = true;
						}
					}
				} catch (NamingException ne) {
					clientConnected = false;
					ExceptionHandler.handleWithLogOnly(ne, "Cannot find AppServer at "
							+ serverName + ":" + portNumber);
				}
			}
			// Every candidate failed: a recorded version error is passed to the client app first,
			// then the exception tells the caller.
			if (!clientConnected) {
				if ((clientApp != null) && (exCheckVersion != null)) {
					clientApp.handleException(exCheckVersion, false, true);
				}
				throw new AppServerNotFoundException(
						"Cannot find any AppServer for connecting.");
			}
		} catch (InterruptedException ie) {
			// On interrupt, the flag is restored and the method ends without throwing.
			Thread.currentThread().interrupt();
		} finally {
			if (!isReconnect) {
				if (connectingThread == Thread.currentThread()) { connectingThread = null; }
				semConnectLogin.release();
			}
		}
	}

	/**
	 * True only for calls named login or logout on IAuthenticationMgr. invokeGracefully never
	 * reconnects for these, since reconnect itself logs in.
	 */
	private boolean isLoginOrLogoutRemoteInvocation(RemoteInvocation invocation) {
		if ((invocation != null)
				&& (IAuthenticationMgr.class.equals(invocation.getTargetInterface()))) {
			String methodName = invocation.getLocalMethod().getName();
			return ("login".equals(methodName) || "logout".equals(methodName));
		} else {
			return false;
		}
	}

	@Override
	public RemoteInvocationResult invoke(RemoteInvocation invocation) throws Exception {
		// Logging needs both the instance flag and the static fromClient flag.
		if (logClientCalls && isFromClient()) {
			LOGGER.info("CLIENT invoked SERVER with method: {}", invocation.getLocalMethod());
		}
		// For resumable processing methods, the callback object carried in the invocation is
		// flagged as resumable and given the identifier the bridge reports, before the call is
		// sent.
		if (ABSSystemUtils.isResumableProcessingMethod(invocation)) {
			CallbackObject callbackObject = ABSSystemUtils
					.retrieveCallbackObjectFromRemoteInvocation(invocation);
			String callbackObjectIdentifier = remoteBridge
					.retrieveCallbackObjectIdentifierForResumableProcessingMethod(invocation);
			if (callbackObject != null) {
				callbackObject.setResumableProcessingMethod(true);
				if (callbackObjectIdentifier != null) {
					LOGGER.debug("Setting identifier " + callbackObjectIdentifier
							+ " for callback object before invocation");
					callbackObject.setIdentifier(callbackObjectIdentifier);
				}
			}
		}
		return invokeGracefully(invocation);

	}

	/**
	 * Sends the invocation once. On a connection-type failure outside login/logout, and not on the
	 * thread that is already connecting, it reconnects and retries exactly once; the second
	 * failure propagates. Any other failure is logged and rethrown unchanged.
	 */
	private RemoteInvocationResult invokeGracefully(RemoteInvocation invocation)
			throws Exception {

		String oldInvocationSessionUuid = invocation.getSessionUUID();
		// Cleared per call so that a reconnect triggered by this failure really runs instead of
		// being skipped by an earlier success.
		clientReconnected = false;
		try {
			return remoteBridge.invoke(invocation);
		} catch (RemoteException | UserDisconnectedException
				| AppServerStoppedException ex) {
			LOGGER.error("Encountered error in method invokeGracefully(...) for invocation method "
					+ invocation.getLocalMethod()
					+ " from class "
					+ invocation.getTargetInterface() + " Error is: " + ex);
			// The thread check stops calls made during connect, login or reconnect from starting
			// another reconnect on the same thread, which would block on the semaphores it already
			// holds.
			if (reconnectable(ex) && !isLoginOrLogoutRemoteInvocation(invocation) && (Thread.currentThread() != connectingThread)) {
				try {
					try {
						reConnect();
					} catch (Exception re) {
						LOGGER.error("Reconnect failed!", re);
						throw re;
					}
					// True when the call had a session and the reconnect produced a new one. For
					// example, an old UUID "a" with a new localSessionUUID "b" gives true; a
					// sessionless call (old UUID null) gives false.
					boolean reconnectedToOtherServer = (oldInvocationSessionUuid != null)
							&& !oldInvocationSessionUuid.equals(localSessionUUID);
					CallbackObject callbackObject = ABSSystemUtils
							.retrieveCallbackObjectFromRemoteInvocation(invocation);
					if (callbackObject != null) {
						callbackObject.setReStartedOnAnotherApplicationServer(reconnectedToOtherServer);
					}
					// A sessionless call stays sessionless; any other call is moved to the new
					// session.
					invocation
							.setSessionUUID(oldInvocationSessionUuid == null ? null
									: localSessionUUID);
					LOGGER.info("Client reconnected! ReconnectedToOtherServer: " + reconnectedToOtherServer + ", with session UUID: "
							+ invocation.getSessionUUID());
					// The retry goes to whatever bridge reConnect left in place.
					return remoteBridge.invoke(invocation);
				} catch (Exception re) {
					LOGGER.error("Remote call failed, second attempt", re);
					throw re;
				}
			}
			LOGGER.debug("Remote call failed, first attempt, reconnect impossible. Cause: " + ex.getMessage());
			LOGGER.error("", ex);
			throw ex;
		}
	}

	/**
	 * @param ex
	 * @return true if ex - one of connection-related exceptions
	 */
	public static boolean reconnectable(Throwable ex) {
		// && binds tighter than ||, so the cause tests apply only to UnmarshalException. An
		// UnmarshalException caused by an EOFException (an IOException) counts as reconnectable.
		// One caused by InvalidClassException or OutOfMemoryWarningException does not, and neither
		// does one with no cause.
		return (ex instanceof NoSuchObjectException)
				|| (ex instanceof UserDisconnectedException)
				|| (ex instanceof AppServerStoppedException)
				|| (ex instanceof UnmarshalException) && (ex.getCause() instanceof IOException) &&
				!(ex.getCause() instanceof InvalidClassException) &&
				!(ex.getCause() instanceof OutOfMemoryWarningException);
	}

	/**
	 * The current server and port go to the utility with the list, so the result can depend on
	 * where the client is now.
	 */
	private List<ServerConfiguration> getSortedAvailableServers(
			ArrayList<ServerConfiguration> availableServers) {
		return ProxyAppServerUtils.getSortedAvailableServers(availableServers, serverName,
				portNumber);
	}

	/**
	 * Uses the plain bridge lookup, tests report servers, passes the static workstation, and
	 * disables HTTPS and the diagnostics port check.
	 */
	public final static void logApplicationServers(String fileName,
			ArrayList<ServerConfiguration> availableServers,
			ReportServer reportServerFromConfigFile) {
		logApplicationServers(fileName, availableServers, false,
				reportServerFromConfigFile, true, workstation, false, false);
	}

	/**
	 * Same as the full overload with testReportServers fixed to true.
	 */
	public static void logApplicationServers(String fileName,
			ArrayList<ServerConfiguration> availableServers, boolean useRmiRegistry,
			ReportServer reportServerFromConfigFile, Workstation workstation,
			boolean isReportServerHTTPS, boolean checkDiagnosticsPort) {
		logApplicationServers(fileName, availableServers, useRmiRegistry,
				reportServerFromConfigFile, true, workstation, isReportServerHTTPS,
				checkDiagnosticsPort);
	}

	/**
	 * Starts a HealthCheckLogger and returns immediately. If the thread cannot be started, that is
	 * only logged.
	 */
	public final static void logApplicationServers(String fileName,
			ArrayList<ServerConfiguration> availableServers, boolean useRmiRegistry,
			ReportServer reportServerFromConfigFile, boolean testReportServers,
			Workstation workstation, boolean isReportServerHTTPS,
			boolean checkDiagnosticsPort) {

		try {
			// Start a thread to check connection times to all servers and log
			// them to a local csv file
			final HealthCheckLogger healthCheckLogger = new HealthCheckLogger(fileName,
					availableServers, useRmiRegistry, reportServerFromConfigFile,
					testReportServers, workstation, isReportServerHTTPS,
					checkDiagnosticsPort);
			healthCheckLogger.start();
		} catch (IllegalThreadStateException e) {
			ExceptionHandler.handleWithLogOnly(e, "Cannot create Health Check Logger");
		}
	}

	/**
	 * This method must be called when starting client application
	 * 
	 * @param availableServers
	 * @throws SingletonException
	 */

	public static void startClientApplication(ArrayList<ServerConfiguration> availableServers)
			throws SingletonException, AppServerNotFoundException {

		// getInstance throws when nothing is registered, so the catch is the path that builds the
		// instance. Constructor exceptions from inside the catch propagate to the caller.
		try {
			if (getInstance() != null) {
			}
		} catch (Exception e) {
			// getInstance throws when no instance has been created yet
			new ProxyAppServer(availableServers);
		}
	}

	/**
	 * Needs a main frame. Without one, it throws NullPointerException instead of showing the
	 * dialog.
	 */
	private void showDisconnectedDialog() {
		if (mainFrame == null) {
			throw new NullPointerException("Main Frame not created");
		}
		javax.swing.JOptionPane
				.showMessageDialog(
						mainFrame,
						"You have been disconnected by the server administrator or the server is no longer available.\nYour application will be shut down.",
						"ABSSolute", javax.swing.JOptionPane.ERROR_MESSAGE);

	}

	/**
	 * Update the client copy of the specified system setting. To be used only if it is definitely known that the value of the
	 * setting has changed because of some operation that performed in ToolTip Export if the value of the setting has just been
	 * changed for this plant by this operation
	 * 
	 * @param settingName
	 * @param newValue
	 */
	public void toolTipsExportUpdateSysSetting(String settingName,
			SystemSettingMin newValue) {
		// Loads the cache if needed, then stores the given value under the name. Failures, such as
		// a cache that is still null because there is no business unit, are only logged.
		try {
			if (systemSettingsHTForPlant == null) {
				this.setSystemSettingList();
			}
			if (systemSettingsHTForPlant.containsKey(settingName)) {
				systemSettingsHTForPlant.remove(settingName);
			}
			systemSettingsHTForPlant.put(settingName, newValue);
		} catch (Exception e) {
			LOGGER.error(EMPTY_STRING, e);
		}
	}

	/**
	 * Remove all settings (and company code) from client cache. To be used only if it is definitely known that at one instant during
	 * ToolTip Export some setting was changed on server for various plants
	 */
	public void toolTipExportResetSysSettings() {
		// The next setting lookup reloads the plant settings, and the next getCompanyShortName
		// reads the name from the server again.
		systemSettingsHTForPlant = null;
		this.companyShortName = null;
	}

	/**
	 * For the current plant only. A missing setting or a null entry shows an error dialog and
	 * returns null, and so does any failure while loading.
	 */
	public Object getSettingValue(String settingName) {
		try {
			if (systemSettingsHTForPlant == null) {
				this.setSystemSettingList();
			}
			if ((systemSettingsHTForPlant != null)
					&& systemSettingsHTForPlant.containsKey(settingName)) {
				SystemSettingMin ssMin = systemSettingsHTForPlant.get(settingName);
				if (ssMin != null) {
					return ssMin.getValue();
				}
			}
			ExceptionHandler.handleWithDialog(new Exception(""),
					"Error getting system setting " + settingName);
		} catch (Exception e) { // null pointer - ss not found
			ExceptionHandler.handleWithDialog(e, "Error getting system Setting "
					+ settingName);
		}
		return null;
	}

	/**
	 * Updates a single system setting in the current plant's client-side settings cache.
	 * 
	 * @param ss
	 */
	public void updateOneSSForCurrentPlantInClientCache(SystemSetting ss) {
		// Unlike the other cache methods it has no catch, so a cache that is still null after
		// loading makes it throw. The setting is stored in its reduced form, built with the error
		// log.
		if (systemSettingsHTForPlant == null) {
			this.setSystemSettingList();
		}
		if (systemSettingsHTForPlant.containsKey(ss.getName())) {
			systemSettingsHTForPlant.remove(ss.getName());
		}
		systemSettingsHTForPlant.put(ss.getName(), new SystemSettingMin(ExceptionHandler
				.getErrorLog(), ss));
	}

	/**
	 * Returns value of given setting for current plant if the setting is found in the cache (does not display message if the
	 * setting is not found in the cache)
	 * 
	 * @param settingName
	 */
	public Object getSettingValueNoMsg(String settingName) {

		// Same lookup as getSettingValue, but a missing setting returns null silently and failures
		// are only logged.
		try {
			if (systemSettingsHTForPlant == null) {
				this.setSystemSettingList();
			}

			if (!systemSettingsHTForPlant.containsKey(settingName)) {
				return null;
			}
			SystemSettingMin ssMin = systemSettingsHTForPlant.get(settingName);
			if (ssMin == null) {
				return null;
			}
			return ssMin.getValue();
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
			return null;
		}
	}

	public boolean getBooleanSettingValue(String settingName) {
		// Uses the session's current plant and throws if there is no session or business unit; the
		// same holds for the other current-plant getters below.
		return getBooleanSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}

	public int getIntegerSettingValue(String settingName) {
		return getIntegerSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}

	public long getLongSettingValue(String settingName) {
		return getLongSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}

	public char getCharSettingValue(String settingName) {
		return getCharSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}

	public String getStringSettingValue(String settingName) {
		return getStringSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}

	public float getFloatSettingValue(String settingName) {
		return getFloatSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}

	/**
	 * A null value maps to false. A value of another type fails the cast, shows a dialog and also
	 * gives false.
	 */
	public boolean getBooleanSettingValue(Plant plant, String settingName) {
		try {
			Boolean value = (Boolean) getSettingValue(plant, settingName);
			return value == null ? false : value.booleanValue();
		} catch (Exception cce) {
			ExceptionHandler.handleWithDialog(cce, "Setting " + settingName
					+ " is not boolean !");
			return false;
		}
	}

	/**
	 * A null value maps to 0. A non-Integer value shows a dialog and gives 0.
	 */
	public int getIntegerSettingValue(Plant plant, String settingName) {
		try {
			Integer value = (Integer) getSettingValue(plant, settingName);
			return value == null ? 0 : value.intValue();
		} catch (Exception cce) {
			ExceptionHandler.handleWithDialog(cce, "Setting " + settingName
					+ " is not integer !");
			return 0;
		}
	}

	/**
	 * A null value maps to 0. A value that is not a Long shows a dialog and gives 0, even a
	 * numeric Integer.
	 */
	public long getLongSettingValue(Plant plant, String settingName) {
		try {
			Long value = (Long) getSettingValue(plant, settingName);
			return value == null ? 0 : value.longValue();
		} catch (Exception cce) {
			ExceptionHandler.handleWithDialog(cce, "Setting " + settingName
					+ " is not long type !");
			return 0;
		}
	}

	/**
	 * A null value maps to a space character, which is also returned after a dialog when the value
	 * is not a Character.
	 */
	public char getCharSettingValue(Plant plant, String settingName) {
		try {
			Character value = (Character) getSettingValue(plant, settingName);
			return value == null ? ' ' : value.charValue();
		} catch (Exception cce) {
			ExceptionHandler.handleWithDialog(cce, "Setting " + settingName
					+ " is not char !");
			return ' ';
		}
	}

	/**
	 * No cast, so any type is accepted: for example, Integer 5 gives "5" and a missing value gives
	 * an empty string.
	 */
	public String getStringSettingValue(Plant plant, String settingName) {
		Object obj = getSettingValue(plant, settingName);

		return (obj == null) ? EMPTY_STRING : String.valueOf(obj);
	}

	/**
	 * A null value maps to 0. A value that is not a Float shows a dialog and gives 0.
	 */
	public float getFloatSettingValue(Plant plant, String settingName) {
		try {
			Float value = (Float) getSettingValue(plant, settingName);
			return value == null ? 0 : value.floatValue();
		} catch (Exception cce) {
			ExceptionHandler.handleWithDialog(cce, "Setting " + settingName
					+ " is not float !");
			return 0;
		}
	}

	/**
	 * For the session's plant, the cached map is used. For any other plant, or with no session or
	 * unit, the value is fetched from the server on each call and is not cached. A server error is
	 * handled and gives null.
	 */
	public Object getSettingValue(Plant plant, String settingName) {
		if (((session != null) && (session.getBusinessUnit() != null))
				&& plant.equals(session.getBusinessUnit().getPlant())) {
			return getSettingValue(settingName);
		}
		try {
			return getSystemSettingsAndModulesMgr().getSettingValue(plant, settingName);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
			return null;
		}
	}

	/**
	 * Only the current plant's lookup is silent. Other plants use the server path above, which
	 * still reports server errors.
	 */
	public Object getSettingValueNoMsg(Plant plant, String settingName) {
		if (((session != null) && (session.getBusinessUnit() != null))
				&& plant.equals(session.getBusinessUnit().getPlant())) {
			return getSettingValueNoMsg(settingName);
		}
		return getSettingValue(plant, settingName);
	}

	/**
	 * For the current plant it reads the cached default flag; for others it asks the server by
	 * plant ID. A server error is handled and gives false.
	 */
	public boolean isSettingUsedAsDefaultNoMsg(Plant plant, String settingName) {
		try {
			if (((session != null) && (session.getBusinessUnit() != null))
					&& plant.equals(session.getBusinessUnit().getPlant())) {
				return isSettingUsedAsDefaultNoMsg(settingName);
			}
			return getSystemSettingsAndModulesMgr().isSettingUsedAsDefault(
					plant.getID(),
					settingName);

		} catch (ServerArchipelException sae) {
			ExceptionHandler.handle(sae);
		}
		return false;
	}

	/**
	 * Needs a non-null session. Without a business unit nothing is loaded, and a server error
	 * leaves the previous map in place.
	 */
	public void setSystemSettingList() {
		// if a user is already logged in
		if (session.getBusinessUnit() != null) {
			try {
				systemSettingsHTForPlant = getSystemSettingsAndModulesMgr()
						.getSystemSettingsList(session.getBusinessUnit().getPlant());
			} catch (ServerArchipelException sae) {
				ExceptionHandler.handle(sae);
			}
		}
	}

	/**
	 * Silent variant: a missing setting, a null entry or any failure gives false without a dialog.
	 */
	public boolean isSettingUsedAsDefaultNoMsg(String settingName) {
		try {
			if (systemSettingsHTForPlant == null) {
				this.setSystemSettingList();
			}

			if (!systemSettingsHTForPlant.containsKey(settingName)) {
				return false;
			}
			SystemSettingMin ssMin = systemSettingsHTForPlant.get(settingName);
			if (ssMin == null) {
				return false;
			}
			return ssMin.isUsedAsDefault();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * A missing setting or any failure shows an error dialog and gives false.
	 */
	public boolean isSettingUsedAsDefault(String settingName) {
		try {
			if (systemSettingsHTForPlant == null) {
				this.setSystemSettingList();
			}
			if (systemSettingsHTForPlant.containsKey(settingName)) {
				SystemSettingMin ssMin = systemSettingsHTForPlant.get(settingName);
				if (ssMin != null) {
					return ssMin.isUsedAsDefault();
				}
			}
			ExceptionHandler.handleWithDialog(new Exception(""),
					"Error getting system setting " + settingName);
		} catch (Exception e) { // null pointer - ss not found
			ExceptionHandler.handleWithDialog(e, "Error getting system Setting "
					+ settingName);
		}

		return false;
	}

	/**
	 * Returns an existing workstation based on the description suplied
	 * 
	 * @param description
	 * @return
	 */
	public Workstation getExistingWorkstation(String description) {

		// Errors are handled here and give null, so null covers both "not found" and "failed".
		try {
			return getAuthenticationMgr(null).getExistingWorkstation(description);
		} catch (ServerArchipelException sae) {
			ExceptionHandler.handle(sae);
		}
		return null;
	}

	/**
	 * Returns the specification version of the obvatia.bl package, as it appears among the
	 * packages visible to the calling class loader. It is null in debug working mode, or when that
	 * package is not found there.
	 */
	public String getBLVersion() {
		String blVersion = null;
		if (!ExceptionHandler.isDebugWorkingMode()) {
			Package[] packages = Package.getPackages();
			for (int i = 0; i < packages.length; i++) {
				if ("obvatia.bl".equals(packages[i].getName())) {
					blVersion = packages[i].getSpecificationVersion();
					break;
				}
			}
		}
		return blVersion;
	}

	/**
	 * stores the current reference year
	 * 
	 * @return
	 */
	public int getReferenceYear() throws ServerArchipelException {

		// Only a positive value is cached, so a zero or negative value from the server is fetched
		// again on each call.
		if (referenceYear > 0) {
			return referenceYear;
		} else {
			referenceYear = getDatabaseSettingsCache(null).getReferenceYear();
			return referenceYear;
		}
	}

	/**
	 * 
	 * @return stores the current reference week
	 * @throws ServerArchipelException
	 */
	public int getReferenceWeek() throws ServerArchipelException {

		// Same rule as the reference year: only a positive week is cached.
		if (referenceWeek > 0) {
			return referenceWeek;
		} else {
			referenceWeek = getDatabaseSettingsCache(null).getReferenceWeek();
			return referenceWeek;
		}
	}

	/**
	 * The helper wraps an application access proxy built with the dialog info of the first call,
	 * and later dialog info is ignored until the helper is reset. Creation failure ends the
	 * process.
	 */
	public ApplicationAccessHelperMgr getApplicationAccessHelperMgr(DTODialogInfo dialogInfo) {
		try {
			if (applicationAccessHelperMgr == null) {
				applicationAccessHelperMgr = new ApplicationAccessHelperMgr(
						getApplicationAccessMgr(dialogInfo));
			}
			return applicationAccessHelperMgr;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			System.exit(0);
		}
		return null;
	}

	/**
	 * Same value as getCompanyShortName.
	 */
	public String getDatabaseCode() {
		return getCompanyShortName();
	}

	/**
	 * Same value as getPortNumber: the port of the server in use.
	 */
	public int getApplicationServerPort() {
		return portNumber;
	}

	public boolean isSettlementActive() {
		// The SETTLEMENTACTIVE boolean setting of the current plant, false when it is absent.
		return getBooleanSettingValue("SETTLEMENTACTIVE");
	}

	public void setCurrentLanguageForMenu(Language language)
			throws SessionLockedException {
		// Changes the local session first; the sync then replaces it with the server's copy.
		session.setCurrentLanguageForMenu(language);
		syncUserSession();
	}

	/**
	 * @return the client IP address as String
	 */
	private String getIPAddress() {
		// Falls back to "localhost" when the local host cannot be resolved; the error is handled
		// first.
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return "localhost";
		}
	}

	/**
	 * An empty string when there is no plant. A failure, such as having no session, is logged and
	 * also gives an empty string.
	 */
	public String getModuleValue(ABSModules module) {
		try {
			if (getCurrentPlant() == null) {
				return EMPTY_STRING;
			}
			return getModuleValueForPlant(getCurrentPlant().getCode(), module);
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, EMPTY_STRING);
		}
		return EMPTY_STRING;
	}

	/**
	 * An empty string when the cache, the plant or the module is missing, so "not licensed" and
	 * "licensed with an empty value" look the same here.
	 */
	public String getModuleValueForPlant(String plantCode, ABSModules module) {
		try {
			if (licenseModuleValuesPerPlant == null) {
				return EMPTY_STRING;
			}
			Map<String, String> licenseModuleValues = licenseModuleValuesPerPlant
					.get(plantCode);
			if (licenseModuleValues == null) {
				return EMPTY_STRING;
			}

			String val = licenseModuleValues.get(module.name());
			if (val == null) {
				val = EMPTY_STRING;
			}
			return val;
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, EMPTY_STRING);
			return EMPTY_STRING;
		}
	}

	/**
	 * True whenever the module key exists for the plant, even with an empty value. For example,
	 * {"P1": {"BILLING": ""}} gives true for P1 and BILLING, and false for any other module.
	 */
	public boolean hasModuleForPlant(String plantCode, ABSModules module) {
		try {
			if (licenseModuleValuesPerPlant == null) {
				return false;
			}
			String moduleValue = retrieveModuleValueFromPlant(module, plantCode);
			if (moduleValue == null) {
				return false;
			}
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, EMPTY_STRING);
			return false;
		}
	}

	/**
	 * Checks the current plant; no session or plant gives false.
	 */
	public boolean hasModule(ABSModules module) {
		try {
			if (getCurrentPlant() == null) {
				return false;
			}
			return hasModuleForPlant(getCurrentPlant().getCode(), module);
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, EMPTY_STRING);
			return false;
		}
	}

	/**
	 * For an unknown plant code it also inserts an empty map into the cache. This has no effect on
	 * the answer, which stays null.
	 */
	private String retrieveModuleValueFromPlant(ABSModules module, String plantCode) {
		Map<String, String> licenseModuleValues = licenseModuleValuesPerPlant
				.get(plantCode);
		if (licenseModuleValues == null) {
			licenseModuleValues = new HashMap<String, String>();
			licenseModuleValuesPerPlant.put(plantCode, licenseModuleValues);
		}
		return licenseModuleValues.get(module.name());
	}

	public boolean hasModuleAtLeastOnePlant(Set<String> plantCodes, ABSModules moduleCode) {
		return hasModuleAtLeastOnePlant(new ArrayList<String>(plantCodes), moduleCode);
	}

	/**
	 * Stops at the first plant that has the module; an empty list gives false.
	 */
	public boolean hasModuleAtLeastOnePlant(List<String> plantCodes, ABSModules moduleCode) {
		boolean foundIt = false;
		for (String code : plantCodes) {
			foundIt = hasModuleForPlant(code, moduleCode);
			if (foundIt) {
				break;
			}
		}
		return foundIt;
	}

	/**
	 * Fetches every plant code from the server and then checks each one against the local module
	 * cache.
	 */
	public boolean hasModuleAtLeastOnePlant(ABSModules moduleCode)
			throws ServerArchipelException {
		List<String> plantCodes = this.getPlantMgr(null).getPlantCodesList();

		return hasModuleAtLeastOnePlant(plantCodes, moduleCode);
	}

	/**
	 * Server errors are handled here and give null.
	 */
	public Flag getAutoFlag(int autoFlagType) {
		Flag obj = null;
		try {
			obj = getApplicationAccessMgr(null).getAutoFlag(autoFlagType);
		} catch (ServerArchipelException sae) {
			ExceptionHandler.handle(sae);
		}
		return obj;
	}

	/**
	 * Cached after the first non-empty value; an empty or null name is fetched again on the next
	 * call.
	 */
	public String getCompanyShortName() {
		if ((companyShortName == null) || companyShortName.isEmpty()) {
			companyShortName = getDatabaseSettingsCache(null).getCompanyShortName();
		}
		return companyShortName;
	}

	// /////// Load Balancing functions

	/**
	 * @return
	 * @throws ServerArchipelException
	 */
	public Map<Long, ReportServerCluster> buildListOfReportServers()
			throws ServerArchipelException {
		// Uses a sessionless proxy, so it works before login.
		return getReportServerClusterProvider(null).buildListOfReportServers();
	}

	public int getServerSelfTestStatus() {
		// Sessionless call returning the server's self-test status code.
		return getAppServerMgr(null).getServerSelfTestStatus();
	}

	// /////// end Load Balancing functions

	public void getFile(String remotefileName, String localFileName) throws Exception {
		// Streams a remote file into a local one through the RMIIO client wrapper, overwriting any
		// existing local file. Each read returns up to 4096 bytes; a 10000-byte file may arrive as
		// 4096, 4096 and 1808 bytes before -1. IOException from copying is logged and rethrown.
		// Errors from the final rim.close(true) are ignored, but errors from closing the two local
		// streams propagate.
		RemoteInputStream rim = null;
		InputStream istream = null;
		OutputStream os = null;
		try {
			rim = getRemoteFileManager(null).getFile(remotefileName);
			istream = RemoteInputStreamClient.wrap(rim);
			os = new FileOutputStream(localFileName);
			byte[] buffer = new byte[4096];
			int bytesRead;
			while ((bytesRead = istream.read(buffer)) != -1) {
				os.write(buffer, 0, bytesRead);
			}
		} catch (IOException ioe) {
			LOGGER.error(EMPTY_STRING, ioe);
			throw ioe;
		} finally {
			if (istream != null) {
				istream.close();
			}
			if (os != null) {
				os.close();
			}
			try {
				if (rim != null) {
					rim.close(true);
				}
			}catch( IOException ex) {
				// ignore
			}
		}
	}

	public String getStationNumber() {
		return stationNumber;
	}

	public int getPortClient() {
		return portClient;
	}

	public ArrayList<ServerConfiguration> getAvailableServers() {
		return availableServers;
	}

	private void syncUserSession() throws SessionLockedException {
		// The local session is replaced by the server's returned copy, so any server-side change
		// made during the update becomes visible locally.
		session = getHelperMgr(null).updateUserSession(session);
	}

	/**
	 * @return Logger for RMI calls
	 */
	private IRemoteBridgeProxyLogger retrieveLogger() {
		// Tries the first logger class, falls back to the second, and calls its static no-argument
		// getInstance by reflection. If neither class or method works, the result is null and
		// calls go unlogged.
		IRemoteBridgeProxyLogger logger = null;
		try {
			Class<?> c = null;
			try {
				c = Class.forName("obvatia.proxy.log.RemoteBridgeProxyLogger");
			} catch (ClassNotFoundException e1) {
				c = Class.forName("obvatia.statistics.MethodExecutorLogger");
			}
			Class<?>[] params = null;
			Method method = c.getMethod("getInstance", params);
			Object[] obj = null;
			logger = (IRemoteBridgeProxyLogger) method.invoke(null, obj);
		} catch (IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException
				| SecurityException | ClassNotFoundException e) {
			// the logger is optional; without it calls are not logged
		}
		return logger;
	}

	/**
	 * Provides the locale corresponding to the user's country/culture.
	 * 
	 * @return user country specific locale
	 */
	public Locale getCustomerLocale() {
		// Loaded once from the database settings cache and kept for the life of the instance.
		if (customerLocale != null) {
			return customerLocale;
		} else {
			customerLocale = getDatabaseSettingsCache(null).getCustomerLocale();
			return customerLocale;
		}
	}

	public String getLocalSessionUUID() {
		// Null before login and after logout.
		return localSessionUUID;
	}

	public boolean isTouchScreen() {
		return touchScreen;
	}

	public void setTouchScreen(boolean touchScreen) {
		this.touchScreen = touchScreen;
	}

	/**
	 * Returns null when the group is known but the plant is not, and an empty list when the group
	 * is unknown.
	 */
	public List<Menu> retrieveCachedDialogs(long userGroupId, long plantId) {
		if (cachedMenus.get(userGroupId) != null) {
			return cachedMenus.get(userGroupId).get(plantId);
		}
		return new ArrayList<Menu>();
	}

	public void storeCachedDialogs(long userGroupId, long plantId, List<Menu> menus) {
		// Replaces the group's whole inner map: after storing (5, 1) and then (5, 2), looking up
		// (5, 1) gives null.
		Map<Long, List<Menu>> hm = new HashMap<>();
		hm.put(plantId, menus);
		cachedMenus.put(userGroupId, hm);
	}

	public static <T> T createProxy(Class<T> proxiedClass, IRemoteBridgeClientInvoker invoker,
			String sessionUUID, DTODialogInfo dialogInfo) {
		// Unlike getProxy, it takes the invoker and session from the caller and always passes
		// false for the from-client flag.
		return ABSSystemUtils.getProxy(proxiedClass, invoker, sessionUUID,
				remoteBridgeProxyLogger, new DialogsAccessRightsDetails(
						dialogsAccessRightsDetails.getOpenedReadOnlyDialogs(), dialogInfo, false));
	}

	// Proxy creation
	private <T> T getProxy(Class<T> proxiedClass, DTODialogInfo dialogInfo) {
		// Each call builds a new proxy bound to localSessionUUID as it is at that moment, with the
		// open read-only dialogs, the given dialog info and the static fromClient flag.
		return ABSSystemUtils.getProxy(proxiedClass, this, localSessionUUID,
				remoteBridgeProxyLogger, new DialogsAccessRightsDetails(
						dialogsAccessRightsDetails.getOpenedReadOnlyDialogs(), dialogInfo,
						fromClient));
	}

	private <T> T getProxyWithoutSession(Class<T> proxiedClass, DTODialogInfo dialogInfo) {
		// Binds no session, for calls that must work before login or outside a session, such as
		// authentication, caches and server management.
		return ABSSystemUtils.getProxy(proxiedClass, this, null, remoteBridgeProxyLogger,
				new DialogsAccessRightsDetails(dialogsAccessRightsDetails
						.getOpenedReadOnlyDialogs(), dialogInfo, fromClient));
	}

	// Getters

	public IPlantMgr getPlantMgr(DTODialogInfo dialogInfo) {
		// Each getter below builds a new proxy on every call; none of them cache it.
		return getProxy(IPlantMgr.class, dialogInfo);
	}

	public ICustomerMgr getCustomerMgr(DTODialogInfo dialogInfo) {
		return getProxy(ICustomerMgr.class, dialogInfo);
	}

	public IMessageMgr getMessageMgr(DTODialogInfo dialogInfo) {
		return getProxy(IMessageMgr.class, dialogInfo);
	}

	public IMobileApplicationAccessMgr getMobileApplicationAccessMgr(
			DTODialogInfo dialogInfo) {
		return getProxy(IMobileApplicationAccessMgr.class, dialogInfo);
	}

	public IProductMgr getProductMgr(DTODialogInfo dialogInfo) {
		return getProxy(IProductMgr.class, dialogInfo);
	}

	public IDeliveryMgr getDeliveryMgr(DTODialogInfo dialogInfo) {
		return getProxy(IDeliveryMgr.class, dialogInfo);
	}

	public IHelperMgr getHelperMgr(DTODialogInfo dialogInfo) {
		return getProxy(IHelperMgr.class, dialogInfo);
	}

	public IWebservicesMgr getWebservicesMgr(DTODialogInfo dialogInfo) {
		return getProxy(IWebservicesMgr.class, dialogInfo);
	}

	public ISelectionCriteriaMgr getSelectionCriteriaMgr(DTODialogInfo dialogInfo) {
		return getProxy(ISelectionCriteriaMgr.class, dialogInfo);
	}

	public IConfigurationMgr getConfigurationMgr(DTODialogInfo dialogInfo) {
		return getProxy(IConfigurationMgr.class, dialogInfo);
	}

	public ConfigurationMgrHelper getConfigurationMgrHelper(DTODialogInfo dialogInfo) {
		// Wraps a configuration manager proxy built with the same dialog info.
		return new ConfigurationMgrHelper(this.getConfigurationMgr(dialogInfo));
	}

	public IContractMgr getContractMgr(DTODialogInfo dialogInfo) {
		return getProxy(IContractMgr.class, dialogInfo);
	}

	public IStockCountingMgr getStockCountingMgr(DTODialogInfo dialogInfo) {
		return getProxy(IStockCountingMgr.class, dialogInfo);
	}

	public IGarmentMgr getGarmentMgr(DTODialogInfo dialogInfo) {
		return getProxy(IGarmentMgr.class, dialogInfo);
	}

	public IDatabasePacksCallerMgr getDatabasePacksCallerMgr(DTODialogInfo dialogInfo) {
		return getProxy(IDatabasePacksCallerMgr.class, dialogInfo);
	}

	public IBillingMgr getBillingMgr(DTODialogInfo dialogInfo) {
		return getProxy(IBillingMgr.class, dialogInfo);
	}

	public IGarmentDispenserMgr getGarmentDispenserMgr(DTODialogInfo dialogInfo) {
		return getProxy(IGarmentDispenserMgr.class, dialogInfo);
	}

	public IScanMgr getScanMgr(DTODialogInfo dialogInfo) {
		return getProxy(IScanMgr.class, dialogInfo);
	}

	public IApplicationAccessMgr getApplicationAccessMgr(DTODialogInfo dialogInfo) {
		return getProxy(IApplicationAccessMgr.class, dialogInfo);
	}

	public IWebPortalMgr getWebPortalMgr(DTODialogInfo dialogInfo) {
		return getProxy(IWebPortalMgr.class, dialogInfo);
	}

	public IPWBMgr getPWBMgr(DTODialogInfo dialogInfo) {
		return getProxy(IPWBMgr.class, dialogInfo);
	}

	public IUhfMgr getUhfMgrWihtoutSession(DTODialogInfo dialogInfo) {
		// Despite being a UHF manager, it is built without a session.
		return getProxyWithoutSession(IUhfMgr.class, dialogInfo);
	}

	public IUhfMonitorMgr getUhfMonitorMgr(DTODialogInfo dialogInfo) {
		return getProxy(IUhfMonitorMgr.class, dialogInfo);
	}

	public IStockRoomMgr getStockRoomMgr(DTODialogInfo dialogInfo) {
		return getProxy(IStockRoomMgr.class, dialogInfo);
	}

	public IReturnToStockMgr getReturnToStockMgr(DTODialogInfo dialogInfo) {
		return getProxy(IReturnToStockMgr.class, dialogInfo);
	}

	public IEmailMgr getEmailMgr(DTODialogInfo dialogInfo) {
		return getProxy(IEmailMgr.class, dialogInfo);
	}

	public ICallbackManager getCallbackManager(DTODialogInfo dialogInfo) {
		// Clears the reconnect flag before handing out the callback manager, as invokeGracefully
		// does before each call.
		clientReconnected = false;
		return getProxy(ICallbackManager.class, dialogInfo);
	}

	public IOrsMgr getOrsMgr(DTODialogInfo dialogInfo) {
		return getProxy(IOrsMgr.class, dialogInfo);
	}

	public IAppServerInfoProvider getReportServerClusterProvider(DTODialogInfo dialogInfo) {
		// The getters from here to the remote file manager all use sessionless proxies.
		return getProxyWithoutSession(IAppServerInfoProvider.class, dialogInfo);
	}

	public IServerVersionCheckMgr getServerVersionCheckMgr(DTODialogInfo dialogInfo) {
		return getProxyWithoutSession(IServerVersionCheckMgr.class, dialogInfo);
	}

	public IServerLoadBalancer getServerLoadBalancer(DTODialogInfo dialogInfo) {
		return getProxyWithoutSession(IServerLoadBalancer.class, dialogInfo);
	}

	public IDatabaseSettingsCache getDatabaseSettingsCache(DTODialogInfo dialogInfo) {
		return getProxyWithoutSession(IDatabaseSettingsCache.class, dialogInfo);
	}

	public ISystemSettingsAndModulesMgr getSystemSettingsAndModulesMgr() {
		return getProxyWithoutSession(ISystemSettingsAndModulesMgr.class, null);
	}

	public IAppServer getAppServer(DTODialogInfo dialogInfo) {
		return getProxyWithoutSession(IAppServer.class, dialogInfo);
	}

	public IAppServerSoundConfig getAppServerSoundConfig(DTODialogInfo dialogInfo) {
		return getProxyWithoutSession(IAppServerSoundConfig.class, dialogInfo);
	}

	public IAppServerCache getAppServerCache() {
		return getProxyWithoutSession(IAppServerCache.class, null);
	}

	public IAuthenticationMgr getAuthenticationMgr(DTODialogInfo dialogInfo) {
		return getProxyWithoutSession(IAuthenticationMgr.class, dialogInfo);
	}

	public ISessionlessApplicationAccessMgr getSessionlessApplicationAccessMgr(
			DTODialogInfo dialogInfo) {
		return getProxyWithoutSession(ISessionlessApplicationAccessMgr.class, dialogInfo);
	}

	public IAppServerMgr getAppServerMgr(DTODialogInfo dialogInfo) {
		return getProxyWithoutSession(IAppServerMgr.class, dialogInfo);
	}

	public IDiagnosticsManager getDiagnosticsManager() {
		return getProxyWithoutSession(IDiagnosticsManager.class, null);
	}

	public IRemoteFileManager getRemoteFileManager(DTODialogInfo dialogInfo) {
		return getProxyWithoutSession(IRemoteFileManager.class, dialogInfo);
	}

	public IBillingMethod6Mgr getBillingMethod6Mgr(DTODialogInfo dialogInfo) {
		return getProxy(IBillingMethod6Mgr.class, dialogInfo);
	}

	public IContainerBillingMgr getContainerBillingMgr(DTODialogInfo dialogInfo) {
		return getProxy(IContainerBillingMgr.class, dialogInfo);
	}

	public IServiceEventMgr getServiceEventMgr(DTODialogInfo dialogInfo) {
		return getProxy(IServiceEventMgr.class, dialogInfo);
	}

	public IContactMgr getContactMgr(DTODialogInfo dialogInfo) {
		return getProxy(IContactMgr.class, dialogInfo);
	}

	public IAutomaticRouteDocumentsGenerationMgr getAutomaticRouteDocumentsGenerationMgr(
			DTODialogInfo dialogInfo) {
		return getProxy(IAutomaticRouteDocumentsGenerationMgr.class, dialogInfo);
	}

	public IIssueWorkOrdersInBatchMgr getIssueWorkOrdersInBatchMgr(DTODialogInfo dialogInfo) {
		return getProxy(IIssueWorkOrdersInBatchMgr.class, dialogInfo);
	}

	public IEnhancedCleanroomMgr getEnhancedCleanroomMgr(DTODialogInfo dialogInfo) {
		return getProxy(IEnhancedCleanroomMgr.class, dialogInfo);
	}

	public IRevenuePriceBandMgr getRevenuePriceBandMgr(DTODialogInfo dialogInfo) {
		return getProxy(IRevenuePriceBandMgr.class, dialogInfo);
	}

	public ILaundryBagMgr getLaundryBagMgr(DTODialogInfo dialogInfo) {
		return getProxy(ILaundryBagMgr.class, dialogInfo);
	}

	public static DialogsAccessRightsDetails getDialogsAccessRightsDetails() {
		// Static and shared: every proxy built afterwards receives its open read-only dialog list.
		return dialogsAccessRightsDetails;
	}

	public static void addReadOnlyDialog(String dialogCode) {
		// Adds the dialog code to the shared list of open read-only dialogs.
		dialogsAccessRightsDetails.getOpenedReadOnlyDialogs().add(dialogCode);
	}

	public static void removeReadOnlyDialog(String dialogCode) {
		// Removes one occurrence of the code from the shared list.
		dialogsAccessRightsDetails.getOpenedReadOnlyDialogs().remove(dialogCode);
	}

	public static void removeAllReadOnlyDialogs() {
		// Swaps in a new empty list instead of clearing the old one in place.
		dialogsAccessRightsDetails.setOpenedReadOnlyDialogs(new ArrayList<>());
	}
	

	public ICleanroomMgr getCleanroomMgr(DTODialogInfo dialogInfo) {
		return getProxy(ICleanroomMgr.class, dialogInfo);
	}

	public static boolean isFromClient() {
		// Read by invoke for call logging, and by the proxy builders.
		return fromClient;
	}

	public static void setFromClient(boolean fromClient) {
		// Static: it affects every proxy built later and every instance.
		ProxyAppServer.fromClient = fromClient;
	}

	public void setLogClientCalls(boolean logClientCalls) {
		// Takes effect on the next invoke; fromClient must also be true for calls to be logged.
		this.logClientCalls = logClientCalls;
	}

}
