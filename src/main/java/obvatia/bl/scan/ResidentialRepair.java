package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ResidentialRepair extends PersistentObject {
}
