/*
 * Describes a washing process attached to a product: a code, an int type, a color string and,
 * through PersistentObjectDesc, its descriptions per language. It is an IPOChild of the product
 * and so carries a db flag, and its only constructor takes an ID that it passes up to
 * PersistentObjectDesc.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class ProductWashingProcess extends PersistentObjectDesc implements IPOChild, IPOCodeMLDescription {

    private String code;
    /**
     * Stored as given; no range of values is enforced here.
     */
    private int type;
    private String color;
    private char dbFlag;
    private Product product;

    public ProductWashingProcess(long ID) {
        super(ID);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
