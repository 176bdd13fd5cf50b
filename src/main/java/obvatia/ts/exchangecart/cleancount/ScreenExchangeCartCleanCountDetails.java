package obvatia.ts.exchangecart.cleancount;

import obvatia.ts.newts.JBasePanelNewTS;

public class ScreenExchangeCartCleanCountDetails extends JBasePanelNewTS {
}
