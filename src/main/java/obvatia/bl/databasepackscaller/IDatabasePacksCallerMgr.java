package obvatia.bl.databasepackscaller;

public interface IDatabasePacksCallerMgr {
}
