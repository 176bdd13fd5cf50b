package obvatia.scan.multiread.tagfilters;

public class ScanningUHFTagFilter extends ScanningFilter {
}
