package obvatia.dto.inwatec;

import java.io.Serializable;

/** An article line of a packing note sent to the sorting interface. */
public class DTOArticle implements Serializable {
}
