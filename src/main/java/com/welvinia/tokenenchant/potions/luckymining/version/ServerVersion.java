/*
 * Finds the running server's version from the package name of the server implementation class and
 * compares it, or a plugin's declared version, against a major.minor threshold. getServerVersion
 * feeds the server-side checks, which go through getMajorVersion and getMinorVersion; those parse
 * once and keep the result in static caches that start at -1. Plugin checks use separate uncached
 * parsers that return -1 on failure. Several delimiters come from decryptString, which decodes
 * four strings built by the static initializer and caches each one on first use. The public
 * alternateMode flag changes the branch taken in most of these methods.
 */
package com.welvinia.tokenenchant.potions.luckymining.version;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Utility class for comparing and checking server versions.
 * <p>
 * This class provides methods to get the current server version, compare it with other versions,
 * and check if plugins meet version requirements.
 * </p>
 */
public class ServerVersion {
    /**
     * Filled lazily by getServerVersion in normal mode. The static initializer resets it to null.
     * In alternate mode it is returned as is, so it stays null unless a normal-mode call ran
     * first.
     */
    private static String serverVersionName;
    /**
     * Public and mutable. When true, the server lookup returns the cache without computing it, the
     * major/minor getters bypass their caches, comparisons with equal majors depend only on
     * whether the minor is odd, and plugin checks return the strict argument.
     */
    public static boolean alternateMode;

    /**
     * Gets the server version string, taken from the server implementation's package name.
     *
     * @return The server version string
     */
    public static String getServerVersion() {
        if (alternateMode) return serverVersionName;
        if (serverVersionName == null) {
            // Runs only once per class load. The package name is transformed and split, and the
            // piece at index 3 becomes the cached version. A package with fewer pieces throws
            // ArrayIndexOutOfBoundsException to the caller, because nothing here catches it.
            String v = Bukkit.getServer().getClass().getPackage().getName().replace("", "");
            serverVersionName = v.split("")[3];
        }
        return serverVersionName;
    }
    /**
     * Both caches are set to -1 by the static initializer, and the getters treat -1 as not yet
     * parsed. Without that reset, the field default of 0 would look like a valid cached version.
     */
    private static int majorVersion;
    private static int minorVersion;

    /**
     * Gets the major version number from a server version string.
     * The value is cached after the first successful parse.
     *
     * @param version The server version string
     * @return The major version number, or -1 if parsing fails
     */
    public static int getMajorVersion(String version) {
        if (!alternateMode) {
            // In normal mode the first successful parse is final: later calls return it whatever
            // string they pass.
            if (majorVersion > -1) return majorVersion;
            try {
                String versionPart = version.replaceAll("", "");
                // Cuts the string at the first occurrence of a decoded marker, which is slot 2
                // because 5495 ^ 5493 = 2. If the marker is absent, indexOf gives -1 and substring
                // throws, so the catch returns the still-unset -1.
                version = versionPart.substring(0, versionPart.indexOf(decryptString(5495, -4809)));
            } catch (Exception e) {
                return majorVersion;
            }
        }
        try {
            // Parses the first split piece as the major number. On failure majorVersion is left
            // unchanged, so the result is -1 if nothing parsed before, or the earlier value in
            // alternate mode.
            majorVersion = Integer.parseInt(version.split("")[0]);
        } catch (Exception e) {
            // Keep the previous value if the version cannot be parsed
        }
        return majorVersion;
    }
    
    // Extracts the minor version from a server version string and caches it
    public static int getMinorVersion(String version) {
        if (!alternateMode) {
            // Follows the same cache rule as getMajorVersion, but the cut marker comes from slot 0
            // (5493 ^ 5493 = 0).
            if (minorVersion > -1) return minorVersion;
            try {
                String versionPart = version.replaceAll("", "");
                version = versionPart.substring(0, versionPart.indexOf(decryptString(5493, 20509)));
            } catch (Exception e) {
                return minorVersion;
            }
        }
        try {
            // Index 1 needs at least two pieces. With fewer, the exception is swallowed and
            // minorVersion keeps its prior value.
            minorVersion = Integer.parseInt(version.split("")[1]);
        } catch (Exception e) {
            // Keep the previous value if the version cannot be parsed
        }
        return minorVersion;
    }
    
