package obvatia.bl.delivery;

import java.io.Serializable;

/** The allocation state of a product at a consumption point. */
public class AllocationStatus implements Serializable {
}
