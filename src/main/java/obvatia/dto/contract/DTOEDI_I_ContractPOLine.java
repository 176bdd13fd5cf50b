/*
 * Holds one purchase order line: product codes with a description, a price, a quantity, a service
 * type and an error text, each read through a getter. The fields abssoluteProductCode and
 * abssoluteProductDesc are spelt as shown, and their getters follow that spelling.
 */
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

	public String getAbssoluteProductDesc() {
		return abssoluteProductDesc;
	}

	public String getError() {
		return error;
	}

	public double getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getServiceType() {
		return serviceType;
	}

	public String getUspsProductCode() {
		return uspsProductCode;
	}
}
