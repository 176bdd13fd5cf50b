package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

/** The garments of a wearer ({@link JGarmentsPerWearer}), shown from the wearer's inventory. */
public class GarmentsPerWearerForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Only set by createPresentationObject, so setCustomerWearer and
	 * actionGarmentsSelectionChanged need that to have run first.
	 */
	private JGarmentsPerWearer presentation;

	public GarmentsPerWearerForm(DTODialogInfo dialogInfo, Frame f) {
		// Always opened with 0, whether or not the dialog is read-only.
		super(dialogInfo, 0, f, "", false);
		setTitle(ABSResourceBundle.getBundle("GarmentsPerWearer_Res").getString("titleGarmentsPerWearer"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JGarmentsPerWearer(getDialogInfo());
		return presentation;
	}

	/** Shows the garments of the wearer (of the inventory's product when one is given); selectedEmployment is the employment's position in the wearer's list. */
	public void setCustomerWearer(Customer customer, WearerEmployment wearerEmployment, WearerInventory wearerInventory, int selectedEmployment) {
		presentation.setCustomerWearer(customer, wearerEmployment, wearerInventory);
	}

	/** Reloads the garments (after the selection of the wearer's garments changed). */
	public void actionGarmentsSelectionChanged() {
		presentation.refresh();
	}
}
