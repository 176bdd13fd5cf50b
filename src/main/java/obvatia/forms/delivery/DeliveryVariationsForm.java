package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

import javax.swing.JFrame;

/**
 * Screen "DeliveryVariations": the delivery variations of a distribution point. Opened on its own,
 * from a customer's dashboard, or from the OR pack status control for the business units of a pack.
 */
public class DeliveryVariationsForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;

	protected JDeliveryVariations presentation;
	/** The caller locked the customer, department or distribution point: view mode leaves it disabled. */
	private boolean customerLocked;
	private boolean departmentLocked;
	private boolean distributionPointLocked;

	public DeliveryVariationsForm(DTODialogInfo dialogInfo, Frame frame) {
		// A read-only dialog opens the form at access level 1, any other (or null) dialog info at
		// 0; a frame that is not a JFrame is passed on as null.
		this(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, frame instanceof JFrame f ? f : null);
	}

	public DeliveryVariationsForm(DTODialogInfo dialogInfo, int accessLevel, JFrame frame) {
		super(dialogInfo, accessLevel, frame, ABSResourceBundle.getBundle("DeliveryVariations_Res").getString("titleDeliveryVariations"),
				0, true);
	}

	/** The variations are limited to the processing and internal business units of an OR pack. */
	public DeliveryVariationsForm(DTODialogInfo dialogInfo, int accessLevel, JFrame frame, long processingBusinessUnitID,
			long internalBusinessUnitID) {
		this(dialogInfo, accessLevel, frame);
		// presentation is only assigned in createPresentationObject, so that must have run by the
		// time the delegated constructor returns.
		presentation.setBusinessUnits(processingBusinessUnitID, internalBusinessUnitID);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JDeliveryVariations(getDialogInfo());
		presentation.setParentPresentationObject(this);
		// addListener reads the controls of presentation, so it must follow the assignment above.
		addListener();
		presentation.setCurrentObject(new DistributionPoint());
		return presentation;
	}

	/** Chosing a customer, department or distribution point shows the next level. */
	protected void addListener() {
		presentation.srfCustomer.addActionListener(e -> presentation.actionCustomerSelected(false));
		presentation.cmbDepartment.addActionListener(e -> presentation.actionDepartmentSelected());
		presentation.cmbDistributionPoint.addActionListener(e -> presentation.actionDistributionPointSelected());
	}

	/** True when the form is opened from the OR pack status control. */
	public boolean isCalledFromORS() {
		// Always false here, so setCustomer keeps the customer field's business unit filter unless
		// an override returns true.
		return false;
	}

	/**
	 * Shows this customer; lock: the customer cannot be changed. False when the customer cannot be
	 * shown (none, or outside the customers the form may show).
	 */
	public boolean setCustomer(Customer customer, boolean lock) {
		if (customer == null) {
			return false;
		}
		if (isCalledFromORS()) {
			// the OR pack screen limits the variations by its business units instead
			presentation.srfCustomer.setFilterForProcessedOrDefaultBU(false);
		}
		presentation.srfCustomer.setPersistentObject(customer);
		customerLocked = lock;
		presentation.srfCustomer.setEnabled(!lock);
		// The field may refuse a customer outside its filter, so the selection is read back. The
		// lock is recorded and the field disabled even when this returns false.
		return presentation.srfCustomer.getSelectedCustomer() != null;
	}

	/** Chooses this department; lock: it cannot be changed. */
	public void setDepartment(Department department, boolean lock) {
		presentation.cmbDepartment.setSelectedItem(department);
		// Kept so enableKeyFields does not enable a department the caller locked.
		departmentLocked = lock;
		presentation.cmbDepartment.setEnabled(!lock);
	}

	/** Chooses this distribution point; lock: it cannot be changed. */
	public void setConsumptionPoint(DistributionPoint distributionPoint, boolean lock) {
		presentation.cmbDistributionPoint.setSelectedItem(distributionPoint);
		distributionPointLocked = lock;
		presentation.cmbDistributionPoint.setEnabled(!lock);
	}

	/** Customer, department and distribution point choose the variations shown, unless the caller locked them. */
	@Override
	public void enableKeyFields() {
		// Enables each key field only if its caller did not lock it, so a locked customer,
		// department or distribution point stays disabled.
		presentation.srfCustomer.setEnabled(!customerLocked);
		presentation.cmbDepartment.setEnabled(!departmentLocked);
		presentation.cmbDistributionPoint.setEnabled(!distributionPointLocked);
	}
}
