/*
 * Client-side proxy base that connects to one of the configured application servers, hands out
 * typed service proxies and, from invoke, forwards each remote call over the remote bridge.
 * Construction picks a server configuration and runs connectToAppServer, which walks the sorted
 * server list until one is started, passes the version check and reports the expected environment.
 * A subclass logs in through redoLogin/doLogin, and the LoginInfo kept there lets reConnect replay
 * the login after a failed call. invoke catches connection-type failures, reconnects once, patches
 * the session UUID and repeats the call. The session, remoteBridge, loginInfo and lastEnvironment
 * fields are shared across these steps, and two semaphores keep connecting, login and reconnect
 * from overlapping.
 */
package obvatia.proxy;

import obvatia.bl.ABSModules;
import obvatia.bl.IHelperMgr;
import obvatia.bl.applicationaccess.ISessionlessApplicationAccessMgr;
import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.IAppServer;
import obvatia.bl.session.IAppServerCache;
import obvatia.bl.session.IAuthenticationMgr;
import obvatia.bl.session.SessionLockedException;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.bl.webservices.msl.IMatShippmentListMgr;
import obvatia.bl.webservices.mua.IMyUniformAssistantMgr;
import obvatia.bl.webservices.pal.IPalletManagementMgr;
import obvatia.bl.webservices.rere.IRepairRegistrationMgr;
import obvatia.callback.CallbackManagerLocal;
import obvatia.callback.ICallbackManager;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.LicenseException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.newprintingengine.IAppServerInfoProvider;
import obvatia.server.IAppServerMgr;
import obvatia.server.IDatabaseSettingsCache;
import obvatia.server.IServerVersionCheckMgr;
import obvatia.server.ISystemSettingsAndModulesMgr;
import obvatia.util.ABSSystemUtils;
import obvatia.util.EnvironmentException;
import obvatia.util.HealthCheckLogger;
import obvatia.util.ServerConfiguration;
import obvatia.util.WrongClassPathOrder;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import javax.naming.NamingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Acts both as the service locator for client code and as the invoker passed to
 * ABSSystemUtils.getProxy, so proxies created here are tied to this instance and its current
 * session.
 */
public abstract class AbstractWebClientProxyAppServer implements IRemoteBridgeClientInvoker, IAbsProxy, Serializable {
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Static and shared by all instances; the five-argument logApplicationServers overload passes
	 * it on as the workstation.
	 */
	private static Workstation stationNumber = null;
	
	/**
	 * Transient, so after deserialization it stays null until connectToAppServer assigns a bridge
	 * again.
	 */
	private transient IRemoteBridge remoteBridge;
	protected IAppClient appClient;
	protected ServerConfiguration currentServerConfiguration;
	
	/**
	 * Set true only at the end of a successful reConnect, and cleared by every invoke and by
	 * getCallbackManager; while it is true, reConnect does nothing.
	 */
	private boolean clientReconnected = false;
	private boolean useRMIRegistry = false;
	private LoginInfo loginInfo;
	protected UserSession session=new UserSession();
	/**
	 * Environment name of the first successful connection; later connections to a server reporting
	 * another name are refused, so a reconnect never switches databases.
	 */
	private String lastEnvironment = null;
	
	protected transient IAppServerStoppedListener appServerStoppedListener;
	
	/**
	 * One permit each: semConnectLogin keeps connecting and login from overlapping, and
	 * semReconnect lets only one reconnect run at a time; neither is reentrant.
	 */
	private Semaphore semConnectLogin = new Semaphore(1);
	private Semaphore semReconnect = new Semaphore(1);
	/**
	 * Thread currently inside a connect; invoke never starts a reconnect on this thread, because
	 * that thread already holds the permits reConnect would wait for.
	 */
	private transient volatile Thread connectingThread = null;

	public AbstractWebClientProxyAppServer() {
	}

	/**
	 * Throws a RuntimeException when no server configuration is available, and
	 * AppServerNotFoundException when none of them accepts the connection.
	 */
	public AbstractWebClientProxyAppServer(final IAppClient appClient, final boolean useRMIRegistry, final ServerConfiguration chosenServerConfiguration) throws AppServerNotFoundException {
		this.appClient = appClient;
		this.useRMIRegistry = useRMIRegistry;
		
		final List<ServerConfiguration> availableServers = appClient.getAvailableServerConfigurations();
        if ((availableServers == null) || availableServers.isEmpty()) {        	
        	throw new RuntimeException("Server configuration does not exist!");
        }
		// Must be set before connectToAppServer, because getSortedAvailableServers takes the
		// reference host and port from this field.
		currentServerConfiguration = (chosenServerConfiguration != null) ? chosenServerConfiguration : availableServers.get(0);
		connectToAppServer(false);
		LOGGER.debug("Creating {}", this);
	}
	
