package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;

public class DeliveryPointImage extends PersistentObject {

    private boolean active;
    private Employee employee;
    private String description;
    private String imageName;
    private long imageSize;

    public DeliveryPointImage() {
        this(-1);
    }

    public DeliveryPointImage(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    public Employee getEmployee() {
        return employee;
    }

    public String getDescription() {
        return description;
    }

    public String getImageName() {
        return imageName;
    }

    public long getImageSize() {
        return imageSize;
    }
}
