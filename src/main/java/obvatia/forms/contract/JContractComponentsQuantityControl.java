/*
 * Shows the parent contract's customers in a grid for quantity control and sends the grid rows to
 * the contract manager on save. jbInit builds the table panel. mapObjectToScreen fills it from the
 * server once the parent contract has an ID. store and create send the current quantity control
 * object together with the rows as they stand in the grid. create first copies the parent's ID
 * onto the current object, so the parent must be set before it is called.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractComponentQtyCtrl;
import obvatia.dto.contract.DTOContractCustomerForQuantityControl;
import obvatia.models.contract.ContractCustomersForQuantityControlTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.util.List;

/**
 * The quantity control of the contract's customers: per customer whether the quantities of the
 * wearers and of the consumption points are controlled; edited in the grid, saved with the page.
 */
public class JContractComponentsQuantityControl extends JABSPresentationObjectForCompliancy<ContractComponentQtyCtrl> {

	private static final long serialVersionUID = 1L;

	private JABSTablePanel customersTable;

	public JContractComponentsQuantityControl(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// A fresh object is set here so that store and create have a current object to send before
		// anything is loaded.
		setCurrentObject(new ContractComponentQtyCtrl());
	}

	@Override
	protected void jbInit() {
		customersTable = new JABSTablePanel(getDialogInfo(), false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new ContractCustomersForQuantityControlTableModel();
			}
		};
		customersTable.setTitle(ABSResourceBundle.getBundle("ContractQM_Res").getString("titleCustomers"));
		customersTable.setParentPresentationObject(this);
		setLayout(new BorderLayout());
		add(customersTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(ContractComponentQtyCtrl qtyCtrl) {
		// An unsaved parent (none, or an ID of zero or less) has no customers on the server, so
		// the grid is not filled.
		if (getParentObject() == null || getParentObject().getID() <= 0) {
			return;
		}
		try {
			customersTable.getTableModel().populate(
					ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getContractCustomersForQuantityControl(getParentObject().getID()));
		} catch (Exception ex) {
			// A failed lookup goes to the handler, and the grid is not repopulated.
			ExceptionHandler.handle(ex);
		}
	}

	@SuppressWarnings("unchecked")
	private List<DTOContractCustomerForQuantityControl> getCustomers() {
		// The rows are the model's data array as edited in the grid. The cast is unchecked, so the
		// model must hold DTOContractCustomerForQuantityControl rows.
		return customersTable.getTableModel().getDataArray();
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractComponentsForQuantityControl(getCurrentObject(), getCustomers());
	}

	@Override
	public void create() throws Exception {
		// The quantity control record takes the contract's own ID, so the parent object must be
		// set before create.
		getCurrentObject().setID(getParentObject().getID());
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).createContractComponentsForQuantityControl(getCurrentObject(), getCustomers());
	}
}
