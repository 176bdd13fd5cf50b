package obvatia.forms.scan;

import obvatia.scan.JGenericScanPanel;

public class InScanForm extends JGenericScanPanel {
}
