package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JOutScanSortBatchSelection extends JABSPresentationObject {
}
