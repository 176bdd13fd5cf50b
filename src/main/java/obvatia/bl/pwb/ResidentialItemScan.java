package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ResidentialItemScan extends PersistentObject {
}
