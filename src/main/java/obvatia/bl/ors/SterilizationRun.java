/*
 * Holds the state of one sterilizer run: its sterilizer, treatment type, charge number and type,
 * the operating employees and business unit, and the recall, reject, cool-down and sterilization
 * times. IOrsMgr creates runs with carts attached, completes them and updates their cool-down time
 * by run ID; this object only carries the data.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.TreatmentType;

import java.sql.Date;
import java.sql.Timestamp;

/** One run (charge) of a sterilizer with the OR packs and carts in it. */
public class SterilizationRun extends PersistentObject {

	/**
	 * No named status values are declared here, so the numbers are set and read as raw ints.
	 */
	private int status;
	private Sterilizer sterilizer;
	private TreatmentType treatmentType;
	/**
	 * The recall and reject fields, with their employees and timestamps, are only read through
	 * getters here; this class offers no way to set them.
	 */
	private ReasonCode recallReasonCode;
	private ReasonCode rejectReasonCode;
	private byte chargeType;
	private Employee recallEmployee;
	private Employee rejectEmployee;
	/**
	 * Cool-down start and end are java.sql.Timestamp values with getters only;
	 * IOrsMgr.updateCoolDownTime takes a run ID and an int rather than this object.
	 */
	private Timestamp coolDownEndTime;
	private Employee employee;
	private Timestamp coolDownStartTime;
	private String chargeNumber;
	private Employee approvalEmployee;
	private BusinessUnit businessUnit;
	private Employee confirmationEmployee;
	private Timestamp recallTimestamp;
	private Timestamp sterilizationTimestamp;
	private String cartCode;
	private Timestamp rejectTimestamp;
	/**
	 * A java.sql.Date that carries the day of sterilization, separate from the full
	 * sterilizationTimestamp above it.
	 */
	private Date sterilizationDate;
	/**
	 * Defaults to false and has a getter only.
	 */
	private boolean recallReportPrinted;

	/**
	 * Gives a new run the ID -1 before any field is set.
	 */
	public SterilizationRun() {
		this(-1);
	}

	public SterilizationRun(long id) {
		super(id);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Sterilizer getSterilizer() {
		return sterilizer;
	}

	public void setSterilizer(Sterilizer sterilizer) {
		this.sterilizer = sterilizer;
	}

	public TreatmentType getTreatmentType() {
		return treatmentType;
	}

	public void setTreatmentType(TreatmentType treatmentType) {
		this.treatmentType = treatmentType;
	}

	public ReasonCode getRecallReasonCode() {
		return recallReasonCode;
	}

	public ReasonCode getRejectReasonCode() {
		return rejectReasonCode;
	}

	public byte getChargeType() {
		return chargeType;
	}

	public void setChargeType(byte chargeType) {
		this.chargeType = chargeType;
	}

	public Employee getRecallEmployee() {
		return recallEmployee;
	}

	public Employee getRejectEmployee() {
		return rejectEmployee;
	}

	public Timestamp getCoolDownEndTime() {
		return coolDownEndTime;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public Timestamp getCoolDownStartTime() {
		return coolDownStartTime;
	}

	public String getChargeNumber() {
		return chargeNumber;
	}

	public void setChargeNumber(String chargeNumber) {
		this.chargeNumber = chargeNumber;
	}

	public Employee getApprovalEmployee() {
		return approvalEmployee;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public Employee getConfirmationEmployee() {
		return confirmationEmployee;
	}

	public Timestamp getRecallTimestamp() {
		return recallTimestamp;
	}

	public Timestamp getSterilizationTimestamp() {
		return sterilizationTimestamp;
	}

	public String getCartCode() {
		return cartCode;
	}

	public Timestamp getRejectTimestamp() {
		return rejectTimestamp;
	}

	public Date getSterilizationDate() {
		return sterilizationDate;
	}

	public void setSterilizationDate(Date sterilizationDate) {
		this.sterilizationDate = sterilizationDate;
	}

	public boolean isRecallReportPrinted() {
		return recallReportPrinted;
	}
}
