package obvatia.bl.garment;

import java.io.Serializable;

public class StockValueDTO implements Serializable {
}
