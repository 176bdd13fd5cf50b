package obvatia.bl.delivery;

import java.io.Serializable;

public class UniqueCurtainDTO implements Serializable {
}
