/*
 * Ordering and delivery settings of a contract product. Because it extends ContractProduct, each
 * instance also carries the product, size, dates, contract reference and dbFlag of its superclass.
 * Through IContractProductGroup it keeps a compliancyRule of its own. The settings split into int
 * codes (even exchange, soil count method, return to stock, quantity control, delivery frequency,
 * ragged item action), one double percentage and eight booleans. Every field has a getter and
 * setter with no validation.
 */
package obvatia.bl.contract;

/** The ordering and delivery settings of a contract product. */
public class ContractProductOrderDelivery extends ContractProduct implements IContractProductGroup {

	/**
	 * An int, while straightEvenExchange below is a boolean, so delayed exchange can hold more
	 * than on or off.
	 */
	private int delayedEvenExchange;
	/**
	 * soilCountMethod, allowReturnToStock and quantityControl are unchecked int codes.
	 */
	private int soilCountMethod;
	private int allowReturnToStock;
	/**
	 * A double; this class does not check whether it falls in any range.
	 */
	private double autoSoilPercentage;
	private int quantityControl;
	/**
	 * Kept only on this object; it is separate from the compliancyRule of any group object
	 * reachable through the inherited ContractProduct getters.
	 */
	private int compliancyRule;
	/**
	 * Used as named; stored as a bare int.
	 */
	private int deeDeliveryFrequency;
	private int raggedItemAction;
	/**
	 * All eight boolean flags default to false.
	 */
	private boolean autoReplAfterLifeTime;
	private boolean automaticSales;
	private boolean cleanCount;
	private boolean codeUniquely;
	private boolean customerRelated;
	private boolean onsiteInventoryCount;
	private boolean orderViaWeb;
	private boolean straightEvenExchange;

	public int getDelayedEvenExchange() {
		return delayedEvenExchange;
	}

	public void setDelayedEvenExchange(int delayedEvenExchange) {
		this.delayedEvenExchange = delayedEvenExchange;
	}

	public int getSoilCountMethod() {
		return soilCountMethod;
	}

	public void setSoilCountMethod(int soilCountMethod) {
		this.soilCountMethod = soilCountMethod;
	}

	public int getAllowReturnToStock() {
		return allowReturnToStock;
	}

	public void setAllowReturnToStock(int allowReturnToStock) {
		this.allowReturnToStock = allowReturnToStock;
	}

	public double getAutoSoilPercentage() {
		return autoSoilPercentage;
	}

	public void setAutoSoilPercentage(double autoSoilPercentage) {
		this.autoSoilPercentage = autoSoilPercentage;
	}

	public int getQuantityControl() {
		return quantityControl;
	}

	public void setQuantityControl(int quantityControl) {
		this.quantityControl = quantityControl;
	}

	@Override
	public int getCompliancyRule() {
		return compliancyRule;
	}

	@Override
	public void setCompliancyRule(int compliancyRule) {
		this.compliancyRule = compliancyRule;
	}

	public int getDeeDeliveryFrequency() {
		return deeDeliveryFrequency;
	}

	public void setDeeDeliveryFrequency(int deeDeliveryFrequency) {
		this.deeDeliveryFrequency = deeDeliveryFrequency;
	}

	public int getRaggedItemAction() {
		return raggedItemAction;
	}

	public void setRaggedItemAction(int raggedItemAction) {
		this.raggedItemAction = raggedItemAction;
	}

	public boolean isAutoReplAfterLifeTime() {
		return autoReplAfterLifeTime;
	}

	public void setAutoReplAfterLifeTime(boolean autoReplAfterLifeTime) {
		this.autoReplAfterLifeTime = autoReplAfterLifeTime;
	}

	public boolean isAutomaticSales() {
		return automaticSales;
	}

	public void setAutomaticSales(boolean automaticSales) {
		this.automaticSales = automaticSales;
	}

	public boolean isCleanCount() {
		return cleanCount;
	}

	public void setCleanCount(boolean cleanCount) {
		this.cleanCount = cleanCount;
	}

	public boolean isCodeUniquely() {
		return codeUniquely;
	}

	public void setCodeUniquely(boolean codeUniquely) {
		this.codeUniquely = codeUniquely;
	}

	public boolean isCustomerRelated() {
		return customerRelated;
	}

	public void setCustomerRelated(boolean customerRelated) {
		this.customerRelated = customerRelated;
	}

	public boolean isOnsiteInventoryCount() {
		return onsiteInventoryCount;
	}

	public void setOnsiteInventoryCount(boolean onsiteInventoryCount) {
		this.onsiteInventoryCount = onsiteInventoryCount;
	}

	public boolean isOrderViaWeb() {
		return orderViaWeb;
	}

	public void setOrderViaWeb(boolean orderViaWeb) {
		this.orderViaWeb = orderViaWeb;
	}

	public boolean isStraightEvenExchange() {
		return straightEvenExchange;
	}

	public void setStraightEvenExchange(boolean straightEvenExchange) {
		this.straightEvenExchange = straightEvenExchange;
	}
}
