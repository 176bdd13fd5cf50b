package obvatia.dto.ors;

import java.io.Serializable;

public class DTOAssemblePackContents implements Serializable {
}
