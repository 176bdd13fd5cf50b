package obvatia.scan.multiread.view.table;

public final class TableDimensionsFactory {
}
