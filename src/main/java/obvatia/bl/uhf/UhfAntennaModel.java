package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfAntennaModel extends PersistentObject {
}
