package obvatia.forms.garment;

import obvatia.bl.scan.UniqueItem;
import obvatia.dto.garment.DTOWoReplacement;

/**
 * Screen that replaces garments through the work order dialog (GenerateWorkOrderForm): the dialog
 * asks for the order details, lets the screen complete them (fillDTO) and hands the replacement
 * back to the screen (startReplace).
 */
public interface IReplacementRenewal {

	/** Completes the details of the replacement with what the screen knows. */
	void fillDTO(DTOWoReplacement dto);

	/** The item that is replaced (null when the screen replaces no single item). */
	void setUniqueItem(UniqueItem item);

	/** Starts the replacement with the given details. */
	void startReplace(DTOWoReplacement dto);
}
