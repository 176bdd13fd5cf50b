package obvatia.dto.inwatec;

import java.io.Serializable;

public class DTOArticle implements Serializable {
}
