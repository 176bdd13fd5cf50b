package obvatia.ts.bagtags;

import obvatia.ts.ScreenTS;

public class ScreenScanBagTag extends ScreenTS {
}
