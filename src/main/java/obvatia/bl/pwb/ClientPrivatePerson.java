package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientPrivatePerson extends PersistentObject {
}
