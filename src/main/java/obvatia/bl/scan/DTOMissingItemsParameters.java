package obvatia.bl.scan;

import java.io.Serializable;

/** The parameters of the missing items search. */
public class DTOMissingItemsParameters implements Serializable {
}
