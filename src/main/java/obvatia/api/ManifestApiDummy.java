package obvatia.api;

/** Marker that tells, by its presence on the class path, that the server API is there (see VersionEnum.SERVER_API). */
public final class ManifestApiDummy {

	/**
	 * Never instantiated; only the class's presence on the class path matters.
	 */
	private ManifestApiDummy() {
	}
}
