/*
 * Holds one contact category as a plain bean that Jackson maps to and from JSON. Each field
 * travels under the short key in its @JsonProperty annotation. The class can also pass through
 * Java serialization.
 */
package obvatia.dto.ra;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ContactCategoryDTO implements Serializable {

	/**
	 * Primitive long, so a payload without an ID key leaves this at 0 rather than null.
	 */
	@JsonProperty("ID")
	private long contactCategory_ID;

	@JsonProperty("CODE")
	private String code;

	@JsonProperty("DESC")
	private String description;

	@JsonProperty("DEFA")
	private boolean bDefault;

	/**
	 * Kept as a String, unlike the boolean DEFA and ACT, so whatever text arrives under SR is
	 * stored and sent back unchanged. AC below is handled the same way.
	 */
	@JsonProperty("SR")
	private String selectableOnRA;

	@JsonProperty("AC")
	private String allowCompleteOnRA;

	/**
	 * Primitive boolean, so an absent ACT key reads as false. DEFA behaves the same.
	 */
	@JsonProperty("ACT")
	private boolean active;

	@JsonProperty("CM")
	private String customerCommunication;

	@JsonProperty("TX")
	private String textToShow;

	public void setContactCategory_ID(long contactCategory_ID) {
		this.contactCategory_ID = contactCategory_ID;
	}

	public long getContactCategory_ID() {
		return contactCategory_ID;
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

	public boolean isDefault() {
		return bDefault;
	}

	public void setDefault(boolean bDefault) {
		this.bDefault = bDefault;
	}

	public String getSelectableOnRA() {
		return selectableOnRA;
	}

	public void setSelectableOnRA(String selectableOnRA) {
		this.selectableOnRA = selectableOnRA;
	}

	public String getAllowCompleteOnRA() {
		return allowCompleteOnRA;
	}

	public void setAllowCompleteOnRA(String allowCompleteOnRA) {
		this.allowCompleteOnRA = allowCompleteOnRA;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getCustomerCommunication() {
		return customerCommunication;
	}

	public void setCustomerCommunication(String customerCommunication) {
		this.customerCommunication = customerCommunication;
	}

	public String getTextToShow() {
		return textToShow;
	}

	public void setTextToShow(String textToShow) {
		this.textToShow = textToShow;
	}

}
