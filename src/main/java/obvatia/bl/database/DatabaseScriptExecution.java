package obvatia.bl.database;

public class DatabaseScriptExecution {
}
