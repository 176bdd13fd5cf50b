package obvatia.bl.databasepackscaller;

/** Runs the database's stored procedure packages on the server. */
public interface IDatabasePacksCallerMgr {
}
