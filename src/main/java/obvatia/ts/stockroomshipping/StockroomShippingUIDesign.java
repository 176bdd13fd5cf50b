package obvatia.ts.stockroomshipping;

import obvatia.ts.newts.JBasePanelNewTS;

public abstract class StockroomShippingUIDesign extends JBasePanelNewTS {
}
