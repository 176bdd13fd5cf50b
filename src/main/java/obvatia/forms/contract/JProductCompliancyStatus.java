/*
 * Shows how each product of one contract customer complies with one group of contract product
 * settings. The group name given to setGroupAttribute decides which contract manager query
 * loadStatus runs, is passed to the table model and titles the grid. The contract from setContract
 * supplies the contract ID for every query. mapObjectToScreen shows the customer from a
 * DTOCustomerContractCompliancy row and fills statusModel. Without a contract, or for a group
 * loadStatus does not know, no status rows are loaded.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.contract.IContractMgr;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.dto.contract.DTOProductCompliancyStatus;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.ProductCompliancyStatusTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Compliancy of the products of one customer of a contract with a group of contract product
 * settings (billing, pricing, logistics ...): each product of the customer and whether it complies,
 * with the attributes that do not.
 */
public class JProductCompliancyStatus extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private JABSRedisplayField txtCustomer;
	private JABSTablePanel statusTable;
	/**
	 * The model is kept in a field so that setGroupAttribute and mapObjectToScreen can reach it
	 * directly instead of going through the panel.
	 */
	private transient ProductCompliancyStatusTableModel statusModel;
	private transient Contract contract;
	private String groupAttribute;

	public JProductCompliancyStatus(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The model is created before the panel, so it is already set when the panel's
		// initTableModel returns it.
		statusModel = new ProductCompliancyStatusTableModel();
		statusTable = new JABSTablePanel(getDialogInfo(), false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return statusModel;
			}
		};
		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("lblCustomer")), 1, 1);
		header.addComponent(txtCustomer, 1, 2);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(statusTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		DTOCustomerContractCompliancy customer = (DTOCustomerContractCompliancy) po;
		txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
		try {
			// Without a contract the model is populated with null and loadStatus is not called.
			// Server errors go to ExceptionHandler after the customer text has been updated.
			statusModel.populate(contract == null ? null : loadStatus(customer.getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The products of the customer with their compliancy for the group of the rule. */
	private List<DTOProductCompliancyStatus> loadStatus(long customerID) throws ServerArchipelException {
		IContractMgr contractMgr = ProxyAppServer.getInstance().getContractMgr(getDialogInfo());
		// A group name that forName does not resolve gives null, and an empty list is returned
		// without contacting the server.
		IContractFields.FIELDS group = IContractFields.FIELDS.forName(groupAttribute);
		if (group == null) {
			return new ArrayList<>();
		}
		// contract is not null here because mapObjectToScreen calls loadStatus only when a
		// contract is set.
		long contractID = contract.getID();
		// Each of the seven listed groups has its own manager query, all taking the same contract
		// ID and customer ID. Any other group falls to default and yields an empty list.
		return switch (group) {
			case BILLING_GROUP -> contractMgr.getProductBillingCompliancyStatus(contractID, customerID);
			case PRICING_GROUP -> contractMgr.getProductPricingCompliancyStatus(contractID, customerID);
			case LOGISTICS_GROUP -> contractMgr.getProductLogisticsCompliancyStatus(contractID, customerID);
			case MISCELLANEOUS_GROUP -> contractMgr.getProductMiscellaneousCompliancyStatus(contractID, customerID);
			case BUDGET_PROTECTION_GROUP -> contractMgr.getProductBgProtectionCompliancyStatus(contractID, customerID);
			case IMAGECARE_GROUP -> contractMgr.getProductImageCareCompliancyStatus(contractID, customerID);
			case WEARER_INV_CONTROL_GROUP -> contractMgr.getProductWearerInventoryControlCompliancyStatus(contractID, customerID);
			default -> new ArrayList<>();
		};
	}

	/** The group of the rule: it chooses the products' settings and titles the grid. */
	public void setGroupAttribute(String groupAttribute) {
		// The name is stored for loadStatus, so it has to be set before a customer is mapped. It
		// is also passed to the model and used for the grid title.
		this.groupAttribute = groupAttribute;
		statusModel.setGroupAttribute(groupAttribute);
		statusTable.setTitle(IContractFields.getFieldLabel(groupAttribute));
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}
}
