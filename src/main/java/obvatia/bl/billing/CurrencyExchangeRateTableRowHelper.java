package obvatia.bl.billing;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class CurrencyExchangeRateTableRowHelper extends TableRowHelper implements ITableRowHelper {
}
