package obvatia.bl.scan.tubsorting;

import java.io.Serializable;

/** The contents of a sort tub. */
public class SortTubContentDetailsDTO implements Serializable {
}
