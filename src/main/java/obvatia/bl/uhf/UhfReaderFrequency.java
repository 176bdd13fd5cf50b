package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfReaderFrequency extends PersistentObject {
}
