package obvatia.dto.ors;

import java.io.Serializable;

public class DTOAssemblePacks implements Serializable {
}
