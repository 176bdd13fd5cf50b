package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * Delivery variations of a distribution point: customer, department and distribution point are
 * chosen in turn (the form wires their selections), then the variations grid shows that
 * distribution point's variations. The current object is the distribution point.
 */
public class JDeliveryVariations extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	JABSCustomerSearchField srfCustomer;
	DepartmentComboBox cmbDepartment;
	DistributionPointComboBox cmbDistributionPoint;
	DeliveryVariationsChildTable variationsTable;
	/** Business units the variations are limited to (0: any), for example those of an OR pack screen. */
	private long processingBusinessUnitID;
	private long internalBusinessUnitID;

	public JDeliveryVariations(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("DeliveryVariations_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
		cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDistributionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
		cmbDistributionPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, "lblCustomer", srfCustomer);
		addRow(panel, 2, "lblDepartment", cmbDepartment);
		addRow(panel, 3, "lblLocation", cmbDistributionPoint);
		variationsTable = new DeliveryVariationsChildTable(this);
		// Must come after srfCustomer is created, as buFilter sets its filter; it runs once, when
		// the form is built.
		buFilter();
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(variationsTable, BorderLayout.CENTER);
	}

	private void addRow(ABSGridBagPanel panel, int row, String key, Component field) {
		JLabel label = new JLabel(res.getString(key));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** Limits the customers to those the current business unit processes; subclasses may lift it. */
	protected void buFilter() {
		srfCustomer.setFilterForProcessedOrDefaultBU(true);
	}

	/** Limits the variations to these business units (0: no limit). */
	public void setBusinessUnits(long processingBusinessUnitID, long internalBusinessUnitID) {
		this.processingBusinessUnitID = processingBusinessUnitID;
		this.internalBusinessUnitID = internalBusinessUnitID;
	}

	/** Adds the business unit limits to the variations' conditions. */
	void addBusinessUnitConditions(SelectionCriteria sc) {
		// A limit of 0 or below adds no condition.
		if (processingBusinessUnitID > 0) {
			sc.addConditionWithDeletePrevious("processBU", SelectionCriteria.EQUAL, processingBusinessUnitID, SelectionCriteria.AND);
		}
		if (internalBusinessUnitID > 0) {
			sc.addConditionWithDeletePrevious("internalProcessingBU", SelectionCriteria.EQUAL, internalBusinessUnitID,
					SelectionCriteria.AND);
		}
	}

	/**
	 * A customer was chosen: its departments are listed. keepDepartment: the caller chooses the
	 * department next; otherwise a customer with one department gets it chosen.
	 */
	public void actionCustomerSelected(boolean keepDepartment) {
		Customer customer = srfCustomer.getSelectedCustomer();
		cmbDepartment.refresh(customer == null ? 0 : customer.getID(), true);
		// With keepDepartment, or with zero or several departments, nothing is left selected, so
		// the caller or the user has to choose.
		if (!keepDepartment && cmbDepartment.getItemCount() == 1) {
			cmbDepartment.setSelectedIndex(0);
		} else {
			cmbDepartment.setSelectedItem(null);
		}
		// Always cascades, so the distribution points and the grid follow even when no department
		// is chosen.
		actionDepartmentSelected();
	}

	/** A department was chosen: its distribution points are listed. */
	public void actionDepartmentSelected() {
		Department department = (Department) cmbDepartment.getSelectedItem();
		cmbDistributionPoint.refresh(department == null ? 0 : department.getID(), true);
		// A single distribution point is chosen whatever keepDepartment was.
		if (cmbDistributionPoint.getItemCount() == 1) {
			cmbDistributionPoint.setSelectedIndex(0);
		} else {
			cmbDistributionPoint.setSelectedItem(null);
		}
		actionDistributionPointSelected();
	}

	/** A distribution point was chosen: its variations are shown. */
	public void actionDistributionPointSelected() {
		DistributionPoint dp = (DistributionPoint) cmbDistributionPoint.getSelectedItem();
		// With no choice an empty DistributionPoint becomes current, so the current object is
		// never null here and mapObjectToScreen clears the grid for it unless it has a positive
		// ID.
		setCurrentObject(dp == null ? new DistributionPoint() : dp);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// The parent is set before populate, and also when the grid is cleared, so the grid
		// belongs to the distribution point shown.
		variationsTable.setParentObject(po);
		if (po.getID() > 0) {
			// Only a stored distribution point is loaded; the grid starts from empty conditions.
			variationsTable.populate(new SelectionCriteria());
		} else {
			variationsTable.clearTable();
		}
	}

	@Override
	public boolean isSomethingChanged() {
		// each variation is saved in its own dialog
		return false;
	}
}
