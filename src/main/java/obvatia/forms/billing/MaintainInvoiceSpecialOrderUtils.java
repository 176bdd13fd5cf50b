package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CustomerSpecialCharge;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.price.CustomerInsurancePrice;
import obvatia.bl.price.IPriceListTypes;
import obvatia.bl.product.Product;
import obvatia.dto.garment.DTOWearerEmployment;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.WearerEmploymentComboBox;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.models.billing.SpecialChargeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The special charge and business unit part of an invoice line (JInvoiceLine): the charge chosen
 * among the customer's own special charges (option 0) or all of them (option 1), the business unit
 * that processes it, and the prices and customer products the line type offers.
 */
public class MaintainInvoiceSpecialOrderUtils {

	private final DTODialogInfo dialogInfo;
	private final ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	private JLabel lblSpecialCharge;
	private JABSComboBox cmbSpecialCharge;
	private ABSRBBtnGroup rbSpecialChargeType;
	private JLabel lblBusinessUnit;
	private BusinessUnitComboBox cmbBusinessUnit;
	private JPanel panelServiceCharge;
	private List<SpecialCharge> customerSpecialCharges = new ArrayList<>();
	private List<SpecialCharge> allSpecialCharges = new ArrayList<>();

	public MaintainInvoiceSpecialOrderUtils(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	/** Whether no line of the invoice is a special charge entered by hand (those are kept as entered). */
	public static boolean isNoInvLineManualSpecialCharge(List<InvoiceLine> invoiceLines) {
		// A null list counts as having none. Lines flagged 'D', generated lines and lines without
		// a type never count.
		return invoiceLines == null || invoiceLines.stream().noneMatch(il -> il.getDbFlag() != 'D' && !il.isGenerated()
				&& il.getInvoiceLineType() != null && il.getInvoiceLineType().getType() == InvoiceLineType.SPECIAL);
	}

	public void initializePanelBusinessUnit() {
		lblBusinessUnit = new JLabel(res.getString("lblBusinessUnit"));
		cmbBusinessUnit = BusinessUnitComboBox.createComboBox(dialogInfo);
		cmbBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblBusinessUnit.setLabelFor(cmbBusinessUnit);
	}

	/** The special charge fields; withoutTypeChoice offers all charges only. */
	public void initializePanelServiceCharge(String label, boolean withoutTypeChoice) {
		lblSpecialCharge = new JLabel(label);
		cmbSpecialCharge = new JABSComboBox(dialogInfo, new SpecialChargeComboModel());
		cmbSpecialCharge.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblSpecialCharge.setLabelFor(cmbSpecialCharge);
		rbSpecialChargeType = new ABSRBBtnGroupModel() {
			{
				configureABSRBBtnGroup(false, res.getString("optCustomerSpecialCharges"), res.getString("optAllSpecialCharges"));
			}
		}.createABSRBBtnGroup();
		// Without the type choice, option 1 (all charges) is fixed and the buttons are hidden.
		// Option 0 lists only the customer's own charges.
		rbSpecialChargeType.setSelectedValue(withoutTypeChoice ? 1 : 0);
		rbSpecialChargeType.setVisible(!withoutTypeChoice);
	}

	public void jbInitPanelServiceCharge(DTODialogInfo dialogInfo, boolean withoutTypeChoice) {
		ABSGridBagPanel p = new ABSGridBagPanel(dialogInfo);
		// The buttons are added to the grid only when the choice is offered.
		if (!withoutTypeChoice) {
			p.addComponent(rbSpecialChargeType.getRBButton(0), 1, 2);
			p.addComponent(rbSpecialChargeType.getRBButton(1), 1, 3);
		}
		p.addComponent(lblSpecialCharge, 2, 1);
		p.addComponent(cmbSpecialCharge, 2, 2, 2, 1);
		panelServiceCharge = new JPanel(new BorderLayout());
		panelServiceCharge.add(p, BorderLayout.WEST);
	}

	public void jbInitBusinessUnit(int line, ABSGridBagPanel panel) {
		panel.addComponent(lblBusinessUnit, line, 1);
		panel.addComponent(cmbBusinessUnit, line, 2, 2, 1);
	}

	public JPanel getPanelServiceCharge() {
		return panelServiceCharge;
	}

	public JABSComboBox getCmbSpecialCharge() {
		return cmbSpecialCharge;
	}

	public ABSRBBtnGroup getRbSpecialChargeType() {
		return rbSpecialChargeType;
	}

	public JLabel getLblBusinessUnit() {
		return lblBusinessUnit;
	}

	public BusinessUnitComboBox getCmbBusinessUnit() {
		return cmbBusinessUnit;
	}

	public List<SpecialCharge> getCustomerSpecialCharges() {
		return customerSpecialCharges;
	}

	public List<SpecialCharge> getAllSpecialCharges() {
		return allSpecialCharges;
	}

	/**
	 * New lists are made instead of clearing the old ones, so lists already handed out by the
	 * getters are left as they were.
	 */
	public void cleanSpecialChargesLists() {
		customerSpecialCharges = new ArrayList<>();
		allSpecialCharges = new ArrayList<>();
	}

	/** Loads the customer's own special charges and all active ones. */
	public void refreshSpecialChargeLists(long customerID) {
		try {
			// If a load fails, the handler reports it and the list not yet reached keeps its old
			// content. A failure here leaves both lists unchanged.
			customerSpecialCharges = new ArrayList<>(ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getCustomerSpecialCharges(customerID));
			SelectionCriteria sc = new SelectionCriteria();
			// Only active special charges are offered among all of them.
			sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			allSpecialCharges = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).genericGetAll(sc, SpecialCharge.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The customer's products with an image care (insurance) price ("custImageCare") and with a systematic replacement method ("custSrcMethod"). */
	public Map<String, ArrayList<ProductListPerCustomer>> getPlpcFilteredForCustomer(long customerID) {
		Map<String, ArrayList<ProductListPerCustomer>> filtered = new HashMap<>();
		ArrayList<ProductListPerCustomer> imageCare = new ArrayList<>();
		ArrayList<ProductListPerCustomer> srcMethod = new ArrayList<>();
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
			for (ProductListPerCustomer plpc : ProxyAppServer.getInstance().getContractMgr(dialogInfo).genericGetAll(sc, ProductListPerCustomer.class)) {
				// A product can be in both lists.
				if (plpc.isPriceApplicable(IPriceListTypes.INSURANCE_TYPE, false, false)) {
					imageCare.add(plpc);
				}
				if (plpc.getSrcMethod() > 0) {
					srcMethod.add(plpc);
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// Both keys are always present, with empty lists when nothing matched or loading failed.
		filtered.put("custImageCare", imageCare);
		filtered.put("custSrcMethod", srcMethod);
		return filtered;
	}

	/** The products among these that the customer products name. */
	public List<Product> filterProducts(List<ProductListPerCustomer> plpcs, List<Product> products) {
		// A null argument gives an empty list.
		if (plpcs == null || products == null) {
			return new ArrayList<>();
		}
		// Customer products without a product are skipped. The products keep their given order.
		Set<Long> ids = plpcs.stream().filter(plpc -> plpc.getProduct() != null).map(plpc -> plpc.getProduct().getID()).collect(Collectors.toSet());
		return products.stream().filter(p -> ids.contains(p.getID())).collect(Collectors.toList());
	}

	/** Types of merchandise of the products a line type offers: rent, replacement and image care lines linen and garments, others also disposables. */
	public ArrayList<Integer> putAllowedMerchandizeTypes(int invoiceLineType) {
		// A new list is returned each time, so the caller may change it.
		return invoiceLineType == 1 || invoiceLineType == 8 || invoiceLineType == 11 ? new ArrayList<>(Arrays.asList(1, 2))
				: new ArrayList<>(Arrays.asList(1, 2, 3));
	}

	private SpecialCharge getSelectedSpecialCharge() {
		return (SpecialCharge) cmbSpecialCharge.getSelectedItem();
	}

	/** The business unit of the customer's special charge chosen, if it has one. */
	public void refreshBUForSpecialCharge() {
		// Only a customer special charge that has its own business unit narrows the combo to that
		// one unit. Otherwise the combo is left as it is.
		if (getSelectedSpecialCharge() instanceof CustomerSpecialCharge csc && csc.getBusinessUnit() != null) {
			List<Object> bu = new ArrayList<>();
			bu.add(csc.getBusinessUnit());
			((ABSPOTableModel) cmbBusinessUnit.getModel()).setDataArray(bu);
			cmbBusinessUnit.setSelectedItem(csc.getBusinessUnit());
		}
	}

	/** After a special charge was chosen: its business unit, else the units processing for the customer. */
	public void refreshSpecialChargeFields(List buProcessFromCustActivities) {
		if (getSelectedSpecialCharge() instanceof CustomerSpecialCharge csc && csc.getBusinessUnit() != null) {
			refreshBUForSpecialCharge();
		} else {
			((ABSPOTableModel) cmbBusinessUnit.getModel()).setDataArray(buProcessFromCustActivities);
			if (cmbBusinessUnit.getItemCount() > 0) {
				cmbBusinessUnit.setSelectedIndex(0);
			}
		}
	}

	/** Selects the tax group of the special charge chosen. */
	public void refreshTaxGroupforSpecialCharge(TaxGroupComboBox cmbTaxGroup) {
		SpecialCharge charge = getSelectedSpecialCharge();
		if (charge != null) {
			// The customer's own tax group wins over the special charge's tax group.
			cmbTaxGroup.setSelectedItem(charge instanceof CustomerSpecialCharge csc && csc.getSpecialChargeTaxGroup() != null
					? csc.getSpecialChargeTaxGroup() : charge.getTaxGroup());
		}
	}

	/** Selects the turnover group of the special charge chosen. */
	public void refreshTurnoverGroupforSpecialCharge(TurnoverGroupComboBox cmbTurnoverGroup) {
		if (getSelectedSpecialCharge() != null) {
			cmbTurnoverGroup.setSelectedItem(getSelectedSpecialCharge().getTurnoverGroup());
		}
	}

	/** The amount of the special charge chosen that applies on the invoice date. */
	public double findCustSpecialChargePrice(Customer customer, java.util.Date invoiceDate) {
		SpecialCharge charge = getSelectedSpecialCharge();
		// Without a chosen charge the amount is 0. invoiceDate must not be null.
		return charge == null ? 0 : charge.getActiveAmount(new java.sql.Date(invoiceDate.getTime()));
	}

	/** The customer's insurance price (no brand); 0 without one. */
	public double getCustomerInsurancePrice(long customerID, java.util.Date invoiceDate) {
		try {
			CustomerInsurancePrice price = ProxyAppServer.getInstance().getContractMgr(dialogInfo).getCustomerInsurancePrice(0L, customerID);
			// A price with no start date applies. A price starting on the invoice date applies
			// too, because after() is strict.
			return price == null || (price.getStartDate() != null && price.getStartDate().after(invoiceDate)) ? 0 : price.getPrice();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return 0;
		}
	}

	/** "Price", or "Price per n" when the price is given for a number of units. */
	public void displayPriceLbl(ABSResourceBundle resPrice, ABSResourceBundle resPricePer, JLabel lblPrice, int priceFactor) {
		// With a factor of 1 or less the plain label shows. A factor of 10 fills 10 into the "per"
		// text.
		lblPrice.setText(priceFactor > 1 ? MessageFormat.format(resPricePer.getString("lblPricePer"), priceFactor) : resPrice.getString("lblPrice_Text"));
	}

	/** Rent frequency for linen (type 1), changes per week for garments (type 2). */
	public void displayFrequencyLbl(int typeOfMerchandise, JLabel lblFrequency) {
		// Every type other than 1 gets the changes per week label, type 3 included.
		lblFrequency.setText(res.getString(typeOfMerchandise == 1 ? "lblRentFrequency" : "lblChangesPerWeek"));
	}

	/** The wearer employment of the one chosen. */
	public WearerEmployment populateSelectedWearerEmployment(DTOWearerEmployment dtoWearerEmployment) {
		if (dtoWearerEmployment == null) {
			return null;
		}
		try {
			return ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericLoad(dtoWearerEmployment.getID(), WearerEmployment.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return null;
		}
	}

	/** A line of a wearer takes the wearer's cost center, which is then fixed. */
	public void setCostCenterComboFromWearerEmp(CostCenterComboBox cmbCostCenter, WearerEmploymentComboBox cmbWearerEmployment) {
		// The combo item must be a DTOWearerEmployment or null. Each call loads the employment
		// from the server.
		WearerEmployment employment = populateSelectedWearerEmployment((DTOWearerEmployment) cmbWearerEmployment.getSelectedItem());
		if (employment != null && employment.getDistributionPoint() != null && employment.getDistributionPoint().getCostCenter() != null) {
			cmbCostCenter.setSelectedItem(employment.getDistributionPoint().getCostCenter());
			// The cost center is locked only when the wearer's distribution point has one.
			// Otherwise it is unlocked again, so clearing the wearer frees it.
			cmbCostCenter.setEnabled(false);
		} else {
			cmbCostCenter.setEnabled(true);
		}
	}
}
