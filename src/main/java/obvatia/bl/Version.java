package obvatia.bl;

import obvatia.exceptions.ExceptionHandlerBase;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.JarNotFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.MobileAppCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.server.IServerVersionCheckMgr;
import obvatia.util.ABSFolders;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;
import obvatia.util.MessageQueueThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Attributes.Name;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Version {

	private static final Logger logger = LogManager.getLogger();

    private static final String MAIN_FRAME_RES = "MainFrame_Res";
    private static final String VERSION_GET_VERSION_FROM_WEB_JAR_FILE = "==VERSION==== getVersionFromWEBJarFile ";
    private static final String VERSION_GET_GIT_HASH_NUMBER_FROM_JAR = "==Version==== getGitHashNumberFromJar ";

    public static final String MF_KEY_HASH = "Hash";
    public static final String MF_KEY_REVISION = "Revision";
    public static final String MF_KEY_RELEASE = "RELEASE";

    public static final int VER_UNKNOWN = 0;
    public static final int VER_DB = 1;
    public static final int VER_SERVER_IMPL = 3;
    public static final int VER_CLIENT = 4;
    public static final int VER_REPORTSERVER = 6;
    public static final int VER_RESOURCES = 7;
    public static final int VER_SNMP = 13;
    public static final int VER_ORACLE = 17;
    public static final int VER_SERVER_API = 18;
    public static final int VER_SERVER_COMMON = 19;
    public static final int VER_WEBPORTAL = 20;
    public static final int VER_UHFMONITOR = 22;
    public static final int VER_WEBCLIENTX = 25;
    public static final int VER_WEBCLIENTAPI = 26;
    public static final int VER_WEBCLIENTROUTERETURNS = 29;
    public static final int VER_WEBCLIENTREPLACESMARTBARCODE = 30;
    public static final int VER_MOBILE_FIREBASESERVICES = 32;
    public static final int VER_WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS = 33;

    // client types
    public static final int CLIENT = 0;
    public static final int WEBPORTAL = 5;
    public static final int UHFMONITOR = 7;
    public static final int WEBCLIENTX = 9;
    public static final int WEBCLIENTROUTERETURNS = 12;
    public static final int WEBCLIENTREPLACESMARTBARCODE = 13;
    public static final int MOBILEFIREBASESERVICES = 15;
    public static final int WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS = 16;
    
    public static final int MIN_ANDROID_LA_SUPPORTED_VERSION = 605;
    public static final int MIN_ANDROID_RA_SUPPORTED_VERSION = 900;
    public static final int MIN_ANDROID_GA_SUPPORTED_VERSION = 200;
    public static final int MIN_ANDROID_PA_SUPPORTED_VERSION = 100;
    public static final int MIN_ANDROID_BPA_SUPPORTED_VERSION = 100;
    public static final int MIN_ANDROID_TLA_SUPPORTED_VERSION = 100;

    /**
     * Logger for this class.
     */
    private static final Logger log = LogManager.getLogger();


    private VersionDto absWebVersion = null;
    private VersionDto absWebClientApiVersion = null;
    private VersionDto absSkinVersion = null;
    private VersionDto serverApiVersion = null;
    private VersionDto clientVersion = null;
    private VersionDto patchVersion = null;
    private VersionDto remoteServerVersion= null;
    private VersionDto resourcesVersion = null;
    private VersionDto snmpVersion = null;
    
    private String webJarsPath = null;
    private String webJarsPathAbsSkin = null;
    private ABSResourceBundle res;
    private VersionDto manualVersionArgument = null;

    /**
     * The two maps must stay exact inverses. Add or remove each revision and hash pair in both.
     */
    private static final Map<Long, String> revisionToHash = new HashMap<>();
    static {
        revisionToHash.put(82534L,  "8120bca3b71");
        revisionToHash.put(98589L,  "248953f83fc");
        revisionToHash.put(116155L, "9f4a8b42131");
        revisionToHash.put(129980L, "5b10f02e1bd");
        revisionToHash.put(141322L, "84906cfa8ee");
        revisionToHash.put(143264L, "6d6927d6a07");
        revisionToHash.put(145186L, "dd0c86e3180");
        revisionToHash.put(147645L, "a2c5466dea1");
        revisionToHash.put(149636L, "33e1dbaa514");
    }

    private static final Map<String, Long> hashToRevision = new HashMap<>();
    static {
        hashToRevision.put("8120bca3b71" , 82534L);
        hashToRevision.put("248953f83fc",  98589L);
        hashToRevision.put("9f4a8b42131",  116155L);
        hashToRevision.put("5b10f02e1bd",  129980L);
        hashToRevision.put("84906cfa8ee",  141322L);
        hashToRevision.put("6d6927d6a07",  143264L);
        hashToRevision.put("dd0c86e3180",  145186L);
        hashToRevision.put("a2c5466dea1",  147645L);
        hashToRevision.put("33e1dbaa514",  149636L);
    }


    /**
     * Creates a new Version.
     */
    private Version() {
    }

    /**
     * Holder of the singleton instance.
     *
     */
    private static final class SingletonHolder {
        private static final Version SINGLETON = new Version();
    }

    /**
     * The instance is created lazily and thread-safely by the holder class. Its state is shared
     * and mutable, and the fill methods overwrite it on every call.
     */
    public static Version getInstance() {
        return SingletonHolder.SINGLETON;
    }


    /**
     * Method fillServerVersion.
     *
     * @param errorLog the error log to show message to the user
     * @param versionEnum the type of the version required
     *
     * @return List grouped of versions for the new server version
     *
     * @throws ServerArchipelException the abs rec exception in case of manifest jar not found and exceptions from setVersion method
     */
    public List<VersionDto> fillServerVersion(final MessageQueueThread errorLog, final VersionEnum versionEnum) throws ServerArchipelException {
        VersionDto serverVersion = null;
        final List<VersionDto> ver = new ArrayList<>();
        final String version =  searchBaseVersionInJarOrClassPath(versionEnum);

        // getVersionPackage returns null without throwing when the package isn't loaded. The
        // result is then the placeholder version "0.0.0.nothing" and not an error.
        if (version == null) {
            return getDummyVersion(versionEnum, ver);
        }
        serverVersion = buildServerVersion(errorLog, versionEnum, version);

        ver.add(serverVersion);
        return ver;
    }

    /**
     * Method buildServerVersion.
     *
     * @param errorLog the error log to show message to the user
     * @param version the version number in string format
     * @param versionEnum the type of the version required
     *
     * @return VersionDto with fields set
     *
     * @throws ServerArchipelException in case of invalid version
     */
    private VersionDto buildServerVersion(final MessageQueueThread errorLog, final VersionEnum versionEnum, final String version)
            throws ServerArchipelException {
        final VersionDto serverVersion = new VersionDto();

        setVersion(serverVersion, version, versionEnum.getVersionType(), versionEnum.getLibraryName());
        serverVersion.setHash(getHashFromJar(errorLog, versionEnum.getLibraryName()));

        return serverVersion;
    }

    /**
     * Method searchBaseVersionInJarOrClassPath.
     *
     * @param versionEnum the type of the version required
     *
     * @return the version number in string format
     *
     * @throws JarNotFoundException in case of manifest jar not found
     */
    private String searchBaseVersionInJarOrClassPath(final VersionEnum versionEnum) throws JarNotFoundException {
        // The version is read from the loaded package first. If that throws, the local manifest is
        // tried.
        try {
            return getVersionPackage(versionEnum.getPackageToCheck(), true);
        } catch (final Exception e) {
            try (InputStream is = getInputStreamForManifest(versionEnum)) {
                final Manifest mf = new Manifest(is);
                final Attributes at = mf.getEntries().get(versionEnum.getManifestEntry());
                // If the manifest lacks the entry, at is null. The resulting NullPointerException
                // is reported as a missing jar.
                return at.getValue(Name.SPECIFICATION_VERSION);
            } catch (final Exception ex) {
                log.error("An exception has occurred while searching for " + Name.SPECIFICATION_VERSION + " in jar file: " + versionEnum.getLibraryName());
                throw new JarNotFoundException(versionEnum.getLibraryName());
            }
        }
    }


    /**
     * Method getInputStreamForManifest.
     *
     * @param versionEnum the type of the version required
     *
     * @return the input stream for the manifest from the classpath if the application server is started from structure, otherwise from src/META-INF
     *
     * @throws JarNotFoundException in case of file not found for FileInputStream
     */
    private InputStream getInputStreamForManifest(final VersionEnum versionEnum) throws JarNotFoundException {
        try {
            final InputStream is;
            // Started from structure, the manifest comes from the classpath root. Otherwise it
            // comes from a path relative to the working directory. A missing classpath resource
            // yields a null stream and not an exception.
            if (ABSSystemUtils.isApplicationServerStartedFromStructure()) {
                is = getClass().getResourceAsStream("/META-INF/MANIFEST.MF");
            } else {
                is = new FileInputStream("src/META-INF/MANIFEST.MF");
            }
            return is;
        } catch (final FileNotFoundException fnfe) {
            log.error("An exception has occurred while searching for manifest in jar file: " + versionEnum.getLibraryName());
            throw new JarNotFoundException(versionEnum.getLibraryName());
        }
    }

    /**
     * Method getDummyVersion.
     *
     * @param versionEnum the type of the version required
     * @param ver the list of the versions
     *
     * @return list with a dummy version filled in
     *
     * @throws ServerArchipelException in case of exceptions from setVersion method
     */
    private List<VersionDto> getDummyVersion(final VersionEnum versionEnum, final List<VersionDto> ver) throws ServerArchipelException {
        final VersionDto serverVersion = new VersionDto();

        setVersion(serverVersion, "0.0.0.nothing", versionEnum.getVersionType(), versionEnum.getLibraryName());

        ver.add(serverVersion);

        return ver;
    }


    /**
     * Method fillResourcesVersion.
     *
     * @param errorLog the error log to show message to the user
     *
     * @return the version of resources.jar
     */
    public VersionDto fillResourcesVersion(final MessageQueueThread errorLog) throws ServerArchipelException {
        final VersionDto manualVersion = getVersionManualArgument();
        final String version = searchBaseResourcesVersion(manualVersion);

        if (version != null) {
            return createResourcesVersionAndFillHash(errorLog, manualVersion, version);
        }
        return null;
    }

    /**
     * Method createResourcesVersionAndFillHash.
     *
     * @param errorLog the error log to show message to the user
     * @param manualVersion the manual version
     * @param version the version number in string format
     *
     * @return the version of resource jar, with the hash set unless a manual version is given
     *
     * @throws ServerArchipelException in case of setVersion method
     */
    private VersionDto createResourcesVersionAndFillHash(final MessageQueueThread errorLog, final VersionDto manualVersion,
            final String version) throws ServerArchipelException {
        final VersionDto resourcesJarFileVersion = createResourcesVersionObject(version);

        //fill hash
        if (manualVersion == null) {
            resourcesJarFileVersion.setHash(getHashFromJar(errorLog, "resources.jar"));
        }
        return resourcesJarFileVersion;
    }


    /**
     * Method createResourcesVersionObject.
     *
     * @param version the version number in string format
     *
     * @return VersionDto of type resource jar
     *
     * @throws ServerArchipelException in case of setVersion method
     */
    private VersionDto createResourcesVersionObject(final String version) throws ServerArchipelException {
        final VersionDto resourcesJarFileVersion = new VersionDto();
        setVersion(resourcesJarFileVersion, version, VER_RESOURCES, "resources.jar");
        return resourcesJarFileVersion;
    }

    /**
     * Method searchBaseResourcesVersion.
     *
     * @param manualVersion the manual version
     *
     * @return the version number in string format
     *
     * @throws JarNotFoundException in case of resource jar package not found
     */
    private String searchBaseResourcesVersion(final VersionDto manualVersion) throws JarNotFoundException {
        String version = null;
        try {
            // The marker class must load, otherwise the resources jar counts as missing, even when
            // a manual version is given.
            searchForDummyClass(VersionEnum.RESOURCES.getClassToInstantiate());
            if (manualVersion == null) {
                version = getVersionPackage(VersionEnum.RESOURCES.getPackageToCheck(), true);
            } else {
                version = manualVersion.getFullAbsVersion();
            }
        } catch (final Exception e) {
            throw new JarNotFoundException("resources.jar", e);
        }
        return version;
    }


    /**
     * Method fillClientVersion.
     *
     * @param errorLog the error log to show message to the user
     *
     * @return List the groped list of versions
     *
     * @throws ServerArchipelException in case of setVersion method
     */
    public List<VersionDto> fillClientVersion(final MessageQueueThread errorLog) throws ServerArchipelException {
        final List<VersionDto> ver = new ArrayList<>();
        String version = null;

        // A manual version argument replaces every jar lookup and also suppresses the hash
        // reading.
        if (manualVersionArgument == null) {
            version = getClientVersionIfThereIsNotManualVersion();
        } else {
            version = manualVersionArgument.getFullAbsVersion();
        }
        final VersionDto clientJarFileVersion = createClientVersionObject(errorLog, version);
        ver.add(clientJarFileVersion);
        
        return ver;
    }

    /**
     * Method createClientVersionObject.
     *
     * @param errorLog the error log to show message to the user
     * @param version the client version in string format
     *
     * @return VersionDto object set eith all the required client
     *
     * @throws ServerArchipelException in case of setVersion method
     */
    private VersionDto createClientVersionObject(final MessageQueueThread errorLog, final String version) throws ServerArchipelException {
        final VersionDto clientJarFileVersion = new VersionDto();

        setVersion(clientJarFileVersion, version, VER_CLIENT, "client.jar");
        if (manualVersionArgument == null) {
            clientJarFileVersion.setHash(getHashFromJar(errorLog, "client.jar"));
        }
        return clientJarFileVersion;
    }

    /**
     * Method getClientVersionIfThereIsNotManualVersion.
     *
     * @return the client version in string format
     *
     * @throws JarNotFoundException in case of jar package not found
     */
    private String getClientVersionIfThereIsNotManualVersion() throws JarNotFoundException {
        String version = null;
        try {
            version = getVersionPackage("obvatia.forms", true);
        } catch (final Exception e) {
            // Outside debug working mode, a failed package lookup means client.jar is missing. In
            // debug mode, the source manifest is used, and it may return null.
            if (!ExceptionHandlerBase.isDebugWorkingMode()) {
                throw new JarNotFoundException("client.jar");
            } else {
              version = searchClientVersionInClassPath();
            }
        }
        return version;
    }


    /**
     * Method searchClientVersionInClassPath.
     *
     * @return the client version in string format
     */
    private String searchClientVersionInClassPath() {
        final String srcPath = "src" + java.io.File.separatorChar + "META-INF" + java.io.File.separatorChar + "MANIFEST.MF";
        
        try (FileInputStream fis = new FileInputStream(srcPath)) {
            final Manifest mf = new Manifest();
            mf.read(fis);
            final Attributes at = mf.getEntries().get("obvatia/forms/");

            return at.getValue(Name.SPECIFICATION_VERSION);

        } catch (final Exception ex) {
            log.error("An exception has occurred while trying to retrieve the " + Name.SPECIFICATION_VERSION + " for client version in classpath: " + ex);
            return null;
        }
    }


    /**
     * Method fillVersion fills the version of the library with the given version type.
     *
     *
     * @param errorLog the error log to show message to the user
     * @param versionType the versionType
     *
     * @return List of VersionDto, or null for an unknown version type
     *
     * @throws ServerArchipelException in case of exceptions from searchForLibraryVersion and setVersion
     */
    public List<VersionDto> fillVersion(final MessageQueueThread errorLog, final int versionType) throws ServerArchipelException {
        // Version types without a VersionEnum entry return null and not an empty list.
        final VersionEnum version = VersionEnum.getVersion(versionType);
        if (version == null) {
            return null;
        }
        VersionDto libraryVersion = null;
        final List<VersionDto> versions = new ArrayList<>();
        String versionStr = searchForLibraryVersion(version);

        if (versionStr != null) {
            libraryVersion = createLibraryVersionObjectAndSetHash(errorLog, version, versionStr);
            versions.add(libraryVersion);
        }
        return versions;
    }


    /**
     * Method searchForLibraryVersion.
     *
     * @param version the version required
     *
     * @return the version in string format
     *
     * @throws JarNotFoundException in case of jar package not found
     * @throws InvalidVersionException in case of invalid manifest field version
     */
    private String searchForLibraryVersion(final VersionEnum version) throws InvalidVersionException, JarNotFoundException {
        String versionStr;
        try {
            this.searchForDummyClass(version.getClassToInstantiate());
            if (manualVersionArgument == null) {
                versionStr = getVersionPackage(version.getPackageToCheck(), true);
            } else {
                versionStr = manualVersionArgument.getFullAbsVersion();
            }
        } catch (final Exception e) {
            // A missing marker class or package falls back to the manifest. A null result there
            // leaves the returned list empty.
            versionStr = searchVersionOfTheLibraryInClassPath(version);
            if (versionStr == null) {
                return null;
            }
        }
        return versionStr;
    }

    /**
     * Method createLibraryVersionObjectAndSetHash.
     *
     * @param errorLog the error log to show message to the user
     * @param version the type of the version required
     * @param versionStr the version in string format
     *
     * @return the VersionDto object with fields set
     *
     * @throws ServerArchipelException in case of setVersion method
     */
    private VersionDto createLibraryVersionObjectAndSetHash(final MessageQueueThread errorLog, final VersionEnum version,
            final String versionStr) throws ServerArchipelException {
        final VersionDto libraryVersion = new VersionDto();

        setVersion(libraryVersion, versionStr, version.getVersionType(), version.getLibraryName());
        if (manualVersionArgument == null) {
            libraryVersion.setHash(getHashFromJar(errorLog, version.getLibraryName()));
        }
        return libraryVersion;
    }


    /**
     * Method searchVersionOfTheLibraryInClassPath.
     *
     * @param version the type of the version required
     *
     * @return the library version in string format, or null if the SNMP manifest can't be read
     *
     * @throws JarNotFoundException if the manifest can't be read, except for SNMP
     */
    public String searchVersionOfTheLibraryInClassPath(final VersionEnum version) throws JarNotFoundException {
        String versionStr = null;
        try (InputStream is = getInputStreamForManifest(version)) {
            if (manualVersionArgument == null) {
                final Manifest mf = new Manifest(is);
                final Attributes at = mf.getEntries().get(version.getManifestEntry());

                versionStr = at.getValue(Name.SPECIFICATION_VERSION);
            } else {
                versionStr = manualVersionArgument.getFullAbsVersion();
            }
        } catch (final Exception ex) {
            // Only SNMP may be missing. Every other library without a readable manifest is an
            // error.
            if (version.getVersionType() != VER_SNMP) {
                throw new JarNotFoundException(version.getLibraryName() + " not found!");
            }
            return null;
        }
        return versionStr;
    }


    public static Map<String, Long> getHashToRevision() {
        return hashToRevision;
    }

    /**
     * Gets the version package.
     *
     * @param packageName the package name
     * @param specificationVersion true for the specification version, false for the implementation version
     *
     * @return the version package
     */
    public String getVersionPackage(final String packageName, final boolean specificationVersion) {
        Package[] packages;
        packages = Package.getPackages();
        
        log.debug("==VERSION============ getVersionPackage " + packageName);
        // Only packages already defined by loaded classes are seen, so a jar whose classes haven't
        // loaded yet is reported as not found (null). If the package has no version, trim throws
        // NullPointerException.
        for (final Package aPackage : packages) {
            if (aPackage.getName().equals(packageName)) {
                if (specificationVersion) {
                    log.debug(packageName + " - specification version: " + aPackage.getSpecificationVersion());
                    return aPackage.getSpecificationVersion().trim();
                } else {
                    log.debug(packageName + " - implementation version: " + aPackage.getImplementationVersion());
                    return aPackage.getImplementationVersion().trim();
                }
            }
        }
        log.debug("==VERSION============ " + packageName + " -> package NOT FOUND!!!");
        return null;
    }

    public String getHashFromJar(final MessageQueueThread errorLog, final String jarName) {
        return getGitHashNumberFromJar(errorLog, jarName, MF_KEY_HASH);
    }

    public static String getGitHashNumberFromJar(final MessageQueueThread errorLog, final String jarName, final String manifestKeyName) {
        String hashNumber = "";
        try {
            final Manifest mf = getManifestForJar(jarName);
            final Attributes at = mf.getMainAttributes();
            hashNumber = at.getValue(manifestKeyName);
            // An empty or missing Hash falls back to the Revision attribute, but only when the
            // Hash key itself is requested.
            if( hashNumber == null || hashNumber.isEmpty()) {
                if( MF_KEY_HASH.equals(manifestKeyName) ) {
                    hashNumber = getHashNumberFromRevision(at);
                }
                // When still empty, the caller gets "" and the error log gets a message. An
                // exception above instead leaves hashNumber as "" or whatever was read before the
                // failure.
                if( hashNumber == null || hashNumber.isEmpty()) {
                    if (errorLog != null) {
                        errorLog.add("Hash not found in Manifest file of " + jarName);
                    }
                    log.debug(VERSION_GET_GIT_HASH_NUMBER_FROM_JAR + jarName + " " + manifestKeyName + " returns empty string");
                    return "";
                }
            }
        } catch (final Exception ex) {
            log.debug(VERSION_GET_GIT_HASH_NUMBER_FROM_JAR + jarName + " " + manifestKeyName + " Exception " + ex.getMessage());
            if (errorLog != null) {
                errorLog.add("", "", "", ex);
            }
        }
        log.debug(VERSION_GET_GIT_HASH_NUMBER_FROM_JAR + jarName + " " + manifestKeyName + " returns " + hashNumber);
        return hashNumber;
    }

    /**
     * Same lookup and fallback as getGitHashNumberFromJar, but it reads a manifest the caller has
     * already loaded.
     */
    private String getGitHashNumberFromWebAppManifest(final MessageQueueThread errorLog, final String jarName, final String manifestKeyName,
            final Manifest mf) {
        String hashNumber = "";
        try {
            final Attributes at = mf.getMainAttributes();
            hashNumber = at.getValue(manifestKeyName);
            if( hashNumber == null || hashNumber.isEmpty()) {
                if( MF_KEY_HASH.equals(manifestKeyName) ) {
                    hashNumber = getHashNumberFromRevision(at);
                }
                if( hashNumber == null || hashNumber.isEmpty()) {
                    if (errorLog != null) {
                        errorLog.add("Hash not found in Manifest file of " + jarName);
                    }
                    log.debug("==Version==== getGitHashNumberFromJar {} {} returns empty string", jarName, manifestKeyName);
                    return "";
                }
            }
        } catch (final Exception ex) {
            log.debug("==Version==== getGitHashNumberFromJar {}  {} Exception {}", jarName, manifestKeyName, ex.getMessage());
            if (errorLog != null) {
                errorLog.add("", "", "", ex);
            }
        }
        log.debug("==Version==== getGitHashNumberFromJar {}  {} returns {}", jarName, manifestKeyName, hashNumber);
        return hashNumber;
    }

    private static String getHashNumberFromRevision(final Attributes at) {
        String hashNumber = at.getValue(MF_KEY_REVISION);
        if(hashNumber != null && !hashNumber.isEmpty()) {
            // Only the revisions listed in revisionToHash resolve, and any other revision yields
            // null. A non-numeric revision throws NumberFormatException, which the callers catch.
            hashNumber = revisionToHash.get(Long.valueOf(hashNumber));
        }
        return hashNumber;
    }


    /**
     * Gets the manifest for jar in the exact following order:
     *      - if not null getWebJarsPath()
     *      - if started from structure and not a server jar
     *      - otherwise from the classpath
     *
     * @param jarName the client, server, resources or web jar name depending on the type of client
     *
     * @return the manifest for jar
     *
     * @throws JarNotFoundException in case the jar has no manifest
     */
    private static Manifest getManifestForJar(final String jarName) throws JarNotFoundException, IOException {
        Manifest mf = null;

        // A web jars path takes precedence. Started from structure, non-server jars are read from
        // inside the application server jar. Everything else is found through the classpath.
        if (getInstance().getWebJarsPath() == null) {
            if (ABSSystemUtils.isApplicationServerStartedFromStructure() && !isServer(jarName)) {
                mf = getManifestForApplicationServerJarStartedFromStructure(jarName);
            } else {
                mf = getManifestForJarInClasspath(getInstance().getJarPathFromClasspath(jarName));
            }
        } else {
            mf = getManifestForJarInClasspath(getInstance().getWebJarsPath() + jarName);
        }
        // A jar that exists but has no manifest is reported as not found here.
        if (mf == null) {
            throw new JarNotFoundException(jarName);
        } else {
            return mf;
        }
    }
    
    public Manifest getWarManifest() {
    	// Reads the first manifest visible to the context class loader. A missing manifest, like
    	// any read error, is logged and returns null.
    	try (InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("META-INF/MANIFEST.MF");) {
    		
			if (inputStream == null) {
				throw new JarNotFoundException("Manifest file not found in the WAR");
			}
			
			return new Manifest(inputStream);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		} 
    }

    /**
     * Checks if is server.
     *
     * @param jarName jarName to check
     *
     * @return true, if it is server
     */
    private static boolean isServer(final String jarName) {
        return VersionEnum.SERVER_IMPL.getLibraryName().equalsIgnoreCase(jarName) || VersionEnum.REPORTSERVER.getLibraryName().equalsIgnoreCase(jarName);
    }

    /**
     * Reads the manifest of the jar at the given path.
     *
     * @param jarName the path of the jar
     *
     * @return the manifest of the jar, null if it has none
     *
     * @throws JarNotFoundException if the jar file doesn't exist
     */
    private static Manifest getManifestForJarInClasspath(final String jarName) throws JarNotFoundException, IOException {
        final File jarFile = new File(jarName);

        // JarNotFoundException for a missing file, null for a jar without a manifest.
        if (!jarFile.exists()) {
            throw new JarNotFoundException(jarName);
        }
        
        try (JarFile jar = new JarFile(jarFile)) {
            return jar.getManifest();
        }
    }

    /**
     * Gets the manifest in Application Server when started from structure.
     *
     * @param jarName, the jar name containing the manifest
     *
     * @return the manifest for jar in jar ApplicationServer when started from structure
     *
     * @throws JarNotFoundException, IOException
     */
    private static Manifest getManifestForApplicationServerJarStartedFromStructure(final String jarName) throws JarNotFoundException, IOException {
        final JarInputStream jarInputStream = ABSSystemUtils.getJarFromInsideApplicationServerJar(jarName);
        return jarInputStream.getManifest();
    }


    /**
     * Method searchForDummyClass.
     *
     * @param dummyClassPath the dummy class path to check whether exists or not
     *
     * @throws ClassNotFoundException in case of class not found
     */
    public void searchForDummyClass( final String dummyClassPath ) throws ClassNotFoundException {
        Class.forName(dummyClassPath);
    }


    /**
     * Method getVersionForWebModule.
     *
     * @param errorLog the error log to show message to the user
     * @param contextPath the context path
     * @param webEnumType the java enum of the web application
     * @param mf the manifest of the web application
     *
     * @return the version for web module
     *
     * @throws ServerArchipelException in case of jar not found or invalid version
     *
     *
     */

    private List<VersionDto> getVersionForWebModule(final MessageQueueThread errorLog, final String contextPath, final VersionEnum webEnumType, Manifest mf) throws ServerArchipelException {
        VersionDto webAbsVersion = null;
        VersionDto webClientApiVersion = null;
        final List<VersionDto> ver = new ArrayList<>();
        String version = null;

        try {
            version = getVersionPackage(webEnumType.getPackageToCheck(), true);
        } catch (final Exception e) {
            log.debug("An exception has occurred while trying to get the version package: " + e);
            // getVersionPackage returns null when the package is missing, without throwing. This
            // fallback therefore runs only on an exception, such as a package that has no
            // specification version.
            version = getVersionForWebModuleWhenDebugModeIsOn(contextPath, webEnumType, version);
        }

        webAbsVersion = createWebVersionObjectAndSetHash(errorLog, webEnumType, version, mf);
        ver.add(webAbsVersion);

        // Only the web client variants also carry a web client API version, which is added at
        // index 1 of the result.
        if ( (webEnumType.getVersionType() == VER_WEBCLIENTX)
         || (webEnumType.getVersionType() == VER_WEBCLIENTROUTERETURNS) 
         || (webEnumType.getVersionType() == VER_WEBCLIENTREPLACESMARTBARCODE)
         || (webEnumType.getVersionType() == VER_WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS) 
        ) {
            webClientApiVersion = createWebClientApiVersionObjectAndSetHash(errorLog, version);
            ver.add(webClientApiVersion);
        }
        return ver;
    }


    /**
     * Creates the web version object and set hash.
     *
     * @param errorLog the error log to show message to the user
     * @param webEnumType the java enum of the web application
     * @param version the version in Strign format
     *
     * @return the version dto the object web version filled in
     *
     * @throws ServerArchipelException in case of exception from setWebVersion method
     */
    private VersionDto createWebVersionObjectAndSetHash(final MessageQueueThread errorLog, final VersionEnum webEnumType,
            final String version, final Manifest mf) throws ServerArchipelException {
        final VersionDto webVersion = new VersionDto();

        setWebVersion(webVersion, version);
        webVersion.setVersionType(webEnumType.getVersionType());
        webVersion.setHash(getGitHashNumberFromWebAppManifest(errorLog, webEnumType.getLibraryName(), MF_KEY_HASH, mf));
        return webVersion;
    }

    /**
     * Creates the web client api version object and set hash.
     *
     * @param errorLog the error log to show message to the user
     * @param version the version in Strign format
     *
     * @return the version dto the object web client api version filled in
     *
     * @throws ServerArchipelException in case of exception from setWebVersion method
     */
    private VersionDto createWebClientApiVersionObjectAndSetHash( final MessageQueueThread errorLog,
            final String version) throws ServerArchipelException {

        final VersionEnum webEnumType = VersionEnum.WEBCLIENTAPI;
        final VersionDto webVersion = new VersionDto();

        setWebVersion(webVersion, version);
        webVersion.setVersionType(webEnumType.getVersionType());
        webVersion.setHash(getHashFromJar(errorLog, webEnumType.getLibraryName()));
        return webVersion;
    }


    /**
     * Method readVersionFromManifest.
     *
     * @param contextPath the context path
     * @param manifestEntry the manifest entry into the Manifest file
     *
     * @return the string with version from Manifest
     */
    private String readVersionFromManifest(final String contextPath, final String manifestEntry) throws IOException {
        String manifestFileName = contextPath + java.io.File.separator + "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator
                + "META-INF" + java.io.File.separator + "MANIFEST.MF";

        try (FileInputStream fis = new FileInputStream(manifestFileName)) {
            final Manifest mf = new Manifest();
            mf.read(fis);
            final Attributes at = mf.getEntries().get(manifestEntry);

            return at.getValue(Name.SPECIFICATION_VERSION);
        }
    }


    /**
     * Method getVersionForWebModuleWhenDebugModeIsOn.
     *
     * @param contextPath the context path
     * @param webEnumType the java enum of the web application
     * @param version the version in Strign format
     *
     * @return the version for web module when is in debug working mode the application
     *
     * @throws JarNotFoundException in case exception while retrieving the version package
     */
    private String getVersionForWebModuleWhenDebugModeIsOn(final String contextPath, final VersionEnum webEnumType, final String version)
            throws JarNotFoundException {
        // The manifest fallbacks are used only in debug working mode. Otherwise a missing package
        // is reported as a missing jar.
        if (ExceptionHandlerBase.isDebugWorkingMode()) {
            String returnVersion = version;
            try {
                switch (webEnumType.getVersionType()) {
                case VER_WEBCLIENTX:
                case VER_WEBPORTAL:
                case VER_UHFMONITOR:
                case VER_WEBCLIENTROUTERETURNS:
                case VER_WEBCLIENTREPLACESMARTBARCODE:
                case VER_MOBILE_FIREBASESERVICES: 
                    returnVersion = retrieveVersionForWebApplications(contextPath, webEnumType);
                    break;
                default:
                    returnVersion = readVersionFromManifest(contextPath, webEnumType.getManifestEntry());
                    break;
                }
            } catch (final IOException ex) {
                log.error("Error reading Manifest version: " + ex.toString());
            }
            return returnVersion;
        } else {
            throw new JarNotFoundException(webEnumType.getLibraryName());
        }
    }


    /**
     * Method retrieveVersionForWebApplications.
     *
     * @param contextPath the context path
     * @param webEnumType the java enum of the web application
     *
     * @return the string version
     *
     * @throws IOException, because of readVersionFromManifest
     */
    private String retrieveVersionForWebApplications(final String contextPath, final VersionEnum webEnumType) throws IOException {
        String version;
        try {
            // The packaged jar is tried first. The exploded WEB-INF/classes manifest is used only
            // when the jar or its entry can't be found.
            version = getVersionFromWEBJarFile(webEnumType.getLibraryName(), webEnumType.getManifestEntry());
        } catch (final JarNotFoundException jnfe) {
            version = readVersionFromManifest(contextPath, webEnumType.getManifestEntry());
        }
        return version;
    }


    /**
     * Gets the version from  WEB jar file.
     *
     * @param jarFileName the jar file name
     * @param name the name
     *
     * @return the version from  WEB jar file
     *
     * @throws JarNotFoundException if the jar or its version entry can't be found
     */
    public String getVersionFromWEBJarFile(final String jarFileName, final String name) throws JarNotFoundException {
        File jarFile = null;
        try {
            // Without a web jars path, the jar is located through the classpath. An empty jar name
            // with a web path set leaves jarFile null and is reported as not found.
            if (getInstance().getWebJarsPath() == null) {
                jarFile = new File(getInstance().getJarPathFromClasspath(jarFileName));
            } else if (jarFileName.length() > 0) {
                jarFile = new File(getInstance().getWebJarsPath() + jarFileName);
            }
            if (jarFile == null || !jarFile.exists()) {
                throw new JarNotFoundException(jarFileName);
            }
            
            try (JarFile jar = new JarFile(jarFile)) {
                final Manifest mf = jar.getManifest();
    
                // A jar without a manifest returns null. A missing entry or an empty version
                // throws instead.
                if (mf == null) {
                    log.debug(VERSION_GET_VERSION_FROM_WEB_JAR_FILE + jarFileName + " " + name + " returns null!");
                    return null;
                }
                final Attributes attributes = mf.getAttributes(name);
                if (attributes == null) {
                    throw new JarNotFoundException("Please check the manifest file for the '" + name + "' entry.");
                }
    
                final String version = attributes.getValue(Name.SPECIFICATION_VERSION);
                if (version == null || "".equals(version)) {
                    throw new JarNotFoundException("Please check the manifest file.");
                } else {
                    log.debug(VERSION_GET_VERSION_FROM_WEB_JAR_FILE + jarFileName + " " + name + " returns " + version);
                    return version;
                }
            }
            
            
        } catch (final Exception ex) {
            log.debug(VERSION_GET_VERSION_FROM_WEB_JAR_FILE + jarFileName + " " + name + " exception " + ex.getMessage());
            throw new JarNotFoundException(jarFileName + " " + ex.getMessage());
        }
    }

    /**
     * Method fillClientGeneralVersion.
     *
     * @param serverVersionCheckMgr the ABSServer class stub
     * @param errorLog the error queue log
     *
     * @throws ServerArchipelException in case of exception from retrieve base version
     */
    public void fillClientGeneralVersion(final IServerVersionCheckMgr serverVersionCheckMgr, final MessageQueueThread errorLog) throws ServerArchipelException {

        res = ABSResourceBundle.getBundle(MAIN_FRAME_RES);

        List<VersionDto> ver = null;
        // The web jar paths are cleared so that client lookups use the classpath and not a
        // WEB-INF/lib folder left over from an earlier web module call.
        webJarsPath = null;
        webJarsPathAbsSkin = null;

        // The remote server version is read before the local versions, so the later checks have
        // something to compare against.
        remoteServerVersion = serverVersionCheckMgr.getServerVer();
        ver = fillClientVersion(errorLog);
        clientVersion = ver.get(0);
        // Cleared only for reuse. The next call assigns a new list anyway.
        ver.clear();
        ver = fillServerVersion(errorLog, VersionEnum.SERVER_API);
        serverApiVersion = ver.get(0);
        resourcesVersion = fillResourcesVersion(errorLog);
    }


    /**
     * Fill version.
     *
     * @param serverVersionCheckMgr the ABSServer class stub
     * @param errorLog the error queue log
     * @param contextPath the context of the actual html page
     * @param clientType the client type of the user
     *
     * @throws ServerArchipelException in case of exception from retrieve base version
     */
    public void fillVersionForWebModule(final IServerVersionCheckMgr serverVersionCheckMgr, final MessageQueueThread errorLog, final String contextPath, final VersionEnum clientType, Manifest mf)
            throws ServerArchipelException {
        res = ABSResourceBundle.getBundle(MAIN_FRAME_RES);
        List<VersionDto> ver = null;

                remoteServerVersion = serverVersionCheckMgr.getServerVer();

        // Must run before the module version is read. It sets webJarsPath, which getManifestForJar
        // and getVersionFromWEBJarFile use to look for jars under WEB-INF/lib.
        setWebJarsPathForWebService(contextPath);
        ver = getVersionForWebModule(errorLog, contextPath, clientType, mf);
        absWebVersion = ver.get(0);
            // This list of types is shorter than the one in getVersionForWebModule. A clean-room
            // packing instructions module therefore builds an API version at index 1, but that
            // version is not stored here.
            if (clientType.getVersionType() == VER_WEBCLIENTX || clientType.getVersionType() == VER_WEBCLIENTROUTERETURNS || clientType.getVersionType() == VER_WEBCLIENTREPLACESMARTBARCODE) {
            absWebClientApiVersion = ver.get(1);
        }
            ver.clear();
            // fillVersion returns an empty list when no version string is found, and then get(0)
            // throws IndexOutOfBoundsException.
            serverApiVersion = fillVersion(errorLog, VER_SERVER_API).get(0);
            resourcesVersion = fillResourcesVersion(errorLog);
            // The SNMP lookup returns no version, instead of throwing, when its manifest can't be
            // read. The SNMP version is then left null.
            ver = fillVersion(errorLog, VER_SNMP);
            snmpVersion = ver.isEmpty() ? null : ver.get(0);

    }


    /**
     * Method checkVersion.
     *
     * @param clientType the client type of the user
     * @param noRevision the no revision
     *
     * @throws ServerArchipelException in case of exception from getBaseVersionBasedOnApplicationType or application version is not compatible with the other remotely loaded versions.
     */
    public void checkVersion(final int clientType, final boolean noRevision) throws ServerArchipelException {
        // Only CLIENT and the web and mobile types map to a base version. Any other client type
        // yields null, and the null-guarded checks below then skip it.
        final VersionDto version = getBaseVersionBasedOnApplicationType(clientType);

        log.debug("====== CHECK VERSION method: ");
        log.debug(" version = " + version);
        log.debug("==================================");

        // Every later check reads serverApiVersion, so it is confirmed present first, with a
        // localized "not found" message.
        thowExceptionIfServerApiVersionIsNotSet();

        // noRevision skips every hash comparison but keeps the version-compatibility checks.
        if (!noRevision) {
            doMainHashChecks(clientType, version);
            if (absWebClientApiVersion != null) {
                doWebClientApiHashChecks();
            }
        }
        checkResourcesVersionWithLocalVersion(clientType, version);
        checkLocalVersionWithServerApiVersion(clientType, version);
        checkServerApiVersionWithRemoteVersion();

        // Only the mobile services type runs the extra server and resources checks, and those use
        // serverApiVersion as the local version.
        if (isWebServiceApplication(clientType)) {
            doVersionChecksForWebServices(clientType, noRevision);
            checkResourcesVersionWithLocalVersion(clientType, serverApiVersion);
            if (!noRevision) {
                checkResourcesRevisionWithLocalVersion(clientType, serverApiVersion);
            }
        }

        if (applicationNeedsSNMPVersionChecks(clientType)) {
            checkSNMPVersion(noRevision, version);
        }
    }

    /**
     * It's necessary check the version between SNMPC and each "client".
     *
     * @param clientType the client type
     *
     * @return boolean if it is necessary to check the version
     */
    public static boolean applicationNeedsSNMPVersionChecks(final int clientType) {
        // These are the web and mobile client types whose base version is also checked against
        // SNMP.
        return clientType == WEBPORTAL || clientType == UHFMONITOR || clientType == WEBCLIENTX || clientType == WEBCLIENTROUTERETURNS
                || clientType == WEBCLIENTREPLACESMARTBARCODE ||clientType == WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS  || clientType == MOBILEFIREBASESERVICES;
    }


    /**
     * Checks if is web service application.
     *
     * @param clientType the client type
     *
     * @return true, if is web service application
     */
    private static boolean isWebServiceApplication(final int clientType) {
        return (clientType == MOBILEFIREBASESERVICES);
    }


    /**
     * Check SNMP version.
     *
     * @param noRevision the no revision
     * @param version the version dto
     *
     * @throws InvalidVersionException in case of not null SNMP version and not compatible local base version
     */
    private void checkSNMPVersion(boolean noRevision, VersionDto version) throws InvalidVersionException {
        // When the SNMP version is present and revisions are checked, the base version must be
        // compatible with it.
        if (snmpVersion != null && !noRevision && !version.isVersionCompatibleTo(snmpVersion)) {
            throw new InvalidVersionException(res.getString("msgCheckVersion_29") + "\n" + res.getString("msgCheckVersion_30") + " "
                    + snmpVersion.toString() + "\n" + res.getString("msgCheckVersion_10") + " " + displayVersion(version));
        }
    }


    /**
     * Check_Only_If_It_Is_Not_Null
     *
     * @param version the version to check
     *
     * @return the string version
     */
    private String displayVersion(VersionDto version) {
        return (version != null) ? version.toString() : "null";
    }


    /**
     * Do version checks for web services.
     *
     * @param clientType the client type
     * @param noRevision the no revision
     *
     * @throws InvalidVersionException in case of not compatible serverApiVersion and remoteServerVersion or not common compatible version between local and remote server versions
     */
    private void doVersionChecksForWebServices(int clientType, boolean noRevision) throws InvalidVersionException {
        List<VersionDto> verArrayLocalServer = new ArrayList<VersionDto>();
        verArrayLocalServer.add(serverApiVersion);
        // A present local server API hash must equal the remote hash. A null local hash skips that
        // part.
        if (!serverApiVersion.isVersionCompatibleTo(remoteServerVersion)
                || ((serverApiVersion.getHash() != null) && !serverApiVersion.getHash().equals(remoteServerVersion.getHash()))) {
            throw new InvalidVersionException(res.getString("msgCheckVersion_5") + "\n" + res.getString("msgCheckVersion_10") + " "
                    + serverApiVersion.toString() + "\n" + res.getString("msgCheckVersion_11") + " " + remoteServerVersion.toString());
        } else {
            List<VersionDto> verArrayRemoteServer = new ArrayList<VersionDto>();
            verArrayRemoteServer.add(remoteServerVersion);
            if (!compareVersions(verArrayLocalServer, verArrayRemoteServer, noRevision)) {
                throw new InvalidVersionException(res.getString("msgCheckVersion_5") + "\n" + res.getString("msgCheckVersion_11") + " "
                        + remoteServerVersion.toString() + "\n" + res.getString("msgCheckVersion_10") + " " + verArrayLocalServer.toString());
            }
            // The SNMP check is skipped when no SNMP version was loaded or when revisions are
            // ignored.
            if (snmpVersion != null && !noRevision && !serverApiVersion.isVersionCompatibleTo(snmpVersion)) {
                throw new InvalidVersionException(res.getString("msgCheckVersion_29") + "\n" + res.getString("msgCheckVersion_30") + " "
                        + snmpVersion.toString() + "\n" + res.getString("msgCheckVersion_40") + " ");
            }
        }
    }

    /**
     * Check server api version with remote version.
     *
     * @throws InvalidVersionException in case of not compatible local server api version with remote one
     */
    private void checkServerApiVersionWithRemoteVersion() throws InvalidVersionException {
        if (!serverApiVersion.isVersionCompatibleTo(remoteServerVersion)) {
            throw new InvalidVersionException(res.getString("msgCheckVersion_5") + "\n" + res.getString("msgCheckVersion_10") + " "
                    + serverApiVersion.toString() + "\n" + res.getString("msgCheckVersion_11") + " " + remoteServerVersion.toString());
        }
    }


    /**
     * Check local version with server api version.
     *
     * @param clientType the client type
     * @param version the version dto
     *
     * @throws InvalidVersionException in case of not compatible server api version with the local version
     */
    private void checkLocalVersionWithServerApiVersion(int clientType, VersionDto version) throws InvalidVersionException {
        if ((version != null) && !version.isVersionCompatibleTo(serverApiVersion)) {
            throw new InvalidVersionException(res.getString("msgCheckVersion_2") + "\n" + res.getString("msgCheckVersion_10") + " "
                    + serverApiVersion.toString() + "\n" + getClientVersionString(clientType) + " " + displayVersion(version));
        }
    }


    /**
     * Check resources version with local version.
     *
     * @param clientType the client type
     * @param version the version dto
     *
     * @throws InvalidVersionException in case of not compatible resource jar version and local one
     */
    private void checkResourcesVersionWithLocalVersion(int clientType, VersionDto version) throws InvalidVersionException {
        // Runs only when resourcesVersion was loaded. fillResourcesVersion returns null when no
        // resources version string is found.
        if ((resourcesVersion != null) && !resourcesVersion.isVersionCompatibleTo(version)) {
            throw new InvalidVersionException(res.getString("msgCheckVersion_1") + "\n" + res.getString("msgCheckVersion_6") + " "
                    + displayVersion(resourcesVersion) + "\n" + getClientVersionString(clientType) + " " + displayVersion(version));
        }
    }


    /**
     * Check resources revision with local version.
     *
     * @param clientType the client type
     * @param version the version dto
     *
     * @throws InvalidVersionException in case of different hashes between resource jar hash and local one
     */
    private void checkResourcesRevisionWithLocalVersion(int clientType, VersionDto version) throws InvalidVersionException {
        // A null hash on the checked version skips the comparison.
        if ((resourcesVersion != null) && ((version.getHash() != null) && !version.getHash().equals(resourcesVersion.getHash()))) {
            throw new InvalidVersionException(res.getString("msgCheckVersion_1") + "\n" + res.getString("msgCheckVersion_6") + " "
                    + displayVersion(resourcesVersion) + "\n" + res.getString("msgCheckVersion_40") + " " + displayVersion(version));
        }
    }


    /**
     * Do main hash checks.
     *
     * @param clientType the client type
     * @param version the version dto
     *
     * @throws InvalidVersionException in case of not compatible hashes
     */
    private void doMainHashChecks(int clientType, VersionDto version) throws InvalidVersionException {
        // Hashes must match in both directions: a missing client hash fails when the server API
        // has one, and a present hash fails on any difference. Two null hashes pass.
        if (((version.getHash() != null) && !version.getHash().equals(serverApiVersion.getHash())) || ((version.getHash() == null) && (serverApiVersion.getHash() != null))) {
            throw new InvalidVersionException(res.getString("msgCheckHash_5") + serverApiVersion.toString() + "\n"
                + ((clientType == CLIENT) ? res.getString("msgCheckHash_1") : res.getString("msgCheckHash_2")) + version.toString());
        }
        if (((version.getHash() != null) && !version.getHash().equals(remoteServerVersion.getHash())) || ((version.getHash() == null) && (remoteServerVersion.getHash() != null))) {
            throw new InvalidVersionException(res.getString("msgCheckHash_6") + remoteServerVersion.toString() + "\n"
                + ((clientType == CLIENT) ? res.getString("msgCheckHash_1") : res.getString("msgCheckHash_2")) + version.toString());
        }
        // resourcesVersion is dereferenced without a null check here, unlike the other resource
        // checks. checkVersion calls this method before any of them.
        if (((version.getHash() != null) && !version.getHash().equals(resourcesVersion.getHash())) || ((version.getHash() == null) && (resourcesVersion.getHash() != null))) {
            throw new InvalidVersionException(res.getString("msgCheckVersion_1") + "\n" + res.getString("msgCheckVersion_6") + " "
                    + resourcesVersion.toString() + "\n" + getClientVersionString(clientType) + " " + version.toString());
        }
    }


    /**
     * Gets the client version string.
     *
     * @param clientType the client type
     *
     * @return the client version string
     */
    public String getClientVersionString(final int clientType) {
        // Types without their own case, such as UHFMONITOR, use the WEBPORTAL wording.
        final String string;
        switch (clientType) {
        case WEBPORTAL:
            string = res.getString("msgCheckVersion_15");
            break;
        case CLIENT:
            string = res.getString("msgCheckVersion_7");
            break;
        case WEBCLIENTX:
            string = res.getString("msgCheckVersion_45");
            break;
        case WEBCLIENTROUTERETURNS:
            string = res.getString("msgCheckVersion_57");
            break;
        case WEBCLIENTREPLACESMARTBARCODE:
            string = res.getString("msgCheckVersion_62");
            break;
        default:
            string = res.getString("msgCheckVersion_15");
            break;
        }
        return string;
    }


    /**
     * Do web client api hash checks.
     *
     * @throws InvalidVersionException in case of not compatible hashes
     */
    private void doWebClientApiHashChecks() throws InvalidVersionException {
        // Runs only when a web client API version was loaded, which checkVersion verifies before
        // calling.
        if (!absWebClientApiVersion.isVersionCompatibleTo(serverApiVersion)
                || ((absWebClientApiVersion.getHash() != null) && !absWebClientApiVersion.getHash().equals(serverApiVersion.getHash()))) {
            throw new InvalidVersionException(res.getString("msgCheckHash_5") + serverApiVersion.toString() + "\n" + res.getString("msgCheckHash_2")
                    + absWebClientApiVersion.toString());
        }
    }


    /**
     * Throw exception if server api version is not set.
     *
     * @throws InvalidVersionException in case of null serverApiVersion
     */
    private void thowExceptionIfServerApiVersionIsNotSet() throws InvalidVersionException {
        if (serverApiVersion == null) {
            throw new InvalidVersionException(VersionEnum.SERVER_API.getLibraryName() + " " + res.getString("msgNotFound"));
        }
    }


    /**
     * Gets the base version based on application type.
     *
     * @param clientType the client type
     *
     * @return the base version based on application type
     */
    private VersionDto getBaseVersionBasedOnApplicationType(final int clientType) {
        VersionDto version = null;

        if (clientType == CLIENT) {
            version = clientVersion;
        } else if (clientType == WEBPORTAL || clientType == UHFMONITOR || clientType == WEBCLIENTX || clientType == WEBCLIENTROUTERETURNS || clientType == WEBCLIENTREPLACESMARTBARCODE
                || clientType == WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS || clientType == MOBILEFIREBASESERVICES) {
            version = absWebVersion;
        }
        return version;
    }


    /**
     * Gets the client version.
     *
     * @return the client version
     */
    public String getClientVersion() {
        // A loaded patch version is shown in place of the client version, but only when a client
        // version is loaded.
        if (clientVersion == null) {
            return null;
        }
        else {
            if (patchVersion != null) {
                return patchVersion.toString(true, true);
            }
            return clientVersion.toString(true, true);
        }
    }


    /**
     * Gets the abs web version.
     *
     * @return the abs web version
     */
    public String getAbsWebVersion() {
        if (absWebVersion == null) {
            return null;
        }
        else {
            return absWebVersion.toString(true, true);
        }
    }

    /**
     * Gets the abs web version.
     *
     * @return the abs web version
     */
    public String getAbsWebVersionFull() {
        if (absWebVersion == null) {
            return null;
        }
        else {
            return absWebVersion.toString(true, true);
        }
    }

    /**
     * Gets the server version.
     *
     * @return the server version
     */
    public String getServerVersion() {
        if (serverApiVersion == null) {
            return null;
        }
        else {
            return serverApiVersion.toString();
        }
    }


    /**
     * Gets the resources version.
     *
     * @return the resources version
     */
    public String getResourcesVersion() {
        if (resourcesVersion == null) {
            return null;
        }
        else {
            return resourcesVersion.toString();
        }
    }


    /**
     * Gets the remote server version.
     *
     * @return the remote server version
     */
    public String getRemoteServerVersion() {
        // Asks the server live instead of returning the locally stored remoteServerVersion.
        return ProxyAppServer.getInstance().getServerVersionCheckMgr(null).getServerVersion();
    }

    /**
     * Gets the remote server version set locally.
     *
     * @return the remote server version
     */
    public VersionDto getRemoteServerVersionSetLocally() {
        return remoteServerVersion;
    }

    /**
     * Gets the abs skin version.
     *
     * @return the abs skin version
     */
    public String getAbsSkinVersion() {
        if (absSkinVersion == null) {
            return null;
        }
        else {
            return absSkinVersion.toString();
        }
    }


    /**
     * Sets the web jars path for web service.
     *
     * @param contextPath the context path
     */
    public void setWebJarsPathForWebService(String contextPath) {
        // Both paths are set to the web module's WEB-INF/lib folder, ending in a separator so a
        // jar name can be appended directly.
        webJarsPath = contextPath + java.io.File.separatorChar + "WEB-INF" + java.io.File.separatorChar + "lib" + java.io.File.separatorChar;
        webJarsPathAbsSkin = contextPath + java.io.File.separatorChar + "WEB-INF" + java.io.File.separatorChar + "lib" + java.io.File.separatorChar;
    }


    public VersionDto getVersionManualArgument() {
        return manualVersionArgument;
    }

    public void setManualVersionArgument(VersionDto manualVersionArgument) {
        this.manualVersionArgument = manualVersionArgument;
    }

    public List<VersionDto> fillVersionGeneric(final MessageQueueThread errorLog, final VersionEnum versionType) throws ServerArchipelException {

        List<VersionDto> ver = new ArrayList<VersionDto>();
        VersionDto genericVersion = null;

        // A null version (package not loaded) goes on to setVersion, where the tokenizer fails and
        // InvalidVersionException is thrown.
        String version = searchForGenericBaseVersion(versionType);

        genericVersion = createGenericBaseVersionObject(errorLog, versionType, version);
        ver.add(genericVersion);

        return ver;
    }


    private String searchForGenericBaseVersion(VersionEnum versionType) throws InvalidVersionException {
        String version = null;
        try {
            version = getVersionPackage(versionType.getPackageToCheck(), true);
        } catch (Exception e) {
            // Outside debug working mode, a failed package lookup is reported as an invalid
            // version. In debug mode, the source manifest is tried instead.
            if (ExceptionHandlerBase.isDebugWorkingMode()) {
                version = searchVersionInClassPath(versionType, version);
            } else {
                throw new InvalidVersionException(versionType.getLibraryName());
            }
        }
        return version;
    }

    private VersionDto createGenericBaseVersionObject(final MessageQueueThread errorLog, final VersionEnum versionType,
            final String version) throws ServerArchipelException {
        VersionDto genericVersion = new VersionDto();

        setVersion(genericVersion, version, versionType.getVersionType(), versionType.getLibraryName());
        genericVersion.setHash(getHashFromJar(errorLog, versionType.getLibraryName()));
        return genericVersion;
    }

    /**
     * Returns the version passed in when the source manifest or entry can't be read.
     */
    private String searchVersionInClassPath(VersionEnum versionType, String version) {
        try (FileInputStream fis = new FileInputStream("src" + java.io.File.separatorChar + "META-INF" + java.io.File.separatorChar + "MANIFEST.MF")) {
            final Manifest mf = new Manifest();
            mf.read(fis);
            final Attributes at = mf.getEntries().get(versionType.getManifestEntry());

            version = at.getValue(Name.SPECIFICATION_VERSION);

        } catch (final Exception ex) {
            log.error("An exception has occurred while searching for " + Name.SPECIFICATION_VERSION + ", for type " + versionType + " and version " + version);
        }
        return version;
    }


    public String getWebJarsPath() {
        return webJarsPath;
    }
    
    public String getWebJarsPathAbsSkin() {
        return webJarsPathAbsSkin;
    }

    /**
     * Method setDBVersion.
     *
     * @param version the version to set the data to
     * @param column1 the column1
     * @param column2 the column2
     * @param column3 the column3
     * @param column4 the column4
     *
     * @throws ServerArchipelException in case of invalid version to set
     */
    public void setDBVersion(final VersionDto version, final String column1, final String column2,
            final String column3, final String column4) throws ServerArchipelException {
        try {
            // Each column keeps only the text after its first underscore. A column with no
            // underscore is kept whole, because indexOf returns -1 and the substring starts at 0.
            version.setMajor(column1.substring(column1.indexOf('_') + 1));
            version.setMinor(column2.substring(column2.indexOf('_') + 1));
            version.setMicro(column3.substring(column3.indexOf('_') + 1));
            // The patch column is optional. When present, it is stored with a "p" prefix, which
            // isDbVersionUpgradable strips again.
            if (column4 != null) {
                version.setPatchNo("p" +
                        column4.substring(column4.indexOf('_') + 1));
            }
            version.setVersionType(VER_DB);
        } catch (final Exception ex) {
            throw new InvalidVersionException("Invalid database version - see ABSSOLUTEDBVERSION table.", ex);
        }
    }


    /**
     * Sets the version.
     *
     * @param versionDto the object where set the data of the version
     * @param version the version in string format
     * @param versionType the version type of the required version
     * @param libraryName the library name
     *
     * @throws ServerArchipelException in case of invalid version to set
     */
    public void setVersion(final VersionDto versionDto, final String version, final int versionType, final String libraryName)
            throws ServerArchipelException {
        try {
            // Splits on dots and maps the tokens, in order, to major, minor, micro, release and
            // patch. Tokens after the fifth are ignored, and empty tokens between consecutive dots
            // are skipped. For example, "5.2.1.RELEASE.p3" fills all five fields, while "5.2"
            // leaves micro, release and patch unset.
            final StringTokenizer st = new StringTokenizer(version, ".");
            byte tokenIndex = 0;

            while (st.hasMoreTokens()) {

                // The byte counter keeps growing while tokens are read. After 127 tokens it wraps
                // negative, which only reaches the default branch, so the tokens are still
                // consumed.
                switch (tokenIndex++) {
                case 0:
                    versionDto.setMajor(st.nextToken());
                    break;
                case 1:
                    versionDto.setMinor(st.nextToken());
                    break;
                case 2:
                    versionDto.setMicro(st.nextToken());
                    break;
                case 3:
                    versionDto.setRelease(st.nextToken());
                    break;
                case 4:
                    versionDto.setPatchNo(st.nextToken());
                    break;
                default:
                    break;
                }
            }
            // The type is set only after every token has been parsed. A failure leaves the DTO
            // partly filled and untyped, and the exception carries the library name and the raw
            // version.
            versionDto.setVersionType(versionType);
        } catch (final Exception ex) {
            throw new InvalidVersionException("Invalid specification version in Manifest file of " + libraryName + ": " + version, ex);
        }
    }

    /**
     * Sets the web version.
     *
     * @param versionDto the object where set the data of the version
     * @param version the version in string format
     *
     * @throws ServerArchipelException in case of invalid version to set
     */
    public void setWebVersion(final VersionDto versionDto, final String version)
            throws ServerArchipelException {
        // Same token mapping as setVersion, but the version type is left to the caller.
        // createWebVersionObjectAndSetHash sets it right after this call.
        try {
            final StringTokenizer st = new StringTokenizer(version, ".");
            byte tokenIndex = 0;

            while (st.hasMoreTokens()) {

                switch (tokenIndex++) {
                case 0:
                    versionDto.setMajor(st.nextToken());
                    break;
                case 1:
                    versionDto.setMinor(st.nextToken());
                    break;
                case 2:
                    versionDto.setMicro(st.nextToken());
                    break;
                case 3:
                    versionDto.setRelease(st.nextToken());
                    break;
                case 4:
                    versionDto.setPatchNo(st.nextToken());
                    break;
                default:
                    break;
                }
            }
        } catch (final Exception ex) {
            throw new InvalidVersionException("Invalid specification version in Manifest file of jar: " + version, ex);
        }
    }


    /**
     * Sets the oracle version.
     *
     * @param versionDto the version dto to set the data to
     * @param version the version in string format
     *
     * @throws ServerArchipelException in case of invalid version to set
     */
    public void setOracleVersion(final VersionDto versionDto, final String version) throws ServerArchipelException {
        try {
            final StringTokenizer st = new StringTokenizer(version, ".");

            versionDto.setMajor(st.nextToken());
            versionDto.setMinor(st.nextToken());
            versionDto.setOther(st.nextToken(""));
            versionDto.setVersionType(VER_ORACLE);
        } catch (final Exception ex) {
            throw new InvalidVersionException("Invalid oracle version.", ex);
        }
    }


    /**
     * Compare versions.
     *
     * @param ver1 the dto Version of type 1
     * @param ver2 the dto Version of type 2
     * @param noRevision the no revision
     *
     * @return true, if the two versions are perfectly compatible
     */
    public static boolean compareVersions(final List<VersionDto> ver1, final List<VersionDto> ver2, final boolean noRevision) {
        // A null or empty list on either side counts as incompatible.
        if ((ver1 == null) || ver1.isEmpty() || (ver2 == null) || ver2.isEmpty()) {
            return false;
        }

        final VersionDto ver1Base = ver1.get(0);
        final VersionDto ver2Base = ver2.get(0);

        if (!ver1Base.isVersionCompatibleTo(ver2Base)) {
            return false;
        }

        VersionDto ver1Patch = null;
        VersionDto ver2Patch = null;

        // Only a list of exactly two entries carries a patch at index 1. A patch is compared only
        // when both lists have one.
        if (ver1.size() == 2) {
            ver1Patch = ver1.get(1);
        }
        if (ver2.size() == 2) {
            ver2Patch = ver2.get(1);
        }

        if (ver1Patch != null && ver2Patch != null && !ver1Patch.isVersionCompatibleTo(ver2Patch)) {
            return false;
        }

        if (!noRevision) {
            // With revisions checked, a null hash on the first base version is accepted. A
            // non-null hash must equal the second base version's hash. The check is therefore not
            // symmetric.
            return (ver1Base.getHash() == null) || ver1Base.getHash().equals(ver2Base.getHash());
        }
        return true;
    }


    public void setRes(ABSResourceBundle res) {
        this.res = res;
    }

    public VersionDto getServerApiVersion() {
        return serverApiVersion;
    }

    public void setServerApiVersion(VersionDto serverApiVersion) {
        this.serverApiVersion = serverApiVersion;
    }

    public void setAbsWebVersion(VersionDto absWebVersion) {
        this.absWebVersion = absWebVersion;
    }

    public void setClientVersion(VersionDto clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setRemoteServerVersion(VersionDto remoteServerVersion) {
        this.remoteServerVersion = remoteServerVersion;
    }

    public void setResourcesVersion(VersionDto resourcesVersion) {
        this.resourcesVersion = resourcesVersion;
    }

    public void setPatchVersion(VersionDto patchVersion) {
        this.patchVersion = patchVersion;
    }


    public void setSnmpVersion(VersionDto snmpVersion) {
        this.snmpVersion = snmpVersion;
    }

    public VersionDto getSnmpVersion() {
        return snmpVersion;
    }


    public String getClassPathFromManifestFile(MessageQueueThread errorLog, String jarName) {
        String classPath = null;
        JarFile jar = null;
        try {

            Manifest mf = null;

            // A server impl started from structure reads its manifest from the classpath. Every
            // other jar is read from the install directory.
            if( VersionEnum.SERVER_IMPL.getLibraryName().equals(jarName) && ABSSystemUtils.isApplicationServerStartedFromStructure() ) {
                mf = new Manifest(getClass().getResourceAsStream("/META-INF/MANIFEST.MF"));
            } else {
                final File jarFile = new File(ABSFolders.getInstance().getInstallDir() + jarName);
                if (!jarFile.exists()) {
                    throw new JarNotFoundException(jarName);
                }
                jar = new JarFile(jarFile);
                mf = jar.getManifest();
            }

            // A jar without a manifest returns null without being logged. Other failures are
            // logged and also return null.
            if (mf == null) {
                return null;
            }

            final Attributes attributes = mf.getMainAttributes();
            classPath = attributes.getValue(Attributes.Name.CLASS_PATH);

        } catch (final Exception ex) {
            if (errorLog != null) {
                errorLog.add(" ", " ", " ", ex);
            } else {
            	logger.error("", ex);
            }
        }
        finally{
            try {
                if( jar != null ){
                    jar.close();
                }
            } catch (IOException io) {
            	logger.error("", io);
            }
        }
        return classPath;
    }


    /**
	 * Retrieve the Jar path starting from the classpath.
	 *
	 * @param jarName
	 *            of the library to search in class path
	 * @return the path of the jar, or an empty string if it cannot be found
	 */
	public String getJarPathFromClasspath (String jarName) {

		log.debug("===getJarPathFromClasspath: {}", jarName);

		
		//Check that the marker class of the jar, if registered, can be loaded
		if(!canJarBeFound(jarName)) {
			return "";
		}

		// 1 - Retrieving the classpath in an array of String
		String classPath = System.getProperty("java.class.path");
		
		if(classPath == null) {
			classPath = "";
		}
		
		log.debug("====class path: {}",classPath);
		// The path separator is read from the system property, with ";" as the fallback when it is
		// unset.
		List<String> pathsList = Arrays.asList(classPath.split(System.getProperty("path.separator",";")));
		
		//First Check if path is included among the settable classpath items
		List<String> jarPathsList = pathsList.stream().filter(p -> p.toLowerCase().endsWith(".jar")).toList();
		Optional<String> jarPath = jarPathsList.stream().filter(j -> {
																File f = new File(j);
																// A classpath jar matches when its file name
																// contains the jar name, ignoring case. The first
																// match wins, so a similar name listed earlier can
																// shadow the intended jar.
																return f.getName().toLowerCase().contains(jarName.toLowerCase());
		}).findFirst();
		
		
		if(jarPath.isPresent()) {
			
			String retrievedJarPath = jarPath.get();
			log.debug("==== return {}", retrievedJarPath);
			return retrievedJarPath;
			
		} else {
			
			//2 - Look for jars whose manifest Class-Path mentions the jarName

			List<String> readableJarPathsWithJarName = jarPathsList
                            .stream().filter(j -> {
                                    File f = new File(j);
                                    if (f.exists() && f.canRead()) {
                                    	
                                            try (JarFile jf = new JarFile(f)){

                                                    Manifest manifest = jf.getManifest();
                                                    if (manifest == null) {
                                                            return false;
                                                    }
                                                    String classPathFromManifest = manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                                                    return classPathFromManifest != null ? classPathFromManifest.toLowerCase().contains(jarName.toLowerCase()): false;
                                                    
                                              } catch (IOException io) {
                                                    return false;
                                              }
                                    } else {
                                    	return false;
                                    }
			}).toList();
			
			//3 - Look for the jar next to the jars found at step 2, taking the highest path in reverse order
			
			Optional<String> finalJarPath = readableJarPathsWithJarName.stream().map(j -> j.substring(0, j.lastIndexOf(File.separator)+1)+jarName).filter(j -> {
				// The target jar is looked for in the same folder as the referencing jar.
				File file = new File(j);
				return file.exists() && file.canRead();
					}).sorted(Collections.reverseOrder()).findFirst();
			
			if(finalJarPath.isPresent()) {
				
				String pathToJar = finalJarPath.get();
				
				log.debug("==== 	pathToJar: {}", pathToJar);
				return pathToJar;
				
			}
		
		}
		
		log.debug("==== return NOTHING ");
		// An empty string means not found. Callers turn it into a File that doesn't exist.
		return "";
	}
	
	/**
	 * Checks whether the marker class of the jar, if the jar is registered in VersionEnum, can be loaded.
	 * @return false if the registered marker class is not found, true otherwise
	 */
	public boolean canJarBeFound ( String jarName) {
		// Looks up the VersionEnum for this jar name. A name with no VersionEnum returns true and
		// skips the marker check.
		VersionEnum ve = VersionEnum.getVersion(jarName);
		if(ve!= null) {
			try {
				Class.forName(ve.getClassToInstantiate());
			} catch (ClassNotFoundException e) {
				return false;
			}
		}
		
		return true;
		
	}

    public String getVersionFromJarFile(String jarFileName, String name) throws JarNotFoundException {
        JarFile jar = null;
        try {
            Manifest mf = null;

            if( VersionEnum.SERVER_IMPL.getLibraryName().equals(jarFileName) && ABSSystemUtils.isApplicationServerStartedFromStructure() ) {
                mf = getManifest(jarFileName);
            } else {
                final File jarFile = new File(ABSFolders.getInstance().getInstallDir() + jarFileName);
                if (!jarFile.exists()) {
                    throw new JarNotFoundException(jarFileName);
                }
                jar = new JarFile(jarFile);

                mf = jar.getManifest();
            }

            if (mf == null) {
                return null;
            }
            final Attributes attributes = mf.getMainAttributes();
            if (attributes == null) {
                throw new JarNotFoundException("Please check the manifest file for the '" + name + "' entry.");
            }
            // The main section's Name attribute must equal the requested name exactly. A missing
            // attribute is null and fails the equals test.
            final String nameAttributeValue = attributes.getValue("Name");
            if (("".equals(nameAttributeValue)) || (!name.equals(nameAttributeValue))) {
                throw new JarNotFoundException("Please check the manifest file.");
            } else {
                final String version = attributes.getValue(Attributes.Name.SPECIFICATION_VERSION);
                if ((version == null) || ("".equals(version))) {
                    throw new JarNotFoundException("Please check the manifest file.");
                } else {
                    return version;
                }
            }
        } catch (final Exception ex) {
            throw new JarNotFoundException(jarFileName + " " + ex.getMessage(), ex);
        }
        finally {
            try {
                if (jar != null) {
                    jar.close();
                }
            } catch (IOException io) {
            	log.error(getClass().toString(), io);
            }
        }
    }
    
    private static Manifest getManifest(String jarFileName) {
    	try {
    		Enumeration<URL> resEnum = Thread.currentThread().getContextClassLoader().getResources("META-INF/MANIFEST.MF");
    		URL url;
    		while (resEnum.hasMoreElements()) {
    			url = resEnum.nextElement(); 
    			// Picks the first manifest whose URL contains the jar name. The stream opened here
    			// is not closed.
    			if (url.toString().contains(jarFileName)) {
    				InputStream is = url.openStream();
						return new Manifest(is);
    			}
    		}

    	} catch (IOException e2) {
    		log.error(e2);
    	}
    	return null;
    }
    
    public static boolean isDbVersionUpgradable(VersionDto versionDb, VersionDto versionSrv, boolean isForcedUpdate) {
    	// Compares the parts numerically in order: major, then minor, then micro. dbBaseVersion
    	// holds the sign of that comparison and srvBaseVersion is its zero reference. Non-numeric
    	// parts make Integer.parseInt throw NumberFormatException.
    	int dbBaseVersion = compareBaseVersions(versionDb, versionSrv);
    	int srvBaseVersion = 0;
    	
    	// --- if is on database version with major, minor and microversion is higher don't update the database
    	if(dbBaseVersion > srvBaseVersion) {
    		return false;
    	}
    	
    	// --- if is in the same version and the database has a patch
    	if(dbBaseVersion == srvBaseVersion && versionDb.isPatched() ) {
    		// -- if the server has a patch deploy it if the database patch is lower than the server one, or equal when the deploy is forced
    		if(versionSrv.isPatched()) {
    			// Every "p" is stripped before parsing, so "p12" gives 12. setDBVersion writes the
    			// patch with this prefix. Any other non-digit text makes parseInt throw.
    			int dbPatch = Integer.parseInt(versionDb.getPatchNo().replace("p", "")); //removing the p just to parse the integer
    				int srvPatch = Integer.parseInt(versionSrv.getPatchNo().replace("p", ""));//removing the p just to parse the integer
    			// With equal patches, a deploy happens only when it is forced. A lower database
    			// patch always deploys. A higher one never does.
    			if((isForcedUpdate && dbPatch == srvPatch)||(dbPatch < srvPatch )) {
    				return true;
    			}else {
    				return false;

    			}
    		} else {
    			// -- if the server has no patch, don't deploy at all
    			return false;
    		}
    	} 
    	
    	// --- in every other case the database needs to be upgraded
    	return true;
    }
    
    private static int compareBaseVersions(VersionDto v1, VersionDto v2) {
        int cmp = Integer.compare(Integer.parseInt(v1.getMajor()), Integer.parseInt(v2.getMajor()));
        if (cmp == 0) {
            cmp = Integer.compare(Integer.parseInt(v1.getMinor()), Integer.parseInt(v2.getMinor()));
        }
        if (cmp == 0) {
            cmp = Integer.compare(Integer.parseInt(v1.getMicro()), Integer.parseInt(v2.getMicro()));
        }
        return cmp;
    }

    /**
     * Decides whether an Android app build meets the minimum supported version for its app code.
     * The version's digits are read as a single integer and compared inclusively, so a build equal
     * to the minimum is accepted.
     */
    public static boolean isAndroidAppVersionCompatible(final MobileAppCode appCode, final String appAndroidVersion) {
        
    		// Null or blank input is reported as incompatible instead of being parsed.
    		if(appAndroidVersion == null || appAndroidVersion.trim().isEmpty())
    		{
    			return false;
    		}
    		
            int minVersionToCheck;
            
            switch(appCode) {
            
            case LA:
            	minVersionToCheck = MIN_ANDROID_LA_SUPPORTED_VERSION ;
            	break;
            case RA:
            	minVersionToCheck = MIN_ANDROID_RA_SUPPORTED_VERSION ;
            	break;
            case GA:
            	minVersionToCheck = MIN_ANDROID_GA_SUPPORTED_VERSION ;
            	break;
            case PA:
            	minVersionToCheck = MIN_ANDROID_PA_SUPPORTED_VERSION ;
            	break;
            case BPA:
            	minVersionToCheck = MIN_ANDROID_BPA_SUPPORTED_VERSION ;
                break;
            case TLA:
            	minVersionToCheck = MIN_ANDROID_TLA_SUPPORTED_VERSION ;
            	break;
            // Any app code without its own case falls back to the PA minimum.
            default: 
            	minVersionToCheck = MIN_ANDROID_PA_SUPPORTED_VERSION;
            } 
            
            // Every non-digit character is removed before parsing, so "6.0.5" gives 605 and "9.1"
            // gives 91. Separators are not weighted, so "1.0.10" gives 1010. Input with no digits
            // at all, such as "v.", leaves an empty string and parseInt throws
            // NumberFormatException.
            int intMobileAppVersion = Integer.parseInt(appAndroidVersion.replaceAll("[^\\d]", ""));
            
            return intMobileAppVersion >= minVersionToCheck ;
            
     }

}
