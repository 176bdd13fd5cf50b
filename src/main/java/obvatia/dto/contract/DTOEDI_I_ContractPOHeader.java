package obvatia.dto.contract;

import java.io.Serializable;
import java.sql.Date;

public class DTOEDI_I_ContractPOHeader implements Serializable {

	/**
	 * Selection state. It is the only field with a setter, so every other field is read-only here.
	 */
	private boolean selected;
	private String abssoluteCustomerName;
	/**
	 * A String here, unlike the long customer numbers in the other DTOs, so compare it as text.
	 */
	private String abssoluteCustomerNumber;
	private String businessUnitCode;
	private String businessUnitName;
	private String error;
	private String fedstripNumber;
	private String importCustomerName;
	/**
	 * A stored count. It is not taken from any list of lines in this class.
	 */
	private int productsCount;
	private Date startDate;
	private String uspsOrderNumber;
	private double value;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getAbssoluteCustomerName() {
		return abssoluteCustomerName;
	}

	public String getAbssoluteCustomerNumber() {
		return abssoluteCustomerNumber;
	}

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public String getBusinessUnitName() {
		return businessUnitName;
	}

	public String getError() {
		return error;
	}

	public String getFedstripNumber() {
		return fedstripNumber;
	}

	public String getImportCustomerName() {
		return importCustomerName;
	}

	public int getProductsCount() {
		return productsCount;
	}

	public Date getStartDate() {
		return startDate;
	}

	public String getUspsOrderNumber() {
		return uspsOrderNumber;
	}

	public double getValue() {
		return value;
	}
}
