package obvatia.bl.delivery;

import java.io.Serializable;

/** A unique curtain scanned out. */
public class CurtainOutscanInfo implements Serializable {
}
