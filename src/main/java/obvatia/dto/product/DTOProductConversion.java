/*
 * Holds a product conversion: its code, type and start date, the product ID, and an emblem
 * template ID with that template's code and description.
 */
package obvatia.dto.product;

import obvatia.bl.PersistentObjectDesc;

import java.sql.Date;

/**
 * Extends PersistentObjectDesc; only code and type can be set here, while the other fields have
 * getters only.
 */
public class DTOProductConversion extends PersistentObjectDesc {

	private Date startDate;
	private String code;
	private long productID;
	private long emblemTemplateID;
	private int type;
	private String emblemTemplateCode;
	private String emblemTemplateDescription;

	public Date getStartDate() {
		return startDate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getProductID() {
		return productID;
	}

	public long getEmblemTemplateID() {
		return emblemTemplateID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getEmblemTemplateCode() {
		return emblemTemplateCode;
	}

	public String getEmblemTemplateDescription() {
		return emblemTemplateDescription;
	}
}
