/*
 * Provides ImageCare controls for a contract that can also act as a compliancy field: they hold a
 * name, a component name and a label, and count a value as compliant only when it is Boolean true.
 * The stored product-list entry and contract are the inputs to setPrice, which asks the contract
 * manager for the matching generic insurance price and places it in the inherited price field.
 * setPriceNumberFormat prepares that field with the currency's decimals, a parent entry and a
 * specific priority.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.GenericPrice;
import obvatia.forms.billing.ImageCareControls;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ICompliancyField;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.util.ExceptionHandler;

import java.text.NumberFormat;

public class ImageCareContractControls extends ImageCareControls implements ICompliancyField {

	private JABSCompliancyLabel label;
	private String name;
	private String componentName;
	private ProductListPerCustomer plpc;
	private Contract contract;
	private String labelText;

	public ImageCareContractControls(DTODialogInfo dialogInfo, String name, String componentName) {
		super(dialogInfo, true);
		this.name = name;
		this.componentName = componentName;
	}

	public ImageCareContractControls(DTODialogInfo dialogInfo, String name) {
		// The component name defaults to the display name.
		this(dialogInfo, name, name);
	}

	public JABSCompliancyLabel getLabel() {
		return label;
	}

	public void setLabel(JABSCompliancyLabel label) {
		this.label = label;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	@Override
	public String getComponentName() {
		return componentName;
	}

	@Override
	public void setCompliancyLabel(JABSCompliancyLabel label) {
		this.label = label;
	}

	@Override
	public boolean isCompliant(Object value) {
		// A value that is neither null nor a Boolean throws ClassCastException.
		return value != null && (Boolean) value;
	}

	@Override
	public void actionDestroy() {
		// Do nothing.
	}

	/**
	 *
	 * @return the component's name
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This uses the plpc parameter, not the stored field. The number format changes only when a
	 * currency is given.
	 */
	protected void setPriceNumberFormat(ProductListPerCustomer plpc, Currency currency) {

		if (currency != null) {
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(currency.getDecimals());
			numberFormat.setMaximumFractionDigits(currency.getDecimals());
			contractImageCarePriceField.setNumberFormat(numberFormat);
		}

		try {
			contractImageCarePriceField.setParentPO(plpc);
		} catch (Exception e) {
			// A failure here is only logged, and the specific priority is still set.
			ExceptionHandler.handleWithLogOnly(e, "");
		}
		contractImageCarePriceField.setSpecificPriority(1);
	}

	public ProductListPerCustomer getPlpc() {
		return plpc;
	}

	public void setPlpc(ProductListPerCustomer plpc) {
		this.plpc = plpc;
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public void setImageCareContract(Contract contract) {
		// This updates the price field only. The stored contract that setPrice reads stays
		// unchanged.
		contractImageCarePriceField.setContract(contract);
	}

	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	protected void setPrice() {
		// Nothing happens while the price field is disabled. The lookup needs both a stored
		// contract and plpc. A failed lookup is logged and a null result is ignored, and in both
		// cases the field keeps its previous price.
		if (contractImageCarePriceField.isEnabled()) {
			GenericPrice gp = null;
			try {
				if (getContract() != null && plpc != null) {
					gp = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findGenericInsurancePriceForContractProduct(plpc, getContract().getID());
				}

			} catch (Exception e) {
				ExceptionHandler.handleWithLogOnly(e, e.getMessage());
				return;
			}
			if (gp != null) {
				contractImageCarePriceField.setGenericPrice(gp);
			}

		}
	}

}
