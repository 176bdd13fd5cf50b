package obvatia.bl.mobile;

import obvatia.bl.PersistentObject;

public class RAStopActionOrder extends PersistentObject {
}
