/*
 * Describes one size: its code, width and length strings, flags for unfinished, standard and
 * custom lengths, emblem use and reserving alternatives, and links to a billing group, a grouping
 * code, an unfinished size and a list of alternative sizes. Descriptions come either from the
 * plain description field or from the per-language set in PersistentObjectDesc, and the three
 * description getters choose between these sources in different ways. As an IPOSequence it also
 * carries a db flag and a short sequence number, both stored as given.
 */
package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOCodeDescription;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

import java.util.List;

public class SizeDefinition extends PersistentObjectDesc implements IPOCodeMLDescription, IPOCodeDescription, IPOSequence {

    private String code;
    private boolean unfinishedLength;
    /**
     * When non-null, this plain text takes precedence over the per-language descriptions in
     * getDescription(); getDescriptionBestCasePossible and getStringDescription never read it.
     */
    private String description;
    private String width;
    private SizeBillingGroup sizeBillingGroup;
    /**
     * Points at another SizeDefinition, so one size can refer to a second size of the same type.
     */
    private SizeDefinition unfinishedSizeDefinition;
    private SizeGroupingCode sizeGroupingCode;
    private boolean standardLength;
    private boolean usedForEmblem;
    /**
     * Held by reference: the setter stores the caller's list itself, so later changes to that list
     * show here.
     */
    private List<AlternativeSizeDefinition> allAlternativeSizeDef;
    private String legacySizeCode;
    private boolean productSizeDefined;
    private boolean reserveAlternativeSize;
    /**
     * An int code kept as given; no values are defined or checked here.
     */
    private int executedBy;
    private String length;
    private String sortAddress;
    private boolean customSize;
    private char dbFlag;
    /**
     * A short, so values above 32767 cannot be held.
     */
    private short sequenceNumber;

    public SizeDefinition() {
        this(-1);
    }

    public SizeDefinition(long ID) {
        super(ID);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isUnfinishedLength() {
        return unfinishedLength;
    }

    public void setUnfinishedLength(boolean unfinishedLength) {
        this.unfinishedLength = unfinishedLength;
    }

    /** The plain description where one was given, else the first of its descriptions per language (as the size screen saves it). */
    public String getDescription() {
        // Only null triggers the fallback; an empty plain description is returned as is.
        return description != null ? description : super.getDescription();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public SizeBillingGroup getSizeBillingGroup() {
        return sizeBillingGroup;
    }

    public void setSizeBillingGroup(SizeBillingGroup sizeBillingGroup) {
        this.sizeBillingGroup = sizeBillingGroup;
    }

    public SizeDefinition getUnfinishedSizeDefinition() {
        return unfinishedSizeDefinition;
    }

    public void setUnfinishedSizeDefinition(SizeDefinition unfinishedSizeDefinition) {
        this.unfinishedSizeDefinition = unfinishedSizeDefinition;
    }

    public SizeGroupingCode getSizeGroupingCode() {
        return sizeGroupingCode;
    }

    public void setSizeGroupingCode(SizeGroupingCode sizeGroupingCode) {
        this.sizeGroupingCode = sizeGroupingCode;
    }

    public boolean isStandardLength() {
        return standardLength;
    }

    public void setStandardLength(boolean standardLength) {
        this.standardLength = standardLength;
    }

    public boolean isUsedForEmblem() {
        return usedForEmblem;
    }

    public void setUsedForEmblem(boolean usedForEmblem) {
        this.usedForEmblem = usedForEmblem;
    }

    public List<AlternativeSizeDefinition> getAllAlternativeSizeDef() {
        return allAlternativeSizeDef;
    }

    public void setAllAlternativeSizeDef(List<AlternativeSizeDefinition> allAlternativeSizeDef) {
        this.allAlternativeSizeDef = allAlternativeSizeDef;
    }

    public String getLegacySizeCode() {
        return legacySizeCode;
    }

    public void setLegacySizeCode(String legacySizeCode) {
        this.legacySizeCode = legacySizeCode;
    }

    public boolean isProductSizeDefined() {
        return productSizeDefined;
    }

    public boolean isReserveAlternativeSize() {
        return reserveAlternativeSize;
    }

    public void setReserveAlternativeSize(boolean reserveAlternativeSize) {
        this.reserveAlternativeSize = reserveAlternativeSize;
    }

    public int getExecutedBy() {
        return executedBy;
    }

    public void setExecutedBy(int executedBy) {
        this.executedBy = executedBy;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSortAddress() {
        return sortAddress;
    }

    public void setSortAddress(String sortAddress) {
        this.sortAddress = sortAddress;
    }

    public boolean isCustomSize() {
        return customSize;
    }

    public void setCustomSize(boolean customSize) {
        this.customSize = customSize;
    }

    /**
     * The description in the given language; when there is none and fallBack is set, the first
     * description in any language. Null when nothing is found.
     */
    public String getDescriptionBestCasePossible(boolean fallBack, Language language) {
        DescriptionObject description = getDescription(language);
        // Falls back both when the language has no description and when its description has null
        // text; with fallBack false, that result is returned as found.
        if ((description == null || description.getDescription() == null) && fallBack
                && getAllDescriptions() != null && !getAllDescriptions().isEmpty()) {
            // Example: with no entry for the requested language, fallBack true and descriptions
            // stored in the order Dutch, French, the Dutch text is returned; a null or empty list
            // leaves the result null.
            description = getAllDescriptions().get(0);
        }
        return description == null ? null : description.getDescription();
    }

    /** The description text in the given language, or null when there is none. */
    public String getStringDescription(Language language) {
        // Unlike getDescriptionBestCasePossible, never falls back to another language, and it
        // ignores the plain description field.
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

    @Override
    public short getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
