package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class UniqueResidentialItem extends PersistentObject {
}
