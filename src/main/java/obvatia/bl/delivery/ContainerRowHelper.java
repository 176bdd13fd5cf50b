package obvatia.bl.delivery;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class ContainerRowHelper extends TableRowHelper implements ITableRowHelper {
}
