/*
 * Ties an invoice frequency to a plant for one document type, with a db flag, a correction date
 * and the number of periods of historic invoice data to keep. Every field has a getter and a
 * setter with no checks, and the class implements IPOChild.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

import java.sql.Date;

/** Invoice frequency used by a plant. */
public class PlantInvoiceFrequency extends PersistentObject implements IPOChild {

	private InvoiceFrequency invoiceFrequency;
	private char dbFlag;
	private int documentType;
	private Plant plant;
	private Date correctionDate;
	private int keepHistInvDataPeriods;

	/**
	 * Passes -1L to the id constructor, so both constructors end in PersistentObject(long).
	 */
	public PlantInvoiceFrequency() {
		this(-1L);
	}

	public PlantInvoiceFrequency(long id) {
		super(id);
	}

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public void setInvoiceFrequency(InvoiceFrequency invoiceFrequency) {
		this.invoiceFrequency = invoiceFrequency;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public Date getCorrectionDate() {
		return correctionDate;
	}

	public void setCorrectionDate(Date correctionDate) {
		this.correctionDate = correctionDate;
	}

	public int getKeepHistInvDataPeriods() {
		return keepHistInvDataPeriods;
	}

	public void setKeepHistInvDataPeriods(int keepHistInvDataPeriods) {
		this.keepHistInvDataPeriods = keepHistInvDataPeriods;
	}
}
