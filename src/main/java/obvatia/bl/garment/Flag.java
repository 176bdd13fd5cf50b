/*
 * Holds the settings of one flag as a persistent descriptor: its code, type, priority, display
 * color and sort address, export switches, linked sound, default reason code and attached
 * automatic flag. The constructors that take an ID pass it to the superclass and then call
 * fillDefaultValues. A fresh Flag therefore starts with empty strings, null references, false
 * switches and priority 1 before any setter runs. The copy constructor instead copies a subset of
 * fields from another Flag. The int constants give the allowed values for flagType, transfer and
 * serviceType, and the accessors store whatever they are given without validation.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.scan.AutomaticFlag;

import java.util.List;

public class Flag extends PersistentObjectDesc implements IPOCodeMLDescription {

    /**
     * String keys for the properties. Their text differs in case and spelling from the field
     * names: DEFAULTREASONCODE_ID is uppercase and SOUND holds sound_id. Refer to the constant
     * rather than retyping its text.
     */
    public static final String FLAG_ID = "flag_id";
    public static final String CODE = "code";
    public static final String FLAGTYPE = "flagType";
    public static final String PRIORITY = "priority";
    public static final String SORTADDRESS = "sortAddress";
    public static final String COLOR = "color";
    public static final String INCLUDEINCOMPLETNESSCHECK = "includeincompletnesscheck";
    public static final String SOUND = "sound_id";
    public static final String SHOWALWAYS = "showalways";
    public static final String EXPORTTOGARMENTDISPENSER = "exporttogarmentdispenser";
    public static final String USEINWEBAPPLICATION = "useinwebapplication";
    public static final String EXPORTTOPDA = "exporttopda";
    public static final String PRINTONWASHLIST = "printonwashlist";
    public static final String DEFAULTREASONCODE_ID = "DEFAULTREASONCODE_ID";
    public static final String PROHIBITDELIVERY = "prohibitdelivery";

    // flag type
    public static final int TYPE_GARMENT = 1;
    /**
     * Values for flagType. Because the field and its setter use short, callers must cast, as in
     * setFlagType((short) Flag.TYPE_OR). The default 0 set by fillDefaultValues matches none of
     * these five constants.
     */
    public static final int TYPE_OR = 2;
    public static final int TYPE_CONTAINER = 3;
    public static final int TYPE_RESIDENTIAL_DOMESTIC = 4;
    public static final int TYPE_UNIQUE_ITEM_SERVICE = 5;

    public static final String GARMENTSCAN = "GARMENTSCAN";
    public static final String ORPACKSCAN = "ORPACKSCAN";
    public static final String CONTAINERSCAN = "CONTAINERSCAN";
    public static final String RESIDENTIALITEMSCAN = "RESIDENTIALITEMSCAN";
    
    /**
     * Values for transfer. A new Flag has transfer 0, which equals TRANSFER_NO_TRANSFER, because
     * fillDefaultValues never assigns it and the int field keeps its Java default.
     */
    public static final int TRANSFER_NO_TRANSFER = 0;
    public static final int TRANSFER_REMOVE = 1;
    public static final int TRANSFER_MOVE = 2;
    public static final int TRANSFER_ASK = 3;

    /**
     * Values for serviceType. fillDefaultValues sets 0, which is SERVICE_TYPE_NO_ACTION.
     */
    public static final int SERVICE_TYPE_NO_ACTION = 0;
    public static final int SERVICE_TYPE_REMOVE = 1;

    private String code;
    private short flagType;
    private short priority;
    private String sortAddress;
    private String color;
    private boolean includeInCompletnessCheck;
    private Sound sound;
    private boolean showAlways;
    private boolean exportToGarmentDispenser;
    private boolean exportToPDA;
    private String exportGDCode;
    /**
     * Null until setAllFlagOptions is called. The getter returns this same list object, so changes
     * made through the returned list show in this Flag.
     */
    private List<FlagOptions> allFlagOptions;
    private boolean useInWebApplication;
    private boolean isAutoFlag;
    private boolean isAutoNotSelectableFlag;
    private boolean recallItemsFromGD;
    private boolean assignFlagCancelScan;
    private ReasonCode defaultReasonCode;
    private char dbFlag;
    private boolean hasSpecificPlantFlagOptionsForCurrentPlant;
    private boolean prohibitDelivery;
    private AutomaticFlag attachedAutoFlag;
    private boolean clientFlag;
    private int transfer;
    private boolean usedForGarmentRepair;
    private boolean forLostAndFound;
    private boolean assignedByCustomerFlagAccepted;
    private boolean printOnWashList;
    private int serviceType;

    /**
     * Delegates to Flag(long) with ID -1, so defaults are filled the same way as for any other ID.
     */
    public Flag() {
        this(-1);
    }

    public Flag(long id) {
        super(id);
        fillDefaultValues();
    }

    /**
     * code is assigned after fillDefaultValues, because that method would otherwise overwrite it
     * with "".
     */
    public Flag(long id, String code) {
        super(id);
        fillDefaultValues();
        this.code = code;
    }

    /**
     * Takes the ID and eleven fields from f, and reads f.getID() first, so f must not be null.
     * sound is the same object reference, not a duplicate. fillDefaultValues is not called here,
     * so every other field keeps its Java default. For example, allFlagOptions and
     * defaultReasonCode are null, prohibitDelivery is false and transfer is 0.
     */
    public Flag(Flag f) {
        super(f.getID());
        this.code = f.code;
        this.flagType = f.flagType;
        this.priority = f.priority;
        this.sortAddress = f.sortAddress;
        this.color = f.color;
        this.includeInCompletnessCheck = f.includeInCompletnessCheck;
        this.sound = f.sound;
        this.showAlways = f.showAlways;
        this.exportToGarmentDispenser = f.exportToGarmentDispenser;
        this.exportGDCode = f.exportGDCode;
        this.assignFlagCancelScan = f.assignFlagCancelScan;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public short getFlagType() {
        return flagType;
    }

    /**
     * Stores any short without checking it against the TYPE_ constants.
     */
    public void setFlagType(short flagType) {
        this.flagType = flagType;
    }

    public short getPriority() {
        return priority;
    }

    /**
     * Stored as given; a new Flag starts at priority 1 from fillDefaultValues.
     */
    public void setPriority(short priority) {
        this.priority = priority;
    }

    public String getSortAddress() {
        return sortAddress;
    }

    public void setSortAddress(String sortAddress) {
        this.sortAddress = sortAddress;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isIncludeInCompletnessCheck() {
        return includeInCompletnessCheck;
    }

    public void setIncludeInCompletnessCheck(boolean b) {
        this.includeInCompletnessCheck = b;
    }

    public Sound getSound() {
        return sound;
    }

    public void setSound(Sound sound) {
        this.sound = sound;
    }

    public boolean isShowAlways() {
        return showAlways;
    }

    public void setShowAlways(boolean b) {
        showAlways = b;
    }

    public boolean isExportToGarmentDispenser() {
        return exportToGarmentDispenser;
    }

    public void setExportToGarmentDispenser(boolean exportToGarmentDispenser) {
        this.exportToGarmentDispenser = exportToGarmentDispenser;
    }

    public void setExportGDCode(String exportGDCode) {
        this.exportGDCode = exportGDCode;
    }

    public String getExportGDCode() {
        return exportGDCode;
    }

    public List<FlagOptions> getAllFlagOptions() {
        return allFlagOptions;
    }

    public void setAllFlagOptions(List<FlagOptions> allFlagOptions) {
        this.allFlagOptions = allFlagOptions;
    }

    public void setUseInWebApplication(boolean b) {
        this.useInWebApplication = b;
    }

    public boolean isUseInWebApplication() {
        return useInWebApplication;
    }

    public boolean isExportToPDA() {
        return exportToPDA;
    }

    public void setExportToPDA(boolean b) {
    	exportToPDA = b;
    }

    /**
     * isAutoFlag and isAutoNotSelectableFlag are separate switches; setting one leaves the other
     * unchanged.
     */
    public boolean isAutoFlag() {
        return this.isAutoFlag;
    }

    public void setAutoFlag(boolean b) {
    	this.isAutoFlag = b;
    }
    
    public boolean isAutoNotSelectableFlag() {
        return this.isAutoNotSelectableFlag;
    }

    public void setAutoNotSelectableFlag(boolean b) {
    	this.isAutoNotSelectableFlag = b;
    }

    public void setDbFlag(char newDbFlag) {
        dbFlag = newDbFlag;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public boolean isRecallItemsFromGD() {
        return recallItemsFromGD;
    }

    public void setRecallItemsFromGD(boolean b) {
        this.recallItemsFromGD = b;
    }

    public boolean isAssignFlagCancelScan() {
        return assignFlagCancelScan;
    }

    public void setAssignFlagCancelScan(boolean b) {
        this.assignFlagCancelScan = b;
    }

    /**
     * Accepts any int; nothing here limits it to the TRANSFER_ constants.
     */
    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    public int getTransfer() {
        return transfer;
    }

    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
        this.code = "";
        this.flagType = 0;
        this.priority = 1;
        this.sortAddress = "";
        this.color = "";
        this.includeInCompletnessCheck = false;
        this.sound = null;
        this.showAlways = false;
        this.allFlagOptions = null;
        this.exportToGarmentDispenser = false;
        this.exportGDCode = "";
        this.exportToPDA = false;
        this.useInWebApplication = false;
        this.printOnWashList = false;
        this.isAutoFlag = false;
        this.recallItemsFromGD = false;
        this.assignFlagCancelScan = false;
        this.defaultReasonCode = null;
        this.hasSpecificPlantFlagOptionsForCurrentPlant = false;
        this.prohibitDelivery = false;
        this.attachedAutoFlag = null;
        this.clientFlag = false;
        this.serviceType = 0;
    }

    @Override
    public PersistentObject makeCopy() {
        return (Flag)super.makeCopy();
    }

    @Override
    public String toString() {
        return "Flag: ID=" + getID()
                + ",code=" + this.code
                + ",flagType=" + this.flagType
                + ",priority=" + this.priority
                + ",sortAddress=" + this.sortAddress
                + ",color=" + this.color
                + ",includeInCompletnessCheck=" + this.includeInCompletnessCheck
                + ",sound=" + (this.sound == null ? "null" : String.valueOf(this.sound.getID()))
                + ",showalways=" + this.showAlways
                + ",exportToGarmentDispenser=" + this.exportToGarmentDispenser
                + ",exportGDCode=" + this.exportGDCode 
                + ",exportToPDA=" + this.exportToPDA
                + ", prohibitDelivery=" + this.prohibitDelivery
                + ", attachedAutoFlag=" + this.attachedAutoFlag;
    }

    public boolean isPrintOnWashList() {
        return printOnWashList;
    }

    public void setPrintOnWashList(boolean printOnWashList) {
        this.printOnWashList = printOnWashList;
    }

    public void setDefaultReasonCode(ReasonCode defaultReasonCode) {
        this.defaultReasonCode = defaultReasonCode;
    }

    public ReasonCode getDefaultReasonCode() {
        return defaultReasonCode;
    }

    /**
     * Only a stored boolean; nothing in this class derives it from allFlagOptions or any plant
     * data.
     */
    public void setHasSpecificPlantFlagOptionsForCurrentPlant(
            boolean hasSpecificPlantFlagOptionsForCurrentPlant) {
        this.hasSpecificPlantFlagOptionsForCurrentPlant = hasSpecificPlantFlagOptionsForCurrentPlant;
    }

    public boolean isHasSpecificPlantFlagOptionsForCurrentPlant() {
        return hasSpecificPlantFlagOptionsForCurrentPlant;
    }

    public void setProhibitDelivery(boolean prohibitDelivery) {
    	this.prohibitDelivery = prohibitDelivery;
    }

    public boolean isProhibitDelivery() {
        return prohibitDelivery;
    }

    /**
     * Null after fillDefaultValues; toString includes whatever is set here.
     */
    public void setAttachedAutoFlag(AutomaticFlag attachedAutoFlag) {
    	this.attachedAutoFlag = attachedAutoFlag;
    }
    
    public AutomaticFlag getAttachedAutoFlag() {
        return this.attachedAutoFlag;
    }
    
    public boolean isClientFlag() {
        return clientFlag;
    }

    public void setClientFlag(boolean clientFlag) {
        this.clientFlag = clientFlag;
    }

    public boolean isUsedForGarmentRepair() {
        return usedForGarmentRepair;
    }

    public void setUsedForGarmentRepair(boolean usedForGarmentRepair) {
        this.usedForGarmentRepair = usedForGarmentRepair;
    }

    public boolean isForLostAndFound() {
        return forLostAndFound;
    }

    public void setForLostAndFound(boolean forLostAndFound) {
        this.forLostAndFound = forLostAndFound;
    }

    public boolean isAssignedByCustomerFlagAccepted() {
        return assignedByCustomerFlagAccepted;
    }

    public void setAssignedByCustomerFlagAccepted(boolean assignedByCustomerFlagAccepted) {
        this.assignedByCustomerFlagAccepted = assignedByCustomerFlagAccepted;
    }

    public int getServiceType() {
        return serviceType;
    }

    /**
     * Accepts any int; nothing here limits it to the SERVICE_TYPE_ constants.
     */
    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
