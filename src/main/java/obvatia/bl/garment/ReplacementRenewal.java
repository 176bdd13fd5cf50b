package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.Season;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Specifies an article with all properties necessary for replacement or renewal.
 */
public class ReplacementRenewal extends PersistentObject {

    /** not applicable purpose
     */
    public static final int REPLACEMENT_OPTION_NOT_APPLICABLE  = 0;
    /** first scanned purpose
     */
    public static final int REPLACEMENT_OPTION_FIRST_SCANNED = 1;
    /** oldest purpose
     */
    public static final int REPLACEMENT_OPTION_OLDEST    = 2;
    /** newest purpose
     */
    public static final int REPLACEMENT_OPTION_NEWEST   = 3;
    /** most washes purpose
     */
    public static final int REPLACEMENT_OPTION_MOST_WASH  = 4;
    /** least wash purpose
     */
    public static final int REPLACEMENT_OPTION_LEAST_WASH  = 5;
    /** Product */
    private Product product;
    /** WearerEmployment */
    private WearerEmployment wearerEmployment;
    /** Employment Nr */
    private int employmentNr;
    /** Department */
    private Department department;
    /** Function */
    private WearerFunction function;
    /** Subtype Function */
    private WearerFunctionSubtype functionSubtype;
    /** Start Date */
    private transient Date startDate;
    /** Size */
    private SizeDefinition size;
    /** Finishing method */
    private FinishingMethod finishingMethod;
    /** Number of changes allowed per week */
    private int nrChanges;
    /** Maximum inventory */
    private int maxInventory;
    /** Number of Weeks of activity for renewal */
    private int nrWeeks;
    /** Minimum number of washes */
    private int nrWashes;
    /** Indicates if end contract should be in the past for renewal */
    private boolean endContractInPast;
    /** issuedBefore */
    private transient Date issuedBefore;
    /** Dest Product */
    private Product destProduct;
    /** Dest Size */
    private SizeDefinition destSize;
    /** Dest FinishingMethod */
    private FinishingMethod destFinishingMethod;
    /** Dest changes per week */
    private int destChangesPerWeek;
    /** Dest max Inventory */
    private int destMaxInventory;
    /** Dest start Date */
    private transient Date destStartDate;
    /** Dest end Date */
    private transient Date destEndDate;
    /** Dest Modification */
    private ArrayList destModification;
    /** Dest emblem template */
    private EmblemTemplate destEmblemTemplate;
    /** Dest Season */
    private Season destSeason;
    /** Dest WearerInvPrice */
    private WearerInvPrice destPrice;
    /** NULL altenative price */
    private boolean nullPrice;
    /** ArrayList of UniqueIDs */
    private ArrayList uniqueIDs;
    /** ArrayList of NonUniqueIDs */
    private ArrayList nonUniqueIDs;
    /** list of all prices */
    private List allPrices;
    /** dest speical grade */
    private QualityGrade destSpecialGrade;
    /** dest dispense credit */
    private int destDispenseCredit;
    /** Option for scrapped replaced articles */
    private int replaceOption;
    /** whether quantity matters */
    private boolean replaceOnlyQty;
    /**Alternative Destination Size ID*/
    private long alternativePhaseInDestSizeID;
    /**Alternative Destination Emblem Template ID*/
    private long alternativePhaseInDestEmblemTemplateID;
    /**Wearer Inventory ID*/
    private long wearerInventoryId;
    /**Add Ordered Replacement Quantity*/
    private int orderedQty;
    /**Order only, without replacement*/
    private boolean isOrderOnlyNoReplace;
    
    private String remark;

    /** Constructor.
     * Fills default values.
     */
    public ReplacementRenewal() {
        // -1L is passed as the ID of an object that has no persistent identity yet.
        this(-1L);
    }

