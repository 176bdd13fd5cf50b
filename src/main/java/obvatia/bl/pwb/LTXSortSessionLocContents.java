package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class LTXSortSessionLocContents extends PersistentObject {
}
