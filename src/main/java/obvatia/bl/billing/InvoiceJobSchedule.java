/*
 * Describes one scheduled run of an invoice job for a business unit: how often it recurs, on which
 * job day and processing date, and whether it makes a simulation run, a generation run or both. It
 * also holds an active switch, a status code, a free remark, and start and end timestamps. Every
 * field except the two timestamps has a setter; the timestamps have only getters, so this class
 * itself never fills them.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;
import java.sql.Timestamp;

/** Schedule of an invoice job. */
public class InvoiceJobSchedule extends PersistentObject {

	private InvoiceJob invoiceJob;
	private BusinessUnit businessUnit;
	private InvoiceFrequency invoiceFrequency;
	/**
	 * Held as a plain int with no range check, so whatever value the caller passes to setJobDay is
	 * stored as is.
	 */
	private int jobDay;
	private Date processingDate;
	/**
	 * Simulation and generation are two separate booleans, so a schedule may have both set, one
	 * set, or neither; nothing in this class keeps them exclusive.
	 */
	private boolean simulationRun;
	private boolean generationRun;
	private String remark;
	private boolean active;
	private int status;
	/**
	 * Null until filled by code outside this class, since neither timestamp has a setter, so
	 * callers reading them must allow for null.
	 */
	private Timestamp startTimestamp;
	private Timestamp endTimestamp;

	public InvoiceJob getInvoiceJob() {
		return invoiceJob;
	}

	public void setInvoiceJob(InvoiceJob invoiceJob) {
		this.invoiceJob = invoiceJob;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public void setInvoiceFrequency(InvoiceFrequency invoiceFrequency) {
		this.invoiceFrequency = invoiceFrequency;
	}

	public int getJobDay() {
		return jobDay;
	}

	public void setJobDay(int jobDay) {
		this.jobDay = jobDay;
	}

	public Date getProcessingDate() {
		return processingDate;
	}

	public void setProcessingDate(Date processingDate) {
		this.processingDate = processingDate;
	}

	public boolean isSimulationRun() {
		return simulationRun;
	}

	public void setSimulationRun(boolean simulationRun) {
		this.simulationRun = simulationRun;
	}

	public boolean isGenerationRun() {
		return generationRun;
	}

	public void setGenerationRun(boolean generationRun) {
		this.generationRun = generationRun;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Timestamp getStartTimestamp() {
		return startTimestamp;
	}

	public Timestamp getEndTimestamp() {
		return endTimestamp;
	}
}
