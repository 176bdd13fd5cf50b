package obvatia;

public class LoggerConfiguration {
}
