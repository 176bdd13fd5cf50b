/*
 * Extra billing settings for one product under a contract: SRC method, frequency, charge-rent
 * option and percentages, seasonal rent and season type, residual-value handling, and three
 * billing flags. It nests a ContractProductWIC for inventory control. Like ContractProductBilling,
 * ContractProductWIC and ContractProductOrderDelivery, it implements IContractProductGroup, so its
 * compliancyRule is read and written through the same two interface methods. Both constructors end
 * in PersistentObject(long ID).
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ResidualValueScheme;
import obvatia.bl.customer.SeasonType;
import obvatia.bl.product.Product;

public class ContractProductAddBilling extends PersistentObject implements IContractProductGroup {

	/**
	 * Contract and product are held as direct references here, unlike ContractWearerFunction,
	 * which stores only a contract ID.
	 */
	private Contract contract;
	private Product product;
	/**
	 * The nested group has its own compliancyRule, independent of the one stored in this object.
	 */
	private ContractProductWIC contractProductWIC;
	/**
	 * srcMethod, srcChargeRent and srcFrequency are plain int codes with no range check.
	 */
	private int srcMethod;
	private SeasonType seasonType;
	/**
	 * Returned by the IContractProductGroup overrides below.
	 */
	private int compliancyRule;
	/**
	 * An int rather than a boolean, so it can hold more than two settings.
	 */
	private int resetRVUponReissue;
	/**
	 * Null until set; the getter returns it as stored.
	 */
	private ResidualValueScheme residualValueScheme;
	private int seasonalRent;
	private int srcChargeRent;
	private int srcFrequency;
	/**
	 * These three percentages are floats, so a value such as 0.1 is kept as the nearest float
	 * (about 0.100000001); the doubles in ContractProductWIC keep more digits.
	 */
	private float srcPercentageBilledQty;
	private float srcPercentageInventory;
	private float srcPercentageSoilCount;
	/**
	 * All three flags default to false.
	 */
	private boolean chargeWashInactiveSeason;
	private boolean deliverReplacementQty;
	private boolean showFOCRentOnInvoice;

	/**
	 * Passes -1 as the ID, so an instance built without an argument starts with ID -1 instead of
	 * the Java default 0.
	 */
	public ContractProductAddBilling() {
		this(-1);
	}

	/**
	 * Hands the given ID straight to PersistentObject.
	 */
	public ContractProductAddBilling(long ID) {
		super(ID);
	}

	public ContractProductWIC getContractProductWIC() {
		return contractProductWIC;
	}

	public void setContractProductWIC(ContractProductWIC contractProductWIC) {
		this.contractProductWIC = contractProductWIC;
	}

	public int getSrcMethod() {
		return srcMethod;
	}

	public void setSrcMethod(int srcMethod) {
		this.srcMethod = srcMethod;
	}

	public SeasonType getSeasonType() {
		return seasonType;
	}

	public void setSeasonType(SeasonType seasonType) {
		this.seasonType = seasonType;
	}

	@Override
	public int getCompliancyRule() {
		return compliancyRule;
	}

	@Override
	public void setCompliancyRule(int compliancyRule) {
		this.compliancyRule = compliancyRule;
	}

	public int getResetRVUponReissue() {
		return resetRVUponReissue;
	}

	public void setResetRVUponReissue(int resetRVUponReissue) {
		this.resetRVUponReissue = resetRVUponReissue;
	}

	public ResidualValueScheme getResidualValueScheme() {
		return residualValueScheme;
	}

	public void setResidualValueScheme(ResidualValueScheme residualValueScheme) {
		this.residualValueScheme = residualValueScheme;
	}

	public int getSeasonalRent() {
		return seasonalRent;
	}

	public void setSeasonalRent(int seasonalRent) {
		this.seasonalRent = seasonalRent;
	}

	public int getSrcChargeRent() {
		return srcChargeRent;
	}

	public void setSrcChargeRent(int srcChargeRent) {
		this.srcChargeRent = srcChargeRent;
	}

	public int getSrcFrequency() {
		return srcFrequency;
	}

	public void setSrcFrequency(int srcFrequency) {
		this.srcFrequency = srcFrequency;
	}

	public float getSrcPercentageBilledQty() {
		return srcPercentageBilledQty;
	}

	public void setSrcPercentageBilledQty(float srcPercentageBilledQty) {
		this.srcPercentageBilledQty = srcPercentageBilledQty;
	}

	public float getSrcPercentageInventory() {
		return srcPercentageInventory;
	}

	public void setSrcPercentageInventory(float srcPercentageInventory) {
		this.srcPercentageInventory = srcPercentageInventory;
	}

	public float getSrcPercentageSoilCount() {
		return srcPercentageSoilCount;
	}

	public void setSrcPercentageSoilCount(float srcPercentageSoilCount) {
		this.srcPercentageSoilCount = srcPercentageSoilCount;
	}

	public boolean isChargeWashInactiveSeason() {
		return chargeWashInactiveSeason;
	}

	public void setChargeWashInactiveSeason(boolean chargeWashInactiveSeason) {
		this.chargeWashInactiveSeason = chargeWashInactiveSeason;
	}

	public boolean isDeliverReplacementQty() {
		return deliverReplacementQty;
	}

	public void setDeliverReplacementQty(boolean deliverReplacementQty) {
		this.deliverReplacementQty = deliverReplacementQty;
	}

	public boolean isShowFOCRentOnInvoice() {
		return showFOCRentOnInvoice;
	}

	public void setShowFOCRentOnInvoice(boolean showFOCRentOnInvoice) {
		this.showFOCRentOnInvoice = showFOCRentOnInvoice;
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
