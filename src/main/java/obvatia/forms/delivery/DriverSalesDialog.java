/*
 * Gathers the context for a driver sale: route, customer, delivery and consumption point, driving
 * date, truck, driver and reason code. On OK it opens a separate frame holding a work order form,
 * or a sales order form when the TRADE module is present, preset with those values. The
 * constructor takes an optional stop and route control. It reloads the route control when its
 * route is missing, shows the route and customer, and only calls fillInfo when both are given to
 * load and lock the combos. Choosing a delivery point triggers fillCmbConsPoint, and actionOk runs
 * checkNotNullFields before openWorkOrderDialog.
 */
package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Truck;
import obvatia.bl.garment.ReasonCode;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.DeliveryPointComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.garment.JWorkOrder;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.garment.SalesOrderForm;
import obvatia.forms.garment.WorkOrderForm;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSDataEntryField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class DriverSalesDialog extends ABSSelectionDialog {
	/**
	 * Loaded in initializeMainPanel; the constructor body already reads it for the title, so it
	 * must be set by then.
	 */
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtRoute;
	private JABSRedisplayField txtCustomer;
	private DeliveryPointComboBox cmbDeliverPoint;
	private DistributionPointComboBox cmbConsPoint;
	private JABSDateField dfDriveDate;
	private TruckComboBox cmbTruck;
	private JABSEmployeeSearchField srfDriver;
	private ReasonCodeComboBox cmbReason;
	/**
	 * May be null via the single-argument constructor; fillCmbConsPoint dereferences it whenever a
	 * delivery point is selected.
	 */
	private Stop stop;
	/**
	 * Also possibly null; fillCmbConsPoint reads its driving date and driver on every call, so it
	 * is expected to be set before the delivery point combo fires.
	 */
	private RouteControl rc;

	protected JFrame addWorkOrderFrame;
	protected WorkOrderForm workOrderForm;
	/**
	 * Decides which order form openWorkOrderDialog builds and the frame size it uses.
	 */
	private boolean hasTradeModule;

	public DriverSalesDialog(DTODialogInfo pDialogInfo) {
		this(pDialogInfo, MainFrame.getInstance(), null, null);
	}

	public DriverSalesDialog(DTODialogInfo pDialogInfo, Frame pParent, Stop pStop, RouteControl pRC) {
		super(pDialogInfo, pParent);
		stop = pStop;
		rc = pRC;

		setTitle(res.getString("titleDriverSalesWiz"));
		// The dialog is packed, centred and shown before the route control is reloaded and the
		// fields below are filled.
		pack();
		centerDialog();
		setVisible(true);
		// A route control passed without its route is reloaded by id from the billing manager; a
		// failure is only logged and the passed object is kept.
		if (rc != null && rc.getRoute() == null) {
			try {
				rc = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(rc.getID(),
						RouteControl.class);
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
			}
		}
		if (rc != null)
			txtRoute.setText(rc.getRoute().getRouteNumber() + " | " + rc.getRoute().getDescription());
		if (stop != null)
			txtCustomer.setText(stop.getCustomer().getNumber() + " | " + stop.getCustomer().getName());
		// fillInfo needs both the stop's customer and the route control's plant, truck, driver and
		// date.
		if (stop != null && rc != null)
			fillInfo();
	}

	@Override
	public void initializeMainPanel() throws Exception {
		// check if functionality is to be used
		boolean isRecordPassiveTruckStock = ProxyAppServer.getInstance()
				.getBooleanSettingValue("RECORDPASSIVETRUCKSTOCK");
		// check if order will be trade order
		hasTradeModule = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
		// Load resources
		res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
		JLabel lblRoute = new javax.swing.JLabel();
		lblRoute.setText(res.getString("lblRoute_Text1"));
		txtRoute = new JABSRedisplayField();
		txtRoute.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		JLabel lblCustomer = new javax.swing.JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		JLabel lblConsPoint = new javax.swing.JLabel();
		lblConsPoint.setText(res.getString("lblConsumptionPoint"));
		cmbConsPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
		cmbConsPoint.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cmbConsPoint.setNotNull(true);
		JLabel lblDeliverPoint = new javax.swing.JLabel();
		lblDeliverPoint.setText(res.getString("lblDeliveryPoint"));
		cmbDeliverPoint = DeliveryPointComboBox.createComboBox(getDialogInfo());
		cmbDeliverPoint.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		// Each change of delivery point reloads the dependent consumption points.
		cmbDeliverPoint.addActionListener(e -> fillCmbConsPoint());
		JLabel lblDriveDate = new javax.swing.JLabel();
		lblDriveDate.setText(res.getString("lblDrivingDate_Text1"));
		dfDriveDate = new JABSDateField();
		dfDriveDate.addPropertyChangeListener(evt -> {
			if ("selectedItem".equals(evt.getPropertyName())) {
			}
		});
		dfDriveDate.setNotNull(true);
		JLabel lblTruck = new javax.swing.JLabel();
		lblTruck.setText(res.getString("lblTruck_Text"));
		cmbTruck = TruckComboBox.createComboBox(getDialogInfo());
		cmbTruck.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		// The truck is required only when the RECORDPASSIVETRUCKSTOCK setting is on, and
		// checkNotNullFields checks it in that case.
		cmbTruck.setNotNull(isRecordPassiveTruckStock);
		JLabel lblDriver = new javax.swing.JLabel();
		lblDriver.setText(res.getString("lblDriver_Text"));
		List<String> empl = new ArrayList<>();
		empl.add("RouteStatusControl");
		empl.add("Route");
		empl.add("Truck");
		srfDriver = new JABSEmployeeSearchField(getDialogInfo(), empl);
		// The driver search offers only active employees of the current plant.
		srfDriver.setFilterForActiveOnly(true);
		srfDriver.setFilterForCurrentPlantOnly(true);
		JLabel lblReasonCode = new javax.swing.JLabel();
		lblReasonCode.setText(res.getString("lblReasonCode"));
		cmbReason = ReasonCodeComboBox.createComboBox(getDialogInfo());
		cmbReason.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cmbReason.setNotNull(true);

		// Draws dialog
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		// Labels sit in column 1 of rows 1 to 8; each field starts in column 2, spanning two
		// columns and stretched horizontally, except the date field, which takes a single cell.
		mainPanel.addComponent(lblRoute, 1, 1);
		mainPanel.addFilledComponent(txtRoute, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblCustomer, 2, 1);
		mainPanel.addFilledComponent(txtCustomer, 2, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblDeliverPoint, 3, 1);
		mainPanel.addFilledComponent(cmbDeliverPoint, 3, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblConsPoint, 4, 1);
		mainPanel.addFilledComponent(cmbConsPoint, 4, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblDriveDate, 5, 1);
		mainPanel.addComponent(dfDriveDate, 5, 2);

		mainPanel.addComponent(lblTruck, 6, 1);
		mainPanel.addFilledComponent(cmbTruck, 6, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblDriver, 7, 1);
		mainPanel.addFilledComponent(srfDriver, 7, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblReasonCode, 8, 1);
		mainPanel.addFilledComponent(cmbReason, 8, 2, 2, 1, GridBagConstraints.HORIZONTAL);

	}

	@Override
	public boolean actionOk() {
		// Only when every mandatory field has a value is the order frame opened and true returned;
		// otherwise the warning has already been shown and false is returned.
		if (checkNotNullFields()) {
			openWorkOrderDialog();
			return true;
		} else
			return false;
	}

	/**
	 * Fills all combo boxes on screen with data from passed stop and route
	 * control objects
	 */
	public void fillInfo() {
		// Delivery points are loaded for the stop's customer. A delivery point already on the stop
		// is preselected and locked; otherwise the first entry is selected and the user may change
		// it.
		cmbDeliverPoint.refresh(stop.getCustomer().getID());
		if (stop.getDeliveryPoint() != null) {
			cmbDeliverPoint.setSelectedItem(stop.getDeliveryPoint());
			cmbDeliverPoint.setEnabled(false);
		} else {
			cmbDeliverPoint.setSelectedIndex(0);
			cmbDeliverPoint.setEnabled(true);
		}
		// Consumption points depend on the chosen delivery point, so they are refreshed only after
		// it is set.
		fillCmbConsPoint();

		// Trucks are listed for the route control's plant and locked only when the route control
		// carries a truck with a non-null code.
		cmbTruck.refresh(rc.getPlant().getID());
		if (rc.getTruck() != null && rc.getTruck().getCode() != null) {
			cmbTruck.setSelectedItem(rc.getTruck());
			cmbTruck.setEnabled(false);
		} else {
			cmbTruck.setSelectedIndex(0);
			cmbTruck.setEnabled(true);
		}

		// Set filter for reason codes
		SelectionCriteria sc = new SelectionCriteria();
		// Only reason codes whose driversales column equals "Y" are offered.
		sc.addCondition("driversales", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		cmbReason.refresh(sc);
	}

	public void fillCmbConsPoint() {
		List<DistributionPoint> list = new ArrayList<>();
		// With no delivery point selected the list stays empty, the consumption combo is not
		// refreshed, and it ends up disabled.
		if (cmbDeliverPoint.getSelectedItem() != null)
			try {
				list = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
						.getDistributionPointForCustomerDelivPoint(stop.getCustomer().getID(),
								((DeliveryPoint) cmbDeliverPoint.getSelectedItem()).getID(), true, true);
				cmbConsPoint.refresh(list);
				cmbConsPoint.setSelectedIndex(0);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		// One consumption point leaves index 0 selected and the combo locked; three points let the
		// user choose.
		cmbConsPoint.setEnabled((list.size() > 1));
		// Each delivery point change also resets the driving date and the driver from the route
		// control. The driver is locked only when the route control has one with a non-zero
		// employee number.
		dfDriveDate.setDate(rc.getDrivingDate());
		if (rc.getDriver() != null && rc.getDriver().getEmployeeNumber() != 0) {
			srfDriver.setPersistentObject(rc.getDriver());
			srfDriver.setEnabled(false);
		} else {
			srfDriver.setEnabled(true);
		}
	}

	protected void openWorkOrderDialog() {
		Customer currentCustomer = stop.getCustomer();

		// The frame disposes itself when its window is closed.
		addWorkOrderFrame = new JFrame(res.getString("msgSales_Note")) {
			@Override
			protected void processWindowEvent(WindowEvent e) {
				super.processWindowEvent(e);
				if (e.getID() == WindowEvent.WINDOW_CLOSING) {
					setVisible(false);
					dispose();
				}
			}
		};
		addWorkOrderFrame.setIconImage(MainFrame.getInstance().getIconImage());
		JPanel contentPane = (JPanel) addWorkOrderFrame.getContentPane();
		contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
		contentPane.setLayout(new BorderLayout());
		// With the TRADE module a sales order form is used; otherwise a work order form whose
		// presentation object is flagged as opened from the wizard.
		if (hasTradeModule) {
			workOrderForm = new SalesOrderForm(getDialogInfo(), addWorkOrderFrame) {

				@Override
				public void actionCancel() {
					// The frame is disposed and its reference cleared only when the form agrees to
					// close.
					if (super.actionClose()) {
						addWorkOrderFrame.dispose();
						addWorkOrderFrame = null;
					}

				}

				@Override
				public boolean actionSave() {
					if (super.actionSave()) {
						addWorkOrderFrame.dispose();
						addWorkOrderFrame = null;
					}
					// returns true regardless of the save result
					return true;
				}

				@Override
				protected JABSPresentationObject createPresentationObject() {
					return super.createPresentationObject();
				}
			};
		} else {
			workOrderForm = new WorkOrderForm(getDialogInfo(), addWorkOrderFrame) {

				@Override
				public void actionCancel() {
					if (super.actionClose()) {
						addWorkOrderFrame.dispose();
						addWorkOrderFrame = null;
					}

				}

				@Override
				public boolean actionSave() {
					if (super.actionSave()) {
						addWorkOrderFrame.dispose();
						addWorkOrderFrame = null;
					}
					// returns true regardless of the save result
					return true;
				}

				@Override
				protected JABSPresentationObject createPresentationObject() {
					// The presentation object is cast to JWorkOrder so the wizard flag can be set
					// before it is returned.
					JABSPresentationObject myPresentationObj = super.createPresentationObject();
					((JWorkOrder) myPresentationObj).setCallFromWizz(true);
					return myPresentationObj;
				}

			};
		}
		// Values are read from the combos at the moment OK is pressed; the driver may be null, and
		// the truck too unless the RECORDPASSIVETRUCKSTOCK setting is on.
		workOrderForm.setWizzardDates(rc, currentCustomer,
				(DistributionPoint) cmbConsPoint.getSelectedItem(), dfDriveDate.getSQLDate(),
				(Truck) cmbTruck.getSelectedItem(), srfDriver.getSelectedEmployee(),
				(ReasonCode) cmbReason.getSelectedItem(), stop);

		// The preset form is added to the frame's BorderLayout content pane before the frame is
		// packed.
		contentPane.add(workOrderForm);

		addWorkOrderFrame.pack();
		// The fixed size set after pack overrides the packed size: 850x700 for sales orders,
		// 700x500 for work orders.
		addWorkOrderFrame.setSize(hasTradeModule ? new Dimension(850, 700) : new Dimension(700, 500));
		addWorkOrderFrame.setLocationRelativeTo(this);
		addWorkOrderFrame.setVisible(true);
	}

	/**
	 * Check for some mandatory fields
	 * 
	 * @return <code>True</code> when all of them have something,
	 *         <code>False</code>otherwise
	 */
	protected boolean checkNotNullFields() {
		// compL and compNameL are parallel arrays, so each field is paired by index with the
		// resource key used in its warning; reorder both together.
		ABSDataEntryField[] compL = { cmbDeliverPoint, cmbConsPoint, dfDriveDate, cmbReason, cmbTruck };
		String[] compNameL = { "lblDeliveryPoint", "lblConsumptionPoint", "lblDrivingDate_Text1", "lblReasonCode", "lblTruck_Text" };
		for (int i = 0; i < compL.length; i++) {
			// Fields are checked in order and only the first empty one is reported. An empty truck
			// passes unless its not-null flag was set from RECORDPASSIVETRUCKSTOCK. An empty
			// reason code shows its label plus the "should be filled" text, takes focus and
			// returns false.
			if (!compL[i].isFilled() && (compL[i] != cmbTruck || cmbTruck.isNotNull())) {
				JOptionPane.showMessageDialog(this, res.getString(compNameL[i])
						+ res.getString("msgshould_be_filled_"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
				if (!((Component) compL[i]).hasFocus())
					((Component) compL[i]).requestFocus();
				return false;
			}
		}
		return true;
	}

}
