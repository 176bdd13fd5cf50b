package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadDirectIssuePoolBatchContents extends PersistentObject {
}
