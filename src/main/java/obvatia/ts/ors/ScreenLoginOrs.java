package obvatia.ts.ors;

import obvatia.ts.newts.JBasePanelNewTS;

public class ScreenLoginOrs extends JBasePanelNewTS {
}
