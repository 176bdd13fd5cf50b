package obvatia.diagnostics;

public class ExportWorkstationSettings {
}
