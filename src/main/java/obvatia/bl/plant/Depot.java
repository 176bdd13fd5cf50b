/*
 * Depot record belonging to a Plant, with code, description, address, phone and fax numbers and a
 * one-character database flag. Every constructor ends up in Depot(long), which resets the fields
 * through fillDefaultValues, so the constructors that take a code assign it only after that reset.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;

public class Depot extends PersistentObject implements IPOCodeDescription, IPOChild
{
    public static final String CODE = "code";
    public static final String PLANT = "plant";
    public static final String DESCRIPTION = "description";
    public static final String ADDRESS = "address";
    public static final String PHONENO = "phoneNo";
    public static final String FAXNO = "faxNo";


	
    private String code;
    private Plant plant;
    private String description;
    private Address address;
	private String phoneNo;
	private String faxNo;
	/**
	 * Defaults to the null character '\0' in fillDefaultValues.
	 */
	private char dbFlag;
    
    public Depot() {
		this(-1);
	}

    public Depot(String code) {
		// Chaining to this(-1) runs fillDefaultValues first; assigning code afterwards keeps it
		// from being overwritten with "".
		this(-1);
		this.code = code;
	}

    public Depot(long id, String code) {
		this(id);
		this.code = code;
	}

    public Depot(long id) {
		super(id);
		fillDefaultValues();
	}
    
    public String getCode() {
		return this.code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public Plant getPlant() {
		return this.plant;
	}
	
	public void setPlant(Plant plant) {
		this.plant = plant;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public Address getAddress() {
		return this.address;
	}
	
	public void setAddress(Address address) {
		this.address = address;
	}

	public String getPhoneNo() {
		return this.phoneNo;
	}
	
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	
	public String getFaxNo() {
		return this.faxNo;
	}
	
	public void setFaxNo(String faxNo) {
		this.faxNo = faxNo;
	}

	public char getDbFlag() {
		return this.dbFlag;
	}
	
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
	
	public String getItemLabel() {
		// The " - " separator appears only once the ID differs from -1: code "D1" and description
		// "North" give "D1North" at ID -1 and "D1 - North" at ID 7.
		return code + (this.getID()!=-1L ? " - " : "") + description;
	}

	@Override
	public void fillDefaultValues() {
		// Text fields default to empty strings and references to null; unlike ProductORPack, no
		// parent fillDefaultValues is called here.
		this.code = "";
    	this.plant = null;
    	this.description = "";
    	this.address = null;
    	this.phoneNo = "";
    	this.faxNo = "";
    	this.dbFlag = '\0';
	}
	
	@Override
	public PersistentObject makeCopy() {
		return (Depot) super.makeCopy();
	}
	
	@Override
	public String toString() {
		// Plant and address are printed by ID or as "null"; the text fields and the flag are
		// printed as they are.
		return "Depot: ID=" + getID() +
		",code=" + code +
		",plant=" + (plant==null?"null":plant.getID()) +
		",description=" + description +
		",address=" + (address==null?"null":address.getID()) +
		",phoneNo=" + phoneNo +
		",faxNo=" + faxNo +
		",dbFlag=" + dbFlag;
	}


}
