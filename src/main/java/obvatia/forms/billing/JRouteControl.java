/*
 * Shows one route control record and lets the user edit its mileage, six expense amounts, voucher
 * amount and safety remarks, while route, date, driver, truck and thirteen totals are
 * display-only. jbInit builds the fields and lays them out on one grid panel: descriptive and
 * editable lines in columns 1–2 and the totals in columns 3–4, both starting at row 1.
 * mapObjectToScreen fills every field from the record and then enables or disables the editable
 * ones; mapScreenToObject copies only the editable fields back. load and store go through the
 * billing manager, and refreshComputedFields reloads the record to redraw only the totals.
 */
package obvatia.forms.billing;

import obvatia.ABSClientUtils;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * Route control of a driving date: the route, driver and truck, the mileage, expenses and safety
 * remarks the driver reported, and the totals (cash, charge and COD) computed from its invoices.
 */
public class JRouteControl extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Loaded in jbInit and read by addLine, so it must be set before the first addLine call; being
	 * transient, it is not serialized with the form.
	 */
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtRoute;
	private JABSRedisplayField txtDrivingDate;
	private JABSRedisplayField txtDriver;
	private JABSRedisplayField txtTruck;
	private JABSNumberTextField txtStartMileage;
	private JABSNumberTextField txtEndMileage;
	/**
	 * Six expense inputs in the fixed order food, fuel, lodging, parking, repair, tolls; jbInit's
	 * labels, mapObjectToScreen's value array and mapScreenToObject's setters all rely on this
	 * index order.
	 */
	private JABSRealTextField[] txtExpenses;
	private JABSRealTextField txtVoucherAmount;
	private JABSStringTextField txtSafetyRemarks;
	/**
	 * Thirteen read-only totals; index i pairs the label key totals[i] in jbInit with the value at
	 * index i in showTotals.
	 */
	private JABSRealRedisplayField[] txtTotals;

	public JRouteControl(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Gives the form a non-null current object before any record is loaded.
		setCurrentObject(new RouteControl());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
		txtRoute = new JABSRedisplayField();
		txtRoute.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtDrivingDate = new JABSRedisplayField();
		txtDriver = new JABSRedisplayField();
		txtDriver.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtTruck = new JABSRedisplayField();
		txtTruck.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtStartMileage = new JABSNumberTextField();
		txtStartMileage.setPositive(true);
		txtEndMileage = new JABSNumberTextField();
		txtEndMileage.setPositive(true);
		txtExpenses = new JABSRealTextField[6];
		for (int i = 0; i < txtExpenses.length; i++) {
			txtExpenses[i] = new JABSRealTextField();
			txtExpenses[i].setFractionDigits(2);
			txtExpenses[i].setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		}
		txtVoucherAmount = new JABSRealTextField();
		txtVoucherAmount.setFractionDigits(2);
		txtVoucherAmount.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		txtSafetyRemarks = new JABSStringTextField();
		txtSafetyRemarks.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtTotals = new JABSRealRedisplayField[13];
		for (int i = 0; i < txtTotals.length; i++) {
			txtTotals[i] = new JABSRealRedisplayField();
			txtTotals[i].setFractionDigits(2);
			txtTotals[i].setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		}
		ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
		// addLine returns the next row, so each call places its line below the previous one: route
		// on row 1, driving date on row 2, and so on down to the safety remarks on row 14.
		int row = 1;
		row = addLine(p, row, 1, "lblRoute_Text1", txtRoute);
		row = addLine(p, row, 1, "lblDrivingDate_Text1", txtDrivingDate);
		row = addLine(p, row, 1, "lblDriver_Text", txtDriver);
		row = addLine(p, row, 1, "lblTruck_Text", txtTruck);
		row = addLine(p, row, 1, "lblStartMileage", txtStartMileage);
		row = addLine(p, row, 1, "lblEndMileage", txtEndMileage);
		row = addLine(p, row, 1, "lblExpenseFood", txtExpenses[0]);
		row = addLine(p, row, 1, "lblExpenseFuel", txtExpenses[1]);
		row = addLine(p, row, 1, "lblExpenseLodging", txtExpenses[2]);
		row = addLine(p, row, 1, "lblExpenseParking", txtExpenses[3]);
		row = addLine(p, row, 1, "lblExpenseRepair", txtExpenses[4]);
		row = addLine(p, row, 1, "lblExpenseTolls", txtExpenses[5]);
		row = addLine(p, row, 1, "lblVoucher_Amount", txtVoucherAmount);
		// The returned row is not needed because the totals column restarts at row 1.
		addLine(p, row, 1, "lblSafetyRemarks", txtSafetyRemarks);
		// Label keys for the totals, matched by position to the values built in showTotals;
		// reordering one array without the other puts values under the wrong labels.
		String[] totals = {"lblTotal_Cash_Collected", "lblTotal_Charge", "lblTotal_Charge_Minus", "lblTotal_Charge_Pay_This",
				"lblTotal_Charge_Plus_Adj", "lblTotal_Charge_Pre", "lblTotal_Charge1", "lblTotal_Cod_Minus_Adj", "lblTotal_Cod_Pay_This",
				"lblTotal_Cod_Plus_Adj", "lblTotal_Cod_Pre_Billed", "lblTotal_Cod_Undelivered", "lblTotal_Cod_Delayed"};
		// Restarting at row 1 in column 3 places the thirteen totals beside the first block, on
		// rows 1 to 13.
		row = 1;
		for (int i = 0; i < totals.length; i++) {
			row = addLine(p, row, 3, totals[i], txtTotals[i]);
		}
		setLayout(new BorderLayout());
		// In the WEST region the panel keeps its preferred width instead of stretching across the
		// form.
		add(p, BorderLayout.WEST);
	}

	/**
	 * Puts a label from the resource bundle in the given column and the field in the next one on
	 * the same row, and returns row + 1 so calls can be chained.
	 */
	private int addLine(ABSGridBagPanel p, int row, int column, String key, Component field) {
		JLabel label = new JLabel(res.getString(key));
		// Links the label to its field through the standard Swing label association.
		label.setLabelFor(field);
		p.addComponent(label, row, column);
		p.addComponent(field, row, column + 1);
		return row + 1;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		RouteControl rc = (RouteControl) po;
		// Route and truck fields get a code and a description; a null route or truck gives two
		// empty strings rather than a NullPointerException.
		txtRoute.setText(rc.getRoute() != null ? String.valueOf(rc.getRoute().getRouteNumber()) : "",
				rc.getRoute() != null ? rc.getRoute().getDescription() : "");
		txtDrivingDate.setText(rc.getDrivingDate() != null ? ABSClientUtils.getDefaultDateFormat().format(rc.getDrivingDate()) : "");
		txtDriver.setText(rc.getDriver() != null ? rc.getDriver().getName() : "");
		txtTruck.setText(rc.getTruck() != null ? rc.getTruck().getCode() : "", rc.getTruck() != null ? rc.getTruck().getDescription() : "");
		txtStartMileage.setValue(rc.getStartMileage());
		txtEndMileage.setValue(rc.getEndMileage());
		// Values in the same order as txtExpenses, so index i fills the matching expense field.
		double[] expenses = {rc.getExpensefood(), rc.getExpensefuel(), rc.getExpenselodging(), rc.getExpenseparking(), rc.getExpenserepair(),
				rc.getExpensetolls()};
		for (int i = 0; i < expenses.length; i++) {
			txtExpenses[i].setValue(expenses[i]);
		}
		txtVoucherAmount.setValue(rc.getVoucherAmount());
		txtSafetyRemarks.setText(rc.getSafetyRemarks());
		showTotals(rc);
		// a settled route control is only shown
		boolean enabled = canEnable() && rc.getSettlementstatus() != 3;
		// The enabled flag combines canEnable() with a settlement status other than 3; only these
		// four fields and the six expenses are toggled, because the remaining fields are
		// display-only.
		for (Component c : new Component[] {txtStartMileage, txtEndMileage, txtVoucherAmount, txtSafetyRemarks}) {
			c.setEnabled(enabled);
		}
		for (JABSRealTextField field : txtExpenses) {
			field.setEnabled(enabled);
		}
	}

	/**
	 * Copies the thirteen totals into txtTotals by index; called both when a record is shown and
	 * after refreshComputedFields reloads it.
	 */
	private void showTotals(RouteControl rc) {
		double[] totals = {rc.getTotalCashCollected(), rc.getTotalChargeCollections(), rc.getTotalChargeMinusAdj(), rc.getTotalChargePayThisAmnt(),
				rc.getTotalChargePlusAdj(), rc.getTotalChargePreBilled(), rc.getTotalChargeUndelivered(), rc.getTotalCodMinusAdj(),
				rc.getTotalCodPayThisAmnt(), rc.getTotalCodPlusAdj(), rc.getTotalCodPreBilled(), rc.getTotalCodUndelivered(), rc.getTotalCodDelayed()};
		for (int i = 0; i < totals.length; i++) {
			txtTotals[i].setValue(totals[i]);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		RouteControl rc = (RouteControl) po;
		// The cast narrows each mileage field's value to int before it is set on the record.
		rc.setStartMileage((int) txtStartMileage.getValue());
		rc.setEndMileage((int) txtEndMileage.getValue());
		rc.setExpensefood(txtExpenses[0].getValue());
		rc.setExpensefuel(txtExpenses[1].getValue());
		rc.setExpenselodging(txtExpenses[2].getValue());
		rc.setExpenseparking(txtExpenses[3].getValue());
		rc.setExpenserepair(txtExpenses[4].getValue());
		rc.setExpensetolls(txtExpenses[5].getValue());
		rc.setVoucherAmount(txtVoucherAmount.getValue());
		rc.setSafetyRemarks(txtSafetyRemarks.getText());
	}

	/** Reloads the route control and shows its totals again (after its invoices changed). */
	public void refreshComputedFields() {
		// Without a current object or with an ID of zero or less there is no stored record to
		// reload, so the method returns at once.
		RouteControl rc = (RouteControl) getCurrentObject();
		if (rc == null || rc.getID() <= 0) {
			return;
		}
		try {
			// Only the totals of the freshly loaded copy are shown; the current object and the
			// editable fields keep what the user entered, and any failure goes to ExceptionHandler
			// instead of reaching the caller.
			showTotals((RouteControl) load(rc.getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// Loads the record by ID through the billing manager's generic load for RouteControl.
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(id, RouteControl.class);
	}

	@Override
	public void store() throws Exception {
		// Sends the current object, after the base class maps the screen into it, to the billing
		// manager's generic update.
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}
}
