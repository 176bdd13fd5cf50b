/*
 * Holds a business unit's identity and settings: code and description, plant, legal entity,
 * division and region, the OR servicing switch, tax numbers, the invoice template and close date,
 * ticket number formats, and lists of stockrooms, activities and dialog flex fields. It carries no
 * logic, and flex fields come in through IFlexFieldsAwarePO.
 */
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
	/**
	 * Defaults to false, so a new unit is not marked as OR servicing until setOrServicingBU(true)
	 * is called.
	 */
	private boolean orServicingBU;
	private String statusBarColor;
	/**
	 * A long with only a getter, so it is 0 on a new object.
	 */
	private long ILNNumber;
	private String vatNumber;
	private String internalVatNumber;
	private String invoicePdfTemplate;
	private java.sql.Date invoicePeriodCloseDate;
	/**
	 * Ticket number lengths are ints that default to 0, and the weighing prefix defaults to null;
	 * nothing here pads or checks ticket numbers against them.
	 */
	private int soilTicketNumberLength;
	private int weighingTicketNumberLength;
	private String weighingTicketNumberPrefix;
	/**
	 * The list getters return the field itself, not a copy, so a caller that changes a returned
	 * list changes this object; all three lists are null until filled.
	 */
	private List<StockRoomServicingBU> allStockrooms;
	private ArrayList<BusinessUnitActivities> allActivities;
	private List<DialogFlexFields> allDialogFlexFields;

	/**
	 * Uses the ID -1L, matching the other default constructors here.
	 */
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

	public long getILNNumber() {
		return ILNNumber;
	}

	public String getVatNumber() {
		return vatNumber;
	}

	public String getInternalVatNumber() {
		return internalVatNumber;
	}

	public String getInvoicePdfTemplate() {
		return invoicePdfTemplate;
	}

	public java.sql.Date getInvoicePeriodCloseDate() {
		return invoicePeriodCloseDate;
	}

	public int getSoilTicketNumberLength() {
		return soilTicketNumberLength;
	}

	public int getWeighingTicketNumberLength() {
		return weighingTicketNumberLength;
	}

	public String getWeighingTicketNumberPrefix() {
		return weighingTicketNumberPrefix;
	}

	public List<StockRoomServicingBU> getAllStockrooms() {
		return allStockrooms;
	}

	public ArrayList<BusinessUnitActivities> getAllActivities() {
		return allActivities;
	}

	public List<DialogFlexFields> getAllDialogFlexFields() {
		return allDialogFlexFields;
	}

	public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields) {
		this.allDialogFlexFields = allDialogFlexFields;
	}
}
