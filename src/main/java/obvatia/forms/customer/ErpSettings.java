package obvatia.forms.customer;

public class ErpSettings {
}
