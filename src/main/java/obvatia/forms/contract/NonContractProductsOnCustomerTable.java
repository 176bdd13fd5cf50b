/*
 * Grid panel of the products that the contract manager's getNonContractProducts returns for one
 * contract. Its title comes from the ContractComponents_Res bundle, and it is built with the PRINT
 * and SHOW_COLUMNS options.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.customer.NonContractProductsOnCustomerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The products that the customers of a contract have although the contract does not hold them.
 */
public class NonContractProductsOnCustomerTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private final long contractID;

	public NonContractProductsOnCustomerTable(DTODialogInfo dialogInfo, long contractID) {
		super(dialogInfo, true, PRINT | SHOW_COLUMNS, true);
		// The ID is set before populate is called, because getCollection reads it when the rows
		// are loaded.
		this.contractID = contractID;
		setTitle(ABSResourceBundle.getBundle("ContractComponents_Res").getString("titleNonContractProducts"));
		populate();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new NonContractProductsOnCustomerTableModel();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// The selection criteria are not used, so the rows depend only on the contract given to
		// the constructor.
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getNonContractProducts(contractID);
	}
}
