package obvatia.ts.pwb;

public class ScreenPresortScan extends PWBGenericScanPanel {
}
