package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;

public class SortingRule extends PersistentObject {
}
