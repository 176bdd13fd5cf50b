package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadInscanContinuousBatchContents extends PersistentObject {
}
