package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class InternetOrderLine extends PersistentObject {
}
