package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ComportConfiguration extends PersistentObject {
}
