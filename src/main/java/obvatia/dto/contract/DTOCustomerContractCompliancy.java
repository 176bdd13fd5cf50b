/*
 * Holds one customer contract's compliancy snapshot: its number, name and date range, plus a
 * name-keyed map of field values whose keys come from IContractFields.FIELDS names. Alongside that
 * map it keeps per-field compliancy flags, per-group non-compliance text and a few standalone
 * flags. Typed setters box or store each value under its field's name, and the group readers turn
 * the stored value back into a boolean through its string form. Both constructors call
 * fillDefaultValues, so the maps exist before any setter runs. Custom serialization carries the
 * two transient contract dates as longs after the default fields.
 */
package obvatia.dto.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.CustomerBillingComment;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.CustomerBudgetProtection;
import obvatia.bl.customer.CustomerCashDelayCharge;
import obvatia.bl.customer.CustomerExchangeCharge;
import obvatia.bl.customer.CustomerPrepCharge;
import obvatia.bl.customer.PaymentTerms;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

public class DTOCustomerContractCompliancy extends PersistentObject {

	public static final String NOTSHOWINCOMPLIANCYTABLE = "NOTSHOWINCOMPLIANCYTABLE";
	private long number;
	private String name;
	/**
	 * Kept out of default serialization; writeObject and readObject carry this date and the end
	 * date as longs instead, so both still cross a serialization round trip.
	 */
	transient Date startDateCustomerContract;
	transient Date endDateCustomerContract;
	private long systemUserID;
	private Timestamp timestamp;
	/**
	 * Mixed-type values keyed by IContractFields.FIELDS names: autoboxed Boolean, Integer and
	 * Double values, lists of charge prices and business objects such as PaymentTerms or
	 * LabelLayout all share this one map.
	 */
	private HashMap<String, Object> fieldValues;
	/**
	 * Per-field compliant flag. Within this class only setDeliveryFrequencyCompliancy adds an
	 * entry; setFieldCompliancy swaps in a whole map.
	 */
	private HashMap<String, Boolean> fieldCompliancy;
	/**
	 * Non-compliance text keyed by group name; the emblem template and wearer function groups
	 * write here. The keys may match fieldValues keys without clashing, since the maps are
	 * separate.
	 */
	private HashMap<String, String> fieldCompliancyInfo;
	private String notCompliantSpecialCharges;
	/**
	 * Decides in existsValueForCustomerBillingInfoAttribute whether billing-info attributes count
	 * as having a value.
	 */
	private boolean customerBillingInfo;
	private boolean invoiceCustomerBillingComment;
	private boolean statementCustomerBillingComment;
	/**
	 * The only boolean flag that fillDefaultValues resets; the other flags keep whatever they
	 * hold.
	 */
	private boolean embTempCompliancyUpdateFailed;
	private boolean hasSpecialCharge;
	private String wearerInventoryControlProducts;
	private long wearerInventoryControlWICount;

	public DTOCustomerContractCompliancy() {
		super(-1);
		// Needed in both constructors: every map-based setter writes into fieldValues,
		// fieldCompliancy or fieldCompliancyInfo, and these stay null until fillDefaultValues
		// creates them.
		fillDefaultValues();
	}

