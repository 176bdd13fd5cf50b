package obvatia.bl.delivery;

import java.io.Serializable;

public class PackingNoteVO implements Serializable {
}
