package obvatia.forms.customer;

public class RentPriceComboBox {
}
