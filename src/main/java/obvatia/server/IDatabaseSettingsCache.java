package obvatia.server;

public interface IDatabaseSettingsCache {
}
