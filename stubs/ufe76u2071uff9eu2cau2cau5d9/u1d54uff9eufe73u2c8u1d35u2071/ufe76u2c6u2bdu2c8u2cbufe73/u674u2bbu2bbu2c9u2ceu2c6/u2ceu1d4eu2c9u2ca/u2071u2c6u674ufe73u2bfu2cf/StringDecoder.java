/*
 * Stand-in for the string-hiding runtime that the published app ships (not available here).
 * It decodes nothing: every call gives its first argument back unchanged, so the hidden
 * strings stay hidden.
 */
package ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf;

public class StringDecoder {
    public static String decode(String value, String key) {
        return value;
    }
}
