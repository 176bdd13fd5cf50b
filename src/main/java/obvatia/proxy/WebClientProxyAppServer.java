/*
 * WebClientProxyAppServer is a web-client variant of AbstractWebClientProxyAppServer that logs a
 * user in and hands out manager proxies built by ABSSystemUtils.getProxy. Each proxy carries the
 * current session, or none, together with the stored access-rights details. Before they are passed
 * on, any WebX dialog info in those details is swapped for a plain DTODialogInfo. loginABSWeb
 * stores the session returned by redoLogin, and getProxy, getSysUserProfile and getUserSession all
 * read that stored session. Building an instance resets the shared ProxyUtils cache.
 */
package obvatia.proxy;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.IRemoteFileManager;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.webX.WebXDTODialogInfo;
import obvatia.bl.billing.ISoilCountMgr;
import obvatia.bl.cleanroom.ICleanroomMgr;
import obvatia.bl.contact.IContactMgr;
import obvatia.bl.contract.IContractMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.garment.IGarmentMgr;
import obvatia.bl.plant.IPlantMgr;
import obvatia.bl.product.IProductMgr;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.scan.IReturnToStockMgr;
import obvatia.bl.scan.IScanMgr;
import obvatia.bl.session.UserSession;
import obvatia.bl.uhf.IUhfMgr;
import obvatia.bl.uhf.IUhfMonitorMgr;
import obvatia.bl.webservices.rest.IPrintingApiMgr;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSCripto;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;

public class WebClientProxyAppServer extends AbstractWebClientProxyAppServer {

	private DialogsAccessRightsDetails dialogsAccessRightsDetails;

	public WebClientProxyAppServer(IAppClient appClient, boolean useRMIRegistry) throws AppServerNotFoundException {
		super(appClient, useRMIRegistry, null);
		// The cache is reset only after the superclass constructor has finished, so every new
		// instance starts with an empty ProxyUtils cache.
		ProxyUtils.getInstance().resetCache();
	}

	/**
	 * Synchronized so that logins on the same instance cannot interleave while the session field
	 * is replaced. The LoginInfo is filled with the client version from appClient and this
	 * machine's IP address.
	 */
	public synchronized void loginABSWeb(String userName, String password, String stationNumber, int portClient, boolean isLoginTypeAbs) throws Exception {
		String clientVersion = appClient.getClientVersion();
		String ipAddress = this.getIPAddress();
		this.session = this.redoLogin(new LoginInfo(userName, password, stationNumber, portClient, clientVersion, ipAddress), false, isLoginTypeAbs);
	}

	@Override
	protected UserSession doLogin(LoginInfo loginInfo, boolean fromReconnect, boolean isLoginTypeAbs) throws Exception {
		// For the ABS login type the password is encrypted with ABSCripto before it is sent;
		// otherwise it is passed on unchanged. The same flag is also forwarded to the
		// authentication manager.
		String pasword = isLoginTypeAbs ? ABSCripto.encryptPassword(loginInfo.getPassword()) : loginInfo.getPassword();
		return getAuthenticationMgr().login(loginInfo.getUserName(), pasword, false, loginInfo.getStationNumber(), loginInfo.getIpAddress(),
				loginInfo.getPortClient(), false, false, false, false, -1, false, isLoginTypeAbs);
	}

	public void setDialogsAccessRightsDetails(DialogsAccessRightsDetails dialogsAccessRightsDetails) {
		this.dialogsAccessRightsDetails = dialogsAccessRightsDetails;
	}

	/**
	 * For a WebX dialog info, returns a copy of the dialogs access rights details whose dialog info is a plain DTODialogInfo with the same dialog code and read-only flag.
	 */
	private DialogsAccessRightsDetails getDialogsAccessRightsDetails() {

		// When no swap is needed, the stored instance itself is returned, and it may be null. The
		// stored details are never modified here, and a new copy is built on each call.
		DialogsAccessRightsDetails newDetails = dialogsAccessRightsDetails;
		// replace the WebXDTODialogInfo by a plain DTODialogInfo so the server receives a standard dialog info
		if (dialogsAccessRightsDetails != null && dialogsAccessRightsDetails.getDTODialogInfo() instanceof WebXDTODialogInfo) {
			// The copy carries over the opened read-only dialogs and the fromClient flag, and its
			// dialog info is set below.
			newDetails = new DialogsAccessRightsDetails(dialogsAccessRightsDetails.getOpenedReadOnlyDialogs());
			newDetails.setFromClient(dialogsAccessRightsDetails.isFromClient());
			WebXDTODialogInfo webXDtoDialogInfo = (WebXDTODialogInfo) dialogsAccessRightsDetails.getDTODialogInfo();
			newDetails.setDTODialogInfo(new DTODialogInfo(webXDtoDialogInfo.getDialogCode(), webXDtoDialogInfo.isReadOnly()));
		}
		return newDetails;
	}

