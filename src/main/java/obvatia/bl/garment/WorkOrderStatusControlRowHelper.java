package obvatia.bl.garment;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class WorkOrderStatusControlRowHelper extends TableRowHelper implements ITableRowHelper {
}
