/*
 * Stores one stock room's settings as a plain data holder, extending PersistentObject for its id.
 * It holds codes and names, links to the delivery address, legal entity, managing business unit
 * and responsible employee, two child lists (suppliers and location types), and a set of
 * independent boolean switches and int settings. Every method reads or writes a single field with
 * no calculation or validation. Only some fields have setters; the rest can be read but not
 * changed through this class's public methods.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.LegalEntity;
import obvatia.bl.customer.Address;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;

import java.util.List;

/** A stock room of a business unit: where garments and products are kept, received and picked. */
public class StockRoom extends PersistentObject {

    private String code;
    private String name;
    private Address deliveryAddress;
    /**
     * Has no setter and no initializer, so it stays null unless something outside these accessors
     * fills it.
     */
    private List<StockRoomSupplier> allSuppliers;
    private LegalEntity legalEntity;
    /**
     * First of five registerPickingFor switches (sales note, customer pool, general pool, stock
     * deliver, work order); each has its own getter and setter, and no code here keeps them
     * consistent with one another.
     */
    private boolean registerPickingForSalesNote;
    private BusinessUnit managedByBU;
    private int stockroomDefinedAtLevel;
    private boolean fixedStockroom;
    private boolean serviceEmblem;
    /**
     * The only list with a setter; setAllLocationTypes stores the caller's list reference as
     * given, not a copy.
     */
    private List<LocationTypePerStockroom> allLocationTypes;
    private int backOrdersInAvailableCalc;
    private String passwordApprovePo;
    private int priorityPerBu;
    private String remark;
    private Employee responsibleEmployee;
    private boolean createPickListPerArea;
    private boolean registerPickingForCustomerPool;
    private boolean registerPickingForGeneralPool;
    private boolean registerPickingForStockDeliver;
    private boolean registerPickingForWorkorder;
    /**
     * The service flags (emblem, disposible, garment, non-garment, to other BU) have getters only,
     * so they read false until filled by other means.
     */
    private boolean serviceDisposible;
    private boolean serviceGarment;
    private boolean serviceNonGarment;
    private boolean serviceToOtherBU;
    private boolean useGradecategoryDefect;
    private boolean volumeCheck;

    /**
     * Calls the id constructor with -1, so both ways of creating a stock room go through the
     * PersistentObject constructor.
     */
    public StockRoom() {
        this(-1);
    }

    /**
     * Passes the id on unchanged; every field here keeps its Java default (null, 0 or false) until
     * a setter runs.
     */
    public StockRoom(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * Returns the stored list itself. A caller that adds or removes entries changes this stock
     * room's suppliers. The result may be null.
     */
    public List<StockRoomSupplier> getAllSuppliers() {
        return allSuppliers;
    }

    public LegalEntity getLegalEntity() {
        return legalEntity;
    }

    public boolean isRegisterPickingForSalesNote() {
        return registerPickingForSalesNote;
    }

    public void setRegisterPickingForSalesNote(boolean registerPickingForSalesNote) {
        this.registerPickingForSalesNote = registerPickingForSalesNote;
    }

    public BusinessUnit getManagedByBU() {
        return managedByBU;
    }

    /**
     * Stores the reference as given, null included; nothing here ties the managing business unit
     * to the legal entity.
     */
    public void setManagedByBU(BusinessUnit managedByBU) {
        this.managedByBU = managedByBU;
    }

    public int getStockroomDefinedAtLevel() {
        return stockroomDefinedAtLevel;
    }

    public boolean isFixedStockroom() {
        return fixedStockroom;
    }

    public void setFixedStockroom(boolean fixedStockroom) {
        this.fixedStockroom = fixedStockroom;
    }

    public boolean isServiceEmblem() {
        return serviceEmblem;
    }

    /**
     * Returns the same list object that setAllLocationTypes stored, so changes made by a caller
     * show up here too.
     */
    public List<LocationTypePerStockroom> getAllLocationTypes() {
        return allLocationTypes;
    }

    public void setAllLocationTypes(List<LocationTypePerStockroom> allLocationTypes) {
        this.allLocationTypes = allLocationTypes;
    }

    public int getBackOrdersInAvailableCalc() {
        return backOrdersInAvailableCalc;
    }

    public String getPasswordApprovePo() {
        return passwordApprovePo;
    }

    public int getPriorityPerBu() {
        return priorityPerBu;
    }

    public String getRemark() {
        return remark;
    }

    public Employee getResponsibleEmployee() {
        return responsibleEmployee;
    }

    public boolean isCreatePickListPerArea() {
        return createPickListPerArea;
    }

    public boolean isRegisterPickingForCustomerPool() {
        return registerPickingForCustomerPool;
    }

    public void setRegisterPickingForCustomerPool(boolean registerPickingForCustomerPool) {
        this.registerPickingForCustomerPool = registerPickingForCustomerPool;
    }

    public boolean isRegisterPickingForGeneralPool() {
        return registerPickingForGeneralPool;
    }

    public void setRegisterPickingForGeneralPool(boolean registerPickingForGeneralPool) {
        this.registerPickingForGeneralPool = registerPickingForGeneralPool;
    }

    public boolean isRegisterPickingForStockDeliver() {
        return registerPickingForStockDeliver;
    }

    public void setRegisterPickingForStockDeliver(boolean registerPickingForStockDeliver) {
        this.registerPickingForStockDeliver = registerPickingForStockDeliver;
    }

    public boolean isRegisterPickingForWorkorder() {
        return registerPickingForWorkorder;
    }

    public void setRegisterPickingForWorkorder(boolean registerPickingForWorkorder) {
        this.registerPickingForWorkorder = registerPickingForWorkorder;
    }

    public boolean isServiceDisposible() {
        return serviceDisposible;
    }

    public boolean isServiceGarment() {
        return serviceGarment;
    }

    public boolean isServiceNonGarment() {
        return serviceNonGarment;
    }

    public boolean isServiceToOtherBU() {
        return serviceToOtherBU;
    }

    public boolean isUseGradecategoryDefect() {
        return useGradecategoryDefect;
    }

    public boolean isVolumeCheck() {
        return volumeCheck;
    }
}
