/*
 * Lets the user pick contract customers for one contract QM record, using the generic
 * child-customer dialog. The title comes from the QM resource bundle, and the available list comes
 * from the contract manager, using contractID and the QM ID.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCustomerQM;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

public class AvailableContractCustomersForQM extends AvailableContractCustomersForChildGeneric<ContractCustomerQM>
{
	/**
	 * Has no initializer; it is filled on first use in getDlgTitle, which the superclass
	 * constructor calls.
	 */
	private transient ABSResourceBundle res;
	
	public AvailableContractCustomersForQM(DTODialogInfo dialogInfo,
										   int accessLevel,
										   JABSTablePanel tablePanel,
										   long brandID,
										   long contractID,
										   List<ContractCustomerQM> selected)
	{
		// The value passed as brandID becomes the parent's id and is sent to the server as the QM
		// ID.
		super(dialogInfo, accessLevel, tablePanel, brandID, contractID, selected);
	}

	@Override
	protected String getDlgTitle()
	{
		if (res == null)
		{
			res = ABSResourceBundle.getBundle("ContractQM_Res");
		}
		return res.getString("titleCustomers");
	}

	@Override
	protected List<ContractCustomerQM> getAvailableList() throws Exception
	{
		return ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo()).getAvailableContractCustomersForQM(contractID, id);
	}
}
