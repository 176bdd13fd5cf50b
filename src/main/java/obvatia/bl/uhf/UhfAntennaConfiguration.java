package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfAntennaConfiguration extends PersistentObject {
}
