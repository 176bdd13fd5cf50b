package obvatia.ts.pwb;

import obvatia.ts.ScreenTS;

public class ScreenSortDeviceScan extends ScreenTS {
}
