package obvatia.dto.ors;

import java.io.Serializable;

public class DTOORPackStatusControlPackContents implements Serializable {
}
