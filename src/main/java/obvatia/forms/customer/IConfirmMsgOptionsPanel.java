package obvatia.forms.customer;

public interface IConfirmMsgOptionsPanel {
}
