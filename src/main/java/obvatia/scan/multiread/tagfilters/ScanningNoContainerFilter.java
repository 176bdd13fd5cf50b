package obvatia.scan.multiread.tagfilters;

public class ScanningNoContainerFilter extends ScanningFilter {
}