    /** Constructor.
     * Fills default values.
     */
    public ReplacementRenewal(long id) {
        super(id);
        // Runs on every construction and resets all listed fields. replaceOption, replaceOnlyQty,
        // destSpecialGrade, destDispenseCredit, functionSubtype and remark are not assigned there,
        // so they keep the Java defaults 0, false or null.
        fillDefaultValues();
    }

    /** Returns the product.
     * @return the product
     */
    public Product getProduct() {
        return product;
    }

    /** Sets the product.
     * @param product The product to set
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    /** Returns the wearerEmployment.
     * @return the wearerEmployment
     */
    public WearerEmployment getWearerEmployment() {
        // The employment is stored by reference, and the wearer is derived from it in getWearer.
        return wearerEmployment;
    }

    /** Returns the linked wearer by means of the wearerEmployment field. NULL
     * is returned when no wearer is linked
     * @return the wearer
     */
    public Wearer getWearer() {
        // Without an employment there is no wearer, so null is returned instead of throwing.
        if (wearerEmployment != null) {
            return wearerEmployment.getWearer();
        }
        return null;
    }

    /** Sets the wearerEmployment.
     * @param wearerEmployment The wearerEmployment to set
     */
    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        // Setting null also makes getWearer return null.
        this.wearerEmployment = wearerEmployment;
    }

    /** Gets the employmentNr.
     * @return the employment Nr
     */
    public int getEmploymentNr() {
        return employmentNr;
    }

    /** Sets the employmentNr.
     * @param employmentNr The employmentNr to set
     */
    public void setEmploymentNr(int employmentNr) {
        this.employmentNr = employmentNr;
    }

    /** Returns the department.
     * @return the department
     */
    public Department getDepartment() {
        return department;
    }

    /** Sets the department.
     * @param department The department to set
     */
    public void setDepartment(Department department) {
        this.department = department;
    }

    /** Returns the function.
     * @return the function
     */
    public WearerFunction getFunction() {
        return function;
    }

    /** Sets the function.
     * @param function The function to set
     */
    public void setFunction(WearerFunction function) {
        this.function = function;
    }

    /** Returns the startDate (NULL if not present(
     * @return NULL or startDate
     */
    public Date getStartDate() {
        // The getter returns a new Date so callers cannot change the stored value through the
        // returned object. A null stays null.
        return (startDate!=null ? new Date(startDate.getTime()) : null);
    }

    /** Sets the property
     * @param startDate start date required or NULL for no start date.
     */
    public void setStartDate(Date startDate) {
        // The setter stores a copy, so later changes to the caller's Date do not affect this
        // object.
        this.startDate = startDate!=null ? new Date(startDate.getTime()) : null;
    }

    /** Returns the size.
     * @return the size
     */
    public SizeDefinition getSize() {
        return size;
    }

    /** Sets the size.
     * @param size The size to set
     */
    public void setSize(SizeDefinition size) {
        this.size = size;
    }

    /** Returns the finishingMethod.
     * @return the finishingMethod
     */
    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    /** Sets the finishingMethod.
     * @param finishingMethod The finishingMethod to set
     */
    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    /** Returns the nrChanges.
     * @return the nrChanges
     */
    public int getNrChanges() {
        return nrChanges;
    }

    /** Sets the nrChanges.
     * @param nrChanges The nrChanges to set
     */
    public void setNrChanges(int nrChanges) {
        this.nrChanges = nrChanges;
    }

    /** Returns the maxInventory.
     * @return the maxInventory
     */
    public int getMaxInventory() {
        return maxInventory;
    }

    /** Sets the maxInventory.
     * @param maxInventory The maxInventory to set
     */
    public void setMaxInventory(int maxInventory) {
        this.maxInventory = maxInventory;
    }

    /** Gets the nrWeeks.
     * @return nrWeeks
     */
    public int getNrWeeks() {
        return nrWeeks;
    }

    /** Sets the nrWeeks.
     * @param nrWeeks the new value
     */
    public void setNrWeeks(int nrWeeks) {
        this.nrWeeks = nrWeeks;
    }

    /** Gets the nrWashes.
     * @return nrWashes
     */
    public int getNrWashes() {
        return nrWashes;
    }

    /** Sets the nrWashes.
     * @param nrWashes the new value
     */
    public void setNrWashes(int nrWashes) {
        this.nrWashes = nrWashes;
    }

    /** Returns the endContractInPast.
     * @return the endContractInPast
     */
    public boolean isEndContractInPast() {
        return endContractInPast;
    }

    /** Sets the endContractInPast.
     * @param endContractInPast The endContractInPast to set
     */
    public void setEndContractInPast(boolean endContractInPast) {
        this.endContractInPast = endContractInPast;
    }

    /** Returns the issuedBefore (NULL if not present(
     * @return NULL or issuedBefore
     */
    public Date getIssuedBefore() {
        // The getter returns a copy and keeps null as null, the same way as startDate.
        return (issuedBefore!=null ? new Date(issuedBefore.getTime()) : null);
    }

    /** Sets the property
     * @param issuedBefore issuedBefore required or NULL for no issuedBefore.
     */
    public void setIssuedBefore(Date issuedBefore) {
        // The setter stores a copy, so the caller keeps ownership of its own Date.
        this.issuedBefore = (issuedBefore!=null ? new Date(issuedBefore.getTime()) : null);
    }

    /** Returns the destProduct.
     * @return the product
     */
    public Product getDestProduct() {
        return destProduct;
    }

    /** Sets the destProduct.
     * @param destProduct The product to set
     */
    public void setDestProduct(Product destProduct) {
        this.destProduct = destProduct;
    }

    /** Returns the destSize.
     * @return the size
     */
    public SizeDefinition getDestSize() {
        return destSize;
    }

    /** Sets the destSize.
     * @param destSize The size to set
     */
    public void setDestSize(SizeDefinition destSize) {
        this.destSize = destSize;
    }

    /** Returns the destFinishingMethod.
     * @return the destFinishingMethod
     */
    public FinishingMethod getDestFinishingMethod() {
        return destFinishingMethod;
    }

    /** Sets the destFinishingMethod.
     * @param destFinishingMethod The destFinishingMethod to set
     */
    public void setDestFinishingMethod(FinishingMethod destFinishingMethod) {
        this.destFinishingMethod = destFinishingMethod;
    }

    /** Returns the destChangesPerWeek.
     * @return the destChangesPerWeek
     */
    public int getDestChangesPerWeek() {
        return destChangesPerWeek;
    }

    /** Sets the destChangesPerWeek.
     * @param destChangesPerWeek The destChangesPerWeek to set
     */
    public void setDestChangesPerWeek(int destChangesPerWeek) {
        this.destChangesPerWeek = destChangesPerWeek;
    }

    /** Returns the destMaxInventory.
     * @return the destMaxInventory
     */
    public int getDestMaxInventory() {
        return destMaxInventory;
    }

    /** Sets the destMaxInventory.
     * @param destMaxInventory The destMaxInventory to set
     */
    public void setDestMaxInventory(int destMaxInventory) {
        this.destMaxInventory = destMaxInventory;
    }

    /** Returns the destStartDate (NULL if not present(
     * @return NULL or destStartDate
     */
    public Date getDestStartDate() {
        // The getter returns a copy and keeps null as null.
        return (destStartDate!=null ? new Date(destStartDate.getTime()) : null);
    }

    /** Sets the property
     * @param destStartDate start date required or NULL for no destStartDate.
     */
    public void setDestStartDate(Date destStartDate) {
        // The setter stores a defensive copy. It does not check that the start date lies before
        // destEndDate.
        this.destStartDate = (destStartDate!=null ? new Date(destStartDate.getTime()) : null);
    }

    /** Returns the destEndDate (NULL if not present(
     * @return NULL or endDate
     */
    public Date getDestEndDate() {
        // The getter returns a copy and keeps null as null.
        return (destEndDate!=null ? new Date(destEndDate.getTime()) : null);
    }

    /** Sets the property
     * @param destEndDate endDate required or NULL for no destEndDate.
     */
    public void setDestEndDate(Date destEndDate) {
        // The setter stores a defensive copy. A null value means there is no end date.
        this.destEndDate = (destEndDate!=null ? new Date(destEndDate.getTime()) : null);
    }

    /** Returns the destModification at the given index.
     * @param index position of the modification
     * @return the destModification
     */
    public Modification getDestModification(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list, which holds three slots
        // after fillDefaultValues.
        return (Modification)destModification.get(index);
    }

    /** Sets the destModification at the given index.
     * @param index position of the modification
     * @param value The destModification to set
     */
    public void setDestModification(int index, Modification value ) {
        // Removing and then inserting at the same index replaces the slot and keeps the list size
        // at three. An index outside the list throws IndexOutOfBoundsException from remove, before
        // anything is changed.
        destModification.remove(index);
        // Insertion at the freed index shifts no other entries, so the positions of the other two
        // slots are unchanged.
        destModification.add(index,value);
    }

    /** Returns the destEmblemTemplate.
     * @return the destEmblemTemplate
     */
    public EmblemTemplate getDestEmblemTemplate() {
        return destEmblemTemplate;
    }

    /** Sets the destEmblemTemplate.
     * @param destEmblemTemplate The destEmblemTemplate to set
     */
    public void setDestEmblemTemplate(EmblemTemplate destEmblemTemplate) {
        this.destEmblemTemplate = destEmblemTemplate;
    }

    /** Returns the destSeason.
     * @return the destSeason
     */
    public Season getDestSeason() {
        return destSeason;
    }

    /** Sets the destSeason.
     * @param destSeason The destSeason to set
     */
    public void setDestSeason(Season destSeason) {
        this.destSeason = destSeason;
    }

    /** Returns the destPrice.
     * @return the destPrice
     */
    public WearerInvPrice getDestPrice() {
        return destPrice;
    }

    /** Sets the destPrice.
     * @param destPrice The destPrice to set
     */
    public void setDestPrice(WearerInvPrice destPrice) {
        this.destPrice = destPrice;
    }

    /** is null price
     */
    public boolean isNullPrice() {
        return nullPrice;
    }
    /** set null price
     */
    public void setNullPrice(boolean nullPrice) {
        // This flag is printed in toString alongside destPrice. The two fields are set
        // independently of each other.
        this.nullPrice = nullPrice;
    }


    /** Returns the uniqueIDs
     * @return uniqueIDs
     */
    public ArrayList getUniqueIDs() {
        // The internal list is returned directly, so changes made by the caller alter this object.
        // The result is null until a list is set or added to.
        return uniqueIDs;
    }

    /** set arrayList of UniqueIDs
     */
    public void setUniqueIDs(ArrayList uniqueIDs) {
        // The given list is stored as is and not copied, so later changes by the caller are
        // visible here. Null is accepted and is later replaced by a new list in addUniqueID.
        this.uniqueIDs = uniqueIDs;
    }

    /** Returns the nonUniqueIDs
     * @return nonUniqueIDs
     */
    public ArrayList getNonUniqueIDs() {
        // The internal list is returned directly, and the result may be null.
        return nonUniqueIDs;
    }

    /** set arrayList of nonUniqueIDs
     */
    public void setNonUniqueIDs(ArrayList nonUniqueIDs) {
        // The list is stored by reference, not copied. Null is accepted.
        this.nonUniqueIDs = nonUniqueIDs;
    }

    /** Adds a value to the arrayList of uniqueIDs
     * @param obj uniqueID
     */
    public void addUniqueID(Object obj) {
        // The list is created lazily, because fillDefaultValues and makeCopy both leave uniqueIDs
        // null. Duplicates are not checked and are appended again.
        if (uniqueIDs==null) {
            uniqueIDs = new ArrayList();
        }
        uniqueIDs.add(obj);
    }

    /** Adds a value to the arrayList of nonUniqueIDs
     * @param obj nonUniqueID
     */
    public void addNonUniqueID(Object obj) {
        // The list is created lazily, the same way as uniqueIDs. Duplicates are appended without
        // checking.
        if (nonUniqueIDs==null) {
            nonUniqueIDs = new ArrayList();
        }
        nonUniqueIDs.add(obj);
    }

    /** Sets a list of all prices.
     * @param prices list containing all prices
     */
    public void setAllPrices(List prices) {
        // The list is stored by reference. fillDefaultValues resets it to null.
        allPrices = prices;
    }

    /** Gets a list of all prices
     * @return list containing all prices
     */
    public List getAllPrices() {
        // The stored list is returned directly, and the result may be null.
        return allPrices;
    }

    /** Fills the object with default values for all fields.
     */
    public void fillDefaultValues() {
        // Calling this on an existing instance also replaces destModification with a fresh
        // three-slot list and drops both ID lists. Fields not assigned here keep their current
        // values.
        int i;
        product           = null;
        wearerEmployment  = null;
        // 0 is used as the default for counts and numbers, while unset IDs further down use -1.
        employmentNr      = 0;
        department        = null;
        function          = null;
        startDate         = null;
        size              = null;
        finishingMethod   = null;
        nrChanges         = 0;
        maxInventory      = 0;
        nrWeeks           = 0;
        nrWashes          = 0;
        endContractInPast = false;
        issuedBefore      = null;
        destProduct = null;
        destSize = null;
        destFinishingMethod = null;
        destChangesPerWeek = 0;
        destMaxInventory = 0;
        destStartDate = null;
        destEndDate = null;
        // destModification always starts with exactly three placeholder Modification(-1L) entries.
        // Index-based access in getDestModification and setDestModification relies on these slots
        // existing, so valid indices are 0 to 2 unless more entries are added elsewhere.
        destModification = new ArrayList();
        for (i=0; i<3; i++) {
            // The placeholder entries use -1L, the same "no ID" marker as the constructor.
            destModification.add(new Modification(-1L));
        }
        destEmblemTemplate = null;
        destSeason  = null;
        destPrice  = null;
        nullPrice = false;
        uniqueIDs  = null;
        nonUniqueIDs = null;
        allPrices = null;
        // -1 marks "not set" for these IDs and for orderedQty, so 0 stays a usable value.
        alternativePhaseInDestSizeID =-1;
        alternativePhaseInDestEmblemTemplateID=-1;
        wearerInventoryId = -1;
        orderedQty = -1;
        // This is the last field reset here. Fields declared after it are not touched.
        isOrderOnlyNoReplace= false;
    }

    /** Returns a copy of this object, so all data
     *  is duplicated and placed in a fresh instance.
     *  Sub object are not copied.
     *  @return The copy
     */
    public PersistentObject makeCopy() {
        // The superclass copy is taken first and the ID lists are cleared afterwards, so the copy
        // starts with no unique or non-unique IDs and never shares these lists with the original.
        // Other object references stay shared, as the doc comment says.
        ReplacementRenewal repl = (ReplacementRenewal)super.makeCopy();
        // Clearing happens on the copy only.
        repl.uniqueIDs = null;
        // The original keeps its lists unchanged.
        repl.nonUniqueIDs = null;
        return repl;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The four dates, the ID lists, allPrices and the later fields are not included.
        // Referenced objects appear only by ID, or as "null".
        String s;
        s =
        "ReplacementRenewal: "+
        "ID="                          + getID()                          +
        ",product="                    + (product==null?"null":String.valueOf(product.getID()))                    +
        ",wearerEmployment="           + (wearerEmployment==null?"null":String.valueOf(wearerEmployment.getID()))           +
        ",employmentNr="               + employmentNr                          +
        ",department="                 + (department==null?"null":String.valueOf(department.getID()))                 +
        ",function="                   + (function==null?"null":String.valueOf(function.getID()))                   +
        ",size="                       + (size==null?"null":String.valueOf(size.getID()))                       +
        ",finishingMethod="            + (finishingMethod==null?"null":String.valueOf(finishingMethod.getID()))            +
        ",nrChanges="                  + nrChanges                          +
        ",maxInventory="               + maxInventory                          +
        ",nrWeeks="                    + nrWeeks                          +
        ",nrWashes="                   + nrWashes                          +
        ",endContractInPast="          + endContractInPast                          +
        ",destProduct="                    + (destProduct==null?"null":String.valueOf(destProduct.getID()))                    +
        ",destSize="                       + (destSize==null?"null":String.valueOf(destSize.getID()))                       +
        ",destFinishingMethod="            + (destFinishingMethod==null?"null":String.valueOf(destFinishingMethod.getID()))            +
        ",destChangesPerWeek="             + destChangesPerWeek                          +
        ",destMaxInventory="            + destMaxInventory                          +
        ",destModification="            + (destModification==null?"null":String.valueOf(destModification))            +
        ",destEmblemTemplate="             + (destEmblemTemplate==null?"null":String.valueOf(destEmblemTemplate.getID()))             +
        ",destSeason="             + (destSeason==null?"null":String.valueOf(destSeason.getID()))             +
        ",destPrice="             + (destPrice==null?"null":String.valueOf(destPrice.getID()))             +
        ",nullPrice="             + nullPrice;
        // The result is built once per call and is not cached.
        return s;
    }

    /** Implements custom Java serialization. This is done to provide
     * a custom for <b>fast</b> storage of JAVA object.
     *
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        // Write non transient fields
        s.defaultWriteObject();
        // Write transient fields as longs
        s.writeLong(ABSDateUtils.fromDateToLong(startDate));
        // Write order is part of the serialized format and must stay the same as the read order in
        // readObject. The dates are transient, so defaultWriteObject skips them and only these
        // longs carry them.
        s.writeLong(ABSDateUtils.fromDateToLong(issuedBefore));
        s.writeLong(ABSDateUtils.fromDateToLong(destStartDate));
        // This is the last of the four longs, and readObject expects destEndDate in this position.
        s.writeLong(ABSDateUtils.fromDateToLong(destEndDate));
    }

    /** Implements custom Java serialization. This is done to be able
     * to store date in long format in order to increase speed.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // Read not transients
        s.defaultReadObject();
        // Read transient fields
        startDate = ABSDateUtils.fromLongToDate(s.readLong());
        // Transient dates must be read in exactly the order writeObject writes them: startDate,
        // issuedBefore, destStartDate, destEndDate. Reordering either side silently swaps the
        // dates. Adding a date means changing both methods, and older serialized streams then no
        // longer match.
        issuedBefore = ABSDateUtils.fromLongToDate(s.readLong());
        // This is the third long written, so it must stay third here.
        destStartDate = ABSDateUtils.fromLongToDate(s.readLong());
        // The long-to-Date conversion is the counterpart of fromDateToLong in writeObject, so the
        // two must stay paired.
        destEndDate = ABSDateUtils.fromLongToDate(s.readLong());
    }

    /** Set quality grade special
     * @param destSpecialGrade grade
     */
    public void setDestSpecialGrade(QualityGrade destSpecialGrade) {
        this.destSpecialGrade = destSpecialGrade;
    }

    /** Get quality grade special
     * @return grade
     */
    public QualityGrade getDestSpecialGrade() {
        return destSpecialGrade;
    }

    /** Sets the number of credit orders.
     * @param arg new value
     */
    public void setDestDispenseCredit(int arg) {
        // This value is not reset by fillDefaultValues, so it keeps whatever was last set.
        destDispenseCredit = arg;
    }
    /** Gets the number of credit orders.
     * @return current value
     */
    public int getDestDispenseCredit() {
        return destDispenseCredit;
    }

    /**
     *  set	replaceOption
     */
    public void setReplaceOption(int arg){
        // Expected values are the REPLACEMENT_OPTION_* constants 0 to 5. The setter does not check
        // the range.
        replaceOption = arg; }

    /**
     * get  replaceOption
     */
    public int getReplaceOption() {
        return replaceOption;
    }

    /** set replaceOnlyQty */
    public void setReplaceOnlyQty(boolean arg) {
	// This flag is not reset by fillDefaultValues and starts as false.
	replaceOnlyQty = arg;
    }
    /** get replaceOnlyQty */
    public boolean isReplaceOnlyQty() {
	return replaceOnlyQty;
    }

    /**
     * Alt Dest Size
     * @param alternativePhaseInDestSizeID ID
     */
    public void setAlternativePhaseInDestSizeID(long alternativePhaseInDestSizeID) {
        // -1 is the default and stands for no alternative destination size.
        this.alternativePhaseInDestSizeID = alternativePhaseInDestSizeID;
    }
    /**
     * getAlt Dest Size
     * @return alternativePhaseInDestSize ID
     */
    public long getAlternativePhaseInDestSizeID() {
        return alternativePhaseInDestSizeID;
    }

    /**
     * Alt Dest Emblem
     * @param alternativePhaseInDestEmblemTemplateID ID
     */
    public void setAlternativePhaseInDestEmblemTemplateID(long alternativePhaseInDestEmblemTemplateID) {
        // -1 is the default and stands for no alternative destination emblem template.
        this.alternativePhaseInDestEmblemTemplateID = alternativePhaseInDestEmblemTemplateID;
    }
    /**
     * getAlt Dest Emblem
     * @return alternativePhaseInDestEmblemTemplate ID
     */
    public long getAlternativePhaseInDestEmblemTemplateID() {
        return alternativePhaseInDestEmblemTemplateID;
    }
    /**
     * WearerInventory
     * @return wearerInventoryId
     */
    public long getWearerInventoryId() {
        return wearerInventoryId;
    }
    /**
     * set WearerInventory
     * @param wearerInventoryId
     */
    public void setWearerInventoryId(long wearerInventoryId) {
        // -1 is the default set by fillDefaultValues and stands for no linked wearer inventory.
        this.wearerInventoryId = wearerInventoryId;
    }
    /**
     * get orderedQty
     * @return orderedQty
     */
    public int getOrderedQty()
    {
        return orderedQty;
    }
    /**
     * set orderedQty
     * @param orderedQty
     */
    public void setOrderedQty(int orderedQty)
    {
        // -1 is the default set by fillDefaultValues and stands for no ordered quantity.
        this.orderedQty = orderedQty;
    }
    /**
     * get isOrderOnlyNoReplace
     * @return isOrderOnlyNoReplace
     */
    public boolean isOrderOnlyNoReplace()
    {
        return isOrderOnlyNoReplace;
    }
    /**
     * set isOrderOnlyNoReplace
     * @param isOrderOnlyNoReplace
     */
    public void setOrderOnlyNoReplace(boolean isOrderOnlyNoReplace)
    {
        // This flag is reset to false by fillDefaultValues.
        this.isOrderOnlyNoReplace = isOrderOnlyNoReplace;
    }
	/**
	 * This getter is not part of toString or fillDefaultValues, so the value is null unless it has
	 * been set.
	 */
	public WearerFunctionSubtype getFunctionSubtype() {
		return functionSubtype;
	}
	public void setFunctionSubtype(WearerFunctionSubtype functionSubtype) {
		this.functionSubtype = functionSubtype;
	}
	/** Gets the remark.
	 * @return the remark
	 */
	public String getRemark() {
		// This getter is not reset by fillDefaultValues, and it is carried into copies made by
		// makeCopy when the superclass copies fields.
		return remark;
	}
	/** Sets the remark.
	 * @param remark The remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
