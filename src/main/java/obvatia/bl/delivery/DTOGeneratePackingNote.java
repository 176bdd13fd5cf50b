package obvatia.bl.delivery;

import java.io.Serializable;

/** The selection from which packing notes are generated. */
public class DTOGeneratePackingNote implements Serializable {
}
