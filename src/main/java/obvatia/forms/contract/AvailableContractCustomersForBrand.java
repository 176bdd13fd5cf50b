/*
 * Lets the user pick contract customers for one contract brand, using the generic child-customer
 * dialog. Before a customer moves to the selected side, the server checks whether that customer's
 * products conflict with the brand. The available list comes from the contract manager, using the
 * contract ID and brand ID.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractBrand;
import obvatia.bl.contract.ContractCustomerBrand;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AvailableContractCustomersForBrand extends AvailableContractCustomersForChildGeneric<ContractCustomerBrand>
{
	/**
	 * This initializer runs only after the superclass constructor has already called getDlgTitle,
	 * which is why getDlgTitle also loads the bundle when it is null.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractBrand_Res");

	public AvailableContractCustomersForBrand(DTODialogInfo dialogInfo,
											  int accessLevel,
											  JABSTablePanel tablePanel,
											  long brandID,
											  long contractID,
											  List<ContractCustomerBrand> selected)
	{
		super(dialogInfo, accessLevel, tablePanel, brandID, contractID, selected);
	}

	@Override
	protected boolean isOkToSelect(PersistentObject obj)
	{
		try
		{
			ContractCustomerBrand contractCustomerBrand = (ContractCustomerBrand) obj;
			ContractBrand contractBrand = (ContractBrand) getParentObject();
			// Only products not flagged 'D' are sent, so products marked as deleted do not count
			// against the customer.
			List<Long> contractProductIDs = new ArrayList<>();
			if (contractBrand.getContractProducts() != null)
			{
				contractProductIDs = contractBrand.getContractProducts()
						.stream()
						.filter(cp -> cp. getDbFlag() != 'D')
						.map(cp -> cp.getID())
						.collect(Collectors.toList());
			}

			// A false answer from the server allows the selection; a true answer shows an error
			// naming the customer number and blocks it.
			if (!ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
					.checkIfCustomerProductsAreInThisBrandOrBrandLess(contractCustomerBrand.getCustomer().getID(), contractCustomerBrand.getContract()
							.getID(), contractProductIDs))
			{
				return true;
			}
			else
			{
				javax.swing.JOptionPane.showMessageDialog(this, res.getString("msgCustomer")
																+ " "
																+ contractCustomerBrand.getCustomer().getNumber()
																+ " "
																+ res.getString("activeProductsNotAllowed"), res.getString("msgError"), javax.swing.JOptionPane.ERROR_MESSAGE);
			}
		}
		catch (Exception e)
		{
			// Any failure, including a bad cast or a server error, is reported and then falls
			// through to return false.
			ExceptionHandler.handle(e);
		}
		return false;
	}

	@Override
	protected String getDlgTitle()
	{
		// The superclass constructor calls this before field initializers run, so res is still
		// null the first time.
		if(res == null)
		{
			res = ABSResourceBundle.getBundle("ContractBrand_Res");
		}
		return res.getString("titleCustomers");
	}

	@Override
	protected List<ContractCustomerBrand> getAvailableList() throws Exception
	{
		return ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo()).getAvailableContractCustomersForBrand(contractID, id);
	}
}
