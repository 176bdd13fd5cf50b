/*
 * Links one color to a customer's product list as an ordered entry, where sequenceNumber gives its
 * position and matColorType an int kind. Color and sequence number can be read and written; the
 * product list and the type can only be set, not read back.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Color;

/** A color of a mat of a customer's product list, as background or logo color, in sequence. */
public class MatColor extends PersistentObject {

    private Color color;
    private int sequenceNumber;
    private ProductListPerCustomer productListPerCustomer;
    /**
     * Int kind of the color; 0 until setMatColorType is called.
     */
    private int matColorType;

    public MatColor() {
        this(-1);
    }

    public MatColor(long id) {
        super(id);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
        this.productListPerCustomer = productListPerCustomer;
    }

    public void setMatColorType(int matColorType) {
        this.matColorType = matColorType;
    }
}
