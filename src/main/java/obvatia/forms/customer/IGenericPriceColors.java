package obvatia.forms.customer;

public interface IGenericPriceColors extends obvatia.util.IGenericPriceColors {
}
