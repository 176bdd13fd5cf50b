package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.util.List;

/**
 * This class represents the configuration of a machine compartment.
 */
public class MachineCompartment extends PersistentObject implements IPOChild  {

    /**
     * These strings are the property names of the fields below. They must match the field names
     * exactly wherever they are used for lookup.
     */
    public static final String CODE = "code";
    public static final String DESCRIPTION = "description";
    public static final String MAXLOAD = "maxLoad";
    public static final String MACHINE = "machine";
    public static final String DBFLAG = "dbFlag";

    private String code;
    private String description;
    private int maxLoad;
    private Machine machine;

    /**
     * Reset to the char value 0 in fillDefaultValues.
     */
    private char dbFlag;

    // Child table MachineCompartmentLimit
    private List<MachineCompartmentLimit> allMachineCompartmentLimit;

    /**
     * Constructor. Constructs a new machine compartment.
     */
    public MachineCompartment()  {
        // New compartments start with ID -1 and go through fillDefaultValues.
        this(-1L);
    }

    /**
     * Constructor. Constructs a new machine compartment with a given ID.
     * @param id initial ID of the created machine compartment.
     */
    public MachineCompartment(long id)  {
        super(id);
        fillDefaultValues();
    }

    /**
     * @return returns the code
     */
    public String getCode() {
        return this.code;
    }

    /**
     * @param _code the code to set
     */
    public void setCode(String _code) {
        this.code = _code;
    }

    /**
     * @return returns the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * @param _description the description to set
     */
    public void setDescription(String _description) {
        this.description = _description;
    }

    /**
     * @return returns the maxLoad
     */
    public int getMaxLoad() {
        return this.maxLoad;
    }

    /**
     * @param _maxLoad the maxLoad to set
     */
    public void setMaxLoad(int _maxLoad) {
        this.maxLoad = _maxLoad;
    }

    /**
     * @return returns the machine
     */
    public Machine getMachine() {
        return this.machine;
    }

    /**
     * @param _machine the machine to set
     */
    public void setMachine(Machine _machine) {
        this.machine = _machine;
    }

    /**
     * Get the dbFlag POJO value 
     * @return Returns the dbFlag POJO value
     */
    @Override
    public char getDbFlag() {
        return this.dbFlag;
    }

    /**
     * Set the dbFlag POJO value
     * @param _dbFlag dbFlag POJO value
     */
    @Override
    public void setDbFlag(char _dbFlag) {
        this.dbFlag = _dbFlag;
    }

    /**
     * Returns a List of all contained Machine Compartment Limit values.
     * Can be null if no data has been filled yet.
     * @return List of all contained Machine Compartment Limit values.
     */
    public List<MachineCompartmentLimit>  getAllMachineCompartmentLimit()  {
        return allMachineCompartmentLimit;
    }

    /**
     * Set the (new) Machine Compartment Limit values
     * with a given List.
     * @param allMachineCompartmentLimit (new) values
     */
    public void setAllMachineCompartmentLimit(List<MachineCompartmentLimit>  allMachineCompartmentLimit)  {
        this.allMachineCompartmentLimit  = allMachineCompartmentLimit;
    }

    /**
     * Fill default values
     */
    @Override
    public void fillDefaultValues()  {
        // Empty strings rather than null, so toString and code comparisons start from a defined
        // value.
        code = "";
        description = "";
        // A maxLoad of 0 is the default until it is configured.
        maxLoad = 0;
        machine = null;
        dbFlag = '\0';
    }


    /**
     * Make a one level deep copy of the object. (Do not copy child elements!)
     * @return PersistentObject The copied object (unpersisted!)
     */
    @Override
    public PersistentObject makeCopy() {

        // Only the superclass copy is made. allMachineCompartmentLimit is whatever that copy
        // carries, and no child list is copied here.
        return (MachineCompartment)super.makeCopy();
    }

    /**
    * Returns an printable image of this class
    * @return printable image of this class
    */
    @Override
    public String toString()  {
        return ("MachineCompartment: " +
        "ID=" + getID() +
        ",code=" + code +
        ",description=" + description +
        ",maxLoad=" + maxLoad +
        ",machine=" + (machine == null ? "null" : String.valueOf(machine.getID())) +
        ",dbFlag=" + dbFlag +
        "");
    }


    /**
     * Combines the parent hash code with the code.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from PersistentObject's hash and adds the code, so objects with equal IDs but
        // different codes usually hash differently.
        int result = super.hashCode();
        result = prime * result + ((code == null) ? 0 : code.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
        return true;
        // The superclass must already consider the two equal before the code is compared.
        if (!super.equals(obj))
        return false;
        // An exact class match is required, so a subclass instance is never equal to a
        // MachineCompartment.
        if (getClass() != obj.getClass())
        return false;
        MachineCompartment other = (MachineCompartment) obj;
        // Two null codes count as equal. A null code and a non-null code do not.
        if (code == null) {
            return other.code == null;
        } else return code.equals(other.code);
    }

} /* end of MachineCompartment  */
