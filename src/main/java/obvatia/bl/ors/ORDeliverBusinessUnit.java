package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class ORDeliverBusinessUnit extends PersistentObject {
}
