package obvatia.ts.pwb;

import obvatia.ts.ScreenTableTS;

public class ScreenResidentialSpecialScans extends ScreenTableTS {
}
