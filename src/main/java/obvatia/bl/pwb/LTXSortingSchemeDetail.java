package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class LTXSortingSchemeDetail extends PersistentObject implements IPOChild {
}
