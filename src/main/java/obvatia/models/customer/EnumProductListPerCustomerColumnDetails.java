package obvatia.models.customer;

public enum EnumProductListPerCustomerColumnDetails {
}
