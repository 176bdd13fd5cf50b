/*
 * Holds one product and size in a check-in with its grade and three quantities: in check-in, to
 * issue and to put away. Only the product can be replaced through a setter; the quantities are
 * plain ints and nothing here enforces a relation between them.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.DTOCode;

/** A purchase order line being checked in. */
public class DTOCheckinMonitor extends PersistentObject {

    private DTOCode grade;
    private Product product;
    private SizeDefinition size;
    private int quantityInCheckIn;
    private int quantityToIssue;
    private int quantityToPutAway;

    public DTOCode getGrade() {
        return grade;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public SizeDefinition getSize() {
        return size;
    }

    public int getQuantityInCheckIn() {
        return quantityInCheckIn;
    }

    public int getQuantityToIssue() {
        return quantityToIssue;
    }

    public int getQuantityToPutAway() {
        return quantityToPutAway;
    }
}
