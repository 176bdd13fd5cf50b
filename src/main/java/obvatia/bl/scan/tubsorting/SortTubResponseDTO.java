package obvatia.bl.scan.tubsorting;

import java.io.Serializable;

public class SortTubResponseDTO implements Serializable {
}
