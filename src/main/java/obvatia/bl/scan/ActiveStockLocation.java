/*
 * Stores the settings of one active stock location: its name and section, size limits, flags for
 * mixing storage, customers and sizes, a priority, grid coordinates, and three child lists of
 * days, delivery schemes and allowed customer-product pairs. The child lists start empty and are
 * replaced whole by their setters. The display strings, route description, reserved date and
 * in-use flag have only getters here, so this class never changes them from their Java defaults.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.plant.BusinessUnit;

import java.util.ArrayList;
import java.util.List;

/** A location of the active stock where items wait for their delivery, with the days, schemes and products it takes. */
public class ActiveStockLocation extends PersistentObject {

    private String location;
    private String section;
    private String uniqueID;
    private boolean multipleStorageAllowed;
    /**
     * The size limits are plain doubles with no unit or range check, so a setter stores a zero or
     * negative value unchanged.
     */
    private double maximumLength;
    private double maximumWidth;
    private boolean active;
    private boolean multipleCustomersAllowed;
    private boolean multipleProductSizeAllowed;
    /**
     * Priority is a bare int with no range check; this class neither compares nor uses it.
     */
    private int priority;
    /**
     * The three lists start as empty ArrayLists, so their getters return a list rather than null
     * until a setter stores another reference. The setters keep the caller's list itself, so later
     * changes to that list show through this location.
     */
    private List<ActiveStockLocationDay> allDays = new ArrayList<>();
    private List<DeliveryScheme> allDelSchemes = new ArrayList<>();
    private List<ActiveStockLocationContent> allProductsAndCustomers = new ArrayList<>();
    private BusinessUnit businessUnit;
    /**
     * The display fields use the concrete ArrayList type and have no initialiser, so they are null
     * until assigned. This class declares no setter for them.
     */
    private ArrayList<String> daysToDisplay;
    private ArrayList<String> delSchemesToDisplay;
    private String descriptionCustomerNameToDisplay;
    private String descriptionCustomerNumberToDisplay;
    private String descriptionProductCodeToDisplay;
    private String descriptionProductDescriptionToDisplay;
    private String descriptionSizeCodeToDisplay;
    /**
     * A long with no setter in this class; it starts at 0.
     */
    private long reservedDate;
    private String routeDescription;
    /**
     * These are the grid position as ints, both starting at 0, and each has its own getter and
     * setter.
     */
    private int xCoordinate;
    private int yCoordinate;
    private boolean inUse;

    /**
     * This setter replaces the allowed customer-product list with the given reference. It pairs
     * with getAllProductsAndCustomers even though its name uses the singular Product.
     */
    public void setAllProductAndCustomers(List<ActiveStockLocationContent> allProductsAndCustomers) {
        this.allProductsAndCustomers = allProductsAndCustomers;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public boolean isMultipleStorageAllowed() {
        return multipleStorageAllowed;
    }

    public void setMultipleStorageAllowed(boolean multipleStorageAllowed) {
        this.multipleStorageAllowed = multipleStorageAllowed;
    }

    public double getMaximumLength() {
        return maximumLength;
    }

    public void setMaximumLength(double maximumLength) {
        this.maximumLength = maximumLength;
    }

    public double getMaximumWidth() {
        return maximumWidth;
    }

    public void setMaximumWidth(double maximumWidth) {
        this.maximumWidth = maximumWidth;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isMultipleCustomersAllowed() {
        return multipleCustomersAllowed;
    }

    public void setMultipleCustomersAllowed(boolean multipleCustomersAllowed) {
        this.multipleCustomersAllowed = multipleCustomersAllowed;
    }

    public boolean isMultipleProductSizeAllowed() {
        return multipleProductSizeAllowed;
    }

    public void setMultipleProductSizeAllowed(boolean multipleProductSizeAllowed) {
        this.multipleProductSizeAllowed = multipleProductSizeAllowed;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it or removing from it changes this
     * location's days.
     */
    public List<ActiveStockLocationDay> getAllDays() {
        return allDays;
    }

    public void setAllDays(List<ActiveStockLocationDay> allDays) {
        this.allDays = allDays;
    }

    public List<DeliveryScheme> getAllDelSchemes() {
        return allDelSchemes;
    }

    public void setAllDelSchemes(List<DeliveryScheme> allDelSchemes) {
        this.allDelSchemes = allDelSchemes;
    }

    public List<ActiveStockLocationContent> getAllProductsAndCustomers() {
        return allProductsAndCustomers;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public ArrayList<String> getDaysToDisplay() {
        return daysToDisplay;
    }

    public ArrayList<String> getDelSchemesToDisplay() {
        return delSchemesToDisplay;
    }

    public String getDescriptionCustomerNameToDisplay() {
        return descriptionCustomerNameToDisplay;
    }

    public String getDescriptionCustomerNumberToDisplay() {
        return descriptionCustomerNumberToDisplay;
    }

    public String getDescriptionProductCodeToDisplay() {
        return descriptionProductCodeToDisplay;
    }

    public String getDescriptionProductDescriptionToDisplay() {
        return descriptionProductDescriptionToDisplay;
    }

    public String getDescriptionSizeCodeToDisplay() {
        return descriptionSizeCodeToDisplay;
    }

    public long getReservedDate() {
        return reservedDate;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public int getXCoordinate() {
        return xCoordinate;
    }

    public void setXCoordinate(int xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public int getYCoordinate() {
        return yCoordinate;
    }

    public void setYCoordinate(int yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    /**
     * Starts false, and this class never sets it.
     */
    public boolean isInUse() {
        return inUse;
    }
}
