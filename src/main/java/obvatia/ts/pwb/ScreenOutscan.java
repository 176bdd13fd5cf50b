package obvatia.ts.pwb;

public class ScreenOutscan extends PWBGenericScanPanel {
}
