package obvatia.dto.ors;

import java.io.Serializable;

public class DTOORPackStatusControlPacks implements Serializable {
}
