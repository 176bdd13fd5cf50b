package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.models.billing.StopsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The stops of the route control shown by JRouteStopsFromRSC: those of the route on its driving
 * date, or only the route control's own (a non-main route of combined route logistics). Deleting a
 * stop cancels it, or deletes it when nothing was delivered on it.
 */
public class StopsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private final JRouteStopsFromRSC parent;
	private boolean onlyMyStops;

	public StopsTable(DTODialogInfo dialogInfo, JRouteStopsFromRSC parent) {
		// Only delete is on the toolbar; customRouteStopsAddAction decides whether stops may be
		// added.
		super(dialogInfo, false, DELETE | SHOW_COLUMNS | PRINT);
		this.parent = parent;
		setParentPresentationObject(parent);
		// The panel does not delete the row itself. actionsBeforeDelete hands the stop to
		// cancelOrDeleteStop instead.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("RouteStatusControl_Res").getString("titleMaintainStops"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new StopsTableModel(this);
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Each pair is {model column index, width}. Model columns 6 to 8 are not shown, and the
		// indexes must match StopsTableModel.
		int[][] columns = {{0, 50}, {1, 80}, {2, 200}, {3, 200}, {4, 120}, {5, 70}, {9, 80}, {10, 80}};
		for (int[] column : columns) {
			tcm.addColumn(new TableColumn(column[0], column[1]));
		}
		return tcm;
	}

	/** Stops may be added to a loaded route control that is not settled yet. */
	protected boolean customRouteStopsAddAction() {
		// A settlement status of 3 blocks adding, as do an unsaved route control and access that
		// is not full.
		return parent.getCurrentObject() instanceof RouteControl rc && rc.getID() > 0 && rc.getSettlementstatus() != 3 && parent.hasFullAccess();
	}

	/** Only the route control's own stops, not those of the route it is combined with. */
	public void selectOnlyMyStops(boolean onlyMyStops) {
		// Only takes effect on the next populate(); it does not reload the grid itself.
		this.onlyMyStops = onlyMyStops;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		RouteControl rc = (RouteControl) parent.getCurrentObject();
		if (rc == null || rc.getID() <= 0) {
			return new ArrayList<>();
		}
		((StopsTableModel) tableModel).setRouteControl(rc);
		// A route control without a route always falls back to its own stops.
		if (onlyMyStops || rc.getRoute() == null) {
			sc.addCondition("routeControl", SelectionCriteria.EQUAL, Long.valueOf(rc.getID()), SelectionCriteria.AND);
		} else {
			// All stops of the route on that driving date, including those of other route
			// controls.
			sc.addCondition("route", SelectionCriteria.EQUAL, Long.valueOf(rc.getRoute().getID()), SelectionCriteria.AND);
			sc.addCondition("drivingDate", SelectionCriteria.EQUAL, rc.getDrivingDate(), SelectionCriteria.AND);
		}
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, Stop.class);
	}

	@Override
	protected boolean actionsBeforeDelete(Object object) throws Exception {
		List<Stop> stops = new ArrayList<>();
		// The stop is wrapped in a one-element list and true is passed as is. A server exception
		// propagates to the panel's delete handling.
		stops.add((Stop) object);
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).cancelOrDeleteStop(stops, true);
		return true;
	}
}
