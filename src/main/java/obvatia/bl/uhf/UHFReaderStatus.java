package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UHFReaderStatus extends PersistentObject {
}
