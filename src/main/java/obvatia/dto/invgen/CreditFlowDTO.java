/*
 * Collects the options chosen while crediting an invoice: two remarks, a reason code, the original
 * invoice header, a route control and a set of boolean flags. Callers fill it through setters;
 * only cancelAction and the two remarks have getters here, and every flag starts false until it is
 * set.
 */
package obvatia.dto.invgen;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.garment.ReasonCode;

import java.io.Serializable;

/** Choices made when an invoice is credited, sent to the server that carries the credit out. */
public class CreditFlowDTO implements Serializable {

	private boolean applyOrOpenCashApplicationSelected;
	/**
	 * cancelAction is the one flag with a getter, so a caller can check it before acting on the
	 * other choices.
	 */
	private boolean cancelAction;
	/**
	 * creditRemark and internalRemark are separate texts with their own getters; nothing here
	 * limits their length or rejects null.
	 */
	private String creditRemark;
	private String internalRemark;
	private boolean lockAndAutoSettleOnRA;
	/**
	 * The invoice header, reason code and route control are held by reference, so serializing this
	 * object also serializes them, and their classes must be serializable for that to succeed.
	 */
	private InvoiceHeader originalInvoiceHeader;
	private boolean assignToRoute;
	private ReasonCode creditReasonCode;
	private boolean houseRouteOnly;
	private boolean negativeManualInvoiceFlow;
	/**
	 * openCashApplication and applyOrOpenCashApplicationSelected are independent fields; setting
	 * one does not change the other.
	 */
	private boolean openCashApplication;
	private RouteControl routeControl;
	private boolean settleNow;
	private boolean routeBasedManualInvoice;

	public void setApplyOrOpenCashApplicationSelected(boolean applyOrOpenCashApplicationSelected) {
		this.applyOrOpenCashApplicationSelected = applyOrOpenCashApplicationSelected;
	}

	public boolean isCancelAction() {
		return cancelAction;
	}

	public void setCancelAction(boolean cancelAction) {
		this.cancelAction = cancelAction;
	}

	public String getCreditRemark() {
		return creditRemark;
	}

	public void setCreditRemark(String creditRemark) {
		this.creditRemark = creditRemark;
	}

	public String getInternalRemark() {
		return internalRemark;
	}

	public void setInternalRemark(String internalRemark) {
		this.internalRemark = internalRemark;
	}

	public void setLockAndAutoSettleOnRA(boolean lockAndAutoSettleOnRA) {
		this.lockAndAutoSettleOnRA = lockAndAutoSettleOnRA;
	}

	public void setOriginalInvoiceHeader(InvoiceHeader originalInvoiceHeader) {
		this.originalInvoiceHeader = originalInvoiceHeader;
	}

	public void setAssignToRoute(boolean assignToRoute) {
		this.assignToRoute = assignToRoute;
	}

	public void setCreditReasonCode(ReasonCode creditReasonCode) {
		this.creditReasonCode = creditReasonCode;
	}

	public void setHouseRouteOnly(boolean houseRouteOnly) {
		this.houseRouteOnly = houseRouteOnly;
	}

	public void setNegativeManualInvoiceFlow(boolean negativeManualInvoiceFlow) {
		this.negativeManualInvoiceFlow = negativeManualInvoiceFlow;
	}

	public void setOpenCashApplication(boolean openCashApplication) {
		this.openCashApplication = openCashApplication;
	}

	public void setRouteControl(RouteControl routeControl) {
		this.routeControl = routeControl;
	}

	public void setSettleNow(boolean settleNow) {
		this.settleNow = settleNow;
	}

	public void setRouteBasedManualInvoice(boolean routeBasedManualInvoice) {
		this.routeBasedManualInvoice = routeBasedManualInvoice;
	}
}
