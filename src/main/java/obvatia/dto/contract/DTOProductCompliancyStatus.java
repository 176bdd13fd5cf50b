package obvatia.dto.contract;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

public class DTOProductCompliancyStatus extends PersistentObject {

	private String contractProductBillingMethod;
	private Date contractProductEndDate;
	private Date contractProductStartDate;
	private String fmCode;
	private String fmDescription;
	private String nonCompliantAttributes;
	private Date plpcEndDate;
	private Date plpcStartDate;
	private long plpcSystemUser;
	private Timestamp plpcTimestamp;
	private String productCode;
	private String productDescription;
	private String sizeCode;
	private String sizeDescription;
	private boolean compliant;

	public String getContractProductBillingMethod() {
		return contractProductBillingMethod;
	}

	public void setContractProductBillingMethod(String contractProductBillingMethod) {
		this.contractProductBillingMethod = contractProductBillingMethod;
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

	public String getNonCompliantAttributes() {
		return nonCompliantAttributes;
	}

	public void setNonCompliantAttributes(String nonCompliantAttributes) {
		this.nonCompliantAttributes = nonCompliantAttributes;
	}

	public Date getPlpcEndDate() {
		return plpcEndDate;
	}

	public void setPlpcEndDate(Date plpcEndDate) {
		this.plpcEndDate = plpcEndDate;
	}

	public Date getPlpcStartDate() {
		return plpcStartDate;
	}

	public void setPlpcStartDate(Date plpcStartDate) {
		this.plpcStartDate = plpcStartDate;
	}

	public long getPlpcSystemUser() {
		return plpcSystemUser;
	}

	public void setPlpcSystemUser(long plpcSystemUser) {
		this.plpcSystemUser = plpcSystemUser;
	}

	public Timestamp getPlpcTimestamp() {
		return plpcTimestamp;
	}

	public void setPlpcTimestamp(Timestamp plpcTimestamp) {
		this.plpcTimestamp = plpcTimestamp;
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
