package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;

/** A component of a sorting rule. */
public class SortingRuleComponent extends PersistentObject {
}
