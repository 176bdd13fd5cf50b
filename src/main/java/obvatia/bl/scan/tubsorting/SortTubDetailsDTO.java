package obvatia.bl.scan.tubsorting;

import java.io.Serializable;

public class SortTubDetailsDTO implements Serializable {
}
