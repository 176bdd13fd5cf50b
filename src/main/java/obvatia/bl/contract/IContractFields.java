package obvatia.bl.contract;

import obvatia.util.ABSResourceBundle;

/**
 * The contract attributes that compliancy rules apply to. Each one is named after the screen
 * component that shows it; the name is also the attribute's internal name on the server and the
 * key of its label in ContractComponents_Res.
 */
public interface IContractFields {

	/** What a field is for the compliancy checks. */
	enum Kind { FIELD, GROUP, BILLING_INFO }

	/**
	 * Each constant pairs a component name with its Kind. Names must stay unique, since forName
	 * returns the first constant whose name matches. The labels in ContractComponents_Res are
	 * keyed by these same names.
	 */
	enum FIELDS {
		BILLING_GROUP("billingGroup", Kind.GROUP),
		BM6_GROUP("bm6Group", Kind.GROUP),
		BTN_COMMENT_ON_INVOICE("btnCommentOnInvoice", Kind.BILLING_INFO),
		BTN_COMMENT_ON_STATEMENT("btnCommentOnStatement", Kind.BILLING_INFO),
		BTN_SCHEDULE("btnSchedule", Kind.FIELD),
		BUDGET_PROTECTION_FIELD("budgetProtectionField", Kind.FIELD),
		BUDGET_PROTECTION_GROUP("budgetProtectionGroup", Kind.GROUP),
		CB_ALLOW_AUTOMATIC_SALES("cbAllowAutomaticSales", Kind.FIELD),
		CB_ATTACH_INVOICE("cbAttachInvoice", Kind.BILLING_INFO),
		CB_CHARGE_LOSS_FOR_POOL_AFTER_XDAYS("cbChargeLossForPoolAfterXdays", Kind.FIELD),
		CB_CUSTOM_GARMENT_CHARGE("cbCustomGarmentCharge", Kind.FIELD),
		CB_GRM_CHARGE_LOSS_CHARGE("cbGrmChargeLossCharge", Kind.FIELD),
		CB_GRM_CHARGE_RENT_FOR_LOSS("cbGrmChargeRentForLoss", Kind.FIELD),
		CB_GRM_CHARGE_RESIDUAL_VALUE("cbGrmChargeResidualValue", Kind.FIELD),
		CB_INTERNET_ORDERING("cbInternetOrdering", Kind.FIELD),
		CB_MERCHANDISE_BUYOUT_CHARGE("cbMerchandiseBuyoutCharge", Kind.FIELD),
		CB_NON_GARM_CHARGE_LOSS_CHARGE("cbNonGarmChargeLossCharge", Kind.FIELD),
		CB_NON_GARM_CHARGE_RESIDUAL_VALUE("cbNonGarmChargeResidualValue", Kind.FIELD),
		CB_NO_EMBLEM_CHARGE_1ST_INVOICE("cbNoEmblemCharge1stInvoice", Kind.FIELD),
		CB_NO_PREP_CHARGE_1ST_INVOICE("cbNoPrepCharge1stInvoice", Kind.FIELD),
		CB_SEND_BY_EMAIL_STAT("cbSendByEmailStat", Kind.BILLING_INFO),
		CB_SOIL_COUNT("cbSoilCount", Kind.FIELD),
		CB_SPECIAL_SIZE_CHARGE("cbSpecialSizeCharge", Kind.FIELD),
		CB_SPLIT_INVOICES_PER_ACTIVITY("cbSplitInvoicesPerActivity", Kind.FIELD),
		CB_STATEMENT_PER_CUSTOMER("cbStatementPerCustomer", Kind.BILLING_INFO),
		CB_USE_PROD_SIZE_SURCHARGE_PRICING("cbUseProdSizeSurchargePricing", Kind.FIELD),
		CHARGE_REPAIRS("chargeRepairs", Kind.FIELD),
		CHARGE_REPAIRS_COG("chargeRepairsCog", Kind.FIELD),
		CMB_ALLOW_RETURN_TO_STOCK("cmbAllowReturnToStock", Kind.FIELD),
		CMB_CUSTOMER_RELATED("cmbCustomerRelated", Kind.FIELD),
		CMB_FREQUENCY_STATEMENT("cmbFrequencyStatement", Kind.BILLING_INFO),
		CMB_GARMENT_RENT_SPECIFICATION("cmbGarmentRentSpecification", Kind.FIELD),
		CMB_INVOICE_FREQUENCY("cmbInvoiceFrequency", Kind.BILLING_INFO),
		CMB_NAME_LABEL_LAYOUT("cmbNameLabelLayout", Kind.FIELD),
		CMB_PAYMENT_TERMS("cmbPaymentTerms", Kind.BILLING_INFO),
		CMB_PAYMENT_TYPE("cmbPaymentType", Kind.FIELD),
		CMB_RA_ACCESS_TEMPLATES("cmbRaAccessTemplates", Kind.FIELD),
		CPL_DELIVERY("cplDelivery", Kind.FIELD),
		DELIVERY_GROUP("deliveryGroup", Kind.GROUP),
		EMBLEM_TEMPLATE_GROUP("emblemTemplateGroup", Kind.GROUP),
		IMAGECARE_GROUP("imagecareGroup", Kind.GROUP),
		LOGISTICS_GROUP("logisticsGroup", Kind.GROUP),
		MISCELLANEOUS_GROUP("miscellaneousGroup", Kind.GROUP),
		PLPC_BUDGET_PROTECTION_FIELD("plpcBudgetProtectionField", Kind.FIELD),
		PLPC_IMAGECARE_FIELD("plpcImagecareField", Kind.FIELD),
		PO_REQUIRED("poRequired", Kind.FIELD),
		PRICING_GROUP("pricingGroup", Kind.GROUP),
		RB_CREDIT_CARD_PAYMENT("rbCreditCardPayment", Kind.FIELD),
		RB_PUT_ON("rbPutOn", Kind.BILLING_INFO),
		RB_SEND_STATEMENT("rbSendStatement", Kind.BILLING_INFO),
		RB_WEARER_INV_CONTROL("rbWearerInvControl", Kind.FIELD),
		SF_CHARGE_LOSS_FOR_POOL_NO_DAYS("sfChargeLossForPoolNoDays", Kind.FIELD),
		SF_FINANCIAL_CHARGE_DAYS("sfFinancialChargeDays", Kind.BILLING_INFO),
		SPECIAL_CHARGE_GROUP("specialChargeGroup", Kind.GROUP),
		TXT_AUTO_SOIL("txtAutoSoil", Kind.FIELD),
		TXT_CASH_DELAY_CHARGE_PRICE("txtCashDelayChargePrice", Kind.FIELD),
		TXT_EXCHANGE_CHARGE_PRICE("txtExchangeChargePrice", Kind.FIELD),
		TXT_MIN_INVOICE_AMOUNT("txtMinInvoiceAmount", Kind.BILLING_INFO),
		TXT_PREP_CHARGE_PRICE("txtPrepChargePrice", Kind.BILLING_INFO),
		VARIABLE_SERVICES("variableServices", Kind.FIELD),
		WEARER_FUNCTION_GROUP("wearerFunctionGroup", Kind.GROUP),
		WEARER_INV_CONTROL_GROUP("wearerInvControlGroup", Kind.GROUP);