    /**
     * Tries servers in sorted order until one is accepted, and leaves remoteBridge and
     * currentServerConfiguration pointing at the last server tried.
     */
    private void connectToAppServer(final boolean isReconnect) throws AppServerNotFoundException {
    	try {
    		final List<ServerConfiguration> availableServers = appClient.getAvailableServerConfigurations();
    		// On reconnect the permit is already held by reConnect; acquiring it again on the same
    		// thread would block forever.
    		if (!isReconnect) {    		
    			semConnectLogin.acquire();
    
    		}
    		connectingThread = Thread.currentThread();
    		boolean clientConnected = false;
    		ServerConfiguration serverConfiguration = null; 
    		
    		final Iterator<ServerConfiguration> it = getSortedAvailableServers(availableServers).iterator();
    		Exception exCheckVersion = null;
    		while (!clientConnected && it.hasNext()) { 
    			serverConfiguration = it.next(); 
    			try {
    				// Drops the session before every attempt, so after a successful connect a
    				// login is required before session-bound proxies carry a session again.
    				resetProxyObjectsToNull();
    				currentServerConfiguration = serverConfiguration;
    		    	remoteBridge = ProxyAppServerCommon.retrieveRemoteBridge(useRMIRegistry, serverConfiguration.getNSServer(), serverConfiguration.getNSPort());
    		    	LOGGER.debug("Remote bridge : {}", remoteBridge);
    		    	LOGGER.debug("Server shut down time : {}", getAppServer().getServerShutDownTime());
    				// Servers with a scheduled shut down are skipped, except on reconnect
    		    	if (getAppServerMgr().isApplicationServerStarted() && (isReconnect || remoteBridge == null || getAppServer().getServerShutDownTime() == null)) {
						try {
							appClient.fillAndCheckVersion();
			    	    	final String currentEnvironment = getDatabaseSettingsCache().getEnvironmentName();
			    	    	// Example: the first connect stores environment A; on a later
			    	    	// reconnect a server reporting B is logged and skipped, and the loop
			    	    	// moves on to the next server.
			    	    	if ((lastEnvironment!=null) && !lastEnvironment.equals(currentEnvironment)) {
			    	    		LOGGER.error("Client tried to reconnect to another server with different environment database (Environment = {}).\nIt is looking for Environment = {}."
			    	    				, currentEnvironment, lastEnvironment, new EnvironmentException());
			    	    		clientConnected = false;
			    	    	} else {
			    	    		lastEnvironment = currentEnvironment;
			    	    		LOGGER.info("User connected to {}", serverConfiguration);
			    	    		clientConnected = true;
			    	    	}
						}
						 catch (final WrongClassPathOrder | InvalidVersionException e) {
							 exCheckVersion = e;	
							 LOGGER.error("", e);
					    	 clientConnected = false;							 	    		    	
						}
						catch (final ServerArchipelException e)
						{
							 LOGGER.error("", e);
						}
    		    	} 
    			} catch (final NamingException ne) {
    				clientConnected = false;
    				LOGGER.error("Cannot find AppServer at {}", serverConfiguration);
    			}
    		}
    		// Only reached with clientConnected false once every server has been tried.
    		if (!clientConnected) {
    			if (exCheckVersion != null) {
    				LOGGER.error("", exCheckVersion);
    			}
    			throw new AppServerNotFoundException("Cannot find any AppServer for connecting.");
    		}
    	}
    	catch (final InterruptedException e)
    	{
    		Thread.currentThread().interrupt();
    	}    		
    	finally {
   			// Only the non-reconnect path releases here; on reconnect, reConnect's finally clears
   			// connectingThread and releases both permits.
   			if (!isReconnect) {
   				if (connectingThread == Thread.currentThread()) { connectingThread = null; }
   				semConnectLogin.release();
   			}    		
    	} 		
    } 
    
