/*
 * A persistent finishing method with a code, description, active switch and processing settings
 * such as price factor, wash type, colour and sort address, plus a dbFlag for use as a child
 * record. getStringDescription returns the text for one language, and
 * getDescriptionBestCasePossible does the same but can fall back to the first stored description.
 * Both build on getDescription(Language) and getAllDescriptions inherited from
 * PersistentObjectDesc.
 */
package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

public class FinishingMethod extends PersistentObjectDesc implements IPOCodeMLDescription, IPOChild {

    private String code;
    /**
     * A plain String set through setDescription, separate from the DescriptionObject that
     * getDescription(Language) returns; the inherited lookups cannot read this private field.
     */
    private String description;
    private boolean active;
    private int priceFactor;
    private boolean productFinishingMethodDefined;
    private String color;
    private String sortAddress;
    private int washType;
    private boolean printStickerAtOutscan;
    private char dbFlag;
    private String creditFoapalCode;

    public FinishingMethod() {
        // Delegates with -1 so that both constructors reach the parent through super(ID).
        this(-1);
    }

    public FinishingMethod(long ID) {
        super(ID);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getPriceFactor() {
        return priceFactor;
    }

    public void setPriceFactor(int priceFactor) {
        this.priceFactor = priceFactor;
    }

    public boolean isProductFinishingMethodDefined() {
        return productFinishingMethodDefined;
    }

    public void setProductFinishingMethodDefined(boolean productFinishingMethodDefined) {
        this.productFinishingMethodDefined = productFinishingMethodDefined;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSortAddress() {
        return sortAddress;
    }

    public void setSortAddress(String sortAddress) {
        this.sortAddress = sortAddress;
    }

    public int getWashType() {
        return washType;
    }

    public void setWashType(int washType) {
        this.washType = washType;
    }

    public boolean isPrintStickerAtOutscan() {
        return printStickerAtOutscan;
    }

    public void setPrintStickerAtOutscan(boolean printStickerAtOutscan) {
        this.printStickerAtOutscan = printStickerAtOutscan;
    }

    /**
     * The description in the given language; when there is none and fallBack is set, the first
     * description in any language. Null when nothing is found.
     */
    public String getDescriptionBestCasePossible(boolean fallBack, Language language) {
        // May be null, so each later dereference below is guarded.
        DescriptionObject description = getDescription(language);
        // Falls back when no DescriptionObject exists or its text is null, but only if fallBack is
        // true and the full list is non-null and non-empty; the null check must precede isEmpty to
        // avoid a NullPointerException.
        if ((description == null || description.getDescription() == null) && fallBack
                && getAllDescriptions() != null && !getAllDescriptions().isEmpty()) {
            // Takes the first entry whatever its language: a request in one language with only
            // another language stored returns that other text, which may itself be null.
            description = getAllDescriptions().get(0);
        }
        return description == null ? null : description.getDescription();
    }

    /** The description text in the given language, or null when there is none. */
    public String getStringDescription(Language language) {
        DescriptionObject description = getDescription(language);
        return description == null ? null : description.getDescription();
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public String getCreditFoapalCode() {
        return creditFoapalCode;
    }
}
