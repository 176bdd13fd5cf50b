package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class HFReaderConfiguration extends PersistentObject {
}
