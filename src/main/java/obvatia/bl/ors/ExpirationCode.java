package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class ExpirationCode extends PersistentObject {
}
