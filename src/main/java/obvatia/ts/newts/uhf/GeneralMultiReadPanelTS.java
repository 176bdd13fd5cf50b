package obvatia.ts.newts.uhf;

import obvatia.scan.multiread.view.GeneralMultiReadPanel;

public class GeneralMultiReadPanelTS extends GeneralMultiReadPanel {
}
