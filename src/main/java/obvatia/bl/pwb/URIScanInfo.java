package obvatia.bl.pwb;

import java.io.Serializable;

public class URIScanInfo implements Serializable {
}
