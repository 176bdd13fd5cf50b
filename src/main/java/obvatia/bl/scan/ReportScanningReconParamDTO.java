package obvatia.bl.scan;

import java.io.Serializable;

public class ReportScanningReconParamDTO implements Serializable {
}
