package obvatia.forms.customer;

import javax.swing.JDialog;

public class CopyConsumptionPointProductsForm extends JDialog {
}
