package obvatia.bl.database;

public class DatabaseScriptCustomer {
}
