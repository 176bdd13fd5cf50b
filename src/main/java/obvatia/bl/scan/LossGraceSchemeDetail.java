package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class LossGraceSchemeDetail extends PersistentObject {
}
