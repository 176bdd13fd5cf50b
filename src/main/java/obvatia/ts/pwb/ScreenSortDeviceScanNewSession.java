package obvatia.ts.pwb;

import obvatia.ts.ScreenTS;

public class ScreenSortDeviceScanNewSession extends ScreenTS {
}
