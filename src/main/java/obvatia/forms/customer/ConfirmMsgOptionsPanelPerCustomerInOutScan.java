package obvatia.forms.customer;

public class ConfirmMsgOptionsPanelPerCustomerInOutScan implements IConfirmMsgOptionsPanel {
}
