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
			// In minus out for the delivery date, like the difference column 10, for example 15 in
			// and 12 out gives 3; the value can be negative.
			case 20:return dto.getTotalInForDeliveryDate() - dto.getTotalOutForDeliveryDate();
			default:return null;
		}
	}

}
