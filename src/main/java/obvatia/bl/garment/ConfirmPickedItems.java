/*
 * Joins a pick list line and its location to the product, stock room location, quality grade and
 * size being confirmed, plus a uniqueness flag and the dbFlag child marker. Only dbFlag, product
 * and size definition can be replaced through setters; the pick list line and location, stock room
 * location, grade and unique flag are read-only here.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** A picked line to be confirmed, with its location. */
public class ConfirmPickedItems extends PersistentObject implements IPOChild {

    private char dbFlag;
    private PickListLineLocation pickListLineLocation;
    private PickListLine pickListLine;
    private Product product;
    private StockRoomLocation stockRoomLocation;
    private QualityGrade qualityGrade;
    private SizeDefinition sizeDefinition;
    private boolean unique;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public PickListLineLocation getPickListLineLocation() {
        return pickListLineLocation;
    }

    public PickListLine getPickListLine() {
        return pickListLine;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Product and size definition are set separately, so a caller replacing one must keep the
     * other consistent itself.
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    public StockRoomLocation getStockRoomLocation() {
        return stockRoomLocation;
    }

    public QualityGrade getQualityGrade() {
        return qualityGrade;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public boolean isUnique() {
        return unique;
    }
}
