package obvatia.forms.scan;

import obvatia.forms.JABSDialog;

public class CopyActiveStockLocationForSection extends JABSDialog {
}
