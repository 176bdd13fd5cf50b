package obvatia.server;

import obvatia.bl.VersionDto;

/** The application server's version, which the clients check theirs against before they connect. */
public interface IServerVersionCheckMgr {

	/**
	 * The server's version as an object, for comparing against the client's.
	 */
	public VersionDto getServerVer();

	/** The server's version as text. */
	public String getServerVersion();
}
