package obvatia.ts.exchangecart.cleancount;

import obvatia.scan.multiread.view.table.IMultiReadBatchContentsTable;
import obvatia.ts.UI.JTablePanelUI;

public class ExchangeCartCleanReturnProductsTable extends JTablePanelUI implements IMultiReadBatchContentsTable {
}
