package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientBillingInfo extends PersistentObject {
}
