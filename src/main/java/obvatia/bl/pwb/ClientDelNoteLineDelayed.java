package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientDelNoteLineDelayed extends PersistentObject {
}
