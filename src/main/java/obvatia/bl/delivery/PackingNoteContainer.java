package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class PackingNoteContainer extends PersistentObject implements IPOChild {
}
