package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UHFTagFilter extends PersistentObject {
}
