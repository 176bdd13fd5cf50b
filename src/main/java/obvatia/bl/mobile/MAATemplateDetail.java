package obvatia.bl.mobile;

import obvatia.bl.PersistentObject;

public class MAATemplateDetail extends PersistentObject {
}
