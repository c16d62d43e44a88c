package cj.mobile.util;

public final class AdLoaderFactory {
    /** A builder for a cache key that starts with prefix. */
    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }
}
