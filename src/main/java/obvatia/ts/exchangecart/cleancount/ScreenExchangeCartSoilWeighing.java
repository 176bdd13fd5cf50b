package obvatia.ts.exchangecart.cleancount;

import obvatia.ts.exchangecart.ContainerScanPanelUI;

public class ScreenExchangeCartSoilWeighing extends ContainerScanPanelUI {
}