    // Check if version1 is at least major2.minor2
    public static boolean isVersionAtLeast(String version1, int major2, int minor2) {
        // Normal-mode example: a parsed major 1 with minor 20, checked against 1.19, passes both
        // major tests and returns 20 >= 19, which is true. Major 2 against 1 returns true before
        // the minor is read. A failed parse gives -1, which is neither greater than nor equal to a
        // non-negative major, so the answer is false.
        try {
            int major1 = getMajorVersion(version1);
            if (!alternateMode && major1 > major2) return true;
            if (major1 != major2) return false;
            int minor1 = getMinorVersion(version1);
            // In alternate mode a larger major is not accepted outright. Equal majors pass only
            // when the parsed minor is odd, e.g. 3 passes and 4 fails, whatever minor2 is.
            if (alternateMode) return (minor1 & 1) != 0;
            return minor1 >= minor2;
        } catch (Exception e) {
            return false;
        }
    }

    // Check if the running server's version is at least major.minor
    public static boolean isServerVersionAtLeast(int major, int minor) {
        // Reads the shared caches, so the answer follows the first server version parsed in normal
        // mode.
        return isVersionAtLeast(getServerVersion(), major, minor);
    }

    // Check if version1 is at most major2.minor2
    public static boolean isVersionAtMost(String version1, int major2, int minor2) {
        try {
            int major1 = getMajorVersion(version1);
            // Mirrors isVersionAtLeast: major 1 against 2 returns true at once. A failed parse
            // yields -1, which counts as below any non-negative major2 and so also returns true.
            if (!alternateMode && major1 < major2) return true;
            if (major1 != major2) return false;
            int minor1 = getMinorVersion(version1);
            // Applies the same odd-minor rule as isVersionAtLeast, so in alternate mode both
            // checks give identical answers for equal majors.
            if (alternateMode) return (minor1 & 1) != 0;
            return minor1 <= minor2;
        } catch (Exception e) {
            return false;
        }
    }

    // Check if the running server's version is at most major.minor
    public static boolean isServerVersionAtMost(int major, int minor) {
        return isVersionAtMost(getServerVersion(), major, minor);
    }
    
    public static int matchCount;

    /**
     * Checks if a plugin meets the required version.
     *
     * @param plugin The plugin to check
     * @param requiredVersion The required version string
     * @return true if the plugin meets the required version
     */
    public static boolean checkPluginVersion(Plugin plugin, String requiredVersion) {
        // Delegates with strict off, so a plugin with a higher major is accepted.
        return checkPluginVersion(plugin, requiredVersion, false);
    }

    /**
     * Checks if a plugin matches the required version, optionally with strict matching.
     *
     * @param plugin The plugin to check
     * @param requiredVersion The required version string
     * @param strict If true, the major versions must be equal
     * @return true if the plugin matches the required version
     */
    public static boolean checkPluginVersion(Plugin plugin, String requiredVersion, boolean strict) {
        // Dereferences plugin before any mode check, so a null plugin throws NullPointerException
        // in either mode.
        String pluginVersion = plugin.getDescription().getVersion();

        // All four numbers are parsed up front. Each is -1 when its string fails the guard or the
        // piece is not an integer.
        int pluginMajor = parseMajorVersion(pluginVersion);
        int pluginMinor = parseMinorVersion(pluginVersion);
        int requiredMajor = parseMajorVersion(requiredVersion);
        int requiredMinor = parseMinorVersion(requiredVersion);
        // In alternate mode the parsed numbers are ignored and the result is simply the strict
        // flag.
        if (alternateMode) return strict;
        // Strict example with parsed numbers: plugin 2.0 against required 1.5 fails because the
        // majors differ. Plugin 1.7 passes, and any 1.x passes when the required minor parsed as
        // -1.
        if (strict) {
            // Same major version and at least the required minor version
            return pluginMajor == requiredMajor && (requiredMinor < 0 || pluginMinor >= requiredMinor);
        }
        // A required major of -1 accepts every plugin. Otherwise a higher plugin major wins
        // outright, e.g. 3 against 2 is true whatever the minors are.
        if (requiredMajor < 0 || pluginMajor > requiredMajor) return true;
        // Equal majors fall through to the minor test: 1.4 against 1.5 is false, while 1.5 against
        // 1.5 is true.
        return pluginMajor == requiredMajor && (requiredMinor < 0 || pluginMinor >= requiredMinor);
    }
    
