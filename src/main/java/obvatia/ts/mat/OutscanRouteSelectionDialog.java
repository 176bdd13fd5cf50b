/*
 * Builds a modal dialog that lists today's route controls as toggle buttons in a four-column grid,
 * below which are one button per outscan kind. routeButtons and routeControls are filled in the
 * same order, so a button's index finds its route control. The outscan buttons are enabled only
 * while a route is selected. Either one opens an OutscanActiveStockOrRouteDialog for the chosen
 * route and kind, and resetRoute clears the choice and reloads the routes.
 */
package obvatia.ts.mat;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.ButtonTS;
import obvatia.ts.ToggleButtonTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Choice of a route control of today for the active stock outscan or the outscan per route, which
 * opens in its own dialog; when that closes, the choice is reset for the next route.
 */
public class OutscanRouteSelectionDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Outscan kinds handed to OutscanActiveStockOrRouteDialog by the two outscan buttons.
	 */
	private static final int TYPE_ACTIVE_STOCK = 1;
	private static final int TYPE_PER_ROUTE = 2;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSMatStorage_Res");
	/**
	 * Zero rows lets the grid add rows as needed, four buttons to each.
	 */
	private final JPanel routesPanel = new JPanel(new GridLayout(0, 4, 4, 4));
	private final ButtonGroup routeGroup = new ButtonGroup();
	/**
	 * Kept parallel to routeControls: the button at index i stands for the route control at index
	 * i.
	 */
	private final List<ToggleButtonTS> routeButtons = new ArrayList<>();
	private final transient List<RouteControl> routeControls = new ArrayList<>();
	private final ButtonTS btnActiveStock = new ButtonTS();
	private final ButtonTS btnPerRoute = new ButtonTS();

	public OutscanRouteSelectionDialog(DTODialogInfo dialogInfo, Frame owner) {
		super(dialogInfo, owner, true);
		setTitle(res.getString("titleSelectRoute"));
		btnActiveStock.setText(res.getString("btnActiveStockOutscan"));
		btnActiveStock.addActionListener(e -> openOutscan(TYPE_ACTIVE_STOCK));
		btnPerRoute.setText(res.getString("btnOutscanPerRoute"));
		btnPerRoute.addActionListener(e -> openOutscan(TYPE_PER_ROUTE));
		ButtonTS btnClose = new ButtonTS();
		btnClose.setText(res.getString("Quit"));
		btnClose.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnActiveStock);
		buttons.add(btnPerRoute);
		buttons.add(btnClose);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(new JScrollPane(routesPanel), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Routes are loaded before sizing, so the first view already shows today's buttons.
		loadRouteControls();
		setSize(800, 500);
		setLocationRelativeTo(owner);
	}

	private void loadRouteControls() {
		// All three are cleared so a reload does not add buttons or controls twice.
		routesPanel.removeAll();
		routeButtons.clear();
		routeControls.clear();
		try {
			List<RouteControl> found = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
					.getRouteControlForSelectedDeliveryDate(ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())), null);
			// A null result is treated as no routes; a failure is shown and also leaves the list
			// empty.
			if (found != null) {
				routeControls.addAll(found);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
		for (RouteControl routeControl : routeControls) {
			ToggleButtonTS button = new ToggleButtonTS();
			// Route number and description on two centred lines through HTML; a control without a
			// route shows its ID.
			button.setText(routeControl.getRoute() == null ? String.valueOf(routeControl.getID())
					: "<html><center>" + routeControl.getRoute().getRouteNumber() + "<br>" + routeControl.getRoute().getDescription() + "</center></html>");
			// Each toggle re-evaluates whether the outscan buttons may be used.
			button.addActionListener(e -> enableOutscan());
			// The button group keeps at most one route selected at a time.
			routeGroup.add(button);
			routeButtons.add(button);
			routesPanel.add(button);
		}
		// New buttons start unselected, so after each load both outscan buttons are disabled until
		// a route is picked.
		enableOutscan();
		routesPanel.revalidate();
		routesPanel.repaint();
	}

	private RouteControl getSelectedRouteControl() {
		for (int i = 0; i < routeButtons.size(); i++) {
			// The index of the selected button is also the index of its route control, as both
			// lists are filled together.
			if (routeButtons.get(i).isSelected()) {
				return routeControls.get(i);
			}
		}
		return null;
	}

	private void enableOutscan() {
		boolean selected = getSelectedRouteControl() != null;
		btnActiveStock.setEnabled(selected);
		btnPerRoute.setEnabled(selected);
	}

	private void openOutscan(int type) {
		RouteControl routeControl = getSelectedRouteControl();
		// Guards against a call with no route selected, which leaves the buttons' enabled state as
		// the only other check.
		if (routeControl == null) {
			return;
		}
		try {
			// A failure to build the outscan dialog is shown and this dialog stays open for
			// another choice.
			new OutscanActiveStockOrRouteDialog(getDialogInfo(), this, routeControl, type).setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
	}

	/** After an outscan: no route is chosen and the route controls are read again. */
	public void resetRoute() {
		// The selection is cleared before the reload, so no stale choice is left selected.
		routeGroup.clearSelection();
		loadRouteControls();
	}
}
