/*
 * Lets the user edit the image care value of a contract product and lists that product's customers
 * with their image care compliancy. jbInit stacks the shared contract product rows, the image care
 * label and controls, and a customer table. mapObjectToScreen fills these from the parent contract
 * product and fetches the customers' compliancy from the contract manager. mapScreenToObject
 * writes the chosen value back under the parent's ID. Nothing is shown unless the parent object is
 * a ContractProduct whose ID is zero or more.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.ContractProductImageCare;
import obvatia.bl.contract.IContractFields;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

/**
 * The image care of a contract product (what it covers and the contract's image care price), with
 * its customers and whether their image care complies.
 */
public class JContractProductImageCare extends JABSPresentationObjectForCompliancy<ContractProductImageCare> {

	private static final long serialVersionUID = 1L;

	private ContractProductPanel contractProductPanel;
	private ImageCareContractControls imageCareControls;
	private ContractProductCustomersTable customersTable;

	public JContractProductImageCare(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractProductImageCare());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		contractProductPanel = new ContractProductPanel();
		// The controls are bound to the image care field name, while the customer table is keyed
		// by the image care group name, so the two use different field identifiers.
		String fieldName = IContractFields.FIELDS.PLPC_IMAGECARE_FIELD.getName();
		imageCareControls = new ImageCareContractControls(getDialogInfo(), fieldName);
		imageCareControls.setLabelText(res.getString("lblImageCare"));
		JABSCompliancyLabel lblImageCare = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblImageCare"));
		lblImageCare.setCompliancyLabelFor(imageCareControls);
		customersTable = new ContractProductCustomersTable(getDialogInfo(), IContractFields.FIELDS.IMAGECARE_GROUP.getName());

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		int line = contractProductPanel.addTo(gridBagPanel, 1);
		gridBagPanel.addComponent(lblImageCare, line++, 1);
		gridBagPanel.addComponent(imageCareControls, line, 1, 5, 1);
		// BorderLayout keeps the form rows at their preferred height in NORTH, while the customer
		// table in CENTER takes all remaining space.
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(customersTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(ContractProductImageCare imageCare) {
		// The pattern binds contractProduct only when the parent really is a ContractProduct. A
		// null parent, another type or a negative ID such as -1 returns early and leaves every
		// field as it was.
		if (!(getParentObject() instanceof ContractProduct contractProduct) || contractProduct.getID() < 0) {
			return;
		}
		contractProductPanel.mapObjectToPanel(contractProduct);
		// The product's contract is given to the controls twice, as contract and as image care
		// contract, before the image care value itself is mapped.
		imageCareControls.setContract(contractProduct.getContract());
		imageCareControls.setImageCareContract(contractProduct.getContract());
		imageCareControls.mapObjectToScreenImageCareValues(imageCare.getImageCare());
		// Access level 0 is used when canEnable() is true and 1 when it is not.
		imageCareControls.setAccessLevel(canEnable() ? 0 : 1);
		// If the server call fails, the error goes to ExceptionHandler and populate is never
		// reached. The table keeps its previous rows, while the header and controls already show
		// the new product.
		try {
			customersTable.getTableModel().populate(
					ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCustomerImageCareCompliancyForContractProduct(contractProduct.getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapScreenToObject(ContractProductImageCare imageCare) {
		imageCare.setImageCare(imageCareControls.getImageCareValue());
		// The image care is stored under its contract product's ID. Without a parent the ID is
		// left unchanged.
		if (getParentObject() != null) {
			imageCare.setID(getParentObject().getID());
		}
	}
}
