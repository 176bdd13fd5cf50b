package obvatia.bl.garment;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class MountingOrderStatusControlRowHelper extends TableRowHelper implements ITableRowHelper {
}
