package obvatia.forms.scan;

import obvatia.swing.JDataEntryPanel;

public class MakeUniqueCustomerOwnedItemsForm extends JDataEntryPanel {
}
