package obvatia.forms.scan;

public interface IRagInBatchStays {
}
