/*
 * Reports the current target platform as the fixed string "fabric" for shared code to query.
 */
package architectury_inject_rpsessionmod_common_7d0edebd953a400c9090a188d64d2928_e2a300a540d357c6181c4d56a81ddcf44607b60b0d42d706f9df79d53073671drpsessionmodcommon2661devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
