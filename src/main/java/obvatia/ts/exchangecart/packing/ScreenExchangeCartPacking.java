package obvatia.ts.exchangecart.packing;

import obvatia.ts.exchangecart.ContainerScanPanelUI;

public class ScreenExchangeCartPacking extends ContainerScanPanelUI {
}
