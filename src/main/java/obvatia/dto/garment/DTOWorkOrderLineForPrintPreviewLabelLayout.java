package obvatia.dto.garment;

import java.io.Serializable;

/** A work order line for the label layout print preview. */
public class DTOWorkOrderLineForPrintPreviewLabelLayout implements Serializable {
}
