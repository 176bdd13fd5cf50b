package obvatia.util;

import java.math.BigInteger;

/**
 * SGTIN-96 EPCs (GS1 EPC Tag Data Standard) between the 24-digit hex form of the tag and the URI
 * form "urn:epc:id:sgtin:CompanyPrefix.ItemReference.Serial".
 */
public class EpcSgtin96Encoder {

    /**
     * The 96 bits are: header 8, filter 3, partition 3, company and item together 44, serial 38.
     */
    private static final int HEADER = 0x30;
    private static final String URI_PREFIX = "urn:epc:id:sgtin:";
    /** By partition value: bits and digits of the company prefix; the item reference gets 44 bits and 13 digits minus these. */
    private static final int[] COMPANY_BITS = {40, 37, 34, 30, 27, 24, 20};
    private static final int[] COMPANY_DIGITS = {12, 11, 10, 9, 8, 7, 6};

    /** "CompanyPrefix.ItemReference.Serial" (with or without a urn prefix) to hex; the input itself when it is not such a URI. */
    public String getHEXfromURI(String uri, int filter) {
        // Only the text after the last colon counts, so a code gives the same result with or
        // without the urn prefix.
        String[] parts = uri.substring(uri.lastIndexOf(':') + 1).split("\\.");
        if (parts.length != 3) {
            return uri;
        }
        int partition = -1;
        for (int p = 0; p < COMPANY_DIGITS.length; p++) {
            // The partition is the one whose digit counts match both fields. For example, 7
            // company digits and 6 item digits give partition 5.
            if (COMPANY_DIGITS[p] == parts[0].length() && 13 - COMPANY_DIGITS[p] == parts[1].length()) {
                partition = p;
            }
        }
        if (partition < 0) {
            return uri;
        }
        try {
            BigInteger epc = BigInteger.valueOf(HEADER);
            // Only the low 3 bits of filter are kept, so 9 becomes 1.
            epc = epc.shiftLeft(3).or(BigInteger.valueOf(filter & 7));
            epc = epc.shiftLeft(3).or(BigInteger.valueOf(partition));
            epc = epc.shiftLeft(COMPANY_BITS[partition]).or(new BigInteger(parts[0]));
            epc = epc.shiftLeft(44 - COMPANY_BITS[partition]).or(new BigInteger(parts[1]));
            epc = epc.shiftLeft(38).or(new BigInteger(parts[2]));
            // Zero-pads the result to 24 hex digits.
            return String.format("%24s", epc.toString(16).toUpperCase()).replace(' ', '0');
        } catch (NumberFormatException e) {
            // A non-numeric field, such as a letter in the serial, returns the input unchanged.
            return uri;
        }
    }

    /** The URI of a 24-digit SGTIN-96 hex code; the input itself when it is not one. */
    public String getURIfromHex(String hex) {
        if (hex == null || hex.length() != 24 || !ABSStringUtils.isHexaNumeric(hex)) {
            return hex;
        }
        BigInteger epc = new BigInteger(hex, 16);
        // The partition sits in bits 82 to 84 and the header in bits 88 to 95. Partition 7 has no
        // table entry, so it is rejected.
        int partition = epc.shiftRight(82).intValue() & 7;
        if (epc.shiftRight(88).intValue() != HEADER || partition >= COMPANY_BITS.length) {
            return hex;
        }
        int companyBits = COMPANY_BITS[partition];
        // The serial is the low 38 bits, the item lies above it and the company above the item.
        BigInteger serial = epc.and(mask(38));
        BigInteger item = epc.shiftRight(38).and(mask(44 - companyBits));
        BigInteger company = epc.shiftRight(82 - companyBits).and(mask(companyBits));
        // Company and item are zero-padded to their digit counts. The serial is written without
        // padding.
        return URI_PREFIX + pad(company, COMPANY_DIGITS[partition]) + "." + pad(item, 13 - COMPANY_DIGITS[partition]) + "." + serial;
    }

    private static BigInteger mask(int bits) {
        return BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE);
    }

    private static String pad(BigInteger value, int digits) {
        return ABSStringUtils.LeftPad(value.toString(), digits, '0');
    }
}
