package obvatia.dto.ga.request;

import java.io.Serializable;

/** Scan transactions uploaded by a garment application. */
public class GAScanRequestDTO implements Serializable {
}
