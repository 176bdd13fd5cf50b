package obvatia.scan.multiread.configuration;

public class ClientConfigurationManager {
}
