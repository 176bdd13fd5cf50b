/*
 * Serializable client contract with version checking that lists selectable server configurations
 * and reports the client version.
 */
package obvatia.proxy;

import obvatia.bl.IVersionCheckEnabled;
import obvatia.util.ServerConfiguration;

import java.io.Serializable;
import java.util.List;

public interface IAppClient extends IVersionCheckEnabled, Serializable {

	List<ServerConfiguration> getAvailableServerConfigurations();

	String getClientVersion();
}
