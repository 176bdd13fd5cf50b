package obvatia.bl.scan.tubsorting;

import java.io.Serializable;

/** An item in a sort tub. */
public class SortTubContentUniqueItemInfoDTO implements Serializable {
}
