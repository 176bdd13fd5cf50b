package obvatia.scan.multiread.tagfilters;

public class ScanningOnlyContainerFilter extends ScanningFilter {
}
