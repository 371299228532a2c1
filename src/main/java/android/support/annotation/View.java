/*
 * Holds a set of public string constants and nothing else, with no methods or state, so every
 * field is read statically as View.name. Because each field is static final and set from a
 * literal, Java treats it as a compile-time constant and copies its value into every class that
 * reads it. A changed value therefore reaches those callers only after they are recompiled as
 * well.
 */
package android.support.annotation;

/**
 * The simple name matches android.view.View, so a file that needs both types must write one of
 * them with its full package name.
 */
public class View {
    /**
     * The strings in apiNew, bitInfo, keyGens1, keyGens2, keyko1, moreapKey1, myweb, ringtioneKey
     * and songApi are opaque values. This class does no processing on them, so any other form a
     * reader needs is produced by that reader.
     */
    public static final String apiNew = "4e2A7td8k2vRF4CiPXGpxg==";
    /**
     * authKey1 through authKey40 form one numbered run of forty fields. They are declared in the
     * text order of their names (1, 10, 11 … 19, 2, 20 …) rather than numeric order, so find a key
     * by its full name and not by its position.
     */
    public static final String authKey1 = "YOUR_AUTH_KEY_1";
    public static final String authKey10 = "YOUR_AUTH_KEY_10";
    public static final String authKey11 = "YOUR_AUTH_KEY_11";
    public static final String authKey12 = "YOUR_AUTH_KEY_12";
    public static final String authKey13 = "YOUR_AUTH_KEY_13";
    public static final String authKey14 = "YOUR_AUTH_KEY_14";
    public static final String authKey15 = "YOUR_AUTH_KEY_15";
    public static final String authKey16 = "YOUR_AUTH_KEY_16";
    public static final String authKey17 = "YOUR_AUTH_KEY_17";
    public static final String authKey18 = "YOUR_AUTH_KEY_18";
    public static final String authKey19 = "YOUR_AUTH_KEY_19";
    public static final String authKey2 = "YOUR_AUTH_KEY_2";
    public static final String authKey20 = "YOUR_AUTH_KEY_20";
    public static final String authKey21 = "YOUR_AUTH_KEY_21";
    public static final String authKey22 = "YOUR_AUTH_KEY_22";
    public static final String authKey23 = "YOUR_AUTH_KEY_23";
    public static final String authKey24 = "YOUR_AUTH_KEY_24";
    public static final String authKey25 = "YOUR_AUTH_KEY_25";
    public static final String authKey26 = "YOUR_AUTH_KEY_26";
    public static final String authKey27 = "YOUR_AUTH_KEY_27";
    public static final String authKey28 = "YOUR_AUTH_KEY_28";
    public static final String authKey29 = "YOUR_AUTH_KEY_29";
    public static final String authKey3 = "YOUR_AUTH_KEY_3";
    public static final String authKey30 = "YOUR_AUTH_KEY_30";
    public static final String authKey31 = "YOUR_AUTH_KEY_31";
    public static final String authKey32 = "YOUR_AUTH_KEY_32";
    public static final String authKey33 = "YOUR_AUTH_KEY_33";
    public static final String authKey34 = "YOUR_AUTH_KEY_34";
    public static final String authKey35 = "YOUR_AUTH_KEY_35";
    public static final String authKey36 = "YOUR_AUTH_KEY_36";
    public static final String authKey37 = "YOUR_AUTH_KEY_37";
    public static final String authKey38 = "YOUR_AUTH_KEY_38";
    public static final String authKey39 = "YOUR_AUTH_KEY_39";
    public static final String authKey4 = "YOUR_AUTH_KEY_4";
    public static final String authKey40 = "YOUR_AUTH_KEY_40";
    public static final String authKey5 = "YOUR_AUTH_KEY_5";
    public static final String authKey6 = "YOUR_AUTH_KEY_6";
    public static final String authKey7 = "YOUR_AUTH_KEY_7";
    public static final String authKey8 = "YOUR_AUTH_KEY_8";
    public static final String authKey9 = "YOUR_AUTH_KEY_9";
    public static final String bitInfo = "AodGozQbIWfsARrZKoUqXWwnZFyJFw1Z3ei2iScWjgM=";
    public static final String keyGens1 = "FnJ2tla3C9xfrT1LAFMMFOmXBAA6Ghl1OQq2sRATk6s=";
    public static final String keyGens2 = "MmqsAdDxVM5LVCVOtpQYhg==";
    public static final String keyko1 = "pPlhAbMX1+wC7IdCqpGNVrVNeKJ2ldc3KEDCH8tH5Ao=";
    public static final String moreapKey1 = "Ti7dHnFQehuo9iKmHl3GCr8YmIlvMmDFbQH1+vGCEg8=";
    public static final String myweb = "EIWTwuBK3Tq6/cpXTDbhpSNywjOYSeehWPuZU4y4/GU=";
    public static final String ringtioneKey = "oLZrhw3bw4wOZ40E6dtpVg==";
    public static final String songApi = "ZLg8m+iYPeTSH4xX/9E+bA==";
}
