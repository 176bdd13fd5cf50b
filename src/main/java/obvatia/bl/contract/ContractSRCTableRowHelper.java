package obvatia.bl.contract;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class ContractSRCTableRowHelper extends TableRowHelper implements ITableRowHelper {
}
