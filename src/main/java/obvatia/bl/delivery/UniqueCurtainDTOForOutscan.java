package obvatia.bl.delivery;

import java.io.Serializable;

public class UniqueCurtainDTOForOutscan implements Serializable {
}
