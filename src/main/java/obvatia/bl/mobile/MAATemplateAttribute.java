package obvatia.bl.mobile;

import obvatia.bl.PersistentObject;

public class MAATemplateAttribute extends PersistentObject {
}
