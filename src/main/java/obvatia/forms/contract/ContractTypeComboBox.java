/*
 * Combo box of contract types, created through a factory method with a new ContractTypeComboModel;
 * refresh replaces the model's data with all contract types from the contract manager.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractType;
import obvatia.models.customer.ContractTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;

/**
 * Combo box of the contract types, shown as code and description.
 */
public class ContractTypeComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor is private, so createComboBox is the only way to get an instance.
	 */
	private ContractTypeComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ContractTypeComboModel());
	}

	public static ContractTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new ContractTypeComboBox(dialogInfo);
	}

	/** Loads the contract types again. */
	public void refresh() {
		try {
			// Null criteria asks for every type, and the result is copied into a new list. On
			// failure ExceptionHandler gets the exception and the model keeps its old data.
			tableModel.setDataArray(new ArrayList<>(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(null, ContractType.class)));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
