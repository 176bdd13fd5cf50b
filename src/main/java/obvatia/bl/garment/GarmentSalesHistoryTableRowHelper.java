package obvatia.bl.garment;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class GarmentSalesHistoryTableRowHelper extends TableRowHelper implements ITableRowHelper {
}
