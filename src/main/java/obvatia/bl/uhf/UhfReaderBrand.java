package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfReaderBrand extends PersistentObject {
}
