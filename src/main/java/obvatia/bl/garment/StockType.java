package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class StockType extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;

    public StockType() {
        this(-1);
    }

    public StockType(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
