package obvatia.bl.mobile;

import obvatia.bl.PersistentObject;

public class MAATemplateHeader extends PersistentObject {
}
