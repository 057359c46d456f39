// Stand-in for the licence key holder of a licensed VIN / driving-licence OCR engine (not to be
// had): the engine's developer code is a key issued by its vendor, and none is held here.
package com.aldemex.yql.other.kernal.smartvision.utils;

public class Devcode {
    /** The engine's developer code: empty, no key is held. */
    public static final String devcode = "";
}
