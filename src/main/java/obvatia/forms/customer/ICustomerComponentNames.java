package obvatia.forms.customer;

public interface ICustomerComponentNames {
}
