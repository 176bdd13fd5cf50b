package obvatia.scan.multiread.configuration;

public interface DeviceListenerConfiguration {
}
