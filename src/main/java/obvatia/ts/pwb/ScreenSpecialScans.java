package obvatia.ts.pwb;

public class ScreenSpecialScans extends PWBGenericScanPanel {
}
