package obvatia.dto.contract;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

public class DTODeliveryCompliancyStatus implements Serializable {

	private int billingMethod;
	private Date contractProductEndDate;
	private Date contractProductStartDate;
	private long contractProductSystemUser;
	private Timestamp contractProductTimestamp;
	private String deliverySchemeCode;
	private String deliverySchemeDesc;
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
	private boolean compliant;

	public int getBillingMethod() {
		return billingMethod;
	}

	public void setBillingMethod(int billingMethod) {
		this.billingMethod = billingMethod;
	}

	public Date getContractProductEndDate() {
		return contractProductEndDate;
	}

	public void setContractProductEndDate(Date contractProductEndDate) {
		this.contractProductEndDate = contractProductEndDate;
	}

	public Date getContractProductStartDate() {
		return contractProductStartDate;
	}

	public void setContractProductStartDate(Date contractProductStartDate) {
		this.contractProductStartDate = contractProductStartDate;
	}

	public long getContractProductSystemUser() {
		return contractProductSystemUser;
	}

	public void setContractProductSystemUser(long contractProductSystemUser) {
		this.contractProductSystemUser = contractProductSystemUser;
	}

	public Timestamp getContractProductTimestamp() {
		return contractProductTimestamp;
	}

	public void setContractProductTimestamp(Timestamp contractProductTimestamp) {
		this.contractProductTimestamp = contractProductTimestamp;
	}

	public String getDeliverySchemeCode() {
		return deliverySchemeCode;
	}

	public void setDeliverySchemeCode(String deliverySchemeCode) {
		this.deliverySchemeCode = deliverySchemeCode;
	}

	public String getDeliverySchemeDesc() {
		return deliverySchemeDesc;
	}

	public void setDeliverySchemeDesc(String deliverySchemeDesc) {
		this.deliverySchemeDesc = deliverySchemeDesc;
	}

	public String getDeliverySchemeFrequency() {
		return deliverySchemeFrequency;
	}

	public void setDeliverySchemeFrequency(String deliverySchemeFrequency) {
		this.deliverySchemeFrequency = deliverySchemeFrequency;
	}

	public String getDistributionPointDesc() {
		return distributionPointDesc;
	}

	public void setDistributionPointDesc(String distributionPointDesc) {
		this.distributionPointDesc = distributionPointDesc;
	}

	public String getFmCode() {
		return fmCode;
	}

	public void setFmCode(String fmCode) {
		this.fmCode = fmCode;
	}

	public String getFmDescription() {
		return fmDescription;
	}

	public void setFmDescription(String fmDescription) {
		this.fmDescription = fmDescription;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public Date getSdlEndDate() {
		return sdlEndDate;
	}

	public void setSdlEndDate(Date sdlEndDate) {
		this.sdlEndDate = sdlEndDate;
	}

	public Date getSdlStartDate() {
		return sdlStartDate;
	}

	public void setSdlStartDate(Date sdlStartDate) {
		this.sdlStartDate = sdlStartDate;
	}

	public long getSdlSystemUser() {
		return sdlSystemUser;
	}

	public void setSdlSystemUser(long sdlSystemUser) {
		this.sdlSystemUser = sdlSystemUser;
	}

	public Timestamp getSdlTimestamp() {
		return sdlTimestamp;
	}

	public void setSdlTimestamp(Timestamp sdlTimestamp) {
		this.sdlTimestamp = sdlTimestamp;
	}

	public String getSeasonCode() {
		return seasonCode;
	}

	public void setSeasonCode(String seasonCode) {
		this.seasonCode = seasonCode;
	}

	public String getSeasonTypeCode() {
		return seasonTypeCode;
	}

	public void setSeasonTypeCode(String seasonTypeCode) {
		this.seasonTypeCode = seasonTypeCode;
	}

	public String getSeasonTypeDesc() {
		return seasonTypeDesc;
	}

	public void setSeasonTypeDesc(String seasonTypeDesc) {
		this.seasonTypeDesc = seasonTypeDesc;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public void setSizeDescription(String sizeDescription) {
		this.sizeDescription = sizeDescription;
	}

	public boolean isCompliant() {
		return compliant;
	}

	public void setCompliant(boolean compliant) {
		this.compliant = compliant;
	}
}
