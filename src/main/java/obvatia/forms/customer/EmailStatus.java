package obvatia.forms.customer;

public class EmailStatus {
}
