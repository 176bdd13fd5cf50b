package obvatia.scan.multiread.configuration;

public final class ConfigurationFactory {
}
