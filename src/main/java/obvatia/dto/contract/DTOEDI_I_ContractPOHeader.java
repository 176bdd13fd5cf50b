package obvatia.dto.contract;

import java.io.Serializable;
import java.sql.Date;

public class DTOEDI_I_ContractPOHeader implements Serializable {

	private boolean selected;
	private String abssoluteCustomerName;
	private String abssoluteCustomerNumber;
	private String businessUnitCode;
	private String businessUnitName;
	private String error;
	private String fedstripNumber;
	private String importCustomerName;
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

	public void setAbssoluteCustomerName(String abssoluteCustomerName) {
		this.abssoluteCustomerName = abssoluteCustomerName;
	}

	public String getAbssoluteCustomerNumber() {
		return abssoluteCustomerNumber;
	}

	public void setAbssoluteCustomerNumber(String abssoluteCustomerNumber) {
		this.abssoluteCustomerNumber = abssoluteCustomerNumber;
	}

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public void setBusinessUnitCode(String businessUnitCode) {
		this.businessUnitCode = businessUnitCode;
	}

	public String getBusinessUnitName() {
		return businessUnitName;
	}

	public void setBusinessUnitName(String businessUnitName) {
		this.businessUnitName = businessUnitName;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getFedstripNumber() {
		return fedstripNumber;
	}

	public void setFedstripNumber(String fedstripNumber) {
		this.fedstripNumber = fedstripNumber;
	}

	public String getImportCustomerName() {
		return importCustomerName;
	}

	public void setImportCustomerName(String importCustomerName) {
		this.importCustomerName = importCustomerName;
	}

	public int getProductsCount() {
		return productsCount;
	}

	public void setProductsCount(int productsCount) {
		this.productsCount = productsCount;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getUspsOrderNumber() {
		return uspsOrderNumber;
	}

	public void setUspsOrderNumber(String uspsOrderNumber) {
		this.uspsOrderNumber = uspsOrderNumber;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
