package obvatia.models.scan;

public enum MultiReadOutscanBatchContentColumnsNames {
}
