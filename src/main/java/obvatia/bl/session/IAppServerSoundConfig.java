package obvatia.bl.session;

public interface IAppServerSoundConfig {
}
