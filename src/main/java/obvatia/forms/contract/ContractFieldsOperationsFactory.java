/*
 * Maps a contract field name to a new enforce-rule object. getEnforceRuleForField first checks
 * whether the field is one where a null value means no rule applies, and returns null in that
 * case. Otherwise getForField compares the name against the names from IContractFields.FIELDS in
 * turn and builds an instance of the matching rule class. No state is kept between calls, so each
 * call returns a new object. A name that matches nothing throws IllegalArgumentException.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.IContractFields;

public class ContractFieldsOperationsFactory {
    /**
     *
     * @param fieldName
     * @param fieldValue current value of field, if Object is NULL checkValueNullFieldForEnforceRuleList and fieldValue passed to it must ensure that problem naming field will be returned
     * @return can return NULL in case fieldValue is NULL and checkValueNullFieldForEnforceRuleList of fieldName is true, it means not call enforce rule for field
     */
    public static EnforceRuleForField getEnforceRuleForField(String fieldName, Object fieldValue) {
        // Null is returned only when both conditions hold. A field in that list with a non-null
        // value still gets its rule, and a null value for a field outside the list goes on to
        // getForField. Callers must read a null result as "do not run a rule".
        if (IContractFields.checkValueNullFieldForEnforceRuleList(fieldName) && fieldValue == null) return null;
        // Any name that reaches this call must be known to getForField. An unmatched name throws
        // here instead of returning null.
        return getForField(fieldName);
    }

    /**
     * The first branch whose name equals the argument wins, and up to 49 names are compared in
     * order. A null field throws NullPointerException from equals. A name outside the chain
     * reaches the final else and throws IllegalArgumentException. A new contract field therefore
     * needs its own branch here before any caller passes its name.
     */
    private static EnforceRuleForField getForField(String field) {
        //here is list of enforce rules
        if (field.equals(IContractFields.FIELDS.CMB_PAYMENT_TERMS.getName())) {
            // Example: the name of CMB_PAYMENT_TERMS returns a new EnforcePaymentTerms, and a
            // second call with the same name returns a different instance.
            return new EnforcePaymentTerms();
        } else if (field.equals(IContractFields.FIELDS.CMB_PAYMENT_TYPE.getName())) {
            return new EnforcePaymentMethodAndType();
        } else if (field.equals(IContractFields.FIELDS.SF_FINANCIAL_CHARGE_DAYS.getName())) {
            return new EnforceFinancialChargeDays();
        } else if (field.equals(IContractFields.FIELDS.RB_PUT_ON.getName())) {
            return new EnforcePutOn();
        } else if (field.equals(IContractFields.FIELDS.TXT_PREP_CHARGE_PRICE.getName())) {
            return new EnforcePrepChargePrice();
        } else if (field.equals(IContractFields.FIELDS.CMB_INVOICE_FREQUENCY.getName())) {
            return new EnforceInvoiceFrequency();
        } else if (field.equals(IContractFields.FIELDS.CB_STATEMENT_PER_CUSTOMER.getName())) {
            return new EnforceStatementPerCustomer();
        } else if (field.equals(IContractFields.FIELDS.BTN_COMMENT_ON_STATEMENT.getName())) {
            // The statement comment button and the invoice comment button both map to
            // EnforceComments. Each call still creates a separate instance, so the two fields
            // share no rule object.
            return new EnforceComments();
        } else if (field.equals(IContractFields.FIELDS.BTN_COMMENT_ON_INVOICE.getName())) {
            return new EnforceComments();
        } else if (field.equals(IContractFields.FIELDS.CB_ATTACH_INVOICE.getName())) {
            return new EnforceAttachInvoice();
        } else if (field.equals(IContractFields.FIELDS.CMB_FREQUENCY_STATEMENT.getName())) {
            return new EnforceFrequencyStatement();
        } else if (field.equals(IContractFields.FIELDS.RB_SEND_STATEMENT.getName())) {
            return new EnforceSendStatement();
        } else if (field.equals(IContractFields.FIELDS.TXT_MIN_INVOICE_AMOUNT.getName())) {
            return new EnforceMinInvoiceAmt();
        } else if (field.equals(IContractFields.FIELDS.CB_SEND_BY_EMAIL_STAT.getName())) {
            return new EnforceSendByEmailStat();
        } else if (field.equals(IContractFields.FIELDS.CB_ALLOW_AUTOMATIC_SALES.getName())) {
            return new EnforceAllowAutomaticSales();
        } else if (field.equals(IContractFields.FIELDS.CB_SPLIT_INVOICES_PER_ACTIVITY.getName())) {
            return new EnforceSplitInvPerActivity();
        } else if (field.equals(IContractFields.FIELDS.CB_CHARGE_LOSS_FOR_POOL_AFTER_XDAYS.getName())) {
            // The pool loss checkbox and its number-of-days field are matched separately and get
            // different rule classes. Changing how one is enforced leaves the other's branch
            // untouched.
            return new EnforceChargeLossForPoolAfterXDays();
        } else if (field.equals(IContractFields.FIELDS.SF_CHARGE_LOSS_FOR_POOL_NO_DAYS.getName())) {
            return new EnforceChargeLossForPoolNoDays();
        } else if (field.equals(IContractFields.FIELDS.CMB_CUSTOMER_RELATED.getName())) {
            return new EnforceCustomerRelated();
        } else if (field.equals(IContractFields.FIELDS.CB_SOIL_COUNT.getName())) {
            return new EnforceSoilCount();
        } else if (field.equals(IContractFields.FIELDS.TXT_AUTO_SOIL.getName())) {
            return new EnforceAutoSoil();
        } else if (field.equals(IContractFields.FIELDS.CB_INTERNET_ORDERING.getName())) {
            return new EnforceInternetOrdering();
        } else if (field.equals(IContractFields.FIELDS.CB_CUSTOM_GARMENT_CHARGE.getName())) {
            return new EnforceCustomGarmentCharge();
        } else if (field.equals(IContractFields.FIELDS.BUDGET_PROTECTION_FIELD.getName())) {
            // Not every key carries a control prefix. BUDGET_PROTECTION_FIELD, PO_REQUIRED,
            // CHARGE_REPAIRS and the group fields are matched by name in exactly the same way as
            // the prefixed ones.
            return new EnforceBudgetProtection();
        } else if (field.equals(IContractFields.FIELDS.CB_USE_PROD_SIZE_SURCHARGE_PRICING.getName())) {
            return new EnforceUseProdSizeSurchargePricing();
        } else if (field.equals(IContractFields.FIELDS.PO_REQUIRED.getName())) {
            return new EnforcePoRequired();
        } else if (field.equals(IContractFields.FIELDS.CMB_NAME_LABEL_LAYOUT.getName())) {
            return new EnforceNameLabelLayout();
        } else if (field.equals(IContractFields.FIELDS.CMB_GARMENT_RENT_SPECIFICATION.getName())) {
            return new EnforceGarmentRentSpecification();
        } else if (field.equals(IContractFields.FIELDS.EMBLEM_TEMPLATE_GROUP.getName())) {
            return new EnforceEmblemTemplateGroup();
        } else if (field.equals(IContractFields.FIELDS.CB_SPECIAL_SIZE_CHARGE.getName())) {
            return new EnforceSpecialSizeCharge();
        } else if (field.equals(IContractFields.FIELDS.CB_MERCHANDISE_BUYOUT_CHARGE.getName())) {
            return new EnforceMerchandiseBuyoutCharge();
        } else if (field.equals(IContractFields.FIELDS.CB_GRM_CHARGE_RESIDUAL_VALUE.getName())) {
            return new EnforceChargeResidualValue();
        } else if (field.equals(IContractFields.FIELDS.CB_GRM_CHARGE_LOSS_CHARGE.getName())) {
            return new EnforceChargeLoss();
        } else if (field.equals(IContractFields.FIELDS.CHARGE_REPAIRS.getName())) {
            return new EnforceChargeRepairs();
        } else if (field.equals(IContractFields.FIELDS.CHARGE_REPAIRS_COG.getName())) {
            return new EnforceChargeRepairsCOG();
        } else if (field.equals(IContractFields.FIELDS.VARIABLE_SERVICES.getName())) {
            return new EnforceVariableServices();
        } else if (field.equals(IContractFields.FIELDS.WEARER_FUNCTION_GROUP.getName())) {
            return new EnforceWearerFunctionGroup();
        } else if (field.equals(IContractFields.FIELDS.RB_CREDIT_CARD_PAYMENT.getName())) {
            // The credit card payment radio button and the schedule button map to two distinct
            // rule classes, EnforceCreditCardPayment and EnforceCreditCardSchedule.
            return new EnforceCreditCardPayment();
        } else if (field.equals(IContractFields.FIELDS.BTN_SCHEDULE.getName())) {
            return new EnforceCreditCardSchedule();
        } 
        else if (field.equals(IContractFields.FIELDS.TXT_CASH_DELAY_CHARGE_PRICE.getName())) {
            return new EnforceCashDelayChargePrice();
        } else if (field.equals(IContractFields.FIELDS.TXT_EXCHANGE_CHARGE_PRICE.getName())) {
            return new EnforceExchangeChargePrice();
        } else if (field.equals(IContractFields.FIELDS.CB_NO_EMBLEM_CHARGE_1ST_INVOICE.getName())) {
            return new EnforceNoEmblemCharge1stInvoice();
        } else if (field.equals(IContractFields.FIELDS.CB_NO_PREP_CHARGE_1ST_INVOICE.getName())) {
            return new EnforceNoPrepCharge1stInvoice();
        } else if (field.equals(IContractFields.FIELDS.CB_NON_GARM_CHARGE_LOSS_CHARGE.getName())) {
            // The non-garment loss and residual value checkboxes have their own rule classes,
            // separate from the garment loss and residual value checkboxes matched earlier in the
            // chain.
            return new EnforceNonGarmentChargeLossCharge();
        } else if (field.equals(IContractFields.FIELDS.CB_NON_GARM_CHARGE_RESIDUAL_VALUE.getName())) {
            return new EnforceNonGarmentChargeResidualValue();
        }else if (field.equals(IContractFields.FIELDS.CMB_RA_ACCESS_TEMPLATES.getName())) {
            return new EnforceRAAccessTemplate();
        }else if (field.equals(IContractFields.FIELDS.CB_GRM_CHARGE_RENT_FOR_LOSS.getName())) {
            return new EnforceChargeRentForLoss();
        } else if (field.equals(IContractFields.FIELDS.RB_WEARER_INV_CONTROL.getName())) {
            // The wearer inventory control radio button and its group each get their own rule.
            // These are the last names checked before the exception branch.
            return new EnforceWearerInventoryControl();
        } else if (field.equals(IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName())) {
            return new EnforceWearerInventoryControlGroup();
        }
        else throw new IllegalArgumentException("Invalid FieldName Parameter");
    }
}
