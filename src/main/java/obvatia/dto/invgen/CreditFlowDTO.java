package obvatia.dto.invgen;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.garment.ReasonCode;

import java.io.Serializable;

/** Choices made when an invoice is credited, sent to the server that carries the credit out. */
public class CreditFlowDTO implements Serializable {

	private boolean applyOrOpenCashApplicationSelected;
	private boolean cancelAction;
	private String creditRemark;
	private String internalRemark;
	private boolean lockAndAutoSettleOnRA;
	private InvoiceHeader originalInvoiceHeader;
	private boolean assignToRoute;
	private ReasonCode creditReasonCode;
	private boolean houseRouteOnly;
	private boolean negativeManualInvoiceFlow;
	private boolean openCashApplication;
	private RouteControl routeControl;
	private boolean settleNow;
	private boolean routeBasedManualInvoice;

	public boolean isApplyOrOpenCashApplicationSelected() {
		return applyOrOpenCashApplicationSelected;
	}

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

	public boolean isLockAndAutoSettleOnRA() {
		return lockAndAutoSettleOnRA;
	}

	public void setLockAndAutoSettleOnRA(boolean lockAndAutoSettleOnRA) {
		this.lockAndAutoSettleOnRA = lockAndAutoSettleOnRA;
	}

	public InvoiceHeader getOriginalInvoiceHeader() {
		return originalInvoiceHeader;
	}

	public void setOriginalInvoiceHeader(InvoiceHeader originalInvoiceHeader) {
		this.originalInvoiceHeader = originalInvoiceHeader;
	}

	public boolean isAssignToRoute() {
		return assignToRoute;
	}

	public void setAssignToRoute(boolean assignToRoute) {
		this.assignToRoute = assignToRoute;
	}

	public ReasonCode getCreditReasonCode() {
		return creditReasonCode;
	}

	public void setCreditReasonCode(ReasonCode creditReasonCode) {
		this.creditReasonCode = creditReasonCode;
	}

	public boolean isHouseRouteOnly() {
		return houseRouteOnly;
	}

	public void setHouseRouteOnly(boolean houseRouteOnly) {
		this.houseRouteOnly = houseRouteOnly;
	}

	public boolean isNegativeManualInvoiceFlow() {
		return negativeManualInvoiceFlow;
	}

	public void setNegativeManualInvoiceFlow(boolean negativeManualInvoiceFlow) {
		this.negativeManualInvoiceFlow = negativeManualInvoiceFlow;
	}

	public boolean isOpenCashApplication() {
		return openCashApplication;
	}

	public void setOpenCashApplication(boolean openCashApplication) {
		this.openCashApplication = openCashApplication;
	}

	public RouteControl getRouteControl() {
		return routeControl;
	}

	public void setRouteControl(RouteControl routeControl) {
		this.routeControl = routeControl;
	}

	public boolean isSettleNow() {
		return settleNow;
	}

	public void setSettleNow(boolean settleNow) {
		this.settleNow = settleNow;
	}

	public boolean isRouteBasedManualInvoice() {
		return routeBasedManualInvoice;
	}

	public void setRouteBasedManualInvoice(boolean routeBasedManualInvoice) {
		this.routeBasedManualInvoice = routeBasedManualInvoice;
	}
}
