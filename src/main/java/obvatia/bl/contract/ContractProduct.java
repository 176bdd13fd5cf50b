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
	private ContractProductAddBilling contractProductAddBilling;
	private FinishingMethod finishingMethod;
	private ContractProductBilling contractProductBilling;
	private DTOContractForContractProduct dtoContractForContractProduct;
	private ContractProductOrderDelivery contractProductOrderDelivery;
	private Date endDate;
	private Date startDate;
	private ContractProductBM6 contractProductBM6;
	private ContractProductImageCare contractProductImageCare;
	private boolean brandless;
	private boolean notDefinedForAllCustomers;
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

	public void setContractProductAddBilling(ContractProductAddBilling contractProductAddBilling) {
		this.contractProductAddBilling = contractProductAddBilling;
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

	public void setContractProductBilling(ContractProductBilling contractProductBilling) {
		this.contractProductBilling = contractProductBilling;
	}

	public DTOContractForContractProduct getDtoContractForContractProduct() {
		return dtoContractForContractProduct;
	}

	public void setDtoContractForContractProduct(DTOContractForContractProduct dtoContractForContractProduct) {
		this.dtoContractForContractProduct = dtoContractForContractProduct;
	}

	public ContractProductOrderDelivery getContractProductOrderDelivery() {
		return contractProductOrderDelivery;
	}

	public void setContractProductOrderDelivery(ContractProductOrderDelivery contractProductOrderDelivery) {
		this.contractProductOrderDelivery = contractProductOrderDelivery;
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

	public void setContractProductBM6(ContractProductBM6 contractProductBM6) {
		this.contractProductBM6 = contractProductBM6;
	}

	public ContractProductImageCare getContractProductImageCare() {
		return contractProductImageCare;
	}

	public void setContractProductImageCare(ContractProductImageCare contractProductImageCare) {
		this.contractProductImageCare = contractProductImageCare;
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

	public void setNotDefinedForAllCustomers(boolean notDefinedForAllCustomers) {
		this.notDefinedForAllCustomers = notDefinedForAllCustomers;
	}

	public boolean isReleased() {
		return released;
	}

	public void setReleased(boolean released) {
		this.released = released;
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
