/*
 * Identity mapping: toCode returns its argument unchanged, so 5 gives 5.
 */
package app.measurement;

public final class IntCodes {

    private IntCodes() {
    }

    /** Nothing in the code maps codes, so each code stands for itself. */
    public static int toCode(int code) {
        return code;
    }
}
