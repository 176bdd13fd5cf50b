package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class WilgengroepInterfaceRequest extends PersistentObject {
}
