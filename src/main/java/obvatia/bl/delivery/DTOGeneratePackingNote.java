package obvatia.bl.delivery;

import java.io.Serializable;

public class DTOGeneratePackingNote implements Serializable {
}