		private final String name;
		private final Kind kind;

		FIELDS(String name, Kind kind) {
			this.name = name;
			this.kind = kind;
		}

		public String getName() {
			return name;
		}

		/**
		 * Looks the bundle up again on every call. The name must be a key in
		 * ContractComponents_Res, so renaming a constant's name means renaming its label key too.
		 */
		public String getLabel() {
			return ABSResourceBundle.getBundle("ContractComponents_Res").getString(name);
		}

		/** The field with the given name, or null. */
		public static FIELDS forName(String name) {
			// A linear scan over all constants. The constant's name is the receiver of equals, so
			// a null argument matches nothing and the method returns null instead of throwing.
			for (FIELDS field : values()) {
				if (field.name.equals(name)) {
					return field;
				}
			}
			return null;
		}
	}

	/** True for the attributes that stand for a whole group of settings (for example billing). */
	static boolean isGroupAttribute(String fieldName) {
		// A null or unknown name is never treated as a group attribute.
		FIELDS field = FIELDS.forName(fieldName);
		return field != null && field.kind == Kind.GROUP;
	}

	/** True for the attributes that the customer keeps in its billing info. */
	static boolean isCustomerBillingInfoAttribute(String fieldName) {
		// A null or unknown name is never treated as billing info.
		FIELDS field = FIELDS.forName(fieldName);
		return field != null && field.kind == Kind.BILLING_INFO;
	}

	/** True for the fields whose rule is not enforced while their value is null: prices, comments, schedule. */
	static boolean checkValueNullFieldForEnforceRuleList(String fieldName) {
		FIELDS field = FIELDS.forName(fieldName);
		// This check must come before the switch, because switching on a null enum throws
		// NullPointerException.
		if (field == null) {
			return false;
		}
		switch (field) {
			// Only these six fields answer true. Every other known field answers false, whatever
			// its Kind.
			case TXT_PREP_CHARGE_PRICE, TXT_CASH_DELAY_CHARGE_PRICE, TXT_EXCHANGE_CHARGE_PRICE, BTN_COMMENT_ON_INVOICE, BTN_COMMENT_ON_STATEMENT, BTN_SCHEDULE:
				return true;
			default:
				return false;
		}
	}

	/** The label of the named field; an unknown name is its own label. */
	static String getFieldLabel(String fieldName) {
		FIELDS field = FIELDS.forName(fieldName);
		// An unknown or null name is returned unchanged, so the caller still gets something to
		// display.
		return field != null ? field.getLabel() : fieldName;
	}
}
