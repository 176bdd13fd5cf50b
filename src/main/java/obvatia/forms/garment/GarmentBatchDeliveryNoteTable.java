package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class GarmentBatchDeliveryNoteTable extends JABSTablePanel {
}
