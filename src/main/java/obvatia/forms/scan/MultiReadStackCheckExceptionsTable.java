package obvatia.forms.scan;

public class MultiReadStackCheckExceptionsTable extends MultiReadBatchContentsTable {
}
