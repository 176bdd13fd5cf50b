package obvatia.ts;

import obvatia.swing.JABSTable;

public class TableTS extends JABSTable {
}