    /**
     * Orders the configurations using the current server's naming host and port as the reference
     * point.
     */
    private List<ServerConfiguration> getSortedAvailableServers(final List<ServerConfiguration> availableServers) {
    	return ProxyAppServerUtils.getSortedAvailableServers(availableServers, currentServerConfiguration.getNSServer(), currentServerConfiguration.getNSPort());
    }
	   
    /**
     * With a session, the server logout runs first using its UUID; the local session is dropped in
     * every case.
     */
    public void logout() {
    	if (session != null) {
    		getAuthenticationMgr().logout(session.getSessionUUID());
    	}
    	resetProxyObjectsToNull();
    }
    
    private void resetProxyObjectsToNull() {
    	session=null;
    }
	
    /**
     * Stores the credentials before doLogin runs, so reConnect can replay them even if this login
     * fails; a caller coming from reConnect already holds semConnectLogin.
     */
    protected UserSession redoLogin(final LoginInfo loginInfo, final boolean fromReconnect, final boolean isLoginTypeAbs)
    		throws Exception {
    	try {
    		if (!fromReconnect) {
    			semConnectLogin.acquire();   			
    		}  			
	    	this.loginInfo = loginInfo;
	    	return doLogin(loginInfo, fromReconnect, isLoginTypeAbs);
    	}
 	    finally {
		if (!fromReconnect) {
			semConnectLogin.release();   			
		}
 	    }
    } 
    
    /**
     * Performs the real login for the subclass and returns the new session; it runs while
     * semConnectLogin is held, unless called from reConnect, where reConnect holds it.
     */
    protected abstract UserSession doLogin(final LoginInfo loginInfo, final boolean fromReconnect, final boolean isLoginTypeAbs) throws Exception; 
    
	/**
	 * Falls back to the literal "localhost" when the local host name cannot be resolved.
	 */
	protected String getIPAddress() {	    
	    try {
	    	return InetAddress.getLocalHost().
	    			getHostAddress();
		} catch (java.net.UnknownHostException ex) {
			LOGGER.error("Failed to get host IP address! "
			 + "Defaulting to 'localhost'.", ex);
			return "localhost";
		}  	    
    }	
    
    /**
     * Clears clientReconnected so the next failed call may trigger a reconnect again.
     */
    public ICallbackManager getCallbackManager() {
    	clientReconnected = false;
    	return getProxy(ICallbackManager.class);
    }
	
	/**
	 * Only login and logout on IAuthenticationMgr match; invoke never reconnects for them, so
	 * their failures reach the caller directly.
	 */
	private boolean isLoginOrLogoutRemoteInvocation(final RemoteInvocation invocation) {
		if ((invocation != null) && IAuthenticationMgr.class.equals(invocation.getTargetInterface())) {
			final String methodName = invocation.getLocalMethod().getName();
			return ("login".equals(methodName) || "logout".equals(methodName));
		} 
		return false;
	}
	
	/**
	 * Takes semReconnect before semConnectLogin and releases them in reverse order.
	 * AppServerNotFoundException and LicenseException are rethrown, but any other failure is only
	 * logged, and invoke then repeats the call on whatever bridge is current.
	 */
	private void reConnect() throws ServerArchipelException, AppServerNotFoundException {
		if (!clientReconnected) {
	    	try {
	    		semReconnect.acquire();
	    		semConnectLogin.acquire();  
	    		connectingThread = Thread.currentThread();
	    		// The business unit must be read before connectToAppServer, because that call sets
	    		// session to null.
	    		BusinessUnit lastBU = null;
	    		if (session != null) {
	    			lastBU = session.getBusinessUnit();
	    		}
	    		connectToAppServer(true);
    			session = redoLogin(loginInfo, true, true);
	    		// With no earlier session, the business unit from the new login is kept.
	    		if (lastBU == null) {
	    			lastBU = session.getBusinessUnit();
	    		}
	    			
	    		// Pushes the business unit and language to the server, each of which replaces
	    		// session with the server's copy.
	    		setCurrentBusinessUnit(lastBU); 	    			
	    		if (session.getCurrentLanguage() != null ) {
	    			setCurrentLanguage(session.getCurrentLanguage());
	    		}
	     		// Marks the callback manager as reconnected before this object sets its own flag.
	     		CallbackManagerLocal.getInstance().setReconnected();
		        clientReconnected = true;	
	    	} catch (AppServerNotFoundException | LicenseException ex) {
	    		LOGGER.error("", ex);
	    		throw ex;
	    	} catch (final InterruptedException ie) {
	    		Thread.currentThread().interrupt();
	    	} catch (final Exception ex) {
	    		LOGGER.error("", ex);
	    	}
	    	finally {
	    		if (connectingThread == Thread.currentThread()) { connectingThread = null; }
	    		semConnectLogin.release();   			
    			semReconnect.release();
	    	}
		}
	}
	
