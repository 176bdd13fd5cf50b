package obvatia.ts.mat;

public class ActiveStockOutscanScreen extends StorageScanPanel {
}
