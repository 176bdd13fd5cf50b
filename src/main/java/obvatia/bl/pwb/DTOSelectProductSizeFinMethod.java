package obvatia.bl.pwb;

import java.io.Serializable;

public class DTOSelectProductSizeFinMethod implements Serializable {
}
