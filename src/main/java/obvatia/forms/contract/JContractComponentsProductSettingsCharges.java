/*
 * Edits all product charges of a contract as one ContractComponentProductSettingsChargesDTO, with
 * the garment charges as the page's current object. load keeps the whole DTO in charges and
 * returns its garment part. The mapping methods fill the garment panel, the non-garment panel and
 * the charge check boxes from that DTO, or write them back into it. store and create send the
 * whole DTO, so they depend on mapScreenToObject having run. The size and buyout check boxes exist
 * only when their modules are present, and every use is guarded by the same flags.
 */
package obvatia.forms.contract;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractComponentGrmCharges;
import obvatia.bl.contract.ContractComponentNonGrmCharges;
import obvatia.bl.contract.ContractComponentProductSettingsChargesDTO;
import obvatia.bl.contract.IContractFields;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCompliancyCheckBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.UIManager;

/**
 * The charges of the contract's products: the garment charges (repairs, residual value, loss), the
 * non-garment charges and the size and buyout charges that modules add. All are loaded and saved
 * together (ContractComponentProductSettingsChargesDTO); the page shows the garment charges.
 */
public class JContractComponentsProductSettingsCharges extends JABSPresentationObjectForCompliancy<ContractComponentGrmCharges> {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private transient ContractComponentProductSettingsChargesDTO charges;
	private ContractComponentsProdSettingsGrmChargesPanel grmChargesPanel;
	private ContractComponentsProductSettingsNonGarmentChargesPanel nonGrmChargesPanel;
	/**
	 * These module flags are read once in jbInit; when one is false, its label and check box stay
	 * null.
	 */
	private boolean hasChargeSpecialSize;
	private boolean hasOneOffSpecialSizeCharge;
	private boolean hasMerchandiseBuyoutCharge;
	private JABSCompliancyLabel lblUseProdSizeSurchargePricing;
	private JABSCompliancyCheckBox cbUseProdSizeSurchargePricing;
	private JABSCompliancyLabel lblSpecialSizeCharge;
	private JABSCompliancyCheckBox cbSpecialSizeCharge;
	private JABSCompliancyLabel lblMerchandiseBuyoutCharge;
	private JABSCompliancyCheckBox cbMerchandiseBuyoutCharge;
	private JABSCompliancyLabel lblCustomGarmentCharge;
	private JABSCompliancyCheckBox cbCustomGarmentCharge;

