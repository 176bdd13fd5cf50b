package obvatia.forms.scan;

import obvatia.scan.JGenericScanPanel;

public class RepairScanForm extends JGenericScanPanel {
}
