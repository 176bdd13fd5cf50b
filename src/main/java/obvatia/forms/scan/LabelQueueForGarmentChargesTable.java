package obvatia.forms.scan;

import obvatia.forms.applicationaccess.LabelQueueGarmentTable;

public class LabelQueueForGarmentChargesTable extends LabelQueueGarmentTable {
}
