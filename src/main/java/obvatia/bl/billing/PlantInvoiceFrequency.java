package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

import java.sql.Date;
import java.util.List;

public class PlantInvoiceFrequency extends PersistentObject implements IPOChild {

	private InvoiceFrequency invoiceFrequency;
	private char dbFlag;
	private int documentType;
	private Plant plant;
	private Date correctionDate;
	private List keepHistInvDataPeriods;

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

	public zzm.M_PlantInvoiceFrequency_DbFlag getDbFlag() {
		return null;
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

	public zzm.M_PlantInvoiceFrequency_CorrectionDate getCorrectionDate() {
		return null;
	}

	public List getKeepHistInvDataPeriods() {
		return keepHistInvDataPeriods;
	}
}
