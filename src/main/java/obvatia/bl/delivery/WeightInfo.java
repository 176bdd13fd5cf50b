package obvatia.bl.delivery;

import java.io.Serializable;

public class WeightInfo implements Serializable {
}
