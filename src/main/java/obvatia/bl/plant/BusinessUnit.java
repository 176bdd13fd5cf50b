package obvatia.bl.plant;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.billing.LegalEntity;
import obvatia.bl.garment.StockRoomServicingBU;

import java.util.ArrayList;
import java.util.List;

/**
 * A business unit of a plant: the unit that services and invoices customers, with its legal entity,
 * division and region.
 */
public class BusinessUnit extends PersistentObject implements IPOCodeDescription, IFlexFieldsAwarePO {

	private String code;
	private String description;
	private Plant plant;
	private LegalEntity legalEntity;
	private Division division;
	private Region region;
	private boolean orServicingBU;
	private String statusBarColor;
	private long ILNNumber;
	private String vatNumber;
	private String internalVatNumber;
	private String invoicePdfTemplate;
	private java.sql.Date invoicePeriodCloseDate;
	private int soilTicketNumberLength;
	private int weighingTicketNumberLength;
	private String weighingTicketNumberPrefix;
	private List<StockRoomServicingBU> allStockrooms;
	private ArrayList<BusinessUnitActivities> allActivities;
	private List<DialogFlexFields> allDialogFlexFields;

	public BusinessUnit() {
		this(-1L);
	}

	public BusinessUnit(long id) {
		super(id);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public LegalEntity getLegalEntity() {
		return legalEntity;
	}

	public void setLegalEntity(LegalEntity legalEntity) {
		this.legalEntity = legalEntity;
	}

	public Division getDivision() {
		return division;
	}

	public void setDivision(Division division) {
		this.division = division;
	}

	public Region getRegion() {
		return region;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public boolean isOrServicingBU() {
		return orServicingBU;
	}

	public void setOrServicingBU(boolean orServicingBU) {
		this.orServicingBU = orServicingBU;
	}

	public String getStatusBarColor() {
		return statusBarColor;
	}

	public void setStatusBarColor(String statusBarColor) {
		this.statusBarColor = statusBarColor;
	}

	public long getILNNumber() {
		return ILNNumber;
	}

	public void setILNNumber(long ILNNumber) {
		this.ILNNumber = ILNNumber;
	}

	public String getVatNumber() {
		return vatNumber;
	}

	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	public String getInternalVatNumber() {
		return internalVatNumber;
	}

	public void setInternalVatNumber(String internalVatNumber) {
		this.internalVatNumber = internalVatNumber;
	}

	public String getInvoicePdfTemplate() {
		return invoicePdfTemplate;
	}

	public void setInvoicePdfTemplate(String invoicePdfTemplate) {
		this.invoicePdfTemplate = invoicePdfTemplate;
	}

	public java.sql.Date getInvoicePeriodCloseDate() {
		return invoicePeriodCloseDate;
	}

	public void setInvoicePeriodCloseDate(java.sql.Date invoicePeriodCloseDate) {
		this.invoicePeriodCloseDate = invoicePeriodCloseDate;
	}

	public int getSoilTicketNumberLength() {
		return soilTicketNumberLength;
	}

	public void setSoilTicketNumberLength(int soilTicketNumberLength) {
		this.soilTicketNumberLength = soilTicketNumberLength;
	}

	public int getWeighingTicketNumberLength() {
		return weighingTicketNumberLength;
	}

	public void setWeighingTicketNumberLength(int weighingTicketNumberLength) {
		this.weighingTicketNumberLength = weighingTicketNumberLength;
	}

	public String getWeighingTicketNumberPrefix() {
		return weighingTicketNumberPrefix;
	}

	public void setWeighingTicketNumberPrefix(String weighingTicketNumberPrefix) {
		this.weighingTicketNumberPrefix = weighingTicketNumberPrefix;
	}

	public List<StockRoomServicingBU> getAllStockrooms() {
		return allStockrooms;
	}

	public void setAllStockrooms(List<StockRoomServicingBU> allStockrooms) {
		this.allStockrooms = allStockrooms;
	}

	public ArrayList<BusinessUnitActivities> getAllActivities() {
		return allActivities;
	}

	public void setAllActivities(ArrayList<BusinessUnitActivities> allActivities) {
		this.allActivities = allActivities;
	}

	public List<DialogFlexFields> getAllDialogFlexFields() {
		return allDialogFlexFields;
	}

	public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields) {
		this.allDialogFlexFields = allDialogFlexFields;
	}
}
