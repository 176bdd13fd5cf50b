package obvatia.ts.counting;

import obvatia.ts.ScreenTS;

public class ScreenCountProductsPerConsumptionPoint extends ScreenTS {
}
