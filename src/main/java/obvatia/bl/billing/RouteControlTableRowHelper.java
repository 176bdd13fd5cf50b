package obvatia.bl.billing;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class RouteControlTableRowHelper extends TableRowHelper implements ITableRowHelper {
}