	public JContractComponentsProductSettingsCharges(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Placeholder garment charges with ID -1 until load returns the contract's charges.
		setCurrentObject(new ContractComponentGrmCharges(-1));
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("ContractComponents_Res");
		hasChargeSpecialSize = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);
		hasOneOffSpecialSizeCharge = ProxyAppServer.getInstance().hasModule(ABSModules.ONEOFFSPECIALSIZECHARGE);
		hasMerchandiseBuyoutCharge = ProxyAppServer.getInstance().hasModule(ABSModules.MERCHANDISEBUYOUTCHARGE);
		grmChargesPanel = new ContractComponentsProdSettingsGrmChargesPanel(getDialogInfo(), this);
		nonGrmChargesPanel = new ContractComponentsProductSettingsNonGarmentChargesPanel(getDialogInfo(), this);

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		// Each line++ moves to the next grid row after adding, so the heading takes row 1 and the
		// garment panel row 2.
		gridBagPanel.addFilledComponent(new JABSFaddingLabel(res.getString("flGarmentCharges"), UIManager.getFont("FaddingLabel.font")), line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(grmChargesPanel, line++, 1, 3, 1);
		lblCustomGarmentCharge = new JABSCompliancyLabel(getDialogInfo());
		cbCustomGarmentCharge = compliancyCheckBox(lblCustomGarmentCharge, IContractFields.FIELDS.CB_CUSTOM_GARMENT_CHARGE, "cbCustomGarmentCharge");
		line = addRow(gridBagPanel, line, lblCustomGarmentCharge, cbCustomGarmentCharge);
		if (hasChargeSpecialSize) {
			lblUseProdSizeSurchargePricing = new JABSCompliancyLabel(getDialogInfo());
			cbUseProdSizeSurchargePricing = compliancyCheckBox(lblUseProdSizeSurchargePricing, IContractFields.FIELDS.CB_USE_PROD_SIZE_SURCHARGE_PRICING,
					"cbUseProdSizeSurchargePricing");
			line = addRow(gridBagPanel, line, lblUseProdSizeSurchargePricing, cbUseProdSizeSurchargePricing);
		}
		if (hasOneOffSpecialSizeCharge) {
			lblSpecialSizeCharge = new JABSCompliancyLabel(getDialogInfo());
			cbSpecialSizeCharge = compliancyCheckBox(lblSpecialSizeCharge, IContractFields.FIELDS.CB_SPECIAL_SIZE_CHARGE, "cbSpecialSizeCharge");
			line = addRow(gridBagPanel, line, lblSpecialSizeCharge, cbSpecialSizeCharge);
		}
		// The listeners are added only when both boxes exist. Ticking one clears the other: with
		// surcharge pricing ticked while special size is ticked, special size becomes true &&
		// !true = false. Unticking leaves the other box as it was, since x && !false = x.
		if (hasChargeSpecialSize && hasOneOffSpecialSizeCharge) {
			// the two size charges exclude each other
			cbUseProdSizeSurchargePricing.addActionListener(e -> cbSpecialSizeCharge.setSelected(
					cbSpecialSizeCharge.isSelected() && !cbUseProdSizeSurchargePricing.isSelected()));
			cbSpecialSizeCharge.addActionListener(e -> cbUseProdSizeSurchargePricing.setSelected(
					cbUseProdSizeSurchargePricing.isSelected() && !cbSpecialSizeCharge.isSelected()));
		}
		if (hasMerchandiseBuyoutCharge) {
			lblMerchandiseBuyoutCharge = new JABSCompliancyLabel(getDialogInfo());
			cbMerchandiseBuyoutCharge = compliancyCheckBox(lblMerchandiseBuyoutCharge, IContractFields.FIELDS.CB_MERCHANDISE_BUYOUT_CHARGE,
					"cbMerchandiseBuyoutCharge");
			line = addRow(gridBagPanel, line, lblMerchandiseBuyoutCharge, cbMerchandiseBuyoutCharge);
		}
		// The non-garment heading takes the next row and the panel the row after it.
		gridBagPanel.addFilledComponent(new JABSFaddingLabel(res.getString("flNonGarmentCharges"), UIManager.getFont("FaddingLabel.font")), line++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(nonGrmChargesPanel, line, 1, 3, 1);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
	}

	private JABSCompliancyCheckBox compliancyCheckBox(JABSCompliancyLabel label, IContractFields.FIELDS field, String textKey) {
		JABSCompliancyCheckBox checkBox = new JABSCompliancyCheckBox(field.getName());
		checkBox.setText(res.getString(textKey));
		// The label watches the check box, so its compliancy follows that field.
		label.setCompliancyLabelFor(checkBox);
		return checkBox;
	}

	private static int addRow(ABSGridBagPanel panel, int line, JABSCompliancyLabel label, JABSCompliancyCheckBox checkBox) {
		panel.addComponent(label, line, 1);
		panel.addComponent(checkBox, line, 2);
		return line + 1;
	}

	/** Loads the charges of the contract (the ID is the contract's). */
	@Override
	public ContractComponentGrmCharges load(long contractID) throws Exception {
		// The whole DTO is kept for mapping and saving; the false argument is passed to the server
		// as given.
		charges = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).loadContractComponentCharges(contractID, false);
		// A missing DTO or missing garment part yields fresh garment charges with ID -1, so the
		// page always has an object to show.
		return charges == null || charges.getGrmCharges() == null ? new ContractComponentGrmCharges(-1) : charges.getGrmCharges();
	}

