/*
 * Lists the deployable artifacts, each pairing an integer type code with a jar file name, a class
 * name, a package name and a slash-separated path. Two static lookups find a constant, either by
 * type code through an explicit switch or by jar name through a scan over values(), and both
 * return null when nothing matches. The constructor stores the five values in final fields, and
 * the getters return them as they are.
 */
package obvatia.bl;

public enum VersionEnum {
    /**
     * Type codes are neither contiguous nor in declaration order; for example
     * MOBILEFIREBASESERVICES (32) is declared after WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS (33).
     * Each code must stay unique, because getVersion(int) maps one code to one constant.
     */
    SERVER_IMPL              (3,         "server-impl.jar",               "obvatia.bl.Main",                       									"obvatia.bl",                 			 	"obvatia/bl/"),
    SERVER_API               (18,     "server-api.jar",                "obvatia.api.ManifestApiDummy",                        	"obvatia.api",                 		 	"obvatia/api/"),
    SERVER_COMMON            (19,     "server-common.jar",                "obvatia.common.ManifestCommonDummy",                        	"obvatia.common",                 		 	"obvatia/common/"),
    CLIENT                   (4,         "client.jar",                    "obvatia.forms.Main",                      			"obvatia.forms",                          "obvatia/forms/"),
    REPORTSERVER             (6,   "reportserver.jar",        		   "obvatia.reportserver.Main",             			"obvatia.reportserver",      			   "obvatia/reportserver/"),
    RESOURCES                (7,      "resources.jar",        		 	   "obvatia.resources.Dummy",               			"obvatia.resources",      			  	   "obvatia/resources/"),
    SNMP                     (13,           "ABSSnmpAgent.jar",         	   "obvatia.snmp.agent.ABSSnmpAgent",         			"obvatia.snmp.agent",      	     	   "obvatia/snmp/agent/"),
    /**
     * These web entries pass an empty class name, so code that reads getClassToInstantiate gets an
     * empty string for them.
     */
    WEBPORTAL                (20,      "webabsportal.jar",         	   "",                     			                	"obvatia.webportal.servlet",      	       "obvatia/webportal/"),
    UHFMONITOR               (22,     "uhfmonitor.jar",         	       "",                     			                    "obvatia.uhfmonitor.servlet",      	   "obvatia/uhfmonitor/"),
    WEBCLIENTX               (25,     "webclientx.jar",         	   "",                     			                	"obvatia.x.servlet",      	           "obvatia/x/"),
    WEBCLIENTAPI             (26,   "WebClientAPI.jar",         	   "obvatia.api.ManifestWebClientApiDummy",            "obvatia.api",                        "obvatia/api/"),
    /**
     * This entry and the next share the same package and path, as do SERVER_API and WEBCLIENTAPI,
     * so those two fields do not single out one constant; only the type code and jar name differ.
     */
    WEBCLIENTROUTERETURNS             (29,   "webclientroutereturns.jar",         	   "",            "obvatia.scan.servlet",                        "obvatia/scan/"),
    WEBCLIENTREPLACESMARTBARCODE             (30,   "webclientreplacesmartbarcode.jar",         	   "",            "obvatia.scan.servlet",                        "obvatia/scan/"),
    WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS             (33,   "webclientcleanroompackinginstructions.jar",         	   "",            "obvatia.cleanroom.servlet",                        "obvatia/cleanroom/"),
    MOBILEFIREBASESERVICES   (32,"absmobilefirebaseservices.jar","",   "obvatia.mobile.firebase.servlet",      "obvatia/mobile/firebase/"),
    /**
     * The lone semicolon ends the constant list so that fields and methods can follow; the
     * trailing comma before it is legal.
     */
    ;

    private final int      versionType;
    private final String   libraryName;
    private final String   classToInstantiate;
    private final String   packageToCheck;
    private final String   manifestEntry;

    /**
     * Enum constructors are implicitly private; arguments are taken in order: type code, jar name,
     * class name, package, path.
     */
    VersionEnum(int versionType, String libraryName, String classToInstantiate, String packageToCheck, String manifestEntry) {
        this.versionType          = versionType;
        this.libraryName          = libraryName;
        this.classToInstantiate   = classToInstantiate;
        this.packageToCheck       = packageToCheck;
        this.manifestEntry        = manifestEntry;
    }

    public int getVersionType() {
        return versionType;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getClassToInstantiate() {
        return classToInstantiate;
    }

    public String getPackageToCheck() {
        return packageToCheck;
    }

    public String getManifestEntry() {
        return manifestEntry;
    }

    /**
     * Maps a type code to its constant. Codes without a case give null, so callers
     * must check for null.
     */
    public static VersionEnum getVersion(int versionType) {
    	VersionEnum ve;
        // Every constant needs its own case here. A constant without one still exists but is
        // unreachable by code: getVersion(32) gives MOBILEFIREBASESERVICES, while getVersion(5)
        // falls to default and gives null.
        switch (versionType) {
            case 3:
            	ve = SERVER_IMPL;
            	break;
            case 18:
                ve = SERVER_API;
                break;
            case 19:
                ve = SERVER_COMMON;
                break;
            case 4:
                ve = CLIENT;
                break;
            case 6:
                ve = REPORTSERVER;
                break;
            case 7:
                ve = RESOURCES;
                break;
            case 13:
                ve = SNMP;
                break;
            case 20:
                ve = WEBPORTAL;
                break;
            case 22:
                ve = UHFMONITOR;
                break;
            case 25:
                ve = WEBCLIENTX;
                break;
            case 26:
                ve = WEBCLIENTAPI;
                break;
            case 29:
                ve = WEBCLIENTROUTERETURNS;
                break;
            case 30:
                ve = WEBCLIENTREPLACESMARTBARCODE;
                break;
            case 32:
                ve = MOBILEFIREBASESERVICES;
                break;
            case 33:
                ve = WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS;
                break;
            default:
                ve = null;
        }
        return ve;
    }

    public static VersionEnum getVersion(String jarName) {
        // Null or empty names return null before the scan starts.
        if (jarName == null || jarName.isEmpty())
            return null;
        // values() returns a fresh array on each call, so the loop rebuilds it for the bound and
        // for each lookup. The first exact, case-sensitive match wins: "client.jar" gives CLIENT,
        // but "Client.jar" gives null.
        for (int i = 0; i < VersionEnum.values().length; i++) {
            if (VersionEnum.values()[i].getLibraryName().equals(jarName))
                return VersionEnum.values()[i];
        }
        // Reached only when no library name equals jarName.
        return null;
    }

}
