package obvatia.dto.garment;

import java.io.Serializable;

public class DTOWorkOrderLineForPrintPreviewLabelLayout implements Serializable {
}
