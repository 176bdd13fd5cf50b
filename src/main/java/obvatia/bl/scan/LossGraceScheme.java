package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class LossGraceScheme extends PersistentObject {
}
