package obvatia.forms.scan;

public class MultiReadStackCheckGroupedContentsTable extends MultiReadBatchContentsTable {
}
