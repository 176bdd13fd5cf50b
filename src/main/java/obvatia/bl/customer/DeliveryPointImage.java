/*
 * Holds an image attached to a delivery point: its bytes, name, size, description, the linked
 * employee and an active flag. New instances start active because the constructor calls
 * fillDefaultValues.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;

public class DeliveryPointImage extends PersistentObject {

    private boolean active;
    private Employee employee;
    private String description;
    private String imageName;
    /**
     * Set separately from the image bytes, so nothing here keeps it equal to the array length.
     */
    private int imageSize;
    private DeliveryPoint deliveryPoint;
    /**
     * setImage stores the array reference exactly as given, and no getter returns it.
     */
    private byte[] image;

    public DeliveryPointImage() {
        this(-1);
    }

    public DeliveryPointImage(long id) {
        super(id);
        // Both constructors reach this call, since the no-argument one delegates with -1, so every
        // new image starts active.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Employee getEmployee() {
        return employee;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
