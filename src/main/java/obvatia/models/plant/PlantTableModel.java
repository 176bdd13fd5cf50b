package obvatia.models.plant;

import obvatia.swing.table.ABSPOTableModel;

// SKELETON
public class PlantTableModel extends ABSPOTableModel {
}
