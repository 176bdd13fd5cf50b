package obvatia.bl.scan;

import obvatia.util.IPOTableRowHelper;

public class RepairHistoryTableRowHelper implements IPOTableRowHelper {
}
