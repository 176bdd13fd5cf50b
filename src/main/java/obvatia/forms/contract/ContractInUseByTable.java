package obvatia.forms.contract;

import obvatia.bl.contract.ContractCustomer;
import obvatia.models.customer.ContractInUseByTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The customers that use a contract (the parent object), with their values of the settings that
 * the contract's compliancy rules govern.
 */
public class ContractInUseByTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ContractInUseByTable(JABSPresentationObject parentPresentationObject) {
		super(parentPresentationObject.getDialogInfo(), false, PRINT | SHOW_COLUMNS);
		setParentPresentationObject(parentPresentationObject);
		setTitle(ABSResourceBundle.getBundle("Contract_Res").getString("titleInUseBy"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		// setCompliancyDelegate casts the table model to this class, so the model made here has to
		// stay a ContractInUseByTableModel.
		return new ContractInUseByTableModel();
	}

	/** The rules of the contract, for the columns of the ruled settings. */
	public void setCompliancyDelegate(CompliancyDelegate delegate) {
		((ContractInUseByTableModel) tableModel).setCompliancyDelegate(delegate);
	}

	@Override
	public Collection<ContractCustomer> getCollection(SelectionCriteria sc) throws Exception {
		// With no parent, or a parent not yet stored (ID zero or less), the grid is empty and the
		// server is not asked.
		if (getParentObject() == null || getParentObject().getID() <= 0) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).loadAllContractCustomers(getParentObject().getID(), false);
	}
}
