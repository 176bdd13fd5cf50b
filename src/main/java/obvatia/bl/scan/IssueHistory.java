package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class IssueHistory extends PersistentObject {
}
