/*
 * Builds a panel for the bulk put-up outscan by route: a driving date filters the routes on offer,
 * a routes table holds the routes taken, and seven tool bar buttons act on that table. Add fetches
 * the routes of the plant for the chosen date from the scan manager, drops those already in the
 * table, and lets the user pick some; the chosen IDs are sent to the server, and its reply is
 * passed to the table. Substitute scan opens an outscan dialog for the selected route and reloads
 * that route when the dialog closes. Public methods switch the refreshing notice and the report
 * and substitute-scan buttons.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.scan.BulkPutUpRouteView;
import obvatia.bl.scan.ScanException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.button.JABSButton;
import obvatia.swing.JABSDateField;
import obvatia.swing.JDataEntryPanel;
import obvatia.ts.mat.OutscanActiveStockOrRouteDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Screen of the bulk put-up outscan per route: the routes of a driving date are added to the
 * routes table ({@link OutscanBulkPutUpByRoutesTable}), put in order, completed or removed; the
 * selected route can be substitute-scanned and the status of the selected routes printed.
 */
public class OutscanBulkPutUpByRouteForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;
	private final ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanMats_Res");
	private final OutscanBulkPutUpByRoutesTable routesTable;
	private final JABSDateField txtDrivingDate = new JABSDateField(Calendar.getInstance());
	private final JLabel lblRefreshing = new JLabel();
	/**
	 * Field initialisers run before the constructor assigns routesTable, and a lambda here may not
	 * read that blank final field directly, so the button actions call routesTable(), which reads
	 * the field only when a button is clicked.
	 */
	private final JABSButton btnAddRoutes = button("btnAddRoutes", this::addRoutes);
	private final JABSButton btnRemove = button("btnRemoveRoute", () -> routesTable().removeSelectedRoute());
	private final JABSButton btnComplete = button("btnCompleteRoute", this::completeRoute);
	private final JABSButton btnUp = button("btnMoveUp", () -> routesTable().moveUpRoute());
	private final JABSButton btnDown = button("btnMoveDown", () -> routesTable().moveDownRoute());
	private final JABSButton btnStatusReport = button("btnRouteStatusReport", () -> routesTable().actionPrint());
	private final JABSButton btnSubstituteScan = button("btnSubstituteScan", this::substituteScan);

	public OutscanBulkPutUpByRouteForm(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, 0, f, "", 0);
		setTitle(res.getString("titleOutscanBulkPutUpByRoute"));
		routesTable = new OutscanBulkPutUpByRoutesTable(this);
		JPanel criteria = new JPanel(new FlowLayout(FlowLayout.LEFT));
		criteria.add(new JLabel(res.getString("lblDrivingDate")));
		criteria.add(txtDrivingDate);
		criteria.add(lblRefreshing);
		lblRefreshing.setText(res.getString("lblRefreshing"));
		lblRefreshing.setVisible(false);
		presentationPanel.add(criteria, BorderLayout.NORTH);
		presentationPanel.add(routesTable, BorderLayout.CENTER);
		// The default tool bar buttons are removed and replaced by this form's seven buttons, in
		// the order given.
		toolBar.removeAll();
		toolBar.addButtonsToolBar(List.of(btnAddRoutes, btnRemove, btnComplete, btnUp, btnDown, btnStatusReport, btnSubstituteScan));
		// Status report and substitute scan start disabled until the public enable methods switch
		// them on.
		enableRouteStatusReportButton(false);
		enableSubstituteScanButton(false);
	}

	private JABSButton button(String key, Runnable action) {
		JABSButton b = new JABSButton(true);
		b.setText(res.getString(key));
		b.setABSText();
		b.addActionListener(e -> action.run());
		return b;
	}

	/** The table, for the button actions created before the constructor assigns it. */
	private OutscanBulkPutUpByRoutesTable routesTable() {
		return routesTable;
	}

	/** Shows the routes of the driving date not yet taken and adds those the user picks. */
	private void addRoutes() {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// The two conditions are ANDed: only routes on the chosen date in the current business
			// unit's plant are fetched.
			sc.addCondition("drivingDate", SelectionCriteria.EQUAL, txtDrivingDate.getSQLDate(), SelectionCriteria.AND);
			sc.addCondition("plant", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getPlant().getID(), SelectionCriteria.AND);
			// The result is copied into an ArrayList so removeAll can edit it; routes already in
			// the table are removed by equals, so only routes not yet taken are offered.
			List<BulkPutUpRouteView> available = new ArrayList<>(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllForOutscanBulkByRoute(sc));
			if (routesTable.getSelectedRoutes() != null) {
				available.removeAll(routesTable.getSelectedRoutes());
			}
			if (available.isEmpty()) {
				JOptionPane.showMessageDialog(this, res.getString("msgNoRoutes"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
				return;
			}
			List<String> lines = new ArrayList<>();
			for (BulkPutUpRouteView r : available) {
				// Each line shows the route number, route day, depot and date, separated by two
				// spaces. A line's list index equals its index in available, and the ID lookup
				// below relies on this.
				lines.add(r.getRouteNumber() + "  " + r.getRouteDayDescription() + "  " + r.getDepotDescription() + "  " + r.getDrivingDate());
			}
			JList<String> list = new JList<>(lines.toArray(new String[0]));
			list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// Cancel, closing the prompt, or OK with nothing selected all leave the table
			// unchanged.
			if (JOptionPane.showConfirmDialog(this, new JScrollPane(list), res.getString("titleSelectRoutes"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION
					|| list.getSelectedIndices().length == 0) {
				return;
			}
			List<Long> ids = new ArrayList<>();
			for (int i : list.getSelectedIndices()) {
				ids.add(available.get(i).getRouteControlID());
			}
			// The table is updated from the server's reply for the chosen IDs, not from the local
			// list.
			routesTable.setRoutes(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).addRoutesInOutscanBulkByRoute(ids));
		} catch (Exception ex) {
			// A failure in either server call goes to ExceptionHandler, and setRoutes is then
			// never reached.
			ExceptionHandler.handle(ex);
		}
	}

	private void completeRoute() {
		try {
			routesTable.completeSelectedRoute();
		} catch (ScanException ex) {
			// A ScanException from completing the route is shown as a warning with its message;
			// other exceptions are not caught here.
			JOptionPane.showMessageDialog(this, ex.getMessage(), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/** Opens the outscan of the selected route; its figures are reloaded when the scan closes. */
	private void substituteScan() {
		BulkPutUpRouteView route = routesTable.getSelectedRoute();
		// Without a selected route the button does nothing.
		if (route == null) {
			return;
		}
		try {
			// The full RouteControl is loaded through the billing manager, because the dialog
			// takes that object rather than the route view.
			RouteControl rc = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(route.getRouteControlID(), RouteControl.class);
			OutscanActiveStockOrRouteDialog dlg = new OutscanActiveStockOrRouteDialog(getDialogInfo(), null, rc, 2);
			dlg.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					try {
						routesTable.updateCurrentRoute(route.getRouteControlID());
					} catch (Exception ex) {
						ExceptionHandler.handle(ex);
					}
				}
			});
			dlg.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Shows the refreshing notice while the routes table reloads itself. */
	public void addRefreshInfo(boolean refreshing) {
		lblRefreshing.setVisible(refreshing);
	}

	public void enableRouteStatusReportButton(boolean enable) {
		btnStatusReport.setEnabled(enable);
	}

	public void enableSubstituteScanButton(boolean enable) {
		btnSubstituteScan.setEnabled(enable);
	}

	@Override
	public boolean actionDestroy() {
		// The routes table is destroyed before the panel's own destroy, whose result is returned.
		routesTable.actionDestroy();
		return super.actionDestroy();
	}
}
