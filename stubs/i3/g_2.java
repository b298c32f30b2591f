// Stand-in for WorkManager's Logger: f(...) makes a log tag Android accepts, "WM-" plus the
// name cut to keep the tag at most 23 characters.
package i3;

public final class g_2 {
    private static final String PREFIX = "WM-";
    private static final int MAX_TAG_LENGTH = 23;

    private g_2() {
    }

    public static String f(String name) {
        int room = MAX_TAG_LENGTH - PREFIX.length();
        return PREFIX + (name.length() > room ? name.substring(0, room) : name);
    }
}
