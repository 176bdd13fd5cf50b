package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientCategory extends PersistentObject {
}
