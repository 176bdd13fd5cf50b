package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class UniqueCurtain extends PersistentObject {
}
