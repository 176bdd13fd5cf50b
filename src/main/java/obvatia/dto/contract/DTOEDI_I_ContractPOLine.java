package obvatia.dto.contract;

import java.io.Serializable;

public class DTOEDI_I_ContractPOLine implements Serializable {

	private String abssoluteProductCode;
	private String abssoluteProductDesc;
	private String error;
	private double price;
	private int quantity;
	private int serviceType;
	private String uspsProductCode;

	public String getAbssoluteProductCode() {
		return abssoluteProductCode;
	}

	public void setAbssoluteProductCode(String abssoluteProductCode) {
		this.abssoluteProductCode = abssoluteProductCode;
	}

	public String getAbssoluteProductDesc() {
		return abssoluteProductDesc;
	}

	public void setAbssoluteProductDesc(String abssoluteProductDesc) {
		this.abssoluteProductDesc = abssoluteProductDesc;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public String getUspsProductCode() {
		return uspsProductCode;
	}

	public void setUspsProductCode(String uspsProductCode) {
		this.uspsProductCode = uspsProductCode;
	}
}
