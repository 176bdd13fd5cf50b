package obvatia.ts.pwb;

import obvatia.ts.ScreenEntityFieldsTS;

public class ScreenAddBatch extends ScreenEntityFieldsTS {
}
