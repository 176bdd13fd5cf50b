package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientFinishingMethod extends PersistentObject {
}
