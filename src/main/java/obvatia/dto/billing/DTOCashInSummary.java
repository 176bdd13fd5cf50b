package obvatia.dto.billing;

import java.io.Serializable;

/** Summary of the cash taken in. */
public class DTOCashInSummary implements Serializable {
}
