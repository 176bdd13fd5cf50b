package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ReferenceWeighingDetails extends PersistentObject implements IPOChild {
}
