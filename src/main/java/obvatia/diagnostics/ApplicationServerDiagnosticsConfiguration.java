package obvatia.diagnostics;

public class ApplicationServerDiagnosticsConfiguration {
}
