/*
 * Touch-screen grid of the current plant's routes, narrowed to those with packing notes on a given
 * date. Callers set the date and the pending flag before populating. getCollection loads the
 * routes, then loads that date's notes through the same delivery manager call the packing note
 * overview uses, and collects their route numbers. It keeps only the routes whose number is in
 * that set, in the order the server returned them.
 */
package obvatia.forms.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.dto.delivery.DTOTSRouteInfo;
import obvatia.forms.ts.components.JABSTablePanelTS;
import obvatia.forms.ts.components.TSTableCelRenderer;
import obvatia.forms.ts.components.TSTableHeaderRenderer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The routes of the plant that have packing notes on a date (only pending notes when asked), to
 * pick one on the touch screen.
 */
public class RouteSelectionTable extends JABSTablePanelTS {

	private static final long serialVersionUID = 1L;

	private Date date;
	private boolean pendingNotes;

	public RouteSelectionTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
		table.getTableHeader().setDefaultRenderer(new TSTableHeaderRenderer());
		table.setDefaultRenderer(Object.class, new TSTableCelRenderer());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new RouteSelectionTableModel();
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setPendingNotes(boolean pendingNotes) {
		this.pendingNotes = pendingNotes;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		long plantID = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		List<DTOTSRouteInfo> routes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRoutesForSelection(plantID, false);
		// With no date, or with no route list returned, the routes come back unfiltered, and a
		// null list stays null.
		if (date == null || routes == null) {
			return routes;
		}
		SelectionCriteria notesCriteria = new SelectionCriteria();
		notesCriteria.addCondition("DELIVERYDATE", SelectionCriteria.EQUAL, date, SelectionCriteria.AND);
		if (pendingNotes) {
			notesCriteria.addCondition("PENDING", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		}
		// Notes without a route are skipped. The set holds each route number once, so notes on
		// routes 3, 3 and 7 give {3, 7}.
		Set<Long> routesWithNotes = new HashSet<>();
		for (PackingNote note : ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNoteListForOverview(notesCriteria)) {
			if (note.getRoute() != null) {
				routesWithNotes.add((long) note.getRoute().getRouteNumber());
			}
		}
		// A route with no notes in the set is left out, so an empty set gives an empty list.
		List<DTOTSRouteInfo> result = new ArrayList<>();
		for (DTOTSRouteInfo route : routes) {
			if (routesWithNotes.contains(route.getNumber())) {
				result.add(route);
			}
		}
		return result;
	}
}
