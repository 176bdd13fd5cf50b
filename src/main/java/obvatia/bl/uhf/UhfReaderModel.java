package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfReaderModel extends PersistentObject {
}