    /**
     * Needs a non-null session; the local change is sent to the server and the returned session
     * replaces the local one.
     */
    public void setCurrentBusinessUnit(final BusinessUnit bu) throws SessionLockedException {				
		session.setBusinessUnit(bu);
		syncUserSession();
	}
    
    public void setCurrentLanguage(final Language language) throws SessionLockedException {
    	session.setCurrentLanguage(language);
		syncUserSession();
	}

    /**
     * Replaces session with the server's copy rather than keeping the local object.
     */
    private void syncUserSession() throws SessionLockedException{
		session = getHelperMgr().updateUserSession(session);
	}
	  
	/**
	 * Passes the current session along, so such proxies need a prior login; the variant below
	 * passes none and serves the connection checks and login made before a session exists.
	 */
	protected <T> T getProxy(final Class<T> proxiedClass) {
		return ABSSystemUtils.<T> getProxy(proxiedClass, this, session, null);
	}

	protected <T> T getProxyWithoutSession(final Class<T> proxiedClass) {
		return ABSSystemUtils.<T> getProxy(proxiedClass, this, null, null);
	}

	public IHelperMgr getHelperMgr() {
		return getProxy(IHelperMgr.class);	
	}
	
	@Override
	public IAppServerInfoProvider getReportServerClusterProvider() {
		return getProxyWithoutSession(IAppServerInfoProvider.class);
	}

	@Override
	public IServerVersionCheckMgr getServerVersionCheckMgr() {
		return getProxyWithoutSession(IServerVersionCheckMgr.class);
	}
	
	@Override
	public IDatabaseSettingsCache getDatabaseSettingsCache() {
		return getProxyWithoutSession(IDatabaseSettingsCache.class);
	}
	
	@Override
	public ISystemSettingsAndModulesMgr getSystemSettingsAndModulesMgr() {
		return getProxyWithoutSession(ISystemSettingsAndModulesMgr.class);
	}
	
	@Override
	public IAppServer getAppServer() {
		return getProxyWithoutSession(IAppServer.class);
	}
	
	@Override
	public IAppServerCache getAppServerCache() {
		return getProxyWithoutSession(IAppServerCache.class);
	}
	
	@Override
	public IAuthenticationMgr getAuthenticationMgr() {
		return getProxyWithoutSession(IAuthenticationMgr.class);
	}

	@Override
	public ISessionlessApplicationAccessMgr getSessionlessApplicationAccessMgr() {
		return getProxyWithoutSession(ISessionlessApplicationAccessMgr.class);
	}
	
	@Override
	public IAppServerMgr getAppServerMgr() {
		return getProxyWithoutSession(IAppServerMgr.class);
	}

	public IMyUniformAssistantMgr getMyUniformAssistantMgr() {
		return getProxy(IMyUniformAssistantMgr.class);
	}


	public IPalletManagementMgr getPalletManagementMgr() {
		return getProxy(IPalletManagementMgr.class);
	}

	public IMatShippmentListMgr getMatShippmentListMgr() {
		return getProxy(IMatShippmentListMgr.class);
	}

	public IRepairRegistrationMgr getRepairRegistrationMgr() {
		return getProxy(IRepairRegistrationMgr.class);
	}
	
	public IDeliveryMgr getDeliveryMgr() {
		return getProxy(IDeliveryMgr.class);
	}

