package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientResident extends PersistentObject {
}
