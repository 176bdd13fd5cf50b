package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.containerbilling.GeneralContainerPrice;
import obvatia.bl.customer.serviceevent.GeneralServiceEventPrice;
import obvatia.bl.price.GeneralBgProtectionPrice;
import obvatia.bl.price.GeneralInsurancePrice;
import obvatia.bl.price.GeneralSalesPrice;
import obvatia.bl.price.GeneralSpecialChargePrice;
import obvatia.bl.price.GeneralWashPrice;
import obvatia.bl.price.GeneralWeightPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;

/**
 * The prices of a general price list of one price type (other than rent and container repair,
 * which have grids of their own); the subclass gives the model of the type. Prices are added and
 * changed in the form of their type.
 */
public abstract class GeneralPricesTable extends GeneralPriceTable {

	private static final long serialVersionUID = 1L;
	/**
	 * A price type number as used by the list tables; it picks both the price class and its form.
	 */
	private final int priceType;

	protected GeneralPricesTable(JABSPresentationObject parent, int priceType) {
		super(parent, true);
		this.priceType = priceType;
	}

	/** A new price of the type. */
	private GenericPrice newPrice() {
		// Types without a case, such as 10 and 12, fall to the default and get a special charge
		// price.
		return switch (priceType) {
			case 1 -> new GeneralWashPrice();
			case 4 -> new GeneralSalesPrice();
			case 5 -> new GeneralWeightPrice();
			// With hasBudgetProtection, type 9 becomes budget protection instead of insurance,
			// here and in the form.
			case 9 -> hasBudgetProtection ? new GeneralBgProtectionPrice() : new GeneralInsurancePrice();
			case 13, 14, 15 -> new GeneralContainerPrice();
			case 16 -> new GeneralServiceEventPrice();
			default -> new GeneralSpecialChargePrice();
		};
	}

	/** The form of a price of the type. */
	private JABSPresentationObject createPriceForm(DTODialogInfo dialogInfo) {
		return switch (priceType) {
			case 3 -> new JGeneralReplacementPrice(dialogInfo);
			case 6 -> new JGeneralRepairPrice(dialogInfo);
			case 7 -> new JGeneralEmblemPrice(dialogInfo);
			default -> {
				if (priceType == 9 && hasBudgetProtection) {
					yield new JGeneralBGProtectionPrice(dialogInfo);
				}
				// Only this generic form is given a new price of the type; the dedicated forms
				// above are not.
				JGeneralPSPrice form = new JGeneralPSPrice(dialogInfo);
				form.setCurrentObject(newPrice());
				yield form;
			}
		};
	}

	/** The price form shows the price list as typed so far (its code and description). */
	@Override
	protected void openDialog(int mode) throws Exception {
		// Called only for its effect before the dialog opens; the returned object is not used.
		if (getParentPresentationObjectGeneric() != null) {
			getParentPresentationObjectGeneric().getObject();
		}
		super.openDialog(mode);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new JDataEntryDialog<GenericPrice>(getDialogInfo(), getAccessLevel(), tableModel) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				return createPriceForm(getDialogInfo());
			}
		};
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// The price's own class tells the server which entity to delete, since type 9 may hold
		// either class.
		Object price = tableModel.getObjectAt(tableModel.getIndexOf(id));
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, ((GenericPrice) price).getClass());
	}

	/** A grid of the prices of a type with its model. */
	static GeneralPricesTable create(JABSPresentationObject parent, int priceType, IABSTableModel model) {
		// Every call to initTableModel returns this same model instance from the caller.
		return new GeneralPricesTable(parent, priceType) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return model;
			}
		};
	}
}
