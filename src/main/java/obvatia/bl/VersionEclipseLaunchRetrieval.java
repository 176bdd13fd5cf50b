package obvatia.bl;

public class VersionEclipseLaunchRetrieval {
}
