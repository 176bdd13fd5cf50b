/*
 * Shows one customer row of a compliancy rule, as a number and name, with a read-only table of
 * that customer's products and their delivery frequency compliancy. jbInit builds the header and a
 * table panel backed by a DeliveryCompliancyStatusTableModel. mapObjectToScreen expects a
 * DTOCustomerContractCompliancy and asks the contract manager for the status by contract ID and
 * customer ID. The contract comes from setContract, and the grid title comes from
 * setGroupAttribute.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.models.customer.DeliveryCompliancyStatusTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * Delivery frequency compliancy of one customer of a contract: the customer's consumption point
 * products with their delivery schemes and whether each complies with the contract.
 */
public class JDeliveryCompliancyStatus extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private JABSRedisplayField txtCustomer;
	private JABSTablePanel statusTable;
	private transient Contract contract;

	public JDeliveryCompliancyStatus(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The anonymous subclass supplies a new DeliveryCompliancyStatusTableModel through
		// initTableModel, and the panel uses that model for its rows.
		statusTable = new JABSTablePanel(getDialogInfo(), false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new DeliveryCompliancyStatusTableModel();
			}
		};
		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("lblCustomer")), 1, 1);
		header.addComponent(txtCustomer, 1, 2);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(statusTable, BorderLayout.CENTER);
	}

	/** Shows the delivery compliancy of the products of the customer (a row of the rule's customers). */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		DTOCustomerContractCompliancy customer = (DTOCustomerContractCompliancy) po;
		// The customer is shown by its number, converted to text, and its name from the DTO row.
		txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
		try {
			// Without a contract the table is given null and no server call is made. A failing
			// call goes to ExceptionHandler, and the customer text stays updated.
			statusTable.getTableModel().populate(contract == null ? null
					: ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getProductDeliveryFrequencyCompliancyStatus(contract.getID(), customer.getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The group of the rule: its name titles the grid. */
	public void setGroupAttribute(String groupAttribute) {
		// The group name is turned into its field label for the title. This needs statusTable,
		// which jbInit creates.
		statusTable.setTitle(IContractFields.getFieldLabel(groupAttribute));
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}
}
