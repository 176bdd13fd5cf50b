/*
 * Links one product to one plant and carries the dbFlag char that IPOChild requires; the flag is
 * stored and returned as given and is not interpreted here.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

public class PlantProduct extends PersistentObject implements IPOChild {

    private Plant plant;
    private char dbFlag;
    private Product product;

    /**
     * This is the only constructor, so every PlantProduct is created with an ID, which is passed
     * on to PersistentObject.
     */
    public PlantProduct(long ID) {
        super(ID);
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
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
