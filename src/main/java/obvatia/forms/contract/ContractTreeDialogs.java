package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JAbsTreeDialogPresentationObject;

/**
 * Node of a contract tree dialog; useCompliancy: the node's page shows the compliancy of the
 * contract's customers (it gets the contract's compliancy delegate).
 */
public class ContractTreeDialogs<T extends PersistentObject> extends JAbsTreeDialogPresentationObject<T> {

	/**
	 * Fixed when the node is made; the tree dialog reads it to decide whether the page gets the
	 * compliancy delegate.
	 */
	private final boolean useCompliancy;

	public ContractTreeDialogs(int dialogID, int parentID, String dialogName, JABSPresentationObjectForCompliancy<T> dialog, boolean hasSaveButton,
			boolean useCompliancy, boolean enabled) {
		// useCompliancy is kept by this class only; the super constructor doesn't receive it.
		super(dialogID, parentID, dialogName, dialog, hasSaveButton, enabled);
		this.useCompliancy = useCompliancy;
	}

	public boolean isUseCompliancy() {
		return useCompliancy;
	}
}
