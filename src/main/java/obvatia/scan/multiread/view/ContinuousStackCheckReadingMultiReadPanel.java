package obvatia.scan.multiread.view;

public interface ContinuousStackCheckReadingMultiReadPanel {
}
