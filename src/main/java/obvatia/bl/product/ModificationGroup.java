package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.garment.Flag;
import obvatia.bl.scan.RepairType;

import java.util.Iterator;
import java.util.List;

/**
 * Business object for modification groups.
 * It represents a group of modifications that belong together.
 */
public class ModificationGroup extends PersistentObjectDesc implements IPOCodeMLDescription  {

    /**
     * Property name of the code field.
     */
    public static final String CODE = "code";

    /** modification group code */
    private String code;
    /** list of all modifications assigned to this group */
    private List<ModificationsPerGroup> modifications;
    /** the repair type for the modifications of this group */
    private RepairType repairType;
    /** the repair type for the COG for the modifications of this group */
    private RepairType repairTypeCOG;
    /** The Flag that keeps a Repair to unconfirmed also if it is assayed by a human. */
    private Flag unconfirmedFlag;

    /**
     * Constructor. Constructs a new modification group.
     */
    public ModificationGroup()  {
        this(-1L);
    }

    /**
     * Constructor. Constructs a new modification group with a given ID.
     * @param ID initial ID of the created modification group.
     */
    public ModificationGroup(long ID)  {
        // Unlike the other classes here, this constructor does not call fillDefaultValues. That
        // method is empty in this class anyway.
        super(ID);
    }

    /**
     * Returns the code of the modification group.
     * @return code of the modification group.
     */
    @Override
    public String getCode()  {
        return code;
    }

    /**
     * Sets the code of the modification group.
     * @param _code code of the modification group.
     */
    @Override
    public void setCode(String _code)  {
        code = _code;
    }

    /**
     * Returns a List with all modifications of this group.
     * @return A List with all modifications of this group.
     */
    public List<ModificationsPerGroup> getModifications() 
    {
      return modifications;
    }

    /**
     * Sets a List with all modifications of this group.
     * @param modifications A List with all modifications of this group.
     */
    public void setModifications(List<ModificationsPerGroup> modifications) 
    {
      this.modifications = modifications;
    }

    /**
     * Calculates the maximum used sequence number of the related
      * modifications.
     * @return maximum used sequence number of the related modifications.
     */
    public short getMaxDefSequenceNumber() 
    {
      // With no list loaded, the result is 1. A loaded but empty list gives 0.
      if (modifications == null) return 1;
      // A raw Iterator, so each element is cast. Anything other than a ModificationsPerGroup in
      // the list throws ClassCastException.
      Iterator it = modifications.iterator();
      short maxSeqNo = 0;
      while (it.hasNext())
      {
        final ModificationsPerGroup mpg = (ModificationsPerGroup) it.next();
        // Keeps the highest number seen. For sequence numbers 3, 7 and 5 the result is 7. Negative
        // numbers never beat the start value of 0.
        if (mpg.getSequenceNumber() > maxSeqNo)
          maxSeqNo = mpg.getSequenceNumber();
      }

      return maxSeqNo;
    }

    /**
     * No default values for this type of POJO.
     */
    @Override
    public void fillDefaultValues()  {
    }


    /**
     * Make a one level deep copy of the object. (Do not copy child elements!)
     * @return The copied object (unpersisted!)
     */
    @Override
    public PersistentObject makeCopy() {

        // The copy comes from PersistentObjectDesc, and the fields below are then adjusted.
        final ModificationGroup mg = (ModificationGroup)super.makeCopy();

        // no deep copy
        mg.modifications = modifications;
        return mg;
    }

    /**
     * Gets the Repair Type that is to be assigned to all Products that get
     * modification of this group.
     * @return The Repair Type.
     */
    public RepairType getRepairType() {
        return repairType;
    }

    /**
     * Sets the repair type for modifications of this group.
     * @param repairType The Repair Type.
     */
    public void setRepairType(RepairType repairType) {
        this.repairType = repairType;
    }
    /**
     * Gets the RepairTypeCOG that is to be assigned to all Products that get
     * modification of this group.
     * @return The RepairTypeCOG
     */
    public RepairType getRepairTypeCOG() {
        return repairTypeCOG;
    }

    /**
     * Sets the RepairTypeCOG for modifications of this group.
     * @param repairTypeCOG The Repair Type.
     */
    public void setRepairTypeCOG(RepairType repairTypeCOG) {
        this.repairTypeCOG = repairTypeCOG;
    }

    /**
     * Gets the Flag that keeps a Repair to unconfirmed also if it is assayed by a human.
     * @return The unconfirmedFlag.
     */
    public Flag getUnconfirmedFlag() {
        return unconfirmedFlag;
    }

    /**
     * Sets the Flag that keeps a Repair to unconfirmed also if it is assayed by a human.
     * @param unconfirmedFlag The unconfirmedFlag.
     */
    public void setUnconfirmedFlag(Flag unconfirmedFlag) {
        this.unconfirmedFlag = unconfirmedFlag;
    }

}  // end of class ModificationGroup
