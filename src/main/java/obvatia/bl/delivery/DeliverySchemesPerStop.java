package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class DeliverySchemesPerStop extends PersistentObject {
}
