package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class WebOrderLinesPerDistribPoint extends PersistentObject {
}
