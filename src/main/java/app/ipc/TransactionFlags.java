package app.ipc;

public final class TransactionFlags {
    /** Same value as PendingIntent.FLAG_IMMUTABLE. */
    public static final int FLAG_IMMUTABLE;

    static {
        // 67108864 equals 1 << 26.
        FLAG_IMMUTABLE = 67108864;
    }
}
