package obvatia.ts;

public class NumberCellRendererTS extends TableCellRendererTS {
}
