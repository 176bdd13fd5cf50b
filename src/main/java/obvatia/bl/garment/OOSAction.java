/*
 * Holds a description and a factory description for an action, each with a plain getter and setter
 * that store values unchanged and do no checks.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

/** An action taken when a product goes out of service. */
public class OOSAction extends PersistentObjectDesc {

    private String description;
    private String factoryDescription;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFactoryDescription() {
        return factoryDescription;
    }

    public void setFactoryDescription(String factoryDescription) {
        this.factoryDescription = factoryDescription;
    }
}
