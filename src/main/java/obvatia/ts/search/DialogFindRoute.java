/*
 * Finds routes through the route field's own query, filtered by driving day, customer and kind of
 * merchandise. While the superclass is constructed, the footer gets one toggle button per day
 * loaded from the server; picking one sets routeDay and repopulates. The constructor then selects
 * the given day and enables the buttons only when that day is -1, so a day passed in stays fixed.
 * routeDay is the state shared by the buttons, setRouteDay and getDataArrayForSelection.
 */
package obvatia.ts.search;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;
import obvatia.models.delivery.RouteTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFind;
import obvatia.ts.ToggleButtonTS;
import obvatia.ts.fields.RouteTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Find dialog of the active routes of a route field (for its customer and kind of merchandise), on
 * the driving day chosen with the day buttons; the day is fixed when the field gives one.
 */
public class DialogFindRoute extends DialogFind {

	private static final long serialVersionUID = 1L;

	private final transient RouteTS routeField;
	private final int typeOfMerchandise;
	private transient Customer customer;
	private int routeDay;
	/**
	 * Filled from the superclass constructor through createAddFooterPanel, before this class's
	 * field initializers run; giving this field or days an initializer would overwrite the lists
	 * built there. The two lists are index-aligned, one day per button.
	 */
	private List<ToggleButtonTS> dayButtons;
	private transient List<Day> days;

	public DialogFindRoute(DTODialogInfo dialogInfo, Frame parent, RouteTS routeField, int routeDay, Customer customer,
			int typeOfMerchandise) {
		super(dialogInfo, parent, NOSEARCH_OPTIONS);
		this.routeField = routeField;
		this.typeOfMerchandise = typeOfMerchandise;
		this.customer = customer;
		setTitleDialog(ABSResourceBundle.getBundle("TSGeneral_Res").getString("Find_Route"));
		// Relies on the buttons already built during super; for example 3 selects the button of
		// the day whose ID is 3 and the next line locks the buttons, while -1 selects none and
		// leaves them enabled.
		setRouteDay(routeDay);
		setDayEnabled(routeDay == -1);
	}

	/** The day buttons, built with the footer while the dialog is constructed. */
	@Override
	protected JPanel createAddFooterPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dayButtons = new ArrayList<>();
		ButtonGroup group = new ButtonGroup();
		try {
			// If the days cannot be loaded the error is only logged and the footer stays empty, so
			// setRouteDay and setDayEnabled then loop over nothing.
			days = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(null, Day.class);
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
			days = new ArrayList<>();
		}
		for (Day day : days) {
			ToggleButtonTS button = new ToggleButtonTS();
			// Shows the day's code description in the current language, falling back to the day
			// number when the day has no code for that language.
			button.setText(day.getCode(ABSSettings.getCurrentLanguage()) == null ? String.valueOf(day.getDayNumber())
					: day.getCode(ABSSettings.getCurrentLanguage()).getDescription());
			button.addActionListener(e -> {
				// The day ID is narrowed to int to match routeDay, which setRouteDay later
				// compares against the same IDs.
				routeDay = (int) day.getID();
				populate(null);
			});
			group.add(button);
			dayButtons.add(button);
			panel.add(button);
		}
		return panel;
	}

	/** -1 for routes of every day. */
	public void setRouteDay(int routeDay) {
		this.routeDay = routeDay;
		for (int i = 0; i < dayButtons.size(); i++) {
			dayButtons.get(i).setSelected(days.get(i).getID() == routeDay);
		}
		populate(null);
	}

	/** Whether the user may choose the day. */
	public void setDayEnabled(boolean enabled) {
		for (ToggleButtonTS button : dayButtons) {
			button.setEnabled(enabled);
		}
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
		populate(null);
	}

	@Override
	protected List getDataArrayForSelection(SelectionCriteria sc) throws Exception {
		return routeField.getAllRoutes(routeDay, customer, typeOfMerchandise);
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new RouteTableModel(getDialogInfo());
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 120));
		tcm.addColumn(new TableColumn(1, 120));
		tcm.addColumn(new TableColumn(2, 400));
		return tcm;
	}
}
