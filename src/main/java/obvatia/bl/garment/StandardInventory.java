/*
 * Holds the default entitlement of a wearer function for one product: season, finishing method,
 * emblem template, changes per week, dispense credit, an actual price and a list of default
 * prices. Change modes for finishing method and season are stored beside the values they relate
 * to. Every field has both a getter and a setter, none of them validated.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Season;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;

import java.util.List;

/** A product a wearer function is entitled to by default. */
public class StandardInventory extends PersistentObject implements IPOChild {

    private char dbFlag;
    private Season season;
    private FinishingMethod finishingMethod;
    private Product product;
    /**
     * An int whose values this class does not check or interpret.
     */
    private int putInUse;
    /**
     * Typed as the IPOPrice interface, so any implementation can be stored here.
     */
    private IPOPrice actualPrice;
    private EmblemTemplate emblemTemplate;
    /**
     * A short, so it cannot hold values above 32767, and negative values are not rejected.
     */
    private short changesPerWeek;
    /**
     * A raw List, so element types are checked neither when it is set nor when it is read, and
     * callers have to cast the elements.
     */
    private List defaultPrices;
    private int dispenseCredit;
    /**
     * Like seasonChangeMode, an int code that this class neither checks nor interprets.
     */
    private int fmChangeMode;
    private int seasonChangeMode;
    private WearerFunction wearerFunction;

    /**
     * Passes -1 as the id to StandardInventory(long).
     */
    public StandardInventory() {
        this(-1);
    }

    public StandardInventory(long id) {
        super(id);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Season getSeason() {
        return season;
    }

    public void setSeason(Season season) {
        this.season = season;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getPutInUse() {
        return putInUse;
    }

    public void setPutInUse(int putInUse) {
        this.putInUse = putInUse;
    }

    public IPOPrice getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(IPOPrice actualPrice) {
        this.actualPrice = actualPrice;
    }

    public EmblemTemplate getEmblemTemplate() {
        return emblemTemplate;
    }

    public void setEmblemTemplate(EmblemTemplate emblemTemplate) {
        this.emblemTemplate = emblemTemplate;
    }

    public short getChangesPerWeek() {
        return changesPerWeek;
    }

    public void setChangesPerWeek(short changesPerWeek) {
        this.changesPerWeek = changesPerWeek;
    }

    public List getDefaultPrices() {
        return defaultPrices;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setDefaultPrices(List defaultPrices) {
        this.defaultPrices = defaultPrices;
    }

    public int getDispenseCredit() {
        return dispenseCredit;
    }

    public void setDispenseCredit(int dispenseCredit) {
        this.dispenseCredit = dispenseCredit;
    }

    public int getFmChangeMode() {
        return fmChangeMode;
    }

    public void setFmChangeMode(int fmChangeMode) {
        this.fmChangeMode = fmChangeMode;
    }

    public int getSeasonChangeMode() {
        return seasonChangeMode;
    }

    public void setSeasonChangeMode(int seasonChangeMode) {
        this.seasonChangeMode = seasonChangeMode;
    }

    public WearerFunction getWearerFunction() {
        return wearerFunction;
    }

    public void setWearerFunction(WearerFunction wearerFunction) {
        this.wearerFunction = wearerFunction;
    }
}
