package obvatia.bl.scan.tubsorting;

import java.io.Serializable;

/** The server's answer to a sort tub request. */
public class SortTubResponseDTO implements Serializable {
}
