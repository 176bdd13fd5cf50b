/*
 * Edits a contract product's general data: the contract (display only), the product with its size
 * and finishing method, the start and end dates, and the brandless and released flags. Choosing a
 * product refills the size and finishing method lists. Display runs the same refill before
 * selecting the stored values. The contract comes from the contract product itself or, failing
 * that, from the parent object, which may be a contract product or a contract. Product, size and
 * finishing method can be changed only for a new contract product. The released flag is disabled
 * when built and is not written back.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The general data of a contract product: the product with its size and finishing method, its
 * period and whether it is brandless. A new contract product is made on this page.
 */
public class JContractProductGeneral extends JABSPresentationObjectForCompliancy<ContractProduct> {

	private static final long serialVersionUID = 1L;

	private JABSRedisplayField txtContract;
	private JABSProductSearchField srfProduct;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private FinishingMethodComboBox cmbFinishingMethod;
	private JABSDateField dfStartDate;
	private JABSDateField dfEndDate;
	private JABSCheckBox cbBrandless;
	private JABSCheckBox cbReleased;

	public JContractProductGeneral(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractProduct());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		txtContract = new JABSRedisplayField();
		txtContract.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfProduct = new JABSProductSearchField(getDialogInfo());
		// The product is required, and choosing one runs actionProductSelected to refill the
		// dependent lists.
		srfProduct.setNotNull(true);
		srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfProduct.addActionListener(e -> actionProductSelected());
		cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		dfStartDate = new JABSDateField();
		// The start date is required; the end date is not.
		dfStartDate.setNotNull(true);
		dfStartDate.setPreferredSize(ABSGridBagPanel.DATE_FIELD);
		dfEndDate = new JABSDateField();
		dfEndDate.setPreferredSize(ABSGridBagPanel.DATE_FIELD);
		cbBrandless = new JABSCheckBox(res.getString("cbBrandless"));
		cbReleased = new JABSCheckBox(res.getString("cbReleased"));
		// The released flag is shown only. It is disabled here, and mapScreenToObject does not
		// write it back.
		cbReleased.setEnabled(false);

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// Rows: 1 contract, 2 product, 3 size and finishing method side by side, 4 start date, 5
		// end date, 6 the two flags.
		int line = 1;
		gridBagPanel.addComponent(new JLabel(res.getString("lblContract")), line, 1);
		gridBagPanel.addComponent(txtContract, line++, 2, 2, 1);
		gridBagPanel.addComponent(new JLabel(res.getString("lblProduct")), line, 1);
		gridBagPanel.addComponent(srfProduct, line++, 2, 2, 1);
		gridBagPanel.addComponent(new JLabel(res.getString("lblSizeFinishingMethod")), line, 1);
		gridBagPanel.addComponent(cmbSizeDefinition, line, 2);
		gridBagPanel.addComponent(cmbFinishingMethod, line++, 3);
		gridBagPanel.addComponent(new JLabel(res.getString("lblStartDate")), line, 1);
		gridBagPanel.addComponent(dfStartDate, line++, 2);
		gridBagPanel.addComponent(new JLabel(res.getString("lblEndDate")), line, 1);
		gridBagPanel.addComponent(dfEndDate, line++, 2);
		gridBagPanel.addComponent(cbBrandless, line, 2);
		gridBagPanel.addComponent(cbReleased, line, 3);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
	}

	/** A product was chosen: its sizes and the contract's finishing methods of it can be chosen. */
	private void actionProductSelected() {
		Product product = srfProduct.getPersistentObject();
		Contract contract = getContract();
		// With no product, the lists keep their contents. Finishing methods also need a contract,
		// because they are refreshed for the contract and product pair.
		if (product != null) {
			cmbSizeDefinition.refresh(product.getID());
			if (contract != null) {
				cmbFinishingMethod.refreshForContract(contract.getID(), product.getID());
			}
		}
	}

	private Contract getContract() {
		// A contract product parent gives its contract, a contract parent is used as it is, and
		// any other parent gives null.
		if (getParentObject() instanceof ContractProduct parent) {
			return parent.getContract();
		}
		return getParentObject() instanceof Contract contract ? contract : null;
	}

	@Override
	protected void mapObjectToScreen(ContractProduct contractProduct) {
		// The contract product's own contract takes precedence over the one found through the
		// parent.
		Contract contract = contractProduct.getContract() != null ? contractProduct.getContract() : getContract();
		if (contract != null) {
			txtContract.setText(contract.getCode(), contract.getDescription());
		}
		srfProduct.setPersistentObject(contractProduct.getProduct());
		// The lists are refilled before the selection, so the stored size and finishing method are
		// present when setSelectedItem runs. Swapping the order would select from the previous
		// product's lists.
		actionProductSelected();
		cmbSizeDefinition.setSelectedItem(contractProduct.getSizeDefinition());
		cmbFinishingMethod.setSelectedItem(contractProduct.getFinishingMethod());
		dfStartDate.setDate(contractProduct.getStartDate());
		dfEndDate.setDate(contractProduct.getEndDate());
		cbBrandless.setSelected(contractProduct.isBrandless());
		cbReleased.setSelected(contractProduct.isReleased());
		// the product of a saved contract product is fixed
		boolean newProduct = getMode() == 1 || contractProduct.getID() <= 0;
		srfProduct.setEnabled(canEnable() && newProduct);
		cmbSizeDefinition.setEnabled(canEnable() && newProduct);
		cmbFinishingMethod.setEnabled(canEnable() && newProduct);
	}

	@Override
	protected void mapScreenToObject(ContractProduct contractProduct) {
		// A contract is set only when none is present, so an existing link is kept.
		if (contractProduct.getContract() == null) {
			contractProduct.setContract(getContract());
		}
		contractProduct.setProduct(srfProduct.getPersistentObject());
		contractProduct.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getObjectSelected());
		contractProduct.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getObjectSelected());
		contractProduct.setStartDate(dfStartDate.getSQLDate());
		contractProduct.setEndDate(dfEndDate.getSQLDate());
		// The released flag is not set here, so it keeps the value the object already had.
		contractProduct.setBrandless(cbBrandless.isSelected());
	}
}
