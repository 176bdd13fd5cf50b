/*
 * Maps a UniqueBundle to the cell values of a grid row by column index, resolving the status and
 * stay descriptions in the language given at construction. Any row that is not a UniqueBundle, and
 * any column outside 0 to 19, gives null. A missing linked object gives null in its columns
 * instead of an exception.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.bl.scan.UniqueBundle;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.IPOTableRowHelper;

/**
 * Cell values of the unique bundles grid, one row per UniqueBundle, with descriptions in the given
 * language.
 */
public class UniqueBundlesRowHelper implements IPOTableRowHelper {

	private Language language;

	public UniqueBundlesRowHelper(Language language) {
		this.language = language;
	}

	/** Columns as UniqueBundlesTableModel declares them; the delivery note customer columns stay empty, since a bundle does not carry them. */
	@Override
	public Object getValueAtColumn(Object row, int col) {
		// Also covers a null row, since instanceof is false for null.
		if (!(row instanceof UniqueBundle)) {
			return null;
		}
		UniqueBundle ub = (UniqueBundle) row;
		switch (col) {
			case 0: return ub.getPrimaryID();
			case 1: return ub.getCreationDate();
			// Each linked object is checked for null before it is dereferenced, so a bundle
			// without a customer shows two empty cells.
			case 2: return ub.getCustomer() == null ? null : ub.getCustomer().getNumber();
			case 3: return ub.getCustomer() == null ? null : ub.getCustomer().getName();
			case 4: return ub.getStatus() == null ? null : text(ub.getStatus().getDescription(language));
			case 5: return ub.getStay() == null ? null : text(ub.getStay().getDescription(language));
			case 6: return ub.getProduct() == null ? null : ub.getProduct().getCode();
			case 7: return ub.getProduct() == null ? null : ub.getProduct().getDescription();
			case 8: return ub.getSizeDefinition() == null ? null : ub.getSizeDefinition().getCode();
			case 9: return ub.getSizeDefinition() == null ? null : ub.getSizeDefinition().getDescription();
			case 10: return ub.getFinishingMethod() == null ? null : ub.getFinishingMethod().getCode();
			case 11: return ub.getFinishingMethod() == null ? null : ub.getFinishingMethod().getDescription();
			// the column's options (UniqueBundlesTableModel.ContentsTypeRBBtnGroup) are 1 unique, 2 non-unique
			case 12: return ub.getContentsType() == null ? null : UniqueBundle.CONTENTS_TYPE_UNIQUE.equals(ub.getContentsType().trim()) ? Integer.valueOf(1)
					: UniqueBundle.CONTENTS_TYPE_NON_UNIQUE.equals(ub.getContentsType().trim()) ? Integer.valueOf(2) : null;
			case 13: return ub.getQuantity();
			case 14: return ub.getMaxQuantity();
			case 15: return ub.getOutscanDate();
			case 16: return ub.getDeliveryNoteNumber();
			// Looked up through the ProxyAppServer singleton on every call, so each request for
			// this cell asks it for the user name by ID.
			case 17: return ProxyAppServer.getInstance().getSysUserName(ub.getSystemUserID());
			case 18: return ub.getTimestamp();
			case 19: return ub.getProduct() == null ? null : ub.getProduct().getShortDescription();
			default: return null;
		}
	}

	private static String text(DescriptionObject description) {
		// Guards against getDescription(language) returning null before reading its text.
		return description == null ? null : description.getDescription();
	}
}
