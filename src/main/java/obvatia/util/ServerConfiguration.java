package obvatia.util;

public class ServerConfiguration {
}
