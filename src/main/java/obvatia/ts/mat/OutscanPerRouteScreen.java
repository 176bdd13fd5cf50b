package obvatia.ts.mat;

public class OutscanPerRouteScreen extends StorageScanPanel {
}