	public DTOCustomerContractCompliancy(long id) {
		super(id);
		fillDefaultValues();
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartDateCustomerContract(Date startDateCustomerContract) {
		this.startDateCustomerContract = startDateCustomerContract;
	}

	public Date getStartDateCustomerContract() {
		return startDateCustomerContract;
	}

	public void setEndDateCustomerContract(Date endDateCustomerContract) {
		this.endDateCustomerContract = endDateCustomerContract;
	}

	public Date getEndDateCustomerContract() {
		return endDateCustomerContract;
	}

	/**
	 * Puts fresh empty maps in place and clears number, name, dates, user id and timestamp. It
	 * leaves customerBillingInfo, the two billing comment flags, hasSpecialCharge,
	 * notCompliantSpecialCharges and the wearer inventory control fields untouched, so a later
	 * call keeps their values.
	 */
	@Override
	public void fillDefaultValues() {

		number = 0;
		name = "";
		fieldValues = new HashMap<String, Object>();
		fieldCompliancy = new HashMap<String, Boolean>();
		fieldCompliancyInfo = new HashMap<String, String>();
		startDateCustomerContract = null;
		endDateCustomerContract = null;
		embTempCompliancyUpdateFailed = false;
		systemUserID = 0;
		timestamp = null;

	}

	/**
	 * Writes the non-transient fields first, then the start date and the end date as longs.
	 * readObject must read the values in this same order.
	 */
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(startDateCustomerContract));
		s.writeLong(ABSDateUtils.fromDateToLong(endDateCustomerContract));
	}

	/**
	 * Reads the default fields and then the two longs in the order writeObject wrote them: start
	 * date first, end date second.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		startDateCustomerContract = ABSDateUtils.fromLongToDate(s.readLong());
		endDateCustomerContract = ABSDateUtils.fromLongToDate(s.readLong());
	}

	/**
	 * Hands back the live map, so a caller's changes reach this object directly.
	 */
	public HashMap<String, Object> getFieldValues() {
		return fieldValues;
	}

	/**
	 * Stores the given map reference itself. Passing null would make every later setter and
	 * getFieldValue call throw.
	 */
	public void setFieldValues(HashMap<String, Object> fieldValues) {
		this.fieldValues = fieldValues;
	}

	public HashMap<String, Boolean> getFieldCompliancy() {
		return fieldCompliancy;
	}

	public void setFieldCompliancy(HashMap<String, Boolean> fieldCompliancy) {
		this.fieldCompliancy = fieldCompliancy;
	}

	/**
	 * Returns null both for a name that was never set and for a name stored with a null value,
	 * such as after setSendStatement(null).
	 */
	public Object getFieldValue(String fieldName) {
		return fieldValues.get(fieldName);
	}

	/*
	 * Billing Tab
	 */
	public void setStatementPerCustomer(boolean isStatementPerCustomer) {
		// The boolean is autoboxed, so this key holds a Boolean. A group reader on it would see
		// "true" or "false" through toString.
		fieldValues.put(IContractFields.FIELDS.CB_STATEMENT_PER_CUSTOMER.getName(), isStatementPerCustomer);
	}

	public void setCommentOnInvoice(CustomerBillingComment commentOnInvoice) {
		fieldValues.put(IContractFields.FIELDS.BTN_COMMENT_ON_INVOICE.getName(), commentOnInvoice);
	}

	public void setCommentOnStatement(CustomerBillingComment commentOnStatement) {
		fieldValues.put(IContractFields.FIELDS.BTN_COMMENT_ON_STATEMENT.getName(), commentOnStatement);
	}

	public void setSendStatementByEmail(boolean isSendStatementByEMail) {
		fieldValues.put(IContractFields.FIELDS.CB_SEND_BY_EMAIL_STAT.getName(), isSendStatementByEMail);
	}

	public void setPaymentTerms(PaymentTerms paymentTerms) {
		fieldValues.put(IContractFields.FIELDS.CMB_PAYMENT_TERMS.getName(), paymentTerms);
	}

	public void setFinancialChargeDays(int financialChargeDays) {
		fieldValues.put(IContractFields.FIELDS.SF_FINANCIAL_CHARGE_DAYS.getName(), financialChargeDays);
	}

	/**
	 * Takes an Integer rather than an int, so null can be stored; HashMap keeps the null entry
	 * under this key.
	 */
	public void setSendStatement(Integer sendStatement) {
		fieldValues.put(IContractFields.FIELDS.RB_SEND_STATEMENT.getName(), sendStatement);
	}

	public void setStatementFrequency(InvoiceFrequency statementFrequency) {
		fieldValues.put(IContractFields.FIELDS.CMB_FREQUENCY_STATEMENT.getName(), statementFrequency);
	}

	public void setAttachInvoiceCopies(boolean attachInvoiceCopies) {
		fieldValues.put(IContractFields.FIELDS.CB_ATTACH_INVOICE.getName(), attachInvoiceCopies);
	}

	public void setInvoiceFrequency(InvoiceFrequency invoiceFrequency) {
		fieldValues.put(IContractFields.FIELDS.CMB_INVOICE_FREQUENCY.getName(), invoiceFrequency);
	}

	/**
	 * Stored as a boxed Double; for example 25 becomes 25.0 in the map.
	 */
	public void setMinimumInvoiceAmount(double minimumInvoiceAmount) {
		fieldValues.put(IContractFields.FIELDS.TXT_MIN_INVOICE_AMOUNT.getName(), minimumInvoiceAmount);
	}

	/*
	 * Charges Group
	 */

	public void setPutFinanceChargeOn(int putFinanceChargeOn) {
		fieldValues.put(IContractFields.FIELDS.RB_PUT_ON.getName(), putFinanceChargeOn);
	}

	/**
	 * The list is stored by reference; later changes to it by the caller show up in fieldValues.
	 */
	public void setCustomerPrepChargePrices(List<CustomerPrepCharge> prices) {
		fieldValues.put(IContractFields.FIELDS.TXT_PREP_CHARGE_PRICE.getName(), prices);
	}

	public boolean hasCustomerBillingInfo() {
		return customerBillingInfo;
	}

	public void setCustomerBillingInfo(boolean customerBillingInfo) {
		this.customerBillingInfo = customerBillingInfo;
	}

	public boolean hasInvoiceCustomerBillingComment() {
		return invoiceCustomerBillingComment;
	}

	public void setInvoiceCustomerBillingComment(boolean invoiceCustomerBillingComment) {
		this.invoiceCustomerBillingComment = invoiceCustomerBillingComment;
	}

	public boolean hasStatementCustomerBillingComment() {
		return statementCustomerBillingComment;
	}

	public void setStatementCustomerBillingComment(boolean statementCustomerBillingComment) {
		this.statementCustomerBillingComment = statementCustomerBillingComment;
	}

	/**
	 * For an attribute that IContractFields treats as customer billing info, the answer is just
	 * the customerBillingInfo flag; for example, with that flag false every such attribute reports
	 * no value.
	 */
	public boolean existsValueForCustomerBillingInfoAttribute(String attributeName) {
		// attributes outside the customer billing info always count as present
		return !IContractFields.isCustomerBillingInfoAttribute(attributeName) ? true : hasCustomerBillingInfo();
	}

	/*
	 * PLPC
	 */
	public void setAllowAutomaticSales(boolean isAllowAutomaticSales) {
		fieldValues.put(IContractFields.FIELDS.CB_ALLOW_AUTOMATIC_SALES.getName(), isAllowAutomaticSales);
	}

	public void setSplitInvoicesPerActivity(boolean isSplitInvoicesPerActivity) {
		fieldValues.put(IContractFields.FIELDS.CB_SPLIT_INVOICES_PER_ACTIVITY.getName(), isSplitInvoicesPerActivity);
	}

	public void setChargeLossForPoolItems(boolean chargeLossForPoolItems) {
		fieldValues.put(IContractFields.FIELDS.CB_CHARGE_LOSS_FOR_POOL_AFTER_XDAYS.getName(), chargeLossForPoolItems);
	}

	public void setChargeLossForUniquePoolDays(int chargeLossForUniquePoolDays) {
		fieldValues.put(IContractFields.FIELDS.SF_CHARGE_LOSS_FOR_POOL_NO_DAYS.getName(), chargeLossForUniquePoolDays);
	}

	public void setCustomerRelated(int customerRelated) {
		fieldValues.put(IContractFields.FIELDS.CMB_CUSTOMER_RELATED.getName(), customerRelated);
	}

	public void setSoilCount(boolean soilcount) {
		fieldValues.put(IContractFields.FIELDS.CB_SOIL_COUNT.getName(), soilcount);
	}

	public void setAutoSoilPercentage(double autoSoilPercentage) {
		fieldValues.put(IContractFields.FIELDS.TXT_AUTO_SOIL.getName(), autoSoilPercentage);
	}

	public void setInternetOrdering(boolean internetOrdering) {
		fieldValues.put(IContractFields.FIELDS.CB_INTERNET_ORDERING.getName(), internetOrdering);
	}

	public void setRAAccessTemplate(MAATemplateHeader accessTemplate) {
		fieldValues.put(IContractFields.FIELDS.CMB_RA_ACCESS_TEMPLATES.getName(), accessTemplate);
	}

	public void setCustomGarmentCharge(boolean customGarmentCharge) {
		fieldValues.put(IContractFields.FIELDS.CB_CUSTOM_GARMENT_CHARGE.getName(), customGarmentCharge);
	}

	public CustomerBudgetProtection getCustomerBudgetProtection() {
		// The cast requires whatever sits under BUDGET_PROTECTION_FIELD to be a
		// CustomerBudgetProtection or null. A missing key yields null.
		return (CustomerBudgetProtection) fieldValues.get(IContractFields.FIELDS.BUDGET_PROTECTION_FIELD.getName());
	}

	public void setCustomerBudgetProtection(CustomerBudgetProtection customerBudgetProtection) {
		fieldValues.put(IContractFields.FIELDS.BUDGET_PROTECTION_FIELD.getName(), customerBudgetProtection);
	}

	public void setUseProdSizeSurchargePricing(boolean useProdSizeSurchargePricing) {
		fieldValues.put(IContractFields.FIELDS.CB_USE_PROD_SIZE_SURCHARGE_PRICING.getName(),
				useProdSizeSurchargePricing);
	}

	/**
	 * Group flags like this one are stored as Boolean in fieldValues and read back by the matching
	 * is...Compliant method under the same key.
	 */
	public void setBudgetProtectionGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.BUDGET_PROTECTION_GROUP.getName(), isCompliant);
	}

	public boolean isBudgetProtectionGroupCompliant() {
		// Works through the stored value's string form: Boolean.TRUE gives "true", which yields
		// true, and any other text yields false. setBudgetProtectionGroup must have stored a value
		// first, because the lookup result is dereferenced.
		return Boolean.valueOf(getFieldValue(IContractFields.FIELDS.BUDGET_PROTECTION_GROUP.getName()).toString());
	}

	public void setPlpcBudgetProtectionField(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.PLPC_BUDGET_PROTECTION_FIELD.getName(), isCompliant);
	}

	public void setAllowReturnToStock(int allowReturnToStock) {
		fieldValues.put(IContractFields.FIELDS.CMB_ALLOW_RETURN_TO_STOCK.getName(), allowReturnToStock);
	}

	public void setImageCareProtectionGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.IMAGECARE_GROUP.getName(), isCompliant);
	}

	public boolean isImageCareGroupCompliant() {
		// Same string-based read as the other group readers, so setImageCareProtectionGroup must
		// run before this.
		return Boolean.valueOf(getFieldValue(IContractFields.FIELDS.IMAGECARE_GROUP.getName()).toString());
	}

	public void setPlpcImageCareField(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.PLPC_IMAGECARE_FIELD.getName(), isCompliant);
	}

	public void setBillingGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.BILLING_GROUP.getName(), isCompliant);
	}

	public boolean isBillingGroupCompliant() {
		return Boolean.valueOf(getFieldValue(IContractFields.FIELDS.BILLING_GROUP.getName()).toString());
	}

	public void setPricingGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.PRICING_GROUP.getName(), isCompliant);
	}

	public boolean isPricingGroupCompliant() {
		return Boolean.valueOf(getFieldValue(IContractFields.FIELDS.PRICING_GROUP.getName()).toString());
	}

	public void setLogisticsgGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.LOGISTICS_GROUP.getName(), isCompliant);
	}

	public boolean isLogisticsgGroupCompliant() {
		return Boolean.valueOf(getFieldValue(IContractFields.FIELDS.LOGISTICS_GROUP.getName()).toString());
	}

	public void setMiscellaneousGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.MISCELLANEOUS_GROUP.getName(), isCompliant);
	}

	public boolean isMiscellaneousGroupCompliant() {
		return Boolean.valueOf(getFieldValue(IContractFields.FIELDS.MISCELLANEOUS_GROUP.getName()).toString());
	}

	public void setPoRequired(int poRequired) {
		fieldValues.put(IContractFields.FIELDS.PO_REQUIRED.getName(), poRequired);
	}

	public void setNameLabelLayout(LabelLayout nameLabelLayout) {
		fieldValues.put(IContractFields.FIELDS.CMB_NAME_LABEL_LAYOUT.getName(), nameLabelLayout);
	}

	public void setGarmentRentSpecification(int garmentRentSpecification) {
		fieldValues.put(IContractFields.FIELDS.CMB_GARMENT_RENT_SPECIFICATION.getName(), garmentRentSpecification);
	}

	public void setEmblemTemplateGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.EMBLEM_TEMPLATE_GROUP.getName(), isCompliant);
	}

	public void setWearerFunctionGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.WEARER_FUNCTION_GROUP.getName(), isCompliant);
	}

	public void setSpecialSizeCharge(boolean specialSizeCharge) {
		fieldValues.put(IContractFields.FIELDS.CB_SPECIAL_SIZE_CHARGE.getName(), specialSizeCharge);
	}

	public void setMerchandiseBuyoutCharge(boolean merchandiseBuyoutCharge) {
		fieldValues.put(IContractFields.FIELDS.CB_MERCHANDISE_BUYOUT_CHARGE.getName(), merchandiseBuyoutCharge);
	}

	public void setChargeResidualValue(boolean chargeResidualValue) {
		fieldValues.put(IContractFields.FIELDS.CB_GRM_CHARGE_RESIDUAL_VALUE.getName(), chargeResidualValue);
	}

	public void setChargeLossCharge(boolean chargeLoss) {
		fieldValues.put(IContractFields.FIELDS.CB_GRM_CHARGE_LOSS_CHARGE.getName(), chargeLoss);
	}

	public void setChargeRepairs(Integer chargeRepairs) {
		fieldValues.put(IContractFields.FIELDS.CHARGE_REPAIRS.getName(), chargeRepairs);
	}

	public void setChargeRepairsCOG(Integer chargeRepairsCOG) {
		fieldValues.put(IContractFields.FIELDS.CHARGE_REPAIRS_COG.getName(), chargeRepairsCOG);
	}

	public void setVariableServices(Integer variableServices) {
		fieldValues.put(IContractFields.FIELDS.VARIABLE_SERVICES.getName(), variableServices);
	}

	/**
	 * Goes into fieldCompliancyInfo, not fieldValues, so it does not overwrite the Boolean that
	 * setEmblemTemplateGroup stores under the same name.
	 */
	public void setNotCompliantInfoEmblemTemplate(String notCompliantInfo) {
		fieldCompliancyInfo.put(IContractFields.FIELDS.EMBLEM_TEMPLATE_GROUP.getName(), notCompliantInfo);
	}

	public String getNotCompliantInfoEmblemTemplate() {
		return fieldCompliancyInfo.get(IContractFields.FIELDS.EMBLEM_TEMPLATE_GROUP.getName());
	}

	public void setNotCompliantInfoWearerFunction(String notCompliantInfo) {
		fieldCompliancyInfo.put(IContractFields.FIELDS.WEARER_FUNCTION_GROUP.getName(), notCompliantInfo);
	}

	public String getNotCompliantInfoWearerFunction() {
		return fieldCompliancyInfo.get(IContractFields.FIELDS.WEARER_FUNCTION_GROUP.getName());
	}

	public void setPaymentType(int paymentType) {
		fieldValues.put(IContractFields.FIELDS.CMB_PAYMENT_TYPE.getName(), paymentType);
	}

	public void setCreditCardPayment(int creditCardPayment) {
		fieldValues.put(IContractFields.FIELDS.RB_CREDIT_CARD_PAYMENT.getName(), creditCardPayment);
	}

	public void setCreditCardChargeSchedule(Long creditCardChargeSchedule) {
		fieldValues.put(IContractFields.FIELDS.BTN_SCHEDULE.getName(), creditCardChargeSchedule);
	}

	public void setCustomerCashDelayChargePrices(List<CustomerCashDelayCharge> prices) {
		fieldValues.put(IContractFields.FIELDS.TXT_CASH_DELAY_CHARGE_PRICE.getName(), prices);
	}

	public void setCustomerExchangeChargePrices(List<CustomerExchangeCharge> prices) {
		fieldValues.put(IContractFields.FIELDS.TXT_EXCHANGE_CHARGE_PRICE.getName(), prices);
	}

	public void setNoEmblemCharge1stInvoice(boolean noEmblemCharge1stInvoice) {
		fieldValues.put(IContractFields.FIELDS.CB_NO_EMBLEM_CHARGE_1ST_INVOICE.getName(), noEmblemCharge1stInvoice);
	}

	public void setNoPrepCharge1stInvoice(boolean noPrepCharge1stInvoice) {
		fieldValues.put(IContractFields.FIELDS.CB_NO_PREP_CHARGE_1ST_INVOICE.getName(), noPrepCharge1stInvoice);
	}

	public void setSpecialChargeGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.SPECIAL_CHARGE_GROUP.getName(), isCompliant);
	}

	public void setDeliveryFrequencyGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.DELIVERY_GROUP.getName(), isCompliant);
	}

	public boolean isDeliveryFrequencyGroupCompliant() {
		return Boolean.valueOf(getFieldValue(IContractFields.FIELDS.DELIVERY_GROUP.getName()).toString());
	}

	/**
	 * The compliancy object must not be null, because isCompliant is called on it. It is stored
	 * whole in fieldValues, and its result is copied into fieldCompliancy under the same
	 * CPL_DELIVERY key.
	 */
	public void setDeliveryFrequencyCompliancy(DTOContractDeliveryFrequencyCompliancy compliancy) {
		fieldValues.put(IContractFields.FIELDS.CPL_DELIVERY.getName(), compliancy);
		// This boolean is taken once, at store time; a later change inside the compliancy object
		// does not update this entry.
		fieldCompliancy.put(IContractFields.FIELDS.CPL_DELIVERY.getName(), compliancy.isCompliant());
	}

	public void setNonGarmentChargeResidualValue(boolean chargeResidualValue) {
		fieldValues.put(IContractFields.FIELDS.CB_NON_GARM_CHARGE_RESIDUAL_VALUE.getName(), chargeResidualValue);
	}

	public void setNonGarmentChargeLossCharge(boolean chargeLoss) {
		fieldValues.put(IContractFields.FIELDS.CB_NON_GARM_CHARGE_LOSS_CHARGE.getName(), chargeLoss);
	}

	public String getNotCompliantSpecialCharges() {
		return notCompliantSpecialCharges;
	}

	public void setNotCompliantSpecialCharges(String notCompliantSpecialCharges) {
		this.notCompliantSpecialCharges = notCompliantSpecialCharges;
	}

	public boolean isBillingMethod6Compliant() {
		// Reads BM6_GROUP the same way as the other group readers; it depends on
		// setBillingMethod6Group having stored a value.
		return Boolean.valueOf(getFieldValue(IContractFields.FIELDS.BM6_GROUP.getName()).toString());
	}

	public void setBillingMethod6Group(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.BM6_GROUP.getName(), isCompliant);
	}

	public boolean isEmbTempCompliancyUpdateFailed() {
		return embTempCompliancyUpdateFailed;
	}

	public void setEmbTempCompliancyUpdateFailed(boolean embTempCompliancyUpdateFailed) {
		this.embTempCompliancyUpdateFailed = embTempCompliancyUpdateFailed;
	}

	public void setChargeRentForLoss(boolean chargeRentForLoss) {
		fieldValues.put(IContractFields.FIELDS.CB_GRM_CHARGE_RENT_FOR_LOSS.getName(), chargeRentForLoss);
	}

	public void setWearerInventoryControl(int wearerInventoryControl) {
		fieldValues.put(IContractFields.FIELDS.RB_WEARER_INV_CONTROL.getName(), wearerInventoryControl);
	}

	public void setWearerInventoryControlGroup(boolean isCompliant) {
		fieldValues.put(IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName(), isCompliant);
	}

	public boolean isWearerInventoryControlGroup() {
		// Same string-based read as the other group readers; setWearerInventoryControlGroup must
		// have stored the flag first.
		return Boolean.valueOf(getFieldValue(IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName()).toString());
	}

	public boolean hasSpecialCharge() {
		return hasSpecialCharge;
	}

	public void setHasSpecialCharge(boolean hasSpecialCharge) {
		this.hasSpecialCharge = hasSpecialCharge;
	}

	public String getWearerInventoryControlProducts() {
		return wearerInventoryControlProducts;
	}

	public void setWearerInventoryControlProducts(String wearerInventoryControlProducts) {
		this.wearerInventoryControlProducts = wearerInventoryControlProducts;
	}

	public long getWearerInventoryControlWICount() {
		return wearerInventoryControlWICount;
	}

	public void setWearerInventoryControlWICount(long wearerInventoryControlWICount) {
		this.wearerInventoryControlWICount = wearerInventoryControlWICount;
	}

	/**
	 * Answers from this class's own systemUserID field, which fillDefaultValues sets to 0.
	 */
	@Override
	public long getSystemUserID() {
		return systemUserID;
	}

	@Override
	public void setSystemUserID(long systemUserID) {
		this.systemUserID = systemUserID;
	}

	@Override
	public Timestamp getTimestamp() {
		return timestamp;
	}

	@Override
	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}
}