	public IBillingMgr getBillingMgr() {
		return getProxy(IBillingMgr.class);
	}
	/**
	 * The first failure triggers at most one reconnect and one repeat of the call; a second
	 * failure is rethrown.
	 */
	@Override
	public RemoteInvocationResult invoke(final RemoteInvocation invocation) throws Exception {
		// Recorded before the first attempt so the repeat knows whether to attach the new
		// session's UUID.
		final boolean executedWithSession = (null != invocation.getSessionUUID()); 
		RemoteInvocationResult result;
		try {
			clientReconnected = false;
	        result = remoteBridge.invoke(invocation);
	    } catch (RemoteException | UserDisconnectedException | AppServerStoppedException ex) {
	       	// No reconnect when the exception is not reconnectable, for login or logout, or on the
	       	// thread already connecting, where reConnect would block on permits that thread holds.
	       	if (!ProxyAppServer.reconnectable(ex) || isLoginOrLogoutRemoteInvocation(invocation) || (Thread.currentThread() == connectingThread)) {		       	
        		LOGGER.error("Remote call failed, first attempt, reconnect impossible!", ex);
         		throw ex;
        	}
	       	try {
		       	try {
		       		reConnect();
		       	}
		    	catch (final Exception re) {
		    		LOGGER.error("Reconnect failed!", re);
		    		throw re;	        	
		    	}
		       	//Executing remote call a second time for reconnected client session
		    	if (executedWithSession) {
		    		// The old UUID belongs to the session before relogin; calls made without a
		    		// session stay without one.
		    		invocation.setSessionUUID((session == null) ? null : session.getSessionUUID());
		    	}
	       		result = remoteBridge.invoke(invocation);
	       	} catch (final AppServerNotFoundException| AppServerStoppedException ape) {
	       		if (appServerStoppedListener != null) {
	       			appServerStoppedListener.onLogout();
	       		}
	       		LOGGER.error("ABSSolute server stopped or cannot connect to it!", ape);
		    	throw ape;   	
	        } 
			catch (final Exception re) {
	        	LOGGER.error("Remote call failed, second attempt!", re);
	       		throw re;
	        } 
	    }
		return result;
	}	
	
	/**
	 * These helpers delegate to the ProxyUtils singleton, passing this proxy so it can make its
	 * own remote calls.
	 */
	public String getSysUserName(final long sysUserID) {
		return ProxyUtils.getInstance().getSysUserName(this, sysUserID);
	}
	
	public String getCompanyShortName() {
		return ProxyUtils.getInstance().getCompanyShortName(this);
	}
	
	public Map<Long, ReportServerCluster> buildListOfReportServers() throws ServerArchipelException {
		return getReportServerClusterProvider().buildListOfReportServers();
	}
	
	public int getReferenceWeek() throws Exception {
		return ProxyUtils.getInstance().getReferenceWeek(this);
	}
	
	public int getReferenceYear() throws Exception {
		return ProxyUtils.getInstance().getReferenceYear(this);
	}
	
	public Locale getCustomerLocale() {
		return ProxyUtils.getInstance().getCustomerLocale(this);
	}
	
	/**
	 * Uses the plant of the current session's business unit, so it fails with a
	 * NullPointerException when there is no session or no business unit.
	 */
	public boolean hasModule(final ABSModules module) {
		return hasModule(session.getBusinessUnit().getPlant().getCode(), module);
	}

	public boolean hasModule(final String plantCode, final ABSModules module) {	
		return ProxyUtils.getInstance().hasModule(this, plantCode, module);
	}
	
	public Object getSettingValue(final Plant plant, final String settingName) {    	
		return ProxyUtils.getInstance().getSettingValue(this, plant, settingName);
	}
	
	public String getStringSettingValue(final String settingName) {
		return getStringSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}


	public String getStringSettingValue(final Plant plant, final String settingName) {    	
		// String.valueOf turns a null setting into the text "null", not into null.
		return String.valueOf(getSettingValue(plant, settingName));
	}
	
	public boolean getBooleanSettingValue(final String settingName) {
		return getBooleanSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}
	
	/**
	 * A null setting gives false; a value that is not a Boolean is logged and also gives false.
	 */
	public boolean getBooleanSettingValue(final Plant plant, final String settingName) {
		try {
	    	final Boolean value = (Boolean)getSettingValue(plant, settingName);
	    	if (value == null) {
	    		return false;
	    	}
	    	return value;
	    } catch (final ClassCastException cce) {
	    	LOGGER.error("Setting {} is not boolean!", settingName, cce);
	    }	    
	    return false;
	}
	
	public int getIntegerSettingValue(final String settingName) {
		return getIntegerSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}
	
