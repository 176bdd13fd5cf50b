package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class OrderDeadLine extends PersistentObject {
}
