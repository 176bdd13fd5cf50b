package obvatia.resources;

/** Marker that tells, by its presence on the class path, that the resources are there (see VersionEnum.RESOURCES). */
public final class Dummy {

	/**
	 * Only the class's presence matters; it is never instantiated.
	 */
	private Dummy() {
	}
}
