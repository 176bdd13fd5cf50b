package obvatia.scan.multiread.view.table;

public interface IMultiReadBatchContentsTable {
}
