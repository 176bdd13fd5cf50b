/*
 * Builds a form of read-only fields describing the selected delivery scans, with a delivery date
 * field, an optional employee search field, a colli spinner and a containers check box.
 * isUseDeliveryCalendar and getParentTable are protected hooks that return false and null here;
 * the first picks which date field is laid out and filled. jbInit reads the workstation settings
 * once to decide which rows exist. setRedisplayFields fills the fields from the lists the caller
 * gives. validateFields, getNumberOfColli and isScanContainers then give the entered values back
 * to the caller.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DeliveryPointLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * The fields of the garment delivery note generation: what the selected delivery scans are for (route,
 * customer, department, consumption point, delivery point), the delivery date (from the delivery calendar
 * when it is used, else a plain date; "multiple" when the scans have different dates), the employee when
 * the workstation records one, the number of colli and whether the containers are scanned.
 */
public class JGenerateGarmentDN extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtRoute;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtDepartment;
	private JABSRedisplayField txtConsumptionPoint;
	private JABSRedisplayField txtDeliveryPoint;
	/**
	 * Both date fields are always created, but only the one chosen by isUseDeliveryCalendar is
	 * laid out and filled.
	 */
	protected JABSDateField dfDate;
	protected JABSDateFieldDelivery dfDateDelivery;
	private JABSEmployeeSearchField srfEmployee;
	private JABSSpinField sfNoOfColli;
	private JABSCheckBox cbScanContainers;
	/**
	 * Fixed in jbInit; srfEmployee is only created when this is true.
	 */
	private boolean recordEmployee;
	/** The employee of the last validation; -1 when none. */
	protected long employeeID = -1;

	public JGenerateGarmentDN(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/** Whether the date comes from the delivery calendar of the customer. */
	protected boolean isUseDeliveryCalendar() {
		return false;
	}

	/** The grid of delivery scans the notes are generated from. */
	protected GarmentDeliveryNoteAbstractTable getParentTable() {
		return null;
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("GarmentDeliveryNote_Res");
		ABSResourceBundle resBatch = ABSResourceBundle.getBundle("BatchDeliveryNote_Res");
		// Read once, so a later change of the workstation setting takes effect only when the form
		// is built again.
		recordEmployee = ABSSettings.getWorkstationSettings().isDelNoteReqEmployeeNumber();
		txtRoute = redisplayField();
		txtCustomer = redisplayField();
		txtDepartment = redisplayField();
		txtConsumptionPoint = redisplayField();
		txtDeliveryPoint = redisplayField();
		dfDate = new JABSDateField();
		dfDateDelivery = new JABSDateFieldDelivery(getDialogInfo());
		sfNoOfColli = new JABSSpinField();
		// The colli range is 0 to 99, starting at 1.
		sfNoOfColli.setMinMaxValues(0, 99);
		sfNoOfColli.setIntValue(1);
		cbScanContainers = new JABSCheckBox(resBatch.getString("cbScanContainers"));
		try {
			// Shown only when the server reports a container configuration; on a failure it is
			// hidden, so isScanContainers then returns false.
			cbScanContainers.setVisible(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).existsConfigurationForContainers());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			cbScanContainers.setVisible(false);
		}

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Each row++ moves to the next row, so optional rows shift the ones after them: with no
		// employee and no colli the check box lands on row 7, with both on row 9.
		int row = 1;
		panel.addComponent(new JLabel(res.getString("lblRoute_Text")), row, 1);
		panel.addComponent(txtRoute, row++, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblCustomer_Text")), row, 1);
		panel.addComponent(txtCustomer, row++, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblDepartment_Text")), row, 1);
		panel.addComponent(txtDepartment, row++, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblConsumptionPoint_Text")), row, 1);
		panel.addComponent(txtConsumptionPoint, row++, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblDeliveryPointCode")), row, 1);
		panel.addComponent(txtDeliveryPoint, row++, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblPlannedDeliveryDate")), row, 1);
		// The hook is called again in setRedisplayFields, so it must give the same answer there as
		// here.
		panel.addComponent(isUseDeliveryCalendar() ? dfDateDelivery : dfDate, row++, 2);
		if (recordEmployee) {
			// Not null only while recordEmployee is true; validateFields checks that flag before
			// touching it.
			srfEmployee = new JABSEmployeeSearchField(getDialogInfo(), "GarmentDeliveryNote");
			srfEmployee.setNotNull(true);
			srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			panel.addComponent(new JLabel(resBatch.getString("lblEmployee_Text")), row, 1);
			panel.addComponent(srfEmployee, row++, 2, 3, 1);
		}
		// The same setting decides in getNumberOfColli whether the spinner value is used.
		if (ABSSettings.getWorkstationSettings().isPrintContainerSticker()) {
			panel.addComponent(new JLabel(resBatch.getString("lblColli1_Text")), row, 1);
			panel.addComponent(sfNoOfColli, row++, 2);
		}
		panel.addComponent(cbScanContainers, row, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	private static JABSRedisplayField redisplayField() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		return field;
	}

	/**
	 * Shows what the selected delivery scans are for: a value when all have the same one, "multiple"
	 * otherwise; the date of the scans when they all have one date.
	 */
	public void setRedisplayFields(List<RouteControl> routeControls, List<CustomerLink> customers, List<DepartmentLink> departments,
			List<DistributionPointLink> distributionPoints, List<DeliveryPointLink> deliveryPoints,
			Map<Long, List<DTODeliveryScan>> deliveryScansByDeliveryDate) {
		String multiple = res.getString("txt_Multiple");
		// Null route controls and controls without a route are dropped before counting.
		List<RouteControl> routes = routeControls == null ? List.of() : routeControls.stream().filter(rc -> rc != null && rc.getRoute() != null).toList();
		// One distinct route ID shows that route, for example routes 5, 5 and 5; routes 5 and 7
		// show "multiple", and no routes leave the field blank.
		if (routes.stream().map(rc -> rc.getRoute().getID()).distinct().count() == 1) {
			txtRoute.setText(String.valueOf(routes.get(0).getRoute().getRouteNumber()), routes.get(0).getRoute().getDescription());
		} else {
			txtRoute.setText(routes.isEmpty() ? "" : multiple);
		}
		// Unlike the route, an empty or null list shows "multiple" here too; only exactly one
		// non-null customer is shown.
		if (customers != null && customers.size() == 1 && customers.get(0) != null) {
			CustomerLink customer = customers.get(0);
			txtCustomer.setText(String.valueOf(customer.getCustomerNumber()), customer.getName());
			// The delivery date field gets the customer, department and consumption point even
			// when the plain date field is the one in use.
			dfDateDelivery.setCustomerID(customer.getID());
		} else {
			txtCustomer.setText(multiple);
		}
		if (departments != null && departments.size() == 1 && departments.get(0) != null) {
			txtDepartment.setText(String.valueOf(departments.get(0).getDepartmentNumber()), departments.get(0).getDescription());
			dfDateDelivery.setDepartmentID(departments.get(0).getID());
		} else {
			txtDepartment.setText(multiple);
		}
		if (distributionPoints != null && distributionPoints.size() == 1 && distributionPoints.get(0) != null) {
			txtConsumptionPoint.setText(String.valueOf(distributionPoints.get(0).getDistributionPointNumber()),
					distributionPoints.get(0).getDescription());
			dfDateDelivery.setDistributionPointID(distributionPoints.get(0).getID());
		} else {
			txtConsumptionPoint.setText(multiple);
		}
		if (deliveryPoints != null && deliveryPoints.size() == 1 && deliveryPoints.get(0) != null) {
			// The delivery point shows its code, not a number.
			txtDeliveryPoint.setText(deliveryPoints.get(0).getCode(), deliveryPoints.get(0).getDescription());
		} else {
			txtDeliveryPoint.setText(multiple);
		}
		JABSDateField dateField = isUseDeliveryCalendar() ? dfDateDelivery : dfDate;
		// Keys are delivery dates: two or more keys show "multiple", one key sets that date, and a
		// key of 0 or less clears the date; a null or empty map leaves the field unchanged.
		if (deliveryScansByDeliveryDate != null && deliveryScansByDeliveryDate.size() > 1) {
			dateField.setText(multiple);
		} else if (deliveryScansByDeliveryDate != null && deliveryScansByDeliveryDate.size() == 1) {
			long date = deliveryScansByDeliveryDate.keySet().iterator().next();
			dateField.setDate(date > 0 ? ABSDateUtils.fromLongToDate(date) : null);
		}
	}

	/** Checks the employee (when one is recorded); false after telling what is missing. */
	public boolean validateFields() {
		if (!recordEmployee) {
			return true;
		}
		// The selection is read anew on every call and kept in employeeID, -1 when none is chosen.
		employeeID = srfEmployee.getSelectedEmployee() != null ? srfEmployee.getSelectedEmployee().getID() : -1;
		if (employeeID == -1) {
			ABSResourceBundle resBatch = ABSResourceBundle.getBundle("BatchDeliveryNote_Res");
			JOptionPane.showMessageDialog(this, resBatch.getString("msgEmployee_mandatory"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			// Focus moves to the missing employee so it can be entered at once.
			srfEmployee.grabFocus();
			return false;
		}
		return true;
	}

	public boolean isRecordEmployee() {
		return recordEmployee;
	}

	/** The number of colli to print container stickers for (1 when the workstation prints none). */
	public int getNumberOfColli() {
		// The spinner can give 0; when the workstation prints no stickers, the spinner is not
		// shown and 1 is returned.
		return ABSSettings.getWorkstationSettings().isPrintContainerSticker() ? sfNoOfColli.getIntValue() : 1;
	}

	public boolean isScanContainers() {
		// A hidden check box counts as unchecked even if it is selected.
		return cbScanContainers.isVisible() && cbScanContainers.isSelected();
	}
}
