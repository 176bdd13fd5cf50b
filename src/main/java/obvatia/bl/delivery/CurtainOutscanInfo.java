package obvatia.bl.delivery;

import java.io.Serializable;

public class CurtainOutscanInfo implements Serializable {
}
