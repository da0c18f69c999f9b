package app.history;

import kotlin.jvm.internal.Intrinsics;

public final class PageLink {
    public long timestamp;
    public String url;
    
    /**
     * The url must be non-null; Intrinsics.checkNotNullParameter rejects null before any field is set.
     */
    public PageLink(long timestamp, String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        this.timestamp = timestamp;
        this.url = str;
    }
    
    public final String getUrl() {
        return this.url;
    }
}
