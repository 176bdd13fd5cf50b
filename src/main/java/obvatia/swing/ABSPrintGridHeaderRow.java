package obvatia.swing;

public class ABSPrintGridHeaderRow {
}
