package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class RaggedItem extends PersistentObject {
}
