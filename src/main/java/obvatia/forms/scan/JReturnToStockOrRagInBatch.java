package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JReturnToStockOrRagInBatch extends JABSPresentationObject {
}
