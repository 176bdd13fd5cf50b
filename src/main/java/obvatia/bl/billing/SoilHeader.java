package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public abstract class SoilHeader extends PersistentObject {
}
