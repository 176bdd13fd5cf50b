/*
 * Extends DTOWearer with pool, flag, gender, employee-number, emblem-name and audit fields for a
 * wearer record. The constructors hand the shared fields to the DTOWearer constructor, then set
 * the ID and this class's extras, while gender, creationSystemUserID and both timestamps are
 * filled only through setters. The two Timestamp fields are transient and the custom serialization
 * methods write and read them as longs after the default fields.
 */
package obvatia.dto.garment;

import obvatia.dto.DTOCode;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class DTOWearerSmall extends DTOWearer {

    private String emblemName;
    private String customerEmployeeNumber;
    private boolean dummyForPool;
    private DTOCode flag;
    private String firstName;
    private DTOCode gender;
	private long creationSystemUserID;
    private transient Timestamp creationTimestamp;
    private transient Timestamp externalTimestamp;
    
    public DTOWearerSmall(long id) {
        // Passes null for every string, date and code, 0 for number and false for dummyForPool, in
        // the full constructor's parameter order.
        this(id, null, null, 0, null, null, null, null, false, null, null, null);
    }
    
    public DTOWearerSmall(long id, String remark, Date dateInactive,
            long number, String fullName, String searchName, String emblemName, String customerEmployeeNumber,
            boolean dummyForPool, Date dateActive, DTOCode flag, String firstName) {
        // DTOWearer takes six of the arguments but not the ID, so setID runs after it; the
        // remaining five values are stored in this class's own fields.
        super(remark, dateInactive, number, fullName, searchName, dateActive);
        setID(id);
        this.emblemName = emblemName;
        this.customerEmployeeNumber = customerEmployeeNumber;
        this.dummyForPool = dummyForPool;
        this.flag = flag;
        this.firstName = firstName;
    }
    /**
     * When writing object, write long's for date objects.
     */
    private synchronized void writeObject(ObjectOutputStream s)
            throws IOException {
        // Writes only this class's two transient timestamps after its default fields; readObject
        // must read them in the same order, creation first, or the two values swap.
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromTimestampToLong(creationTimestamp));
        s.writeLong(ABSDateUtils.fromTimestampToLong(externalTimestamp));
    }

    /**
     * When reading object, read the long's for date objects.
     */
    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        // Restores the non-transient fields first so the stream sits at the two longs written by
        // writeObject.
        s.defaultReadObject();
        creationTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
        externalTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
    }
    /**
    * @param emblemName The emblemName to set.
    */
    public void setEmblemName(String emblemName) {
        this.emblemName = emblemName;
    }

    /**
     * @return Returns the emblemName.
     */
    public String getEmblemName() {
        return emblemName;
    }

    public void setCustomerEmployeeNumber(String customerEmployeeNumber) {
        this.customerEmployeeNumber = customerEmployeeNumber;
    }

    public String getCustomerEmployeeNumber() {
        return customerEmployeeNumber;
    }

    public void setDummyForPool(boolean dummyForPool) {
        this.dummyForPool = dummyForPool;
    }

    public boolean isDummyForPool() {
        return dummyForPool;
    }

    public void setFlag(DTOCode flag) {
        this.flag = flag;
    }

    public DTOCode getFlag() {
        return flag;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public DTOCode getGender() {
        return gender;
    }

    public void setGender(DTOCode gender) {
        this.gender = gender;
    }

	/**
	 * Not transient, so default serialization carries it, unlike the timestamps below.
	 */
	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public void setCreationSystemUserID(long creationSystemUserID) {
		this.creationSystemUserID = creationSystemUserID;
	}

    /**
     * @return creation timestamp
     */
    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    /**
     * @param creationTimestamp the creation timestamp to set
     */
    public void setCreationTimestamp(Timestamp creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    /**
     * @return external timestamp
     */
    public Timestamp getExternalTimestamp() {
        return externalTimestamp;
    }

    /**
     * @param externalTimestamp the external timestamp to set
     */
    public void setExternalTimestamp(Timestamp externalTimestamp) {
        this.externalTimestamp = externalTimestamp;
    }

}
