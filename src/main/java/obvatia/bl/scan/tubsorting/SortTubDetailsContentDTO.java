package obvatia.bl.scan.tubsorting;

import java.io.Serializable;

public class SortTubDetailsContentDTO implements Serializable {
}
