/*
 * Holds shared string constants whose values are produced at class load time, when each field's
 * static initializer passes a pair of literals through StringCipher.decrypt. Every constant is
 * computed once, the first time the class is touched, and then read directly by other code. The
 * fields are public, static and not final, so any class can reassign them at runtime, and every
 * reader sees the change.
 */
package br.com.fenvitia.jshtv;

import ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf.StringCipher;

/**
 * Constants file, where store all common used static strings.
 */

public class Constants {
    /**
     * All constants here pass the same second argument to decrypt, so only the first literal
     * differs between them. Any exception thrown by decrypt during this initializer fails class
     * initialization, and no constant in the class can then be read.
     */
    public static String KEY_START_STREAM = StringCipher.decrypt("ScKit-d236b3dba56a784b442e6a05618a37f7","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_VOD_SLIDERS = StringCipher.decrypt("ScKit-de42c63519d2a1691c5f9949efc1598f","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_VOD_CONTENT = StringCipher.decrypt("ScKit-321bc9d049bc9abb0728cdb320bd7c88","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_STREAMS_LIVE_PLAYER = StringCipher.decrypt("ScKit-f1251f448e5a6de426e5617c82b6ce1ea93058a93e6e49cbbfd9abbd8815e8e1","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_SOAP_SLIDERS = StringCipher.decrypt("ScKit-77b736dea9a75ca8ba7e673b93bf015a","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_SOAP_CONTENT = StringCipher.decrypt("ScKit-87b427d42041b7952ca9c24e37fe2092","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_SERIES_SLIDERS = StringCipher.decrypt("ScKit-28d9d4b130d95a163c7465685b20ae60","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_SERIES_CONTENT = StringCipher.decrypt("ScKit-32c47446ef8c478ca22906c1f36dc068","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_RANDOM_STREAM_TITLE = StringCipher.decrypt("ScKit-0b98a730e6ddf1aa937fbb1be41c35f729c310e84baf66c68b0b31db2ca4af30","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_KIDS_SLIDERS = StringCipher.decrypt("ScKit-fc9d3b7e305f2c7fedce7288700dda47","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_KIDS_CONTENT = StringCipher.decrypt("ScKit-4a0e247b4734f8d5c4d5491e224f0bb7","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_CATEGORIES_LIVE_PLAYER = StringCipher.decrypt("ScKit-65fb57b67ad770db62309dc1124fd53408baf32060e9cadbadb3f137d045cddc","ScKit-9d9f8790cc5d0a7f");
    /**
     * The ACTUAL_CHANNEL_POSITION, ACTUAL_CHANNEL_FULLSCREEN and ACTUAL_CHANNEL keys are distinct
     * constants, each produced from its own first literal.
     */
    public static String KEY_SHAREDPREFERENCES_ACTUAL_CHANNEL_POSITION = StringCipher.decrypt("ScKit-ddd8d17a943371d1b514a6b6604efe0bd61e6e1a3f4fc2d71901066cde44e25b","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_ACTUAL_CHANNEL_FULLSCREEN = StringCipher.decrypt("ScKit-7c5fcac97990e4c665bbe5bd0356fa90b168d7f16df5218d4d25bd237889d783","ScKit-9d9f8790cc5d0a7f");
    public static String KEY_SHAREDPREFERENCES_ACTUAL_CHANNEL = StringCipher.decrypt("ScKit-2eb7f72372d621ab5045103816187d64","ScKit-9d9f8790cc5d0a7f");
}
