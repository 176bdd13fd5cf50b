package obvatia.forms.customer;

import javax.swing.JPanel;

public class CreditCardPaymentChargePanel extends JPanel {
}
