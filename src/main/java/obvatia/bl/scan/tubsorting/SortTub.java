package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;

public class SortTub extends PersistentObject {
}
