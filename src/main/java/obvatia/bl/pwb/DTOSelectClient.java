package obvatia.bl.pwb;

import java.io.Serializable;

public class DTOSelectClient implements Serializable {
}
