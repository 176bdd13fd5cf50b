package obvatia.bl.ors;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class CleanroomBatchTableRowHelper extends TableRowHelper implements ITableRowHelper {
}
