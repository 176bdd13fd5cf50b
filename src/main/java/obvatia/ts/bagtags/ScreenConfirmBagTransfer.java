package obvatia.ts.bagtags;

import obvatia.ts.ScreenTS;

public class ScreenConfirmBagTransfer extends ScreenTS {
}
