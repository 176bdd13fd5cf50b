package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class SoilHeader extends PersistentObject {
}
