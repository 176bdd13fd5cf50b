package obvatia.diagnostics;

public class DiagnosticsThread {
}
