package obvatia.bl.database;

public class DatabaseScript {
}
