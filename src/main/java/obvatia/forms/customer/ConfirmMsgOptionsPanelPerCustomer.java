package obvatia.forms.customer;

public class ConfirmMsgOptionsPanelPerCustomer implements IConfirmMsgOptionsPanel {
}
