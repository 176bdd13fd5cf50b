/*
 * Declares the accessors a proxy offers for server managers and caches. ProxyUtils takes an
 * IAbsProxy on each call and uses getAppServerCache, getDatabaseSettingsCache and
 * getSystemSettingsAndModulesMgr to load the values it caches.
 */
package obvatia.proxy;

import obvatia.bl.applicationaccess.ISessionlessApplicationAccessMgr;
import obvatia.bl.session.IAppServer;
import obvatia.bl.session.IAppServerCache;
import obvatia.bl.session.IAuthenticationMgr;
import obvatia.newprintingengine.IAppServerInfoProvider;
import obvatia.server.IAppServerMgr;
import obvatia.server.IDatabaseSettingsCache;
import obvatia.server.IServerVersionCheckMgr;
import obvatia.server.ISystemSettingsAndModulesMgr;

public interface IAbsProxy {

	IAppServerInfoProvider getReportServerClusterProvider();

	IServerVersionCheckMgr getServerVersionCheckMgr();
	
	IDatabaseSettingsCache getDatabaseSettingsCache();

	ISystemSettingsAndModulesMgr getSystemSettingsAndModulesMgr();

	IAppServer getAppServer();

	IAppServerCache getAppServerCache();

	IAuthenticationMgr getAuthenticationMgr();

	ISessionlessApplicationAccessMgr getSessionlessApplicationAccessMgr();

	IAppServerMgr getAppServerMgr(); 

}
