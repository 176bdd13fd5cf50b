/*
 * Reports, for one product, size and fm of a contract, whether its delivery setup is compliant,
 * alongside the contract product and sdl records it was checked against. Each of those two records
 * carries start and end dates, a system user id and a java.sql.Timestamp. Delivery scheme, season,
 * distribution point and billing method values sit next to them. Every field is exposed read-only
 * through a getter.
 */
package obvatia.dto.contract;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

public class DTODeliveryCompliancyStatus implements Serializable {

	/**
	 * An int code, unlike contractProductBillingMethod in DTOProductCompliancyStatus, which is a
	 * String.
	 */
	private int billingMethod;
	private Date contractProductEndDate;
	private Date contractProductStartDate;
	/**
	 * A numeric user id, so an unset value reads as 0.
	 */
	private long contractProductSystemUser;
	private Timestamp contractProductTimestamp;
	private String deliverySchemeCode;
	private String deliverySchemeDesc;
	/**
	 * Kept as a String rather than a number, so any frequency format passes through unchanged.
	 */
	private String deliverySchemeFrequency;
	private String distributionPointDesc;
	private String fmCode;
	private String fmDescription;
	private String productCode;
	private String productDescription;
	private Date sdlEndDate;
	private Date sdlStartDate;
	private long sdlSystemUser;
	private Timestamp sdlTimestamp;
	private String seasonCode;
	private String seasonTypeCode;
	private String seasonTypeDesc;
	private String sizeCode;
	private String sizeDescription;
	/**
	 * Primitive, so it reads false until something fills it in.
	 */
	private boolean compliant;

	public int getBillingMethod() {
		return billingMethod;
	}

	public Date getContractProductEndDate() {
		return contractProductEndDate;
	}

	public Date getContractProductStartDate() {
		return contractProductStartDate;
	}

	public long getContractProductSystemUser() {
		return contractProductSystemUser;
	}

	public Timestamp getContractProductTimestamp() {
		return contractProductTimestamp;
	}

	public String getDeliverySchemeCode() {
		return deliverySchemeCode;
	}

	public String getDeliverySchemeDesc() {
		return deliverySchemeDesc;
	}

	public String getDeliverySchemeFrequency() {
		return deliverySchemeFrequency;
	}

	public String getDistributionPointDesc() {
		return distributionPointDesc;
	}

	public String getFmCode() {
		return fmCode;
	}

	public String getFmDescription() {
		return fmDescription;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public Date getSdlEndDate() {
		return sdlEndDate;
	}

	public Date getSdlStartDate() {
		return sdlStartDate;
	}

	public long getSdlSystemUser() {
		return sdlSystemUser;
	}

	public Timestamp getSdlTimestamp() {
		return sdlTimestamp;
	}

	public String getSeasonCode() {
		return seasonCode;
	}

	public String getSeasonTypeCode() {
		return seasonTypeCode;
	}

	public String getSeasonTypeDesc() {
		return seasonTypeDesc;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public boolean isCompliant() {
		return compliant;
	}
}
