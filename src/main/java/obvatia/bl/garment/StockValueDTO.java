package obvatia.bl.garment;

import java.io.Serializable;

/** A stock value. */
public class StockValueDTO implements Serializable {
}
