package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.util.IPOTableRowHelper;

/**
 * Computes the summary total columns 16 to 20; any other index returns null.
 */
public class CleanRoomBatchViewSummaryTableRowHelper implements IPOTableRowHelper {

	public Object getValueAtColumn(Object obj, int columnIndex) {
		DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails)obj;
		switch(columnIndex) {
			case 16:return (dto.getScanIn() + dto.getCountIn());
			case 17:return (dto.getScanOut() + dto.getCountOut());
			case 18:return dto.getTotalInForDeliveryDate();
			case 19:return dto.getTotalOutForDeliveryDate();
			// Out minus in for the delivery date, for example 12 out and 15 in gives -3, so the
			// value can be negative.
			case 20:return dto.getTotalOutForDeliveryDate() - dto.getTotalInForDeliveryDate();
			default:return null;
		}
	}

}
