package obvatia.diagnostics;

public interface IDiagnosticsManager {
}
