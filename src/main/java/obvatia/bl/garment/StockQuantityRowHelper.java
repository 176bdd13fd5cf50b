package obvatia.bl.garment;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class StockQuantityRowHelper extends TableRowHelper implements ITableRowHelper {
}
