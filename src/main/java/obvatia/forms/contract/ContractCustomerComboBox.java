/*
 * Combo box of contract customers backed by a ContractCustomerComboModel, either a new one or one
 * the caller supplies. Data is either passed in directly through refresh or fetched from the
 * customer manager for a CPO ID and start and end dates given as long values.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCustomer;
import obvatia.models.customer.ContractCustomerComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class ContractCustomerComboBox extends JABSComboBox
{
	private static final long serialVersionUID = 1L;
	
	public ContractCustomerComboBox(DTODialogInfo dialogInfo) 
	{
		super(dialogInfo,  new ContractCustomerComboModel());
    }

	public ContractCustomerComboBox(DTODialogInfo dialogInfo, ContractCustomerComboModel model)
	{
		super(dialogInfo,  model);
	}
	
	/**
	 * Replaces the model's rows with the given list, cast to the customer combo model that both
	 * constructors install.
	 */
	public void refresh(ArrayList<ContractCustomer> data)
	{
		((ContractCustomerComboModel)this.getModel()).setDataArray(data);
	}
	
	public void refreshForActiveContractCustomerForCPOID(long cpoID, long cpoStartDateLong, long cpoEndDateLong)
	{
		List<ContractCustomer>  data = null;
		
		try{
			// If the fetch throws, the error goes to the exception handler and data stays null,
			// and that null is still passed to setDataArray below.
			data = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getContractCustomerCollectionForCombo(cpoID, cpoStartDateLong, cpoEndDateLong); 
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		((ContractCustomerComboModel)this.getModel()).setDataArray(data);
	}

	/**
	 * Only delegates to the superclass, with no extra behavior.
	 */
	@Override
	public void setSelectedItem(Object anObject)
	{
		super.setSelectedItem(anObject);
	}
	
}
