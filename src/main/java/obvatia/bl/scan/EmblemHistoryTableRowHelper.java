package obvatia.bl.scan;

import obvatia.util.IPOTableRowHelper;

public class EmblemHistoryTableRowHelper implements IPOTableRowHelper {
}