	@Override
	protected <T> T getProxy(Class<T> proxiedClass) {
		// A proxy is built on every call, so it always picks up the current session and
		// access-rights details rather than the ones in place when an earlier proxy was made.
		return ABSSystemUtils.getProxy(proxiedClass, this, session, getDialogsAccessRightsDetails());
	}

	@Override
	protected <T> T getProxyWithoutSession(Class<T> proxiedClass) {
		// Identical to getProxy except that null is passed as the session.
		return ABSSystemUtils.getProxy(proxiedClass, this, null, getDialogsAccessRightsDetails());
	}

	/**
	 * Unlike the getters below, this one uses the session-free proxy.
	 */
	public IUhfMgr getUhfMgrWihtoutSession() {
		return getProxyWithoutSession(IUhfMgr.class);
	}

	public IUhfMonitorMgr getUhfMonitorMgr() {
		return getProxy(IUhfMonitorMgr.class);
	}

	public IApplicationAccessMgr getApplicationAccessMgr() {
		return getProxy(IApplicationAccessMgr.class);
	}

	public IRemoteFileManager getRemoteFileManager() {
		return getProxy(IRemoteFileManager.class);
	}

	/**
	 * A new helper is built on each call. If its constructor throws ServerArchipelException,
	 * ExceptionHandler deals with it and null is returned, so callers must be ready for null.
	 */
	public ApplicationAccessHelperMgr getApplicationAccessHelperMgr(){
		try {
			return new ApplicationAccessHelperMgr(getApplicationAccessMgr());
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		return null;
	}

	public SysUserProfile getSysUserProfile() {
		// Reads the profile from the stored session, so it throws NullPointerException while that
		// session is null.
		return session.getSysUserProfile();
	}

	public UserSession getUserSession() {
		return session;
	}

	public IPWBMgr getPWBMgr() {
		return getProxy(IPWBMgr.class);
	}

	public IGarmentMgr getGarmentMgr() {
		return getProxy(IGarmentMgr.class);
	}

	public IPrintingApiMgr getPrintingApiMgr() {
		return getProxy(IPrintingApiMgr.class);
	}

	public IConfigurationMgr getConfigurationMgr() {
		return getProxy(IConfigurationMgr.class);
	}

	public IContractMgr getContractMgr() {
		return getProxy(IContractMgr.class);
	}

	@Override
	public IDeliveryMgr getDeliveryMgr() {
		return getProxy(IDeliveryMgr.class);
	}

	public ICustomerMgr getCustomerMgr() {
		return getProxy(ICustomerMgr.class);
	}

	/**
	 * Returns the self-test status reported by the application server.
	 */
	public int getServerSelfTestStatus() {
		// Goes through getAppServerMgr from the superclass instead of building a proxy with
		// getProxy.
		return getAppServerMgr().getServerSelfTestStatus();
	}

	public IProductMgr getProductMgr() {
		return getProxy(IProductMgr.class);
	}

	public IPlantMgr getPlantMgr() {
		return getProxy(IPlantMgr.class);
	}

	public IScanMgr getScanMgr() {
		return getProxy(IScanMgr.class);
	}

	public IReturnToStockMgr getReturnToStockMgr() {
		return getProxy(IReturnToStockMgr.class);
	}

	public ISoilCountMgr getSoilCountMgr() {
		return getProxy(ISoilCountMgr.class);
	}

	public IContactMgr getContactMgr() {
		return getProxy(IContactMgr.class);
	}

	public ICleanroomMgr getCleanroomMgr() {
		return getProxy(ICleanroomMgr.class);
	}
}