	@Override
	protected void mapObjectToScreen(ContractComponentGrmCharges grmCharges) {
		grmChargesPanel.mapObjectToScreen(grmCharges);
		if (charges == null) {
			// An empty DTO stands in when nothing was loaded, so the check boxes show its defaults
			// instead of failing on null.
			charges = new ContractComponentProductSettingsChargesDTO();
		}
		ContractComponentNonGrmCharges nonGrmCharges = charges.getNonGrmCharges();
		nonGrmChargesPanel.mapObjectToScreen(nonGrmCharges != null ? nonGrmCharges : new ContractComponentNonGrmCharges());
		// The non-garment panel receives the budget protection component from the garment charges.
		nonGrmChargesPanel.setContractBudgetProtection(grmCharges.getBudgetProtectionComponent());
		cbCustomGarmentCharge.setSelected(charges.isCustomGarmentCharge());
		if (hasChargeSpecialSize) {
			cbUseProdSizeSurchargePricing.setSelected(charges.isUseProdSizeSurchargePricing());
		}
		if (hasOneOffSpecialSizeCharge) {
			cbSpecialSizeCharge.setSelected(charges.isSpecialSizeCharge());
		}
		if (hasMerchandiseBuyoutCharge) {
			cbMerchandiseBuyoutCharge.setSelected(charges.isMerchandiseBuyoutCharge());
		}
	}

	@Override
	protected void mapScreenToObject(ContractComponentGrmCharges grmCharges) {
		grmChargesPanel.mapScreenToObject(grmCharges);
		if (charges == null) {
			charges = new ContractComponentProductSettingsChargesDTO();
		}
		// The edited garment charges are put back into the DTO, because the DTO is what store and
		// create send.
		charges.setGrmCharges(grmCharges);
		// Missing non-garment charges get a new object, so the panel's values are kept.
		ContractComponentNonGrmCharges nonGrmCharges = charges.getNonGrmCharges() != null ? charges.getNonGrmCharges() : new ContractComponentNonGrmCharges();
		nonGrmChargesPanel.mapScreenToObject(nonGrmCharges);
		charges.setNonGrmCharges(nonGrmCharges);
		charges.setCustomGarmentCharge(cbCustomGarmentCharge.isSelected());
		// Flags for absent modules are left as the DTO had them.
		if (hasChargeSpecialSize) {
			charges.setUseProdSizeSurchargePricing(cbUseProdSizeSurchargePricing.isSelected());
		}
		if (hasOneOffSpecialSizeCharge) {
			charges.setSpecialSizeCharge(cbSpecialSizeCharge.isSelected());
		}
		if (hasMerchandiseBuyoutCharge) {
			charges.setMerchandiseBuyoutCharge(cbMerchandiseBuyoutCharge.isSelected());
		}
	}

	@Override
	public void store() throws Exception {
		// Sends the DTO filled by mapScreenToObject; with no load or mapping first, charges may
		// still be null.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractComponentCharges(charges);
	}

	@Override
	public void create() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).createContractComponentCharges(charges);
	}

	/** Shows the charges again as the server has them (after another page changed them). */
	public void reloadCurrentObject() {
		// With no parent contract there is no ID to load, so nothing happens.
		if (getParentObject() == null) {
			return;
		}
		try {
			// Loading replaces both the DTO and the current object; errors go to ExceptionHandler
			// instead of the caller.
			setCurrentObject(load(getParentObject().getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The special size charge's compliancy again (its customers changed with the surcharge pricing). */
	public void refreshCompliancySpecialSizeCharge() {
		// The label is null when the one-off special size module is absent.
		if (lblSpecialSizeCharge != null) {
			lblSpecialSizeCharge.refreshCompliancy();
		}
	}

	/** The surcharge pricing's compliancy again (its customers changed with the special size charge). */
	public void refreshCompliancyUseProdSizeSurchargePricing() {
		// The label is null when the special size charge module is absent.
		if (lblUseProdSizeSurchargePricing != null) {
			lblUseProdSizeSurchargePricing.refreshCompliancy();
		}
	}
}
