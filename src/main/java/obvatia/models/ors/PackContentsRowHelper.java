/*
 * Turns a PackContents object into a cell value by column index for OrPackContentsTableModel.
 * Descriptions for the product, size and finishing method are looked up in the language given at
 * construction. Each yields null when no description exists in that language.
 */
package obvatia.models.ors;

import obvatia.bl.customer.Language;
import obvatia.bl.product.PackContents;
import obvatia.util.IPOTableRowHelper;

public class PackContentsRowHelper implements IPOTableRowHelper {

	/**
	 * Fixed at construction; every description lookup uses this language.
	 */
	private Language crtLanguage;

	public PackContentsRowHelper(Language crtLanguage) {
		super();
		this.crtLanguage = crtLanguage;
	}

	public Object getValueAtColumn(Object obj, int col) {
		PackContents packContents = (PackContents) obj;
		Object value;
		switch (col) {
		case 0:
			value = packContents.getSequenceNumber();
			break;
		case 1:
			value = packContents.getProduct().getCode();
			break;
		case 2:
			// The lookup runs twice, once for the null test and once for the value.
			value = packContents.getProduct().getDescription(crtLanguage) != null ? packContents.getProduct().getDescription(
					crtLanguage).getDescription() : null;
			break;
		case 3:
			value = packContents.getSizeDefinition().getCode();
			break;
		case 4:
			value = packContents.getSizeDefinition().getDescription(crtLanguage) != null ? packContents
					.getSizeDefinition().getDescription(crtLanguage).getDescription() : null;
			break;
		case 5:
			// Column 5 is the required amount and column 6 the assembled quantity; the model
			// declares both as Long.
			value = packContents.getAmount();
			break;
		case 6:
			value = packContents.getQtyAssembled();
			break;
		case 7:
			value = packContents.getRemark();
			break;
		case 10:
			value = packContents.getFinishingMethod().getCode();
			break;
		case 11:
			value = packContents.getFinishingMethod().getDescription(crtLanguage) != null ? packContents.getFinishingMethod()
					.getDescription(crtLanguage).getDescription() : null;
			break;
		// Any index without a case here, including 8 and 9, yields null.
		default:
			value = null;
			break;
		}
		return value;
	}

}
