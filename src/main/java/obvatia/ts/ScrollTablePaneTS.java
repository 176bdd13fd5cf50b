package obvatia.ts;

import obvatia.swing.JABSScrollTablePane;

public class ScrollTablePaneTS extends JABSScrollTablePane {
}
