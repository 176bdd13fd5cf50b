package obvatia.bl.session;

/** The server's configuration of the sounds that the scanning screens play. */
public interface IAppServerSoundConfig {
}
