package obvatia.bl.delivery;

import java.io.Serializable;

/** A unique curtain with its packing note. */
public class UniqueCurtainDTO implements Serializable {
}
