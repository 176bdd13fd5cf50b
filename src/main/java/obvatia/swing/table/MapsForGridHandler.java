/*
 * Puts two map buttons on a table panel's toolbar: one shows the stops of a route on a map, the
 * other shows where a single selected stop was visited. The constructor reads module flags,
 * settings and the client Google API key once through ProxyAppServer, and every later enable and
 * tooltip decision uses those cached values. Subclasses supply the current route control and
 * selected stop. A button click gathers the data and replaces any earlier dialog of that kind with
 * a new MapsForm, while callers call refresh or stopSelectionChanged to keep the buttons in step
 * with plant and selection.
 */
package obvatia.swing.table;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.exceptions.ServerArchipelException;
import obvatia.maps.JABSMapsButton;
import obvatia.maps.MapsForm;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must implement getRC and getSelectedStop, and may override isShowOnlyActive,
 * getSelectionCriteria and actionMapRoute to change which stops are loaded.
 */
public abstract class MapsForGridHandler {
	
	private JABSTablePanel tablePanel;
	private JABSMapsButton btnMapRoute;
	private JABSMapsButton btnVisitLocation;
	private MapsForm routeMappingDlg;
	private MapsForm visitLocationDlg;

	private String googleApiKey;
	/**
	 * Set once in initSS and never re-read, so a later change to the server settings only shows up
	 * in a new handler.
	 */
	private boolean isSettlementActive,hasRouteAssistant,hasRouteAssistantAndroid,hasRouteAssistantEU,hasRouteAssistantPDS,hasCombineRouteLogistics;
	private ABSResourceBundle res;
	
	//SS
	private int ssCaptureGPSLocation;
	
