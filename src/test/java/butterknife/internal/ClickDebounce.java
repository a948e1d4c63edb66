package butterknife.internal;

/**
 * ButterKnife turns its click debounce off on a tap and back on from a task on the main looper;
 * Robolectric drops that task when a test ends right after a tap, which would leave every bound
 * click of the later tests dead. Tests call reset() before they start.
 */
public final class ClickDebounce {

    public static void reset() {
        // This class sits in ButterKnife's own package so it can reach the listener's flag
        // directly.
        DebouncingOnClickListener.enabled = true;
    }
}
