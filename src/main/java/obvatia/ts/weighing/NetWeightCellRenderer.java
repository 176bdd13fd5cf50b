package obvatia.ts.weighing;

import obvatia.ts.NumberCellRendererTS;

public class NetWeightCellRenderer extends NumberCellRendererTS {
}
