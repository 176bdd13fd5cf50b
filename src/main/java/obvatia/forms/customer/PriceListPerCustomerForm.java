/*
 * Form for a customer's specific prices and discounts, where choosing a customer in the selector
 * loads its data into JPriceListPerCustomer. Three flags record which child dialogs are open, and
 * setCustomerSelectionEnabled keeps the selector locked until every one has closed. With fromPLPC
 * set, the selector stays disabled. getTableToExport picks the grid under the visible main and sub
 * tab, and actionDestroy detaches the selector's listeners.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.DialogEnum;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;
import java.util.stream.Stream;

public class PriceListPerCustomerForm extends JDataEntryPanel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
	JPriceListPerCustomer presentation;
	private boolean dialogPriceListPrioritiesOpenned;
	private boolean dialogPriceListRepairOpenned;
	private boolean dialogDiscountListOpenned;
	private boolean hasRevenueBasedPricing;
	/**
	 * When true, the customer selector is never re-enabled by this form.
	 */
	private boolean fromPLPC;
	/**
	 * Compared by reference in actionEnterPressed to skip reloading the same customer.
	 */
	private Customer lastCustomer;

	public PriceListPerCustomerForm(DTODialogInfo dialogInfo, Frame f) {
		this(dialogInfo, 0, f);
		dialogPriceListPrioritiesOpenned = false;
		dialogPriceListRepairOpenned = false;
		dialogDiscountListOpenned = false;
		// Revenue-based pricing tabs are refreshed per customer only when this module flag is
		// true.
		hasRevenueBasedPricing = ProxyAppServer.getInstance().hasModule(ABSModules.REVENUEBASEDPRICING);
	}

	public PriceListPerCustomerForm(DTODialogInfo dialogInfo, int accessLevel, Frame f) {
		this(dialogInfo, accessLevel, f, false);
	}

	public PriceListPerCustomerForm(DTODialogInfo dialogInfo, int accessLevel, Frame f, boolean fromPLPC) {
		super(dialogInfo, accessLevel, f, "", false);
		this.setTitle(res.getString("titleCustomerSpecificPrices"));
		this.fromPLPC = fromPLPC;
		dialogPriceListPrioritiesOpenned = false;
		dialogPriceListRepairOpenned = false;
		dialogDiscountListOpenned = false;

		// On the dashboard, with that module present, the form drops to access level 1.
		if (this.getDialogInfo().getDialogCode().equals(DialogEnum.DASHBOARD.getCode())
				&& ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM))
			this.setAccessLevel(1);
	}

	public void enabledExtendedRadioButtons() {
		if (presentation == null)
			return;
		presentation.enabledExtendedRadioButtons();
	}

	@Override
	protected void actionEnterPressed() {
		try {
			Customer po = this.presentation.srfCustomer.getSelectedCustomer();
			// Pressing Enter again on the same customer, or with no customer both times, does
			// nothing.
			if (this.lastCustomer == po)
				return;
			this.lastCustomer = po;
			if (po != null) {
				presentation.setCurrentObject(po);
				actionAfterLoad();
				enabledExtendedRadioButtons();
				if (hasRevenueBasedPricing) {
					presentation.enableOrDisableTabRevenuePricing(po.getID());
				}
			} else {
				// Clearing the selection resets the presentation to an empty customer and default
				// values and disables the modify buttons.
				presentation.setCurrentObject(new Customer());
				presentation.fillDefaultValues();
				disableModifyingButtons();
			}
		} catch (Exception e) {
			// Any failure while loading falls back to default values, and the exception is not
			// reported further.
			presentation.fillDefaultValues();

		}
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JPriceListPerCustomer(this.getDialogInfo());
		presentation.setParentPresentationObject(this);
		presentation.srfCustomer.addActionListener(e -> actionEnterPressed());
		return presentation;
	}

	@Override
	public void firstKeyFieldGetFocus() {
		if (presentation == null || presentation.srfCustomer == null) return;
		presentation.srfCustomer.selectDefaultValue();
	}

	@Override
	public void enableKeyFields() {
		if (presentation == null)
			return;
		if (presentation.srfCustomer == null)
			return;
		if (!fromPLPC)
			presentation.srfCustomer.setEnabled(true);
		presentation.enabledExtendedRadioButtons();
	}

	@Override
	public void firstModifiableFieldGetFocus() {
	}

	@Override
	public JABSTablePanel getTableToExport() {
		// Tab index 0 of the main panel is prices, and any other index is discounts. The sub-tab
		// index then picks the grid, and indexes outside the listed cases give null.
		return (presentation.mainPanel.getSelectedIndex() == 0)
				?
				(switch (presentation.pricesPanel.getSelectedIndex()) {
					case 0 -> presentation.priceListPrioritiesTable;
					case 1 -> presentation.customerWashPriceTable;
					case 2 -> presentation.customerRentPriceTable;
					case 3 -> presentation.customerReplacementPriceTable;
					case 4 -> presentation.customerSalesPriceTable;
					case 5 -> presentation.customerWeightPriceTable;
					case 6 -> presentation.emblemTemplateLinePriceTable;
					case 7 -> presentation.customerRepairPriceTable;
					default -> null;
				})
				:
				(switch (presentation.discountsPanel.getSelectedIndex()) {
					case 0 -> presentation.discountListPrioritiesTable;
					case 1 -> presentation.customerWashDiscountTable;
					case 2 -> presentation.customerRentDiscountTable;
					case 3 -> presentation.customerWeightDiscountTable;
					default -> null;
				});
	}

	/**
	 * dialogType 1, 2 and 3 track the priorities, repair and discount dialogs. For example, if
	 * priorities and repair are open and priorities closes, the repair flag is still set, so the
	 * selector stays disabled. Other dialogType values change no flag.
	 */
	public void setCustomerSelectionEnabled(boolean enabled, int dialogType) {
		if (presentation != null) {
			switch (dialogType) {
			case 1: {
				dialogPriceListPrioritiesOpenned = !enabled;
				break;
			}
			case 2: {
				dialogPriceListRepairOpenned = !enabled;
				break;
			}
			case 3: {
				dialogDiscountListOpenned = !enabled;
				break;
			}
			}

			if (!enabled || (enabled && !dialogPriceListPrioritiesOpenned
					&& !dialogPriceListRepairOpenned && !dialogDiscountListOpenned))
				presentation.srfCustomer.setEnabled(enabled && !fromPLPC);
		}
	}

	public boolean setCustomer(boolean enabled, Customer cust) {
		if ((presentation != null) && (presentation.srfCustomer != null)) {
			if ((presentation.srfCustomer.getSelectedCustomer() != null)
					&& ((presentation.srfCustomer.getSelectedCustomer() == null) || presentation.srfCustomer.
							getSelectedCustomer().equals(cust)))
				return false;
			// The customer must resolve through the selector by its number. If it does not, the
			// selection is left unchanged and false is returned.
			if (presentation.srfCustomer.getPersistentObjectForCode(String.valueOf(cust.getNumber())) == null) {
				return false;
			}
			presentation.srfCustomer.setPersistentObject(cust);
			presentation.srfCustomer.setEnabled(enabled);
			return true;
		}
		return false;
	}

	@Override
	public boolean actionDestroy() {
		// Removes every action listener on the selector, including the Enter handler added in
		// createPresentationObject.
		if (presentation.srfCustomer != null)
			Stream.of(presentation.srfCustomer.getActionListeners()).forEach(presentation.srfCustomer::removeActionListener);
		
		return super.actionDestroy();
	}
}
