/*
 * Lets the user move a set of invoices from one contract purchase order to another. The
 * constructor asks the contract manager for the orders that can take the selected invoices and
 * fills the combo's model with them. initializeMainPanel builds the fields. actionOk sends the
 * change to the server and then has the usage table refresh.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.dto.contract.DTOContractPurchaseOrderUsage;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Moves the selected invoices of a contract purchase order to another purchase order that can
 * still take them; the usage grid shows the orders again afterwards.
 */
public class ChangeContractPurchaseOrderDialog extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	private transient ContractPurchaseOrderUsageTable usageTable;
	private transient ContractPurchaseOrder contractPurchaseOrder;
	private transient List<DTOContractPurchaseOrderUsage> selectedInvoices;
	private JABSRedisplayField txtPurchaseOrder;
	private JABSComboBox cmbNewPurchaseOrder;
	private transient ABSCodeDescriptionTableModel purchaseOrdersModel;

	public ChangeContractPurchaseOrderDialog(ContractPurchaseOrderUsageTable usageTable, ContractPurchaseOrder contractPurchaseOrder,
			int contractPurchaseOrderType, List<DTOContractPurchaseOrderUsage> selectedInvoices) {
		super(usageTable.getDialogInfo(), MainFrame.getInstance(), false, true,
				ABSResourceBundle.getBundle("Contract_Res").getString("titleChangePurchaseOrder"));
		this.usageTable = usageTable;
		this.contractPurchaseOrder = contractPurchaseOrder;
		this.selectedInvoices = selectedInvoices;
		try {
			// The server gets the first invoice's ID (or -1 when the list is empty), an empty
			// list, the order type and all the selected invoices.
			List<DTOContractPONumber> available = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllCPOsAvailableForChangingOnMultipleInvoices(
					selectedInvoices.isEmpty() ? -1 : selectedInvoices.get(0).getID(), new ArrayList<>(), contractPurchaseOrderType, selectedInvoices);
			// purchaseOrdersModel and txtPurchaseOrder are assigned only in initializeMainPanel,
			// so that method must have run before these lines.
			purchaseOrdersModel.setDataArray(available);
		} catch (Exception ex) {
			// On failure the error is shown and the dialog still opens, with an empty choice list.
			ExceptionHandler.handle(ex);
		}
		txtPurchaseOrder.setText(contractPurchaseOrder.getPurchaseOrderNumber());
		pack();
		setLocationRelativeTo(usageTable);
		setVisible(true);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		super.initializeMainPanel();
		ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
		txtPurchaseOrder = new JABSRedisplayField();
		txtPurchaseOrder.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		purchaseOrdersModel = new ABSCodeDescriptionTableModel() {
			@Override
			public Object getValueAt(int row, int col) {
				DTOContractPONumber po = (DTOContractPONumber) getObjectAt(row);
				// Column 0 shows the order number; every other column shows the value still
				// remaining on that order.
				return col == 0 ? po.getPoNumber() : po.getRemainedValue();
			}
		};
		cmbNewPurchaseOrder = new JABSComboBox(getDialogInfo(), purchaseOrdersModel);
		cmbNewPurchaseOrder.setNotNull(true);
		cmbNewPurchaseOrder.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		mainPanel.addComponent(new JLabel(res.getString("lblPurchaseOrderNumber")), 1, 1);
		mainPanel.addComponent(txtPurchaseOrder, 1, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblNewPurchaseOrder")), 2, 1);
		mainPanel.addComponent(cmbNewPurchaseOrder, 2, 2);
	}

	/** Moves the invoices to the chosen purchase order. */
	@Override
	public boolean actionOk() {
		// If nothing is selected, or the selection is not a DTOContractPONumber, the method
		// returns false without calling the server.
		if (!(cmbNewPurchaseOrder.getObjectSelected() instanceof DTOContractPONumber newPurchaseOrder)) {
			return false;
		}
		// The current order is wrapped in a new DTO that carries only its number and is linked to
		// the chosen order through setNewPONumber. Both DTOs go to the server with the invoices.
		DTOContractPONumber oldPurchaseOrder = new DTOContractPONumber();
		oldPurchaseOrder.setPoNumber(contractPurchaseOrder.getPurchaseOrderNumber());
		oldPurchaseOrder.setNewPONumber(newPurchaseOrder);
		try {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).changeContractPOOnMultipleInvoices(oldPurchaseOrder, newPurchaseOrder, selectedInvoices);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// A failed change is reported and returns false, so the usage table is not refreshed.
			return false;
		}
		// The usage table reloads its orders only after a successful change.
		usageTable.refreshAfterChangingPO();
		return true;
	}
}
