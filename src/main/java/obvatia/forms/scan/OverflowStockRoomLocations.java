package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class OverflowStockRoomLocations extends JABSTablePanel {
}
