package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerDeliveryScheme;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.delivery.RouteStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * The delivery scheme of a customer for one week: the scheme, the days of the week on which it
 * delivers and, per day, the route stops of the customer. The changes go into the customer's list
 * of delivery schemes, which the customer form saves.
 */
public class JCustomerDeliveryScheme extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Access right of the route fields (form control "deliverySchemesPerStopTable"): read only. */
	private static final int READ_ONLY = 2;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private DeliverySchemeComboBox cmbDeliveryScheme;
	private Map<Long, JABSCheckBox> dayBoxes;
	private Map<Long, RouteForCustomerField> routeFields;
	private transient List<Day> days;

	private transient Customer customer;
	private transient List<?> deliveryPoints;
	private boolean showOnlyActive;
	private Integer accessRight;
	private transient JGenerationProgress myProgressDlg;
	/** True while an object is shown: ticking its days must not touch its route stops. */
	private boolean mapping;

	public JCustomerDeliveryScheme(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// An empty week gives the form a current object before anything is loaded.
		setCurrentObject(new CustomerDeliverySchemePerWeek());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("Customer_Res");
		dayBoxes = new LinkedHashMap<>();
		routeFields = new LinkedHashMap<>();
		days = getAllDaysForPresentationObject();
		// An overriding getAllDaysForPresentationObject may return null; the form then shows no
		// days.
		if (days == null) {
			days = new ArrayList<>();
		}
		cmbDeliveryScheme = DeliverySchemeComboBox.createComboBox(getDialogInfo());
		cmbDeliveryScheme.setName("cmbDeliveryScheme");
		cmbDeliveryScheme.setFieldName(res.getString("lblDeliveryScheme_Text"));
		cmbDeliveryScheme.setNotNull(true);
		cmbDeliveryScheme.setPreferredSize(ABSGridBagPanel.MEDIUM_3_FIELD);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblScheme = new JLabel(res.getString("lblDeliveryScheme_Text"));
		lblScheme.setLabelFor(cmbDeliveryScheme);
		panel.addComponent(lblScheme, 1, 1);
		panel.addComponent(cmbDeliveryScheme, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblRoutes_Text")), 2, 2);
		int row = 3;
		for (Day day : days) {
			JABSCheckBox box = new JABSCheckBox(dayName(day));
			RouteForCustomerField field = new RouteForCustomerField(getDialogInfo(), this, day, cmbDeliveryScheme);
			box.addItemListener(e -> dayChanged(box, field));
			dayBoxes.put(day.getID(), box);
			routeFields.put(day.getID(), field);
			panel.addComponent(box, row, 1);
			panel.addComponent(field, row++, 2);
		}
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	private String dayName(Day day) {
		Object description = day.getDescription(ABSSettings.getCurrentLanguage());
		if (description instanceof obvatia.bl.DescriptionObject desc && desc.getDescription() != null) {
			return desc.getDescription();
		}
		// Order of fallback: description in the current language, plain description, day number.
		return day.getDescription() != null ? day.getDescription() : String.valueOf(day.getDayNumber());
	}

	/** A day that is unticked loses its route stops (they come back when it is ticked again). */
	private void dayChanged(JABSCheckBox box, RouteForCustomerField field) {
		if (mapping) {
			return;
		}
		if (!box.isSelected()) {
			field.clearRoutes();
		} else {
			field.undoClearRoutes();
		}
		enableDisableStopnrFields();
	}

	/** The days shown on the form; by default every day of the week with its codes. */
	protected List<Day> getAllDaysForPresentationObject() {
		try {
			return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDaysFullInfo();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return new ArrayList<>();
		}
	}

	// state given by the table of delivery schemes

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	/** Delivery points entered on the customer form and not saved yet (for a new customer). */
	public List<?> getDeliveryPoints() {
		// The empty list returned for null is not stored, so changes made to it are lost.
		return deliveryPoints == null ? new ArrayList<>() : deliveryPoints;
	}

	public void setDeliveryPoints(List<?> deliveryPoints) {
		this.deliveryPoints = deliveryPoints;
	}

	public void setShowOnlyActive(boolean showOnlyActive) {
		this.showOnlyActive = showOnlyActive;
	}

	/** Access right of the route fields from the customer form's controls; null means full access. */
	public void setAccessRight(Integer accessRight) {
		this.accessRight = accessRight;
		enableDisableStopnrFields();
	}

	/** The window with the warnings of the last save; null when there were none. */
	public JGenerationProgress getMyProgressDlg() {
		return myProgressDlg;
	}

	/** The customer form that opened the table, also when only the dialog knows it. */
	@Override
	public JABSPresentationObject getParentPresObj() {
		JABSPresentationObject parent = super.getParentPresObj();
		if (parent == null && getParentDataEntryForm() instanceof JDataEntryDialog dialog
				&& dialog.getParentPresentationObject() instanceof JABSPresentationObject po) {
			parent = po;
		}
		return parent;
	}

	public boolean isDayChecked(int dayId) {
		// The boxes are keyed by the long day ID.
		JABSCheckBox box = dayBoxes.get((long) dayId);
		return box != null && box.isSelected();
	}

	private boolean routesEditable() {
		// A null access right means full access; only READ_ONLY disables the route fields.
		return canEnable() && !isInquiryMode() && (accessRight == null || accessRight != READ_ONLY);
	}

	/** Route choosers are usable for the ticked days only, when the routes may be edited. */
	public void enableDisableStopnrFields() {
		// Guard: setMode and setAccessRight may run before jbInit has built the fields.
		if (routeFields == null) {
			return;
		}
		boolean editable = routesEditable();
		for (RouteForCustomerField field : routeFields.values()) {
			if (editable) {
				field.enableField();
			} else {
				field.setEnabled(false);
			}
		}
	}

	// object and screen

	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		if (cmbDeliveryScheme != null) {
			// the scheme is the identity of the row: chosen only for a new one
			cmbDeliveryScheme.setEnabled(canEnable() && (mode == 1 || mode == 4 || mode == 6));
			for (JABSCheckBox box : dayBoxes.values()) {
				box.setEnabled(canEnable() && mode != 3);
			}
			enableDisableStopnrFields();
		}
	}

	/** The scheme as the customer's rows hold it (not the saved one: the customer may not be saved yet). */
	@Override
	public PersistentObject load(long id) throws Exception {
		CustomerDeliverySchemePerWeek week = null;
		if (customer != null && customer.getAllDeliverySchemes() != null) {
			for (CustomerDeliveryScheme cds : customer.getAllDeliverySchemes()) {
				// A customer holds one row per day with the scheme's ID; these are merged into one
				// week. With showOnlyActive, inactive rows are skipped.
				if (cds.getID() != id || (showOnlyActive && !cds.isActive())) {
					continue;
				}
				if (week == null) {
					week = new CustomerDeliverySchemePerWeek(id);
					week.setCode(cds.getCode());
					week.setAllDescriptions(cds.getAllDescriptions());
					week.setFrequency(cds.getFrequency());
					week.setOffsetWeek(cds.getOffsetWeek());
					week.addRoutes(null);
				}
				week.addDay(cds.getDay());
				week.addRoutes(cds.getAllRoutes());
				// The week counts as active when any of its day rows is active.
				week.setCustomerDeliverySchemeActive(week.isCustomerDeliverySchemeActive() || cds.isActive());
			}
		}
		// The server is asked only when no row matched and the customer is saved; otherwise null
		// is returned.
		if (week == null && customer != null && customer.getID() > 0) {
			week = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerDeliverySchemePerWeek(customer.getID(), id);
		}
		return week;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		CustomerDeliverySchemePerWeek week = (CustomerDeliverySchemePerWeek) object;
		// A window the user has closed is dropped, so getMyProgressDlg returns null until the next
		// warnings.
		if (myProgressDlg != null && !myProgressDlg.isVisible()) {
			myProgressDlg = null;
		}
		if (week.getID() > 0) {
			cmbDeliveryScheme.setSelectedItemByID(week.getID());
		} else {
			cmbDeliveryScheme.setSelectedNullItem();
		}
		List<RouteStop> allRoutes = week.getAllRoutes() == null ? new ArrayList<>() : week.getAllRoutes();
		// The flag stays set while the boxes are ticked from the object, so dayChanged neither
		// clears nor restores route stops; finally resets it even when mapping fails.
		mapping = true;
		try {
			mapDays(week, allRoutes);
		} finally {
			mapping = false;
		}
		// Enablement is reapplied here because dayChanged returned early during mapping and
		// skipped enableDisableStopnrFields.
		setMode(getMode());
	}

	private void mapDays(CustomerDeliverySchemePerWeek week, List<RouteStop> allRoutes) {
		for (Day day : days) {
			boolean checked = week.getAllDays() != null && week.getAllDays().stream().anyMatch(d -> d != null && d.getID() == day.getID());
			dayBoxes.get(day.getID()).setSelected(checked);
			List<RouteStop> dayRoutes = new ArrayList<>();
			for (RouteStop rs : allRoutes) {
				// A stop is shown under its route's driving day. Stops flagged 'D' are hidden, and
				// with showOnlyActive so are stops that are neither active nor active in the
				// future.
				if (rs.getRoute() != null && rs.getRoute().getDrivingDay() != null && rs.getRoute().getDrivingDay().getID() == day.getID()
						&& rs.getDbFlag() != 'D' && (rs.isActive() || rs.isActiveFuture() || !showOnlyActive)) {
					dayRoutes.add(rs);
				}
			}
			// A day without stops gets null, not an empty list.
			routeFields.get(day.getID()).setRoutes(dayRoutes.isEmpty() ? null : dayRoutes);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		CustomerDeliverySchemePerWeek week = (CustomerDeliverySchemePerWeek) object;
		if (cmbDeliveryScheme.getSelectedItem() instanceof DeliveryScheme scheme) {
			week.setID(scheme.getID());
			week.setCode(scheme.getCode());
			week.setAllDescriptions(scheme.getAllDescriptions());
			week.setFrequency(scheme.getFrequency());
			week.setOffsetWeek(scheme.getOffsetWeek());
		}
		List<Day> checked = new ArrayList<>();
		for (Day day : days) {
			if (dayBoxes.get(day.getID()).isSelected()) {
				checked.add(day);
			}
		}
		week.setAllDays(checked);
		// stops of unticked days: new ones are dropped, saved ones are deleted
		List<RouteStop> routes = new ArrayList<>();
		if (week.getAllRoutes() != null) {
			for (RouteStop rs : week.getAllRoutes()) {
				// A stop without route or driving day gets -1 and counts as unticked: a new one
				// ('I') is dropped, any other is flagged 'D' and kept.
				long dayId = rs.getRoute() == null || rs.getRoute().getDrivingDay() == null ? -1 : rs.getRoute().getDrivingDay().getID();
				if (isDayChecked((int) dayId)) {
					routes.add(rs);
				} else if (rs.getDbFlag() != 'I') {
					rs.setDbFlag('D');
					routes.add(rs);
				}
			}
		}
		week.setAllRoutes(routes);
		// 'I' for add, duplicate and mode 6, the same modes validateObject treats as new; 'U'
		// otherwise.
		week.setDbFlag(isAddMode() || isDuplicateMode() || getMode() == 6 ? 'I' : 'U');
		week.setActive(true);
		week.setCustomerDeliverySchemeActive(true);
	}

	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		if (!(cmbDeliveryScheme.getSelectedItem() instanceof DeliveryScheme scheme)) {
			return false;
		}
		// Without a ticked day no row would be built, so the scheme would vanish from the customer
		// and its deleted stops would have no row to travel with.
		if (dayBoxes.values().stream().noneMatch(JABSCheckBox::isSelected)) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectAtLeastOneDay"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		boolean isNew = isAddMode() || isDuplicateMode() || getMode() == 6;
		// Only new rows are checked, because an edited row keeps its scheme ID and would match its
		// own rows.
		if (isNew && customer != null && customer.getAllDeliverySchemes() != null
				&& customer.getAllDeliverySchemes().stream().anyMatch(cds -> cds.getID() == scheme.getID())) {
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgDeliverySchemeAlreadyUsed"), scheme.getCode()),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public void create() throws Exception {
		putIntoCustomer();
	}

	@Override
	public void store() throws Exception {
		putIntoCustomer();
	}

	@Override
	public void remove() throws Exception {
		if (customer != null && customer.getAllDeliverySchemes() != null) {
			long id = getCurrentObject().getID();
			// Removes the rows of every day of this scheme.
			customer.getAllDeliverySchemes().removeIf(cds -> cds.getID() == id);
		}
	}

	/**
	 * Replaces the customer's rows of this scheme by one row per ticked day with that day's route
	 * stops. Route stops that are deleted while standard deliveries use them are listed in a
	 * warning window.
	 */
	private void putIntoCustomer() throws Exception {
		CustomerDeliverySchemePerWeek week = (CustomerDeliverySchemePerWeek) getCurrentObject();
		if (customer == null) {
			return;
		}
		// This is a copy: the customer's list changes only at the end, when it is replaced as a
		// whole.
		List<CustomerDeliveryScheme> rows = customer.getAllDeliverySchemes() == null ? new ArrayList<>()
				: new ArrayList<>(customer.getAllDeliverySchemes());
		// Every row of this scheme goes, one per day. The week is rebuilt as one row per ticked
		// day, so unticked days lose their rows.
		rows.removeIf(cds -> cds.getID() == week.getID());
		List<RouteStop> allRoutes = week.getAllRoutes() == null ? new ArrayList<>() : week.getAllRoutes();
		CustomerDeliveryScheme firstRow = null;
		List<RouteStop> firstRoutes = null;
		for (Day day : week.getAllDays()) {
			CustomerDeliveryScheme cds = new CustomerDeliveryScheme(week.getID());
			cds.setCustomerID(customer.getID());
			cds.setCode(week.getCode());
			cds.setAllDescriptions(week.getAllDescriptions());
			cds.setFrequency(week.getFrequency());
			cds.setOffsetWeek(week.getOffsetWeek());
			cds.setDay(day);
			cds.setActive(true);
			// Each day row carries the week's 'I' or 'U' flag.
			cds.setDbFlag(week.getDbFlag());
			List<RouteStop> dayRoutes = new ArrayList<>();
			for (RouteStop rs : allRoutes) {
				if (rs.getRoute() != null && rs.getRoute().getDrivingDay() != null && rs.getRoute().getDrivingDay().getID() == day.getID()) {
					dayRoutes.add(rs);
				}
			}
			cds.setAllRoutes(dayRoutes);
			rows.add(cds);
			if (firstRow == null) {
				firstRow = cds;
				firstRoutes = dayRoutes;
			}
		}
		// deleted stops of unticked days go with the first row so that the customer save deletes them
		if (firstRow != null) {
			// Example: Monday and Wednesday ticked, a saved Friday stop flagged 'D'. It matches no
			// row above and is appended to Monday's routes. Deleted stops of ticked days are
			// already in their own day's row.
			for (RouteStop rs : allRoutes) {
				long dayId = rs.getRoute() == null || rs.getRoute().getDrivingDay() == null ? -1 : rs.getRoute().getDrivingDay().getID();
				if (rs.getDbFlag() == 'D' && !isDayChecked((int) dayId)) {
					firstRoutes.add(rs);
				}
			}
			firstRow.setAllRoutes(firstRoutes);
		}
		customer.setAllDeliverySchemes(rows);
		warnAboutDeletedStops(allRoutes);
	}

	private void warnAboutDeletedStops(List<RouteStop> routes) throws Exception {
		// Warnings only for a saved customer (ID > 0), and only for stops with an ID > 0.
		if (customer.getID() <= 0) {
			return;
		}
		List<String> warnings = new ArrayList<>();
		for (RouteStop rs : routes) {
			if (rs.getDbFlag() == 'D' && rs.getID() > 0 && ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
					.canDeleteRouteStop(rs.getID(), customer.getID(), rs.getRoute().getID()) == 1) {
				warnings.add(MessageFormat.format(res.getString("msgRouteStopHasStandards"), rs.getRoute().getRouteNumber(), rs.getStopNumber()));
			}
		}
		if (warnings.isEmpty()) {
			return;
		}
		// A visible window is reused so warnings of several saves gather in it; a closed one is
		// replaced.
		if (myProgressDlg == null || !myProgressDlg.isVisible()) {
			myProgressDlg = new JGenerationProgress(res.getString("titleDelivery_Scheme_Per"));
		}
		for (String warning : warnings) {
			myProgressDlg.setWarningMessage(warning);
		}
		myProgressDlg.endProcess();
		myProgressDlg.setVisible(true);
	}

	@Override
	public void actionDestroy() {
		if (routeFields != null) {
			routeFields.values().forEach(RouteForCustomerField::actionDestroy);
		}
		if (cmbDeliveryScheme != null) {
			cmbDeliveryScheme.actionDestroy();
		}
		customer = null;
		deliveryPoints = null;
		super.actionDestroy();
	}
}
