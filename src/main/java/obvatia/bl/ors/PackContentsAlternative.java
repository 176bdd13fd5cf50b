package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class PackContentsAlternative extends PersistentObject {
}
