/*
 * Drives a two-list dialog that assigns delivery routes to one customer for one delivery day and
 * delivery scheme. The available list is built from routes the server returns for that day and
 * scheme, each wrapped in a new RouteStop flagged 'I'; the selected list starts from the stops
 * held by parentField. The delivery-point combo in the header decides which routes count as
 * already selected and is stamped onto new stops as they are added or saved. On save the dialog
 * validates the delivery point, confirms removals, assigns sort sequences and checks over the
 * common cycle of all route frequencies that every week of the customer's scheme is served, then
 * writes the result back to parentField. fillHeaderPanelControls works on the fields created in
 * createHeaderPanel, so that method must run first.
 */
package obvatia.forms.customer;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableRoutesForCustomer extends JABSAvailableOptions {

	private static final Logger logger = LogManager.getLogger();
	/**
	 * Values of the ROUTESTOPDELIVERYPOINT setting: MANDATORY requires a selected delivery point
	 * before selecting or saving, and EMPTY suppresses the automatic preselection of a lone
	 * delivery point.
	 */
	private static final int DELIVERYPOINT_OPTIONAL = 0;
	private static final int DELIVERYPOINT_MANDATORY = 1;
	private static final int DELIVERYPOINT_EMPTY = 2;
	private static final String SPACE = " ";
	
	/**
	 * createHeaderPanel and getColumnName reload the bundle when this transient field is null.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtDeliveryDay;
	Day deliveryDay;
	Customer customer;
	DeliveryScheme forDeliveryScheme;
	RouteForCustomerField parentField;
	/**
	 * Snapshot of the selected stops recorded by getCollectionSelected; getDeletedRoutes compares
	 * the table against it, and getCollectionAvailable treats null as "selected list not built
	 * yet".
	 */
	ArrayList<RouteStop> initialSelectedRoutes;
	JABSPresentationObject parentForm;
	/**
	 * Cache filled on the first call to getInitialCollectionAvailable and reused afterwards.
	 */
	List<Route> allData;
	private int settingChargeDeliveryFee;
	private boolean isBDE;
	private boolean hasUNFCUSTOM;
	private int ssROUTESTOPDELIVERYPOINT;
	private DeliveryPointComboBox cmbDeliveryPoint;

	public AvailableRoutesForCustomer(DTODialogInfo dialogInfo, int accessLevel, Day day, Customer customer,
			DeliveryScheme dScheme, RouteForCustomerField parentField, JABSPresentationObject parentForm) {
		super(dialogInfo, accessLevel, null, false);

		removeColumnTableModelAvailable(new TableColumn(3, 80));
		settingChargeDeliveryFee = ProxyAppServer.getInstance().getIntegerSettingValue("CHARGEDELIVERYFEE");
		// True when the database code equals the BDE code, ignoring case; new stops then get the
		// CHARGEDELIVERYFEE value as their delivery fee.
		isBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
		hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
		ssROUTESTOPDELIVERYPOINT = ProxyAppServer.getInstance().getIntegerSettingValue("ROUTESTOPDELIVERYPOINT");
		this.parentForm = parentForm;
		setTitleForm(res.getString("Assign_Routes_to"));
		setTitleAvailable(res.getString("Available_Routes"));
		setTitleSelected(res.getString("Selected_Routes"));
		setGridSizeAvailable(new Dimension(220, 100));
		setGridSizeSelected(new Dimension(300, 100));
		deliveryDay = day;
		this.customer = customer;
		this.parentField = parentField;
		forDeliveryScheme = dScheme;
		// Runs after the fields above are assigned because the header controls read customer,
		// deliveryDay and parentForm.
		initialSettings();
		refreshArrowToolbar();
	}

	@Override
	public void initialSettings() {
		super.initialSettings();
		setSomethingChanged(false);
		fillHeaderPanelControls();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new myTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Route Number
		tcm.addColumn(new TableColumn(0, 80));
		// Description
		tcm.addColumn(new TableColumn(1, 120));
		// Delivery Point
		tcm.addColumn(new TableColumn(2, 100));
		return tcm;
	}

	@Override
	public List<Route> getInitialCollectionAvailable() {
		// Loads only once; allData is set to an empty list first, so if the server call throws,
		// the error is logged and the dialog shows no available routes.
		if (allData == null) {
			allData = new ArrayList<Route>();
			try {
				boolean isCallFromDashBoard = ((JCustomer)parentForm.getParentPresObj()).isCallFromDashBoard();
				// The invoice business unit ID is passed only when the UNFCUSTOM module is present
				// and the customer has a default invoice BU, otherwise -1.
				allData = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllRoutesForDayAndScheme(deliveryDay.getID(), forDeliveryScheme, isCallFromDashBoard,
				        customer.getID(),
				        hasUNFCUSTOM && (customer.getDefaultInvoiceBU() != null) ? customer.getDefaultInvoiceBU().getID() : -1L);
			}
			catch (ServerArchipelException ex) {
				logger.error("", ex);
			}
		}
		return allData;
	}

	@Override
	public ArrayList<RouteStop> getCollectionSelected() {
		ArrayList<RouteStop> selectedArray = new ArrayList<>();
		if (parentField.getRoutes() != null) {
			Iterator<RouteStop> it = parentField.getRoutes().iterator();
			while (it.hasNext()) {
				RouteStop route = it.next();
				cmbDeliveryPoint.refreshExtraObject(route.getDeliveryPoint());
				if (cmbDeliveryPoint.getItemCount() > 1 && !cmbDeliveryPoint.isEnabled()) {
					cmbDeliveryPoint.setEnabled(true);
				}
				if (route.getDbFlag() != 'D') {
					selectedArray.add(route);
				}
			}
		}
		fillDefaultDeliveryPoint();
		initialSelectedRoutes = selectedArray;
		return selectedArray;
	}

	/**
	 * With exactly one delivery point in mode 1 or 2, the combo selects it and stays editable only
	 * when the setting is optional. Otherwise the selection is cleared and the combo enabled,
	 * unless the setting is mandatory and at most one item exists. For example, mandatory with one
	 * item in mode 3 leaves the combo untouched. An empty combo is disabled in every case.
	 */
	private void fillDefaultDeliveryPoint() {
		if (shouldSelectFirstDeliveryPoint()) {
			cmbDeliveryPoint.setSelectedIndex(0);
			cmbDeliveryPoint.setEnabled(ssROUTESTOPDELIVERYPOINT == DELIVERYPOINT_OPTIONAL);
		}
		else if ( ssROUTESTOPDELIVERYPOINT != DELIVERYPOINT_MANDATORY || cmbDeliveryPoint.getItemCount() > 1){
			cmbDeliveryPoint.setSelectedNullItem();
			cmbDeliveryPoint.setEnabled(true);
		}
		if (cmbDeliveryPoint.getItemCount() == 0) {
			cmbDeliveryPoint.setEnabled(false);
		}
	}

	private boolean shouldSelectFirstDeliveryPoint() {
		return (parentForm.getMode() == 1
				|| parentForm.getMode() == 2) 
				&& ssROUTESTOPDELIVERYPOINT != DELIVERYPOINT_EMPTY
				&& cmbDeliveryPoint.getItemCount() == 1;
	}

	@Override
	public ArrayList<RouteStop> getCollectionAvailable() {
		ArrayList<RouteStop> actualCollectionAvailable = new ArrayList<>();
		List<RouteStop> collectionSelected;
		// The first call builds the selected list and its snapshot; later calls read the selected
		// table directly.
		if (initialSelectedRoutes == null) {
			collectionSelected = (List<RouteStop>) getCollectionSelected();
		} else {
			collectionSelected = (List<RouteStop>) model1.getDataArray();
		}
		Iterator it = initialCollectionAvailable.iterator();
		while (it.hasNext()) {
			Route route = (Route) it.next();
			RouteStop routeStop = new RouteStop();
			routeStop.setRoute(route);
			if (!routeInCollectionSelected(collectionSelected, route)) {
				// Each candidate becomes an insert ('I') with itself as the return route and stop
				// type 3. setDrivingDay changes the Route object held in allData.
				routeStop.setReturnRoute(route);
				routeStop.setCustomer(customer);
				routeStop.setDbFlag('I');
				routeStop.getRoute().setDrivingDay(deliveryDay);
				routeStop.setStopType(3);
				if (isBDE) {
					routeStop.setDeliveryFee(settingChargeDeliveryFee);
				}
				actualCollectionAvailable.add(routeStop);
			}
		}
		return actualCollectionAvailable;
	}

	private boolean routeInCollectionSelected(List<RouteStop> collectionSelected, Route route) {
		Iterator<RouteStop> it = collectionSelected.iterator();
		while (it.hasNext()) {
			RouteStop rs = it.next();
			// Both the route ID and the delivery point, compared by ID against the combo
			// selection, must match.
			if (rs.getRoute().getID() == route.getID()
			        && ABSClientUtils.equalsObjectByID(DeliveryPoint.class, rs.getDeliveryPoint(), cmbDeliveryPoint.getSelectedItem()))
				return true;
		}
		return false;
	}

	@Override
	public RouteStop selectedObject2TableObject(PersistentObject po) {
		return (RouteStop) po;
	}

	@Override
	public void fillHeaderPanelControls() {
		txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
		if (deliveryDay.getDescription(ABSSettings.getCurrentLanguage()) != null) {
			txtDeliveryDay.setText(deliveryDay.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		}
		else {
			txtDeliveryDay.setText(String.valueOf(deliveryDay.getDayNumber()));
		}
		cmbDeliveryPoint.refresh(customer.getID());
		// For an unsaved customer (negative ID) in mode 1 or 4, the combo takes the delivery
		// points held by the parent form, which must then be a JCustomerDeliveryScheme.
		if ((parentForm.getMode() == 1 || parentForm.getMode() == 4) 
				&& customer.getID() < 0
				&& !((JCustomerDeliveryScheme)parentForm).getDeliveryPoints().isEmpty()) {
			List<?> deliveryPoints = ((JCustomerDeliveryScheme)parentForm).getDeliveryPoints();
			cmbDeliveryPoint.getComboModel().setDataArray(deliveryPoints);
			cmbDeliveryPoint.setSelectedNullItem();
		}
		else if (parentForm.getMode() == 2 || parentForm.getMode() == 3) {
			if (initialSelectedRoutes != null && !initialSelectedRoutes.isEmpty()) {
				// The change flag is saved and restored so that preselecting the first stop's
				// delivery point does not leave the dialog marked as edited.
				boolean somethingChanged = isSomethingChanged();
				cmbDeliveryPoint.setSelectedItem(initialSelectedRoutes.get(0).getDeliveryPoint());
				setSomethingChanged(somethingChanged);
			}
		}
		if (cmbDeliveryPoint.getItemCount() > 1 && !cmbDeliveryPoint.isEnabled()) {
			cmbDeliveryPoint.setEnabled(true);
		}
		if (cmbDeliveryPoint.getItemCount() == 1) {
			// A lone item may be changed only when the delivery point is not mandatory.
			cmbDeliveryPoint.setEnabled(ssROUTESTOPDELIVERYPOINT != DELIVERYPOINT_MANDATORY);
		}
		cmbDeliveryPoint.setNotNull(ssROUTESTOPDELIVERYPOINT == DELIVERYPOINT_MANDATORY);
	}

	@Override
	protected void createHeaderPanel() {
		if (res == null) {
			res = ABSResourceBundle.getBundle("Customer_Res");
		}
		headerPanel = new JPanel();
		JLabel lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCustomer.setLabelFor(txtCustomer);
		JLabel lblDeliveryDay = new JLabel();
		lblDeliveryDay.setText(res.getString("lblDeliveryDay_Text"));
		txtDeliveryDay = new JABSRedisplayField();
		txtDeliveryDay.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDeliveryDay.setLabelFor(txtDeliveryDay);
		JLabel lblDeliveryPoint = new JLabel();
		lblDeliveryPoint.setText(res.getString("lblDeliveryPoint_Text"));
		cmbDeliveryPoint = DeliveryPointComboBox.createComboBox(getDialogInfo(), true);
		cmbDeliveryPoint.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		cmbDeliveryPoint.setHighlightUnavailableObject(true, false);
		cmbDeliveryPoint.addItemListener(new ItemListener() {
			
			// Index last handled by this listener; a change is acted on only when the combo's
			// current index differs from it.
			private int currSelectedIndex = -1;
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				// When a change fires DESELECTED and then SELECTED, only the first event sees a
				// new index. That event rebuilds the available list, because its exclusion rule
				// depends on the chosen delivery point.
				if (e.getStateChange() == ItemEvent.DESELECTED && isItemValueChanged()) {
					List<RouteStop> availableRoutes = (List<RouteStop>) model.getDataArray();
					if (availableRoutes != null && !availableRoutes.isEmpty()) {
						populateAvailable();
					}
					setSomethingChanged(true);
				}
				// A SELECTED event with a new index, such as a first selection from no item, only
				// marks the dialog changed.
				if (e.getStateChange() == ItemEvent.SELECTED && isItemValueChanged()) {
					setSomethingChanged(true);
				}
			}
			
			private boolean isItemValueChanged() {
				if (currSelectedIndex != cmbDeliveryPoint.getSelectedIndex()) {
					currSelectedIndex = cmbDeliveryPoint.getSelectedIndex();
					return true;
				}
				return false;
			}
		});
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblCustomer, 1, 1);
		panel.addComponent(txtCustomer, 1, 2);
		panel.addComponent(lblDeliveryDay, 2, 1);
		panel.addComponent(txtDeliveryDay, 2, 2);
		panel.addComponent(lblDeliveryPoint, 3, 1);
		panel.addComponent(cmbDeliveryPoint, 3, 2);
		headerPanel.setLayout(new BorderLayout());
		headerPanel.add(panel, BorderLayout.WEST);
	}

	/**
	 * Table model returned by initTableModel, with columns for route number, route description and
	 * delivery point code; the code is shown as an empty string when a stop has no delivery point.
	 */
	private class myTableModel extends ABSPOTableModel {

		public myTableModel() {
		}

		private myTableModel(ArrayList objectList) {
			super(objectList);
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		public String getColumnName(int col) {
			if (res == null) {
				res = ABSResourceBundle.getBundle("Customer_Res");
			}
			String string;
			switch (col) {
			case 0:
				string = res.getString("Number");
				break;
			case 1:
				string = res.getString("Description");
				break;
			case 2:
				string = res.getString("Delivery_Point");
				break;
			default:
				string = null;
			}

			return string;
		}

		@SuppressWarnings({ "unchecked" })
		@Override
		public Class getColumnClass(int col) {
			Class c;
			switch (col) {
			case 0:
				c = java.lang.Integer.class;
				break;
			case 1:
				c = java.lang.String.class;
				break;
			case 2:
				c = java.lang.String.class;
				break;
			default:
				c = null;
			}
			return c;
		}

		public Object getValueAt(int row, int col) {
			RouteStop rs = (RouteStop) getObjectAt(row);
			Object o;
			switch (col) {
			case 0:
				o = rs.getRoute().getRouteNumber();
				break;
			case 1:
				o = rs.getRoute().getDescription();
				break;
			case 2:
				o = rs.getDeliveryPoint() != null ? rs.getDeliveryPoint().getCode() : "";
				break;
			default:
				o = null;
			}

			return o;
		}

		@Override
		public void addObject(Object obj) {
			RouteStop rs = (RouteStop) obj;
			if (rs.getDbFlag() == 'I' && rs.getDeliveryPoint() == null) {
				rs.setDeliveryPoint((DeliveryPoint) cmbDeliveryPoint.getSelectedItem());
			}
			super.addObject(obj);
		}
	}

	@Override
	public boolean actionClose() {
		// In state 1 with pending changes, the dialog is switched to state 0 and shown again with
		// its earlier location and size.
		if (getState() == 1) {
			if (isSomethingChanged()) {
				Point p = getLocation();
				Dimension size = getSize();
				setState(0);
				setLocation(p);
				setSize(size);
				setVisible(true);
			}
		}
		// The dialog closes only if canChangeRecord allows it. It then returns focus to
		// parentField, re-enables it and disposes the dialog.
		if (canChangeRecord()) {
			parentField.requestFocus();
			parentField.repaint();
			parentField.enableField();
			setSomethingChanged(false);
			dispose();
			return true;
		}
		return false;
	}

	@Override
	public boolean actionSave() {
		if (saveSelectedItems()) {
			parentField.requestFocus();
			parentField.repaint();
			parentField.enableField();
			setVisible(false);
			setSomethingChanged(false);
			return true;
		}
		else {
			return false;
		}
	}

	public boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObject parentPresentationObject) {
		// parentField stays disabled while the dialog is open, until actionSave or actionClose
		// re-enables it.
		parentField.setEnabled(false);
		setMode(parentPresentationObject.getMode());
		setState(0);
		setParentObject(parentPresentationObject.getCurrentObject());
		initialSettings();
		setVisible(true);
		// The change flag is cleared after initialSettings so that setting up the dialog does not
		// count as an edit.
		setSomethingChanged(false);
		return true;
	}

	/**
	 * Needs initialSelectedRoutes to be set. Snapshot stops missing from the selected table and
	 * flagged 'U' or 'D' are flagged 'D' and returned, while removed 'I' stops are dropped without
	 * a deletion record. The flag change persists, so later calls return the same stops again.
	 */
	private ArrayList<RouteStop> getDeletedRoutes() {
		ArrayList<RouteStop> deletedRoutes = new ArrayList<>();
		List<RouteStop> selectedRoutes = (List<RouteStop>) model1.getDataArray();
		Iterator<RouteStop> it = initialSelectedRoutes.iterator();
		while (it.hasNext()) {
			RouteStop rs = it.next();
			if (!selectedRoutes.contains(rs) && (rs.getDbFlag() == 'U' || rs.getDbFlag() == 'D')) {
				rs.setDbFlag('D');
				deletedRoutes.add(rs);
			}
		}
		return deletedRoutes;
	}

	/**
	 * Euclid's algorithm. For example, (4, 6) becomes (6, 4), then (4, 2), then (2, 0), giving 2.
	 * A zero frequency makes the modulo throw ArithmeticException, which saveSelectedItems
	 * catches.
	 */
	private static int greatestCommonDivisor(int no1, int no2) {
	    int mod;
	    do {
	      mod = no1 % no2;
	      no1 = no2;
	      no2 = mod;
	    } while (mod != 0);
	    return no1;
	}

	@Override
	@SuppressWarnings({ "unchecked" })
	protected boolean saveSelectedItems() {
		// An unchanged dialog counts as a successful save without writing anything.
		if (!isSomethingChanged()) {
			return true;
		}
		if (!validateSelectedValues()) {
			return false;
		}
		try {
			List<RouteStop> routesForCustomer = new ArrayList<>();
			for (RouteStop stop : ((List<RouteStop>)model1.getDataArray())) {
				RouteStop tablePo = selectedObject2TableObject(stop);
				routesForCustomer.add(tablePo);
			}

			List<RouteStop> newRoutes = new ArrayList<>();
			newRoutes.addAll(routesForCustomer);
			if ( parentField.getRoutes() != null ) {
				List<RouteStop> oldRoutes = new ArrayList<>();
				oldRoutes.addAll(parentField.getRoutes());
				// In a one-for-one replacement, the new stop keeps the old stop's return route.
				if ( oldRoutes.size() == 1 && newRoutes.size() == 1 ) {
					RouteStop oldRouteStop = oldRoutes.get(0);
					RouteStop newRouteStop = newRoutes.get(0);
					newRouteStop.setReturnRoute(oldRouteStop.getReturnRoute());
				}
			}
			boolean doErrorMess = false;
			if (!newRoutes.isEmpty()) {
				Iterator<RouteStop> it = newRoutes.iterator();
				RouteStop routeStop = it.next();
				// Every stop gets its sort sequence and reloaded scheme before coverage is
				// checked; a failed sort sequence aborts the save.
				if (!setSortSequence(routeStop)) {
					return false;
				}
				DeliveryScheme ds = loadRouteStop(routeStop);
		        int greatestCommonDiv = ds.getFrequency();
		        int product = greatestCommonDiv;
		        //Calculate lowest common multiple - START
				while (it.hasNext()) {
					routeStop = it.next();
					if (!setSortSequence(routeStop)) {
						return false;
					}
					ds = loadRouteStop(routeStop);
					
					// product accumulates the lowest common multiple of all route frequencies as
					// product × f / gcd(product, f). For frequencies 2 and 3 it becomes 2 × 3 / 1
					// = 6.
					greatestCommonDiv = greatestCommonDivisor(product, ds.getFrequency());
		            product *= ds.getFrequency();
		            product /= greatestCommonDiv;
				}
				//Calculate lowest common multiple - END
				for (int i=0; i<product; i++ ) {
					// Each week in the cycle where the customer's scheme delivers must match at
					// least one route with i % frequency == offset. For example, with a customer
					// scheme of frequency 2 and offset 0, weeks 0, 2 and 4 of a cycle of 6 are
					// checked. The first uncovered week sets doErrorMess, and the inner loop stops
					// scanning after that.
					if ((i % forDeliveryScheme.getFrequency()) == forDeliveryScheme.getOffsetWeek()) {
						it = newRoutes.iterator();
						boolean covered = false;
						while (it.hasNext() && !doErrorMess) { 
							ds = it.next().getRoute().getDeliveryScheme();
							if ((i % ds.getFrequency()) == ds.getOffsetWeek()) {
								covered = true;
							}
						}
						if (!covered) {
							doErrorMess = true;
						}
					}
				}
			}
			if (doErrorMess) {
				int op = JOptionPane.showConfirmDialog(this, (res.getString("msgSchemeNotCovered")+" "+txtDeliveryDay.getText()), res.getString("msgWarning"), JOptionPane.OK_CANCEL_OPTION);
				// Only Cancel aborts; OK or closing the dialog lets the save continue despite the
				// gap.
				if (op == JOptionPane.CANCEL_OPTION) {
					return false;
				}
			}
			if (parentForm.getMode() == 2) {
				// In mode 2 the stops flagged 'D' go to the parent with the kept ones through
				// routesForCustomer, while newRoutes holds only the kept stops.
				routesForCustomer.addAll(getDeletedRoutes());
			}
			parentField.setRoutesForCustomer(routesForCustomer);
			parentField.setRoutes(newRoutes);
			return true;
		}
		catch (Exception e) {
			// Any failure while saving is reported through ExceptionHandler, and the dialog stays
			// open.
			ExceptionHandler.handle(e);
			return false;
		}
	}
	
	/**
	 * Insert and update stops without a delivery point get the combo's choice. The route's
	 * delivery scheme is replaced with the server copy, and the coverage loop later reads
	 * frequency and offset from that copy.
	 */
	private DeliveryScheme loadRouteStop(RouteStop routeStop) {
		if (cmbDeliveryPoint.getSelectedItem() != null 
				&& (routeStop.getDbFlag() == 'I' || routeStop.getDbFlag() == 'U')
				&& routeStop.getDeliveryPoint() == null) {
			routeStop.setDeliveryPoint((DeliveryPoint) cmbDeliveryPoint.getSelectedItem());
		}
		Route route = routeStop.getRoute();
		DeliveryScheme ds = loadDeliveryScheme(route.getDeliveryScheme());
		route.setDeliveryScheme(ds);
		return ds;
	}

	private DeliveryScheme loadDeliveryScheme(DeliveryScheme deliveryScheme) {
		DeliveryScheme ds = deliveryScheme;
		try {
			// If loading fails, the error is logged and the scheme passed in is returned
			// unchanged.
			ds = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(ds.getID(), DeliveryScheme.class);
		}
		catch (Exception e) {
			logger.error("", e);
		}
		return ds;
	}

	private boolean setSortSequence(RouteStop routeStop) {
		// Only new stops get a sequence, and only when the ROUTESORTING module is present and
		// DELIVERYSORTSEQREUSAGE is zero or more.
		if ( routeStop.getDbFlag() == 'I' ) {
			int ssDeliverySortSeqReusage = ProxyAppServer.getInstance().getIntegerSettingValue("DELIVERYSORTSEQREUSAGE");
			boolean hasRouteSorting = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTESORTING);
			if ( hasRouteSorting && ssDeliverySortSeqReusage >= 0 ) {
				try {
					short firstUniqueSequence = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getFirstUniqueSequence(routeStop.getRoute().getID(), ssDeliverySortSeqReusage);
					// -999 means no free sort sequence is left on the route
					if ( firstUniqueSequence != -999 ) {
						routeStop.setSortSequence(firstUniqueSequence);
					}
					else {
						String message = MessageFormat.format(
							res.getString("msgMaxSequenceReached"),
							Integer.valueOf(routeStop.getRoute().getRouteNumber())
						);
						JOptionPane.showMessageDialog(this,
					       	message, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
				catch ( ServerArchipelException saex ) {
 					// A server error is only logged; the stop keeps its current sort sequence and
 					// the save continues.
 					ExceptionHandler.handleWithLogOnly(saex, "sort seq");
				}
			}
		}
		return true;
	}
	
	private boolean validateDeliveryPoint() {
		if (ssROUTESTOPDELIVERYPOINT == DELIVERYPOINT_MANDATORY 
				&& cmbDeliveryPoint.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, res.getString("errorMissingDeliveryPoint"),
					res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	@Override
	public boolean validateSelectedValues() {
		if (!validateDeliveryPoint()) {
			return false;
		}
		ArrayList deleted = getDeletedRoutes();
		List<RouteStop> data = (List<RouteStop>)model1.getDataArray();
		// If routes were removed, ask whether they should be moved
		if (!deleted.isEmpty()) {
	    	if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, res.getString("msgMoving_route"), "Warning",
	    	        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
	    		Iterator it = deleted.iterator();
	    		while (it.hasNext()) {
	    			RouteStop rs = (RouteStop)it.next();
	    			rs.setDbFlag('U');
	    			data.add(rs);
	    		}
	    		model1.setDataArray(data);
	    		return false;
	    	}
		}
		return true;
	}

	@Override
	protected boolean isValidToSelect() {
		// Moving a route into the selected list is blocked while a mandatory delivery point is
		// missing.
		return validateDeliveryPoint();
	}

	
	@Override
	protected void actionSelectOne() {
		// At access level 1, moving a single item in either direction does nothing.
		if (getAccessLevel() == 1) {
			return;
		}
		super.actionSelectOne();
	}

	@Override
	protected void actionDeselectOne() {
		if (getAccessLevel() == 1) {
			return;
		}
		super.actionDeselectOne();
	}

}
