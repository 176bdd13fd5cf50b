package obvatia.forms.customer;

public class JCustomerInner {
}
