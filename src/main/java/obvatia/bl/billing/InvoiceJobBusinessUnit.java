/*
 * Ties an invoice job to one business unit, with an e-mail address and two flags saying whether
 * that unit takes part in generation runs and in simulation runs. As an IPOChild it also carries a
 * one-character dbFlag. The owning job can be set here but has no getter in this class.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

/** Business unit that an invoice job runs for. */
public class InvoiceJobBusinessUnit extends PersistentObject implements IPOChild {

	private BusinessUnit businessUnit;
	private String emailAddress;
	private boolean generationRun;
	private boolean simulationRun;
	private InvoiceJob invoiceJob;
	/**
	 * Starts as 'X', unlike the dbFlag of InvoiceLine and InvoiceLineAdjust, which start at the
	 * char value zero because no constructor sets them.
	 */
	private char dbFlag = 'X';

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public boolean isGenerationRun() {
		return generationRun;
	}

	public void setGenerationRun(boolean generationRun) {
		this.generationRun = generationRun;
	}

	public boolean isSimulationRun() {
		return simulationRun;
	}

	public void setSimulationRun(boolean simulationRun) {
		this.simulationRun = simulationRun;
	}

	public void setInvoiceJob(InvoiceJob invoiceJob) {
		this.invoiceJob = invoiceJob;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
