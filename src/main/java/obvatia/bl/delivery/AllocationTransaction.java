package obvatia.bl.delivery;

import java.io.Serializable;

/** An allocation of delivered items to a consumption point. */
public class AllocationTransaction implements Serializable {
}
