package obvatia.forms.customer;

public class GenericPriceFieldToolTipUtils {
}
