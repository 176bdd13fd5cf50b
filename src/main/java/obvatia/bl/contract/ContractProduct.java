/*
 * Persistent contract product: the product, size definition and finishing method offered under a
 * contract, its validity dates and flags. It also holds references to separate settings objects
 * (additional billing, billing, order and delivery, BM6, image care) and a
 * DTOContractForContractProduct view of the contract. As an IPOChild it carries a dbFlag. Product,
 * size, finishing method, contract, dates and brandless are settable; the settings objects, the
 * DTO, notDefinedForAllCustomers and released have getters only. Subclasses ContractProductBrand
 * and ContractProductOrderDelivery inherit all of this.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.contract.DTOContractForContractProduct;

import java.sql.Date;

public class ContractProduct extends PersistentObject implements IPOChild {

	private char dbFlag;
	private Product product;
	private SizeDefinition sizeDefinition;
	/**
	 * The ContractProductAddBilling, billing, BM6 and image care objects are separate
	 * PersistentObjects, each with its own ID.
	 */
	private ContractProductAddBilling contractProductAddBilling;
	private FinishingMethod finishingMethod;
	private ContractProductBilling contractProductBilling;
	/**
	 * A DTO view kept next to the Contract reference below; the two are read independently.
	 */
	private DTOContractForContractProduct dtoContractForContractProduct;
	/**
	 * ContractProductOrderDelivery itself extends ContractProduct, so it inherits this field and
	 * its getter too.
	 */
	private ContractProductOrderDelivery contractProductOrderDelivery;
	/**
	 * Start and end dates are set separately; nothing here enforces that start precedes end or
	 * that either is non-null.
	 */
	private Date endDate;
	private Date startDate;
	private ContractProductBM6 contractProductBM6;
	private ContractProductImageCare contractProductImageCare;
	/**
	 * Both booleans default to false when nothing assigns them.
	 */
	private boolean brandless;
	private boolean notDefinedForAllCustomers;
	/**
	 * Getter-only like notDefinedForAllCustomers, so it stays false unless set outside this class.
	 */
	private boolean released;
	private Contract contract;

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public ContractProductAddBilling getContractProductAddBilling() {
		return contractProductAddBilling;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public ContractProductBilling getContractProductBilling() {
		return contractProductBilling;
	}

	public DTOContractForContractProduct getDtoContractForContractProduct() {
		return dtoContractForContractProduct;
	}

	public ContractProductOrderDelivery getContractProductOrderDelivery() {
		return contractProductOrderDelivery;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public ContractProductBM6 getContractProductBM6() {
		return contractProductBM6;
	}

	public ContractProductImageCare getContractProductImageCare() {
		return contractProductImageCare;
	}

	public boolean isBrandless() {
		return brandless;
	}

	public void setBrandless(boolean brandless) {
		this.brandless = brandless;
	}

	public boolean isNotDefinedForAllCustomers() {
		return notDefinedForAllCustomers;
	}

	public boolean isReleased() {
		return released;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
