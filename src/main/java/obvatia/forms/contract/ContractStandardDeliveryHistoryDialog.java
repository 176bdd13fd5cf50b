/*
 * Shows one customer, a row of a compliancy rule's customers grid, together with a contract
 * product and the lines of a standard delivery. setFields must be called before a row is shown,
 * because mapObjectToScreen loads the contract product and the standard delivery line by the
 * stored IDs. The line only serves to find its standard delivery, and all of that delivery's lines
 * fill the grid. Database access is switched off, so the dialog neither loads nor saves its rows
 * itself; they come from the customers model.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.IContractMgr;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.models.customer.StandardDeliveryHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The standard delivery history of a customer of a contract (the customer of the rule's customers
 * grid), for the contract product whose delivery frequency the contract rules.
 */
public class ContractStandardDeliveryHistoryDialog extends JDataEntryDialog<DTOCustomerContractCompliancy> {

	private static final long serialVersionUID = 1L;

	/**
	 * Both IDs are 0 until setFields runs.
	 */
	private long standardDeliveryLineID;
	private long contractProductID;

	public ContractStandardDeliveryHistoryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel customersModel) throws Exception {
		// The access level given is not passed on; 1 goes to the superclass instead.
		super(dialogInfo, 1, customersModel, false, false);
		setDbAccessEnabled(false);
		setTitleForm(ABSResourceBundle.getBundle("ContractComponents_Res").getString("titleStandardDeliveryHistory"));
		setSize(900, 500);
	}

	/** The standard delivery line of the customer and the contract product to show. */
	public void setFields(long standardDeliveryLineID, long customerID, long contractProductID) {
		// The IDs are read again by mapObjectToScreen each time a row is shown, so calling
		// setFields again changes what the next row displays.
		this.standardDeliveryLineID = standardDeliveryLineID;
		this.contractProductID = contractProductID;
	}

	@Override
	protected JABSPresentationObjectGeneric createPresentationObject() {
		return new JContractStandardDeliveryHistory(getDialogInfo());
	}

	/** The customer with its standard delivery lines of the contract product. */
	private class JContractStandardDeliveryHistory extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		private JABSRedisplayField txtCustomer;
		private JABSRedisplayField txtProduct;
		private JABSTablePanel linesTable;

		JContractStandardDeliveryHistory(DTODialogInfo dialogInfo) {
			super(dialogInfo);
		}

		@Override
		protected void jbInit() throws Exception {
			ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
			txtCustomer = new JABSRedisplayField();
			txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			txtProduct = new JABSRedisplayField();
			txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			// The lines grid takes its model from StandardDeliveryHistoryTableModel.getInstance
			// for this dialog info.
			linesTable = new JABSTablePanel(getDialogInfo(), false, 0) {
				private static final long serialVersionUID = 1L;

				@Override
				protected IABSTableModel initTableModel() {
					return StandardDeliveryHistoryTableModel.getInstance(getDialogInfo());
				}
			};
			// The header has two rows, customer then product, with labels in column 1 and values
			// in column 2; it sits north and the lines grid fills the center.
			ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
			header.addComponent(new JLabel(res.getString("lblCustomer")), 1, 1);
			header.addComponent(txtCustomer, 1, 2);
			header.addComponent(new JLabel(res.getString("lblProduct")), 2, 1);
			header.addComponent(txtProduct, 2, 2);
			setLayout(new BorderLayout());
			add(header, BorderLayout.NORTH);
			add(linesTable, BorderLayout.CENTER);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			DTOCustomerContractCompliancy customer = (DTOCustomerContractCompliancy) po;
			// The customer's number is turned into text and shown together with the name.
			txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
			try {
				IContractMgr contractMgr = ProxyAppServer.getInstance().getContractMgr(getDialogInfo());
				// The contract product is loaded from the server each time a row is shown. Any
				// failure of the loads, including a NullPointerException from a product that has
				// none, goes to ExceptionHandler, and the fields not yet set keep their earlier
				// content.
				ContractProduct contractProduct = contractMgr.genericLoad(contractProductID, ContractProduct.class);
				txtProduct.setText(contractProduct.getProduct().getCode(), contractProduct.getProduct().getDescription());
				// Only the line's standard delivery ID is used; the grid then lists all lines of
				// that delivery, not just this one.
				StandardDeliveryLine line = contractMgr.genericLoad(standardDeliveryLineID, StandardDeliveryLine.class);
				linesTable.getTableModel().populate(contractMgr.getAllStandardDeliveryLinesForSD(line.getStandardDelivery().getID()));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
	}
}
