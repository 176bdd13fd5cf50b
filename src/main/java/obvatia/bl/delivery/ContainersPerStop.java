package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ContainersPerStop extends PersistentObject {
}
