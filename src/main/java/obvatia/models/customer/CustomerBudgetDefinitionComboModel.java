package obvatia.models.customer;

import obvatia.swing.table.ABSPOTableModel;

public class CustomerBudgetDefinitionComboModel extends ABSPOTableModel {
}
