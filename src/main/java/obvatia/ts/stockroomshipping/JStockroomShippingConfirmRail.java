package obvatia.ts.stockroomshipping;

import obvatia.ts.newts.JBasePopUpDialogNewTS;

public class JStockroomShippingConfirmRail extends JBasePopUpDialogNewTS {
}
