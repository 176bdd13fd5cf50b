package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ResidentialRent extends PersistentObject {
}
