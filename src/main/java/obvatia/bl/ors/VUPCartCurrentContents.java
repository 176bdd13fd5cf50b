/*
 * Holds one content line: the product, size and treatment type, with the employees and timestamps
 * of creation, assembly and loading, plus expiration dates and a user name. It is an IPOChild with
 * a db flag, and most of its fields are read-only here.
 */
package obvatia.bl.ors;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.TreatmentType;

import java.sql.Timestamp;

public class VUPCartCurrentContents extends PersistentObject implements IPOChild {

	private char dbFlag;
	private Employee assembleEmployee;
	private Timestamp assembleTimestamp;
	private Employee creationEmployee;
	private Timestamp creationTimestamp;
	/**
	 * expirationDate and stockExpirationDate are java.util.Date, while the event times are
	 * java.sql.Timestamp, so callers comparing them must allow for both types.
	 */
	private java.util.Date expirationDate;
	private Employee loadEmployee;
	private Timestamp loadTimestamp;
	/**
	 * A String here, whereas UniqueORPack keeps its primaryID as a long.
	 */
	private String primaryID;
	private Product product;
	private SizeDefinition sizeDef;
	private java.util.Date stockExpirationDate;
	private TreatmentType treatmentType;
	private Timestamp upcTimestamp;
	/**
	 * Only primaryID, product and dbFlag have setters; the other fields are read through getters
	 * alone.
	 */
	private String userName;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Employee getAssembleEmployee() {
		return assembleEmployee;
	}

	public Timestamp getAssembleTimestamp() {
		return assembleTimestamp;
	}

	public Employee getCreationEmployee() {
		return creationEmployee;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public java.util.Date getExpirationDate() {
		return expirationDate;
	}

	public Employee getLoadEmployee() {
		return loadEmployee;
	}

	public Timestamp getLoadTimestamp() {
		return loadTimestamp;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDef() {
		return sizeDef;
	}

	public java.util.Date getStockExpirationDate() {
		return stockExpirationDate;
	}

	public TreatmentType getTreatmentType() {
		return treatmentType;
	}

	public Timestamp getUpcTimestamp() {
		return upcTimestamp;
	}

	public String getUserName() {
		return userName;
	}
}
