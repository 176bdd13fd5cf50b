package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ReferenceWeighing extends PersistentObject {
}
