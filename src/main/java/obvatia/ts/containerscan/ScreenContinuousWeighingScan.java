package obvatia.ts.containerscan;

import obvatia.ts.ScreenTS;

public class ScreenContinuousWeighingScan extends ScreenTS {
}
