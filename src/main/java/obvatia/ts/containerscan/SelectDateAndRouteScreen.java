/*
 * Builds an undecorated dialog whose constructor fetches the current plant's routes from the
 * delivery manager once and turns each into a toggle button in one button group, so at most one
 * route can be pressed. The routes list and the routeButtons list are filled together and share
 * index positions. Callers set the customer, current date and route before showing the dialog,
 * then read getSelectedDate and getSelectedRoute, which return null unless OK was pressed.
 * Subclasses may replace the title text and okAction.
 */
package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.dto.delivery.DTOTSRouteExtraInfo;
import obvatia.forms.JABSDialog;
import obvatia.forms.ts.components.DateTSPanel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ButtonCancel;
import obvatia.ts.ButtonOk;
import obvatia.ts.ButtonTS;
import obvatia.ts.TSSettings;
import obvatia.ts.ToggleButtonTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Touch-screen choice of the delivery date and route with which a shipped cart is processed: the
 * date is moved by day from the proposed one, the route is one of the plant's routes. Cancel
 * leaves no date.
 */
public class SelectDateAndRouteScreen extends JABSDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	private static final int DAYS_IN_THE_FUTURE = 31;

	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
	private final JABSFaddingLabel lblTitle = new JABSFaddingLabel();
	private final DateTSPanel datePanel;
	private final ButtonGroup routeGroup = new ButtonGroup();
	private final List<ToggleButtonTS> routeButtons = new ArrayList<>();
	private final List<DTOTSRouteExtraInfo> routes = new ArrayList<>();
	protected final ButtonTS btnOk = new ButtonOk();
	private final ButtonTS btnCancel = new ButtonCancel();
	/**
	 * Set to true by OK and to false by cancel; both getters return null unless it is true. It
	 * starts false, so a dialog closed any other way yields no choice.
	 */
	private boolean accepted;

	public SelectDateAndRouteScreen(DTODialogInfo dialogInfo, Frame owner) {
		super(dialogInfo, owner, true);
		setUndecorated(true);
		lblTitle.setText(getTitleText());
		lblTitle.setFont(TSSettings.TITLE_LABEL_FONT);
		datePanel = new DateTSPanel(dialogInfo);
		datePanel.setDateRange(1, DAYS_IN_THE_FUTURE);
		datePanel.setDefaultDate();

		JPanel routesPanel = new JPanel(new GridLayout(0, 4, 4, 4));
		// A failed lookup is reported in a dialog and leaves routes empty, so the dialog still
		// opens, just with no route buttons.
		try {
			List<DTOTSRouteExtraInfo> found = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo)
					.getRoutesForSelection(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), -1);
			if (found != null) {
				routes.addAll(found);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		// Buttons are added in the order of routes, so routeButtons index i belongs to routes
		// index i; setSelectedRoute and getSelectedRoute rely on this pairing.
		for (DTOTSRouteExtraInfo route : routes) {
			ToggleButtonTS button = new ToggleButtonTS();
			// The HTML text centres the route number above its description; a null description
			// shows as nothing rather than "null".
			button.setText("<html><center>" + route.getNumber() + "<br>" + (route.getDescription() == null ? "" : route.getDescription())
					+ "</center></html>");
			routeGroup.add(button);
			routeButtons.add(button);
			routesPanel.add(button);
		}

		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		JPanel north = new JPanel(new BorderLayout());
		north.add(lblTitle, BorderLayout.NORTH);
		north.add(datePanel, BorderLayout.CENTER);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(routesPanel), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(900, 600);
		setLocationRelativeTo(owner);
	}

	protected String getTitleText() {
		return res.getString("titleSelectDateAndRoute");
	}

	/** Shows for which customer the date and route are chosen. */
	public void setCustomer(Customer customer) {
		lblTitle.setText(customer == null ? getTitleText()
				: getTitleText() + " - " + customer.getNumber() + " | " + customer.getName());
	}

	public void setCurrentDeliveryDate(Date date) {
		if (date != null) {
			datePanel.setDate(date);
		}
	}

	/** Preselects the route's button when it is one of the plant's routes. */
	protected void setSelectedRoute(DTOTSRouteExtraInfo route) {
		// Clearing first means a null or unknown route leaves no button pressed instead of keeping
		// an earlier selection.
		routeGroup.clearSelection();
		for (int i = 0; route != null && i < routes.size(); i++) {
			// Matching is by ID, so a route object obtained elsewhere still preselects the button
			// of the route with the same ID.
			if (routes.get(i).getID() == route.getID()) {
				routeButtons.get(i).setSelected(true);
			}
		}
	}

	/** The chosen date, or null when the dialog was cancelled. */
	public Date getSelectedDate() {
		return accepted ? datePanel.getSelectedDate() : null;
	}

	/** The chosen route, or null when none was pressed or the dialog was cancelled. */
	public DTOTSRouteExtraInfo getSelectedRoute() {
		// With accepted in the loop condition, the loop is skipped entirely after cancel;
		// otherwise the pressed button's route is returned.
		for (int i = 0; accepted && i < routeButtons.size(); i++) {
			if (routeButtons.get(i).isSelected()) {
				return routes.get(i);
			}
		}
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOk) {
			accepted = true;
			// accepted is set before okAction runs, so an overriding okAction can already read the
			// choice through the getters.
			okAction();
		} else if (e.getSource() == btnCancel) {
			accepted = false;
			// Cancel only hides the dialog; the caller can still call the getters, which then
			// return null.
			setVisible(false);
		}
	}

	/** Closes the dialog keeping the choice. */
	protected void okAction() {
		setVisible(false);
	}

	/** Releases the date panel's buttons. */
	public void actionDestroy() {
		datePanel.actionDestroy();
	}
}