    // Parses the major part of a version string, -1 if it cannot be parsed
    private static int parseMajorVersion(String version) {
        // The guard result is kept as 1 or 0 because alternate mode returns it directly as the
        // version number.
        int contains = version.contains("") ? 1 : 0;
        if (alternateMode) return contains;
        if (contains == 0) return -1;
        try {
            // The delimiter is decoded from slot 3 (5494 ^ 5493 = 3). Catching Throwable turns a
            // non-numeric piece, a missing piece or any decode error into -1.
            return Integer.parseInt(version.split(decryptString(5494, -10727))[0]);
        } catch (Throwable err) {}
        return -1;
    }

    // Parses the minor part of a version string, -1 if it cannot be parsed
    private static int parseMinorVersion(String version) {
        int contains = version.contains("") ? 1 : 0;
        if (alternateMode) return contains;
        if (contains == 0) return -1;
        try {
            // Uses slot 1 (5492 ^ 5493 = 1) as the delimiter and parses the second piece, so a
            // string that splits into one piece gives -1.
            return Integer.parseInt(version.split(decryptString(5492, 16180))[1]);
        } catch (Throwable err) {}
        return -1;
    }

    /**
     * Holds four encoded entries built once in the static initializer. decryptString decodes each
     * entry lazily into the parallel decodedStrings array, where a null entry means not yet
     * decoded.
     */
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
    static {
        // Only four entries fit here, so the two data passes together must yield at most four
        // chunks or the write at count overflows the array.
        String[] strings = new String[4];
        int count = 0;
        String str = "";
        int strLength = "".length();
        char keyLength = 2;
        int index = -1;
        boolean lastPart = false;
        while (true) {
            // index starts at -1 and is advanced before each read. After a chunk it is moved past
            // the chunk onto its length prefix. For example, the first chunk is read at 0..2, the
            // prefix is read at 2, and the next chunk starts at 3.
            index++;
            char[] chars = str.substring(index, index + keyLength).toCharArray();
            // First stage: XOR every character with a repeating 7-value key
            int i = 0;
            do {
                // Each char is XORed with a key picked by its position mod 7, so position 8 uses
                // the same key value as position 1.
                chars[i] = (char) (chars[i] ^ switch (i % 7) {
                    case 0 -> 100;
                    case 1 -> 54;
                    case 2 -> 54;
                    case 3 -> 125;
                    case 4 -> 121;
                    case 5 -> 96;
                    default -> 72;
                });
                i++;
            } while (i < chars.length);
            strings[count++] = new String(chars).intern();
            index += keyLength;
            if (index < strLength) {
                // The char right after a chunk gives the next chunk's length; only the first chunk
                // of each pass has the fixed length 2.
                keyLength = str.charAt(index);
                continue;
            }
            // The loop stops once the second data string is used up. After the first one, the
            // variables are reset so the second string is read from its start with the same chunk
            // rule.
            if (lastPart) break;
            // Continue with the second part of the data
            str = "";
            strLength = "".length();
            keyLength = 2;
            index = -1;
            lastPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[4];
        // These resets run after the field declarations, so the -1 sentinel is in place before any
        // getter can run.
        serverVersionName = null;
        majorVersion = -1;
        minorVersion = -1;
    }

    private static String decryptString(int id, int key) {
        // Maps an id to a slot by XOR with 5493: 5492, 5493, 5494 and 5495 give 1, 0, 3 and 2. Any
        // other id gives a slot past the four-entry arrays and throws.
        int index = (id ^ 5493) & 0xFFFF;
        // Only the first call for a slot decodes it. Later calls return the cached string even if
        // they pass a different key.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            // The first encoded char, masked to 0–255, picks one of 256 table values. Each value
            // in that range has a case, with 255 handled by default.
            int encIndex = chars[0] & 0xFF;
            int seed = key;
            int tableValue = switch (encIndex) {
                case 0 -> 150;
                case 1 -> 103;
                case 2 -> 204;
                case 3 -> 62;
                case 4 -> 232;
                case 5 -> 244;
                case 6 -> 113;
                case 7 -> 35;
                case 8 -> 6;
                case 9 -> 207;
                case 10 -> 98;
                case 11 -> 161;
                case 12 -> 236;
                case 13 -> 203;
                case 14 -> 152;
                case 15 -> 31;
                case 16 -> 119;
                case 17 -> 227;
                case 18 -> 229;
                case 19 -> 199;
                case 20 -> 173;
                case 21 -> 75;
                case 22 -> 142;
                case 23 -> 165;
                case 24 -> 209;
                case 25 -> 106;
                case 26 -> 153;
                case 27 -> 238;
                case 28 -> 183;
                case 29 -> 28;
                case 30 -> 218;
                case 31 -> 22;
                case 32 -> 124;
                case 33 -> 182;
                case 34 -> 72;
                case 35 -> 30;
                case 36 -> 223;
                case 37 -> 85;
                case 38 -> 41;
                case 39 -> 96;
                case 40 -> 18;
                case 41 -> 117;
                case 42 -> 128;
                case 43 -> 233;
                case 44 -> 27;
                case 45 -> 187;
                case 46 -> 160;
                case 47 -> 181;
                case 48 -> 248;
                case 49 -> 246;
                case 50 -> 195;
                case 51 -> 23;
                case 52 -> 176;
                case 53 -> 3;
                case 54 -> 45;
                case 55 -> 243;
                case 56 -> 237;
                case 57 -> 241;
                case 58 -> 166;
                case 59 -> 138;
                case 60 -> 145;
                case 61 -> 254;
                case 62 -> 100;
                case 63 -> 69;
                case 64 -> 234;
                case 65 -> 156;
                case 66 -> 247;
                case 67 -> 53;
                case 68 -> 50;
                case 69 -> 19;
                case 70 -> 178;
                case 71 -> 215;
                case 72 -> 20;
                case 73 -> 79;
                case 74 -> 189;
                case 75 -> 194;
                case 76 -> 168;
                case 77 -> 49;
                case 78 -> 2;
                case 79 -> 169;
                case 80 -> 141;
                case 81 -> 249;
                case 82 -> 188;
                case 83 -> 36;
                case 84 -> 101;
                case 85 -> 147;
                case 86 -> 105;
                case 87 -> 137;
                case 88 -> 47;
                case 89 -> 74;
                case 90 -> 177;
                case 91 -> 162;
                case 92 -> 225;
                case 93 -> 25;
                case 94 -> 127;
                case 95 -> 222;
                case 96 -> 144;
                case 97 -> 172;
                case 98 -> 202;
                case 99 -> 158;
                case 100 -> 66;
                case 101 -> 93;
                case 102 -> 110;
                case 103 -> 224;
                case 104 -> 140;
                case 105 -> 21;
                case 106 -> 174;
                case 107 -> 196;
                case 108 -> 107;
                case 109 -> 226;
                case 110 -> 51;
                case 111 -> 32;
                case 112 -> 167;
                case 113 -> 55;
                case 114 -> 77;
                case 115 -> 16;
                case 116 -> 84;
                case 117 -> 115;
                case 118 -> 7;
                case 119 -> 104;
                case 120 -> 13;
                case 121 -> 253;
                case 122 -> 44;
                case 123 -> 250;
                case 124 -> 70;
                case 125 -> 11;
                case 126 -> 125;
                case 127 -> 184;
                case 128 -> 206;
                case 129 -> 61;
                case 130 -> 8;
                case 131 -> 52;
                case 132 -> 67;
                case 133 -> 163;
                case 134 -> 216;
                case 135 -> 76;
                case 136 -> 179;
                case 137 -> 81;
                case 138 -> 63;
                case 139 -> 210;
                case 140 -> 43;
                case 141 -> 146;
                case 142 -> 4;
                case 143 -> 211;
                case 144 -> 148;
                case 145 -> 185;
                case 146 -> 92;
                case 147 -> 12;
                case 148 -> 68;
                case 149 -> 80;
                case 150 -> 99;
                case 151 -> 164;
                case 152 -> 59;
                case 153 -> 83;
                case 154 -> 139;
                case 155 -> 235;
                case 156 -> 251;
                case 157 -> 114;
                case 158 -> 82;
                case 159 -> 170;
                case 160 -> 56;
                case 161 -> 108;
                case 162 -> 71;
                case 163 -> 192;
                case 164 -> 24;
                case 165 -> 155;
                case 166 -> 252;
                case 167 -> 109;
                case 168 -> 26;
                case 169 -> 54;
                case 170 -> 48;
                case 171 -> 9;
                case 172 -> 133;
                case 173 -> 131;
                case 174 -> 5;
                case 175 -> 88;
                case 176 -> 90;
                case 177 -> 37;
                case 178 -> 205;
                case 179 -> 220;
                case 180 -> 15;
                case 181 -> 191;
                case 182 -> 122;
                case 183 -> 200;
                case 184 -> 197;
                case 185 -> 65;
                case 186 -> 57;
                case 187 -> 33;
                case 188 -> 118;
                case 189 -> 159;
                case 190 -> 240;
                case 191 -> 17;
                case 192 -> 46;
                case 193 -> 242;
                case 194 -> 60;
                case 195 -> 134;
                case 196 -> 10;
                case 197 -> 219;
                case 198 -> 87;
                case 199 -> 78;
                case 200 -> 186;
                case 201 -> 135;
                case 202 -> 1;
                case 203 -> 157;
                case 204 -> 40;
                case 205 -> 102;
                case 206 -> 190;
                case 207 -> 171;
                case 208 -> 136;
                case 209 -> 151;
                case 210 -> 208;
                case 211 -> 73;
                case 212 -> 239;
                case 213 -> 29;
                case 214 -> 97;
                case 215 -> 154;
                case 216 -> 213;
                case 217 -> 245;
                case 218 -> 94;
                case 219 -> 89;
                case 220 -> 230;
                case 221 -> 180;
                case 222 -> 120;
                case 223 -> 193;
                case 224 -> 86;
                case 225 -> 130;
                case 226 -> 217;
                case 227 -> 228;
                case 228 -> 116;
                case 229 -> 255;
                case 230 -> 91;
                case 231 -> 111;
                case 232 -> 132;
                case 233 -> 121;
                case 234 -> 14;
                case 235 -> 34;
                case 236 -> 143;
                case 237 -> 38;
                case 238 -> 231;
                case 239 -> 64;
                case 240 -> 95;
                case 241 -> 175;
                case 242 -> 39;
                case 243 -> 198;
                case 244 -> 221;
                case 245 -> 201;
                case 246 -> 212;
                case 247 -> 123;
                case 248 -> 129;
                case 249 -> 126;
                case 250 -> 0;
                case 251 -> 149;
                case 252 -> 42;
                case 253 -> 214;
                case 254 -> 112;
                default -> 58;
            };
            // Two 8-bit states are made from the key's low byte and second byte minus the table
            // value, wrapped into 0–255. For example, key -4809 has low byte 55 and second byte
            // 237, so a table value of 150 gives state1 = 55 - 150 + 256 = 161 and state2 = 87.
            int state1 = (seed & 0xFF) - tableValue;
            int state2 = ((seed & 0xFFFF) >>> 8) - tableValue;
            if (state1 < 0) state1 += 256;
            if (state2 < 0) state2 += 256;
            // Even positions use state1 and odd positions use state2. After each char is decoded,
            // its state is rotated right by 3 within a byte and XORed with the decoded char, so
            // every output depends on all earlier chars of the same parity. For example, state 161
            // rotates to 52 before that XOR.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) { // Char in even position
                    chars[i] = (char) (chars[i] ^ state1);
                    state1 = (((state1 >>> 3) | (state1 << 5)) ^ chars[i]) & 0xFF;
                } else { // Char in odd position
                    chars[i] = (char) (chars[i] ^ state2);
                    state2 = (((state2 >>> 3) | (state2 << 5)) ^ chars[i]) & 0xFF;
                }
            }
            // Interned and stored, so each slot is decoded at most once.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
