/*
 * Unit tests of Version. One checks isDbVersionUpgradable in both directions between versions
 * 1.10.0 and 2.0.0. The other checks that VersionEnum.getVersion maps two type-code constants back
 * to their enum entries.
 */
package obvatia.bl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionTest {

	@Test
	void comparesTheDatabaseVersionPartByPart() {
		// 1.10.0 against 2.0.0: the first part, 1 against 2, decides, so only the lower version is
		// upgradable to the higher.
		VersionDto db = VersionDto.createVersionObject("1", "10", "0", "", "");
		VersionDto srv = VersionDto.createVersionObject("2", "0", "0", "", "");
		assertTrue(Version.isDbVersionUpgradable(db, srv, false));
		assertFalse(Version.isDbVersionUpgradable(srv, db, false));
	}

	@Test
	void findsTheCleanroomPackingInstructionsLibraryByItsTypeCode() {
		assertEquals(VersionEnum.WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS, VersionEnum.getVersion(Version.VER_WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS));
		assertEquals(VersionEnum.WEBCLIENTREPLACESMARTBARCODE, VersionEnum.getVersion(Version.VER_WEBCLIENTREPLACESMARTBARCODE));
	}
}
