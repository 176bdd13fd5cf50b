package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;

public class SortingRuleComponent extends PersistentObject {
}
