/*
 * Reports the build target as the fixed string "forge", with no other logic.
 */
package architectury_inject_universal_blocking_common_9f3bebaf84d84ddf8537f0a967ec590e_04113ef4eb85bfcaede6a6a94f215dde89a6abb8b0b2121e0dd503e7b49202f3universal_blockingcommon50devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
