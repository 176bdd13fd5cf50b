package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class CustomerResidentialSettings extends PersistentObject {
}