	public MapsForGridHandler(JABSTablePanel tablePanel){
		this.tablePanel = tablePanel;

		// Must run after tablePanel is assigned, since initSS needs its dialog info, and before
		// the buttons are built, because their enabled state and tooltip depend on googleApiKey.
		initSS();

		res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

		btnMapRoute = new JABSMapsButton(tablePanel.getDialogInfo(),true);
		btnMapRoute.setText(res.getString("btnMapRoute_Text"));
		btnMapRoute.setTABTraverseable(false);
		btnMapRoute.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				actionMapRoute();
			}
		});
		// Without a key the button stays disabled and its tooltip points to the missing
		// configuration. With a key the tooltip is cleared to null.
		btnMapRoute.setEnabled(isGoogleKeyDefined());
		btnMapRoute.setAllowsEnabled(true);
		btnMapRoute.setToolTipText(isGoogleKeyDefined() ? null : res.getString("msgConfig"));

		btnVisitLocation = new JABSMapsButton(tablePanel.getDialogInfo(),true);
		btnVisitLocation.setText(res.getString("btnVisitLocation"));
		btnVisitLocation.setTABTraverseable(false);
		btnVisitLocation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				actionVisitLocation();
			}
		});
		btnVisitLocation.setEnabled(isGoogleKeyDefined());
		btnVisitLocation.setAllowsEnabled(true);
		btnVisitLocation.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/visitLocation.gif"));
		btnVisitLocation.setToolTipText(isGoogleKeyDefined() ? null : res.getString("msgConfig"));
	}
	
	private void initSS() {
		isSettlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
		hasRouteAssistantAndroid = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
		// Holding only the Android module also counts as having the route assistant.
		hasRouteAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT) || hasRouteAssistantAndroid; 
		hasRouteAssistantPDS = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTPDS);
		hasRouteAssistantEU = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTEU);
		googleApiKey = ProxyAppServer.getInstance().getConfigurationMgr(tablePanel.getDialogInfo()).getClientGoogleApiKey();
		ssCaptureGPSLocation = ProxyAppServer.getInstance().getIntegerSettingValue("CAPTUREGPSLOCATION");
		hasCombineRouteLogistics = ProxyAppServer.getInstance().hasModule(ABSModules.COMBINEDROUTELOGISTICS);
	}
	
	private boolean isGoogleKeyDefined() {
		// A null key and an empty key are both treated as not configured.
		return googleApiKey!=null && googleApiKey.length()>0;
	}

	/**
	 * Adds only the map-route button, whether or not a key is configured.
	 */
	public void addBtnToToolbar(ArrayList<JABSButton> buttons) {
		addBtnToToolbar(buttons, false);
	}

	/**
	 * The fields are set to null, so a second call skips what was already released.
	 */
	public void actionDestroy() {
		if (btnMapRoute!=null) {
			btnMapRoute.actionDestroy();
			btnMapRoute = null;
		}
		if (routeMappingDlg!=null) {
			routeMappingDlg.dispose();
			routeMappingDlg = null;
		}
	}

	protected void actionMapRoute() {
		try {
			// The finally block puts the default cursor back even when loading the stops throws.
			tablePanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			RouteControl rc = getRC();
			SelectionCriteria sc = getSelectionCriteria(rc);
			List<Stop> stopsList = getStops(rc, sc);
			showRouteMappingDlg(rc, stopsList);
		}
		catch (ServerArchipelException ex) {
			// Server exceptions are shown without an extra message. Any other exception is shown
			// with its toString text.
			ExceptionHandler.handleWithDialog(ex, null, tablePanel.getParentFrame());
		}
		catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.toString(), tablePanel.getParentFrame());
		}
		finally {
			tablePanel.setCursor(Cursor.getDefaultCursor());	
		}
	}

	
	private void actionVisitLocation() {
		try {
			tablePanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			showVisitLocationDlg();
		}
		catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.toString(), tablePanel.getParentFrame());
		}
		  finally {
			tablePanel.setCursor(Cursor.getDefaultCursor());	
		}
	}	
	
	private void showVisitLocationDlg () {
		
		// Only one visit-location dialog is kept: the previous one is disposed before the new one
		// is created.
		if (visitLocationDlg!=null) {
			visitLocationDlg.dispose();
			visitLocationDlg = null;
		}
		
		visitLocationDlg = new MapsForm(tablePanel.getDialogInfo(), btnVisitLocation,hasRouteAssistant(),this.googleApiKey);
		visitLocationDlg.initializeForVisitLocation(getSelectedStop());
	}
	
	private List<Stop> getStops(RouteControl rc, SelectionCriteria sc) throws ServerArchipelException {
		// The third argument is true when the subclass shows only active routes or the
		// SETTLEMENTACTIVE setting is on.
		return ProxyAppServer.getInstance().getBillingMgr(tablePanel.getDialogInfo()).getAllStopsForMaps(sc, getDeliveredForRCId(rc), isShowOnlyActive() || isSettlementActive);
	}
	
	/**
	 * Gives -1 unless isShowOnlyActive is true and a route control exists. For example, route
	 * control ID 42 gives 42 when only active routes are shown, and -1 with the default
	 * isShowOnlyActive.
	 */
	private long getDeliveredForRCId(RouteControl rc) {
		if(!isShowOnlyActive()) {
			return -1;
		}
		return rc!=null ? rc.getID() : -1;
	}

	/**
	 * With no route control, only the CollectionForMaps condition is set. With a route control
	 * whose ID is 0, the routeControl condition is skipped but the status condition is still
	 * added.
	 */
	protected SelectionCriteria getSelectionCriteria(RouteControl rc) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("CollectionForMaps", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
		if(rc == null) {
			return sc;
		}
		long rcID = rc.getID();
		if(rcID>0) {
			sc.addCondition("routeControl", SelectionCriteria.EQUAL, rcID, SelectionCriteria.AND);
		}
		sc.addCondition("status", SelectionCriteria.NOEQUAL, 1, SelectionCriteria.AND);
		if(hasCombineRouteLogistics) {
			sc.addCondition("showVirtualStops", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
		}
		return sc;
	}

	/**
	 * The default of false means getDeliveredForRCId always gives -1 and only the settlement flag
	 * turns on the active filter.
	 */
	protected boolean isShowOnlyActive() {
		return false;
	}
	
	protected abstract RouteControl getRC();
	protected abstract Stop getSelectedStop();
	
	private void showRouteMappingDlg(RouteControl rc, List<Stop> stopsList) {
		if (routeMappingDlg!=null) {
			routeMappingDlg.dispose();
			routeMappingDlg = null;
		}
		routeMappingDlg = new MapsForm(tablePanel.getDialogInfo(), btnMapRoute,hasRouteAssistant(),this.googleApiKey);
		routeMappingDlg.initialize(rc, stopsList);
    }
	
	protected boolean hasRouteAssistant() {
		// True if any of the EU, PDS, plain or Android route-assistant modules is present.
		return hasRouteAssistantEU || hasRouteAssistantPDS || hasRouteAssistant;
	}

	/**
	 * With addOnlyIfKeyDefined and no key, nothing is added. With a key, the map-route button is
	 * always added, and the visit-location button only when isVisitLocationButtonVisible holds.
	 * Without the flag, only the map-route button is added.
	 */
	public void addBtnToToolbar(ArrayList<JABSButton> listToolBar, boolean addOnlyIfKeyDefined) {
		if (addOnlyIfKeyDefined) {
			if (isGoogleKeyDefined()) {
				listToolBar.add(btnMapRoute);
				if (isVisitLocationButtonVisible())
					listToolBar.add(btnVisitLocation);
			}
		}
		else {
			listToolBar.add(btnMapRoute);
		}
	}

	private boolean isVisitLocationButtonVisible() {
		return hasRouteAssistantAndroid && ssCaptureGPSLocation==SystemSettingValues.SS_CAPTUREGPSLOCATION_YES_AUTOMATICALLY;
	}

	
	/**
	 * The map-route button needs both routes for the current plant and a key. The visit-location
	 * button is checked again against the stop that is selected now.
	 */
	public void refresh(boolean showRoutesForCurrentPlant) {
		btnMapRoute.setEnabled(showRoutesForCurrentPlant && isGoogleKeyDefined());
		stopSelectionChanged(showRoutesForCurrentPlant, getSelectedStop());
	}

	public void stopSelectionChanged(boolean showRoutesForCurrentPlant, Stop stop) {
		btnVisitLocation.setEnabled(true);
		// The checks run in order and the first one that fails sets the tooltip; an empty tooltip
		// means every check passed and the button is enabled. For example, with a key, a selected
		// stop on the current plant, and a delivery point whose latitude is "", the button shows
		// the no-GPS-data tooltip and is disabled.
		String tooltip = "";
		if (!isGoogleKeyDefined())
			tooltip = res.getString("msgVisitLocationAPIKeyMissing");
		else if (stop == null)
			tooltip = res.getString("msgVisitLocationTooManySelectedStops");
		else if (!showRoutesForCurrentPlant)
			tooltip = res.getString("msgVisitLocationRouteNotOnPlant");
		else if (stop.getDeliveryPoint()==null || stop.getDeliveryPoint().getGpsLatitude() == null || stop.getDeliveryPoint().getGpsLatitude().isEmpty() || stop.getDeliveryPoint().getGpsLongitude() == null || stop.getDeliveryPoint().getGpsLongitude().isEmpty())
			tooltip = res.getString("msgVisitLocationNoGPSDataForDP");
		else if (stop.getStopGPSDataList().isEmpty())
			tooltip = res.getString("msgVisitLocationNoGPSDataReceived");

		btnVisitLocation.setEnabled(tooltip.isEmpty());
		btnVisitLocation.setToolTipText(tooltip);
	}

	/**
	 * Adds the same CollectionForMaps condition that getSelectionCriteria uses, but only when a
	 * key is configured.
	 */
	public void getSelectionCriteriaForRS(SelectionCriteria sc) {
		if (isGoogleKeyDefined())
			sc.addCondition("CollectionForMaps", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
 	}

	/**
	 * Sets the enabled state directly, without checking whether a key is configured.
	 */
	public void disableBtnMapRoute(boolean shouldBeEnabled) {
		btnMapRoute.setEnabled(shouldBeEnabled);
	}

}
