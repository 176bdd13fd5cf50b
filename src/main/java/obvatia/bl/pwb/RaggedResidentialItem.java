package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class RaggedResidentialItem extends PersistentObject {
}
