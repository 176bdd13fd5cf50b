package obvatia.ts.pwb;

import obvatia.ts.ScreenTS;

public class ScreenSortDeviceInfo extends ScreenTS {
}
