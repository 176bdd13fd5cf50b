package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class CustomerProcessListDetail extends PersistentObject {
}
