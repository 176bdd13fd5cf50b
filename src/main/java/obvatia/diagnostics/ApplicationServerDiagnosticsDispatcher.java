package obvatia.diagnostics;

public class ApplicationServerDiagnosticsDispatcher {
}
