package obvatia.bl.product;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class ProductSRCTableRowHelper extends TableRowHelper implements ITableRowHelper {
}
