package obvatia.ts.stockroomshipping;

public class StockroomShippingReportsPrinting {
}
