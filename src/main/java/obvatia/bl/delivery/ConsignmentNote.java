package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ConsignmentNote extends PersistentObject {
}
