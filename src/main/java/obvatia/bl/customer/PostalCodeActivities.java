/*
 * Assigns up to two sales employees to an activity within a postal code. The employees and the
 * activity can be read and set, while the postal code can only be set. These employee fields are
 * separate from those on PostalCode, so changing one here leaves the postal code's own employees
 * untouched.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.Activity;

/**
 * The sales employees of an activity for a postal code.
 */
public class PostalCodeActivities extends PersistentObject {

    private Employee salesEmployee1;
    private Employee salesEmployee2;
    private Activity activity;
    private PostalCode postalCode;

    public PostalCodeActivities() {
        this(-1);
    }

    public PostalCodeActivities(long id) {
        super(id);
    }

    public Employee getSalesEmployee1() {
        return salesEmployee1;
    }

    public void setSalesEmployee1(Employee salesEmployee1) {
        this.salesEmployee1 = salesEmployee1;
    }

    public Employee getSalesEmployee2() {
        return salesEmployee2;
    }

    public void setSalesEmployee2(Employee salesEmployee2) {
        this.salesEmployee2 = salesEmployee2;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setPostalCode(PostalCode postalCode) {
        this.postalCode = postalCode;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
