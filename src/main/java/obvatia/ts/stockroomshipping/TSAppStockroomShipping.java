package obvatia.ts.stockroomshipping;

import obvatia.ts.newts.MainApplicationNewTS;

public class TSAppStockroomShipping extends MainApplicationNewTS {
}
