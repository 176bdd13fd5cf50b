package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class CustomerClientDelNoteRemark extends PersistentObject implements IPOChild {
}
