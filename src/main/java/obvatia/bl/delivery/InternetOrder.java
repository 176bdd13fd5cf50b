package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class InternetOrder extends PersistentObject {
}
