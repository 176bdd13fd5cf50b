/*
 * Touch-screen panel listing the packing notes of one delivery date, with a date panel, a
 * pending-only check box, a route button and a refresh button above the grid. Each of these
 * controls repopulates the grid. The grid's getCollection builds criteria from the current date,
 * the check box and the selected route, and fetches the list from the delivery manager. The
 * constructor sets the default date and runs the first populate right after super(dialogInfo), so
 * it depends on jbInit having already created the date panel and the grid by then.
 */
package obvatia.forms.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.delivery.DTOTSRouteInfo;
import obvatia.forms.ts.components.DateTSPanel;
import obvatia.forms.ts.components.JABSTSButton;
import obvatia.forms.ts.components.JABSTablePanelTS;
import obvatia.forms.ts.components.TSTableCelRenderer;
import obvatia.forms.ts.components.TSTableHeaderRenderer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Date;
import java.util.Collection;

import javax.swing.JPanel;

/**
 * Touch screen overview of the packing notes of a delivery date, all or only the pending ones,
 * optionally of one route chosen among the routes that have notes that day.
 */
public class JPackingNoteOverview extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private DateTSPanel datePanel;
	private JABSCheckBox cbPendingNotes;
	private JABSTSButton btnRoute;
	private PackingNotesTable packingNotesTable;
	/**
	 * Null means no route filter. Only actionSelectRoute sets it.
	 */
	private transient DTOTSRouteInfo selectedRoute;

	/** The packing notes of the date, pending state and route chosen. */
	private class PackingNotesTable extends JABSTablePanelTS {
		private static final long serialVersionUID = 1L;

		/**
		 * Inner, non-static class so that getCollection can read the outer date, check box and
		 * selected route. The touch-screen renderers replace the default header and cell
		 * rendering.
		 */
		PackingNotesTable() {
			super(JPackingNoteOverview.this.getDialogInfo(), true, 0);
			table.getTableHeader().setDefaultRenderer(new TSTableHeaderRenderer());
			table.setDefaultRenderer(Object.class, new TSTableCelRenderer());
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new PackingNoteOverviewTableModel();
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			// The criteria passed in are ignored and new ones are built. The delivery date is
			// always included, PENDING=true is added when the check box is ticked, and ROUTENUMBER
			// is added when a route is chosen, all joined with AND. For example, ticked with route
			// 12 chosen gives three conditions.
			SelectionCriteria criteria = new SelectionCriteria();
			criteria.addCondition("DELIVERYDATE", SelectionCriteria.EQUAL, getSelectedDate(), SelectionCriteria.AND);
			if (isPedingNotesSelected()) {
				criteria.addCondition("PENDING", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
			}
			if (selectedRoute != null) {
				criteria.addCondition("ROUTENUMBER", SelectionCriteria.EQUAL, Long.valueOf(selectedRoute.getNumber()), SelectionCriteria.AND);
			}
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNoteListForOverview(criteria);
		}
	}

	public JPackingNoteOverview(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// The default date has to be set before the first load, because getCollection reads it
		// through getSelectedDate.
		datePanel.setDefaultDate();
		packingNotesTable.populate();
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("PackingNoteOverviewTS_Res");
		datePanel = new DateTSPanel(getDialogInfo());
		datePanel.setDateRange(30, 30);
		cbPendingNotes = new JABSCheckBox(res.getString("cbPendingNotes"));
		// These lambdas read the packingNotesTable field when they fire, so creating the grid
		// further down in this method is fine.
		cbPendingNotes.addActionListener(e -> packingNotesTable.populate());
		btnRoute = new JABSTSButton();
		btnRoute.setText(res.getString("colRoute"));
		btnRoute.addActionListener(e -> actionSelectRoute());
		JABSTSButton btnRefresh = new JABSTSButton();
		btnRefresh.setText(res.getString("btnRefresh"));
		btnRefresh.addActionListener(e -> packingNotesTable.populate());
		packingNotesTable = new PackingNotesTable();
		JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
		header.add(datePanel);
		header.add(cbPendingNotes);
		header.add(btnRoute);
		header.add(btnRefresh);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(packingNotesTable, BorderLayout.CENTER);
	}

	/** Picks a route with notes on the date; closing without a pick shows all routes again. */
	private void actionSelectRoute() {
		// The pick is read after setVisible returns, and only then is the dialog destroyed. A null
		// pick clears the route filter.
		RouteSelectionTSDialog dialog = new RouteSelectionTSDialog(getDialogInfo(), this);
		dialog.setVisible(true);
		selectedRoute = dialog.getSelectedRoute();
		dialog.actionDestroy();
		// The button shows the chosen route number, or its default label when there is no route
		// filter, so the active filter stays visible.
		btnRoute.setText(selectedRoute == null ? ABSResourceBundle.getBundle("PackingNoteOverviewTS_Res").getString("colRoute")
				: String.valueOf(selectedRoute.getNumber()));
		packingNotesTable.populate();
	}

	public Date getSelectedDate() {
		return datePanel.getSelectedDate();
	}

	public boolean isPedingNotesSelected() {
		return cbPendingNotes.isSelected();
	}
}
