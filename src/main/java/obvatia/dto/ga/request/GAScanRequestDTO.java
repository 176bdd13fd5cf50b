package obvatia.dto.ga.request;

import java.io.Serializable;

public class GAScanRequestDTO implements Serializable {
}
