package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class Client extends PersistentObject {
}
