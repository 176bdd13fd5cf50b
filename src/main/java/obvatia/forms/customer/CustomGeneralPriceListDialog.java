package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralPriceList;
import obvatia.swing.JDataEntryDialog;

/**
 * Dialog that shows one general price list outside the grid of price lists (for example the list
 * that a customer's price comes from); the subclass gives the price list form.
 */
public abstract class CustomGeneralPriceListDialog extends JDataEntryDialog<GeneralPriceList> {

	private static final long serialVersionUID = 1L;

	protected CustomGeneralPriceListDialog(DTODialogInfo dialogInfo, int accessLevel) throws Exception {
		super(dialogInfo, accessLevel, null, false);
	}

	/** Loads the price list with this ID. */
	public PersistentObject loadObject(long id) throws Exception {
		return absPresentationObject.load(id);
	}

	/** Shows a price list, in the dialog's mode. */
	public void setObjectToShow(GeneralPriceList priceList) {
		// Mode and access level are set before the price list, so the list is shown with this
		// dialog's mode and rights.
		absPresentationObject.setMode(getMode());
		absPresentationObject.setAccessLevel(getAccessLevel());
		absPresentationObject.setCurrentObject(priceList);
		// Packed first, so centring over the owner uses the final size.
		pack();
		setLocationRelativeTo(getOwner());
	}
}
