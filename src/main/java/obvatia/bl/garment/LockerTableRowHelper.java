package obvatia.bl.garment;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class LockerTableRowHelper extends TableRowHelper implements ITableRowHelper {
}