	/**
	 * A null setting gives 0; a non-Integer value is logged and gives 0 too.
	 */
	public int getIntegerSettingValue(final Plant plant, final String settingName) {    	
	    try {
	    	final Integer value = (Integer)getSettingValue(plant, settingName);
	    	if (value == null) {
	    		return 0;
	    	}
	    	return value;
	    } catch (final ClassCastException cce) {
	    	LOGGER.error("Setting {} is not integer!", settingName, cce);
	    }
	    return 0;
	}

	/**
	 * Returns the character with code 0 when the setting is null or not a Character.
	 */
	public char getCharSettingValue(final Plant plant, final String settingName) {    	
	    try {
	    	final Character value = (Character)getSettingValue(plant, settingName);
	    	if (value == null) {
	    		return 0;
	    	}
	    	return value;
	    } catch (final ClassCastException cce) {
	    	LOGGER.error("Setting {} is not char!", settingName, cce);
	    }
	    return 0;
	}

	public Float getFloatSettingValue(final String settingName) {
		return getFloatSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}
	
	/**
	 * Never returns null: a missing or non-Float setting gives Float 0.0.
	 */
	public Float getFloatSettingValue(final Plant plant, final String settingName) {    	
	    try {
	    	Float value = (Float)getSettingValue(plant, settingName);
	    	if (value != null) {
	    		return value;
	    	}
	    } catch (final ClassCastException cce) {
	    	LOGGER.error("Setting {} is not float!", settingName);
	    }
	    return Float.valueOf(0);
	}
		
    /**
     * Passes the static stationNumber and false for isReportServerHTTPS.
     */
    public static final void logApplicationServers(
    		final String fileName, 
    		final ArrayList<ServerConfiguration> availableServers,
    		final boolean useRmiRegistry, final ReportServer reportServerFromConfigFile, final boolean testReportServers) {  	
    	logApplicationServers(fileName, availableServers, useRmiRegistry, reportServerFromConfigFile, testReportServers, stationNumber, false);
    }
    
    public static final void logApplicationServers(
    		final String fileName, 
    		final ArrayList<ServerConfiguration> availableServers,
    		final boolean useRmiRegistry, final ReportServer reportServerFromConfigFile, final boolean testReportServers,
    		final Workstation stationNumber) {    	
    	// Same as above, but with the given workstation and isReportServerHTTPS false.
    	logApplicationServers(fileName, availableServers, useRmiRegistry, reportServerFromConfigFile, testReportServers, stationNumber, false);
    }
    
    public static final void logApplicationServers(
    		final String fileName, 
    		final ArrayList<ServerConfiguration> availableServers,
    		final boolean useRmiRegistry, final ReportServer reportServerFromConfigFile, final boolean testReportServers,
    		final Workstation stationNumber, final boolean isReportServerHTTPS) {	    	
    	// Any exception from building or starting the HealthCheckLogger is logged and not thrown
    	// to the caller.
    	try {
			HealthCheckLogger healthCheckLogger = new HealthCheckLogger(fileName, availableServers, useRmiRegistry, reportServerFromConfigFile, testReportServers, stationNumber, isReportServerHTTPS, false);
			healthCheckLogger.start();					
		} catch (final Exception e) {
			LOGGER.error("", e);
		}
    }
    
	/**
	 * The listener is transient, so a deserialized instance has none until it is set again.
	 */
	public void setAppServerStoppedListener(final IAppServerStoppedListener appServerStoppedListener) {
		this.appServerStoppedListener = appServerStoppedListener;
	}

    /**
     * Holds the credentials and client details kept by redoLogin so reConnect can log in again
     * with them; as a non-static inner class, each instance refers to its enclosing proxy.
     */
    protected class LoginInfo implements Serializable {
    	private String userName;
        private String password; 
        private String stationNumber;
        private int portClient;
        private String clientVersion;
        private String ipAddress;
                		
		public LoginInfo(final String userName, final String password, final String stationNumber, final int portClient, 
				final String clientVersion, final String ipAddress) {
			this.userName = userName;
			this.password = password;
			this.stationNumber = stationNumber;
			this.portClient = portClient;
			this.clientVersion = clientVersion;
			this.ipAddress = ipAddress;
		}

		public String getUserName() {
			return userName;
		}
		
		public String getPassword() {
			return password;
		}
		
		public String getStationNumber() {
			return stationNumber;
		}
		
		public int getPortClient() {
			return portClient;
		}
		
		public String getClientVersion() {
			return clientVersion;
		}		
	
		public String getIpAddress() {
			return ipAddress;
		}
    }
}
