package obvatia.scan.multiread.tagfilters;

public class ScanningUniqueIDConfigurationsFilter extends ScanningFilter {
}
