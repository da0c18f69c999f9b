package app.history;

import eg.Intrinsics;

public final class PageLink {
    public long timestamp;
    public String url;
    
    /**
     * The url must be non-null; Intrinsics.f rejects null before any field is set.
     */
    public PageLink(long timestamp, String str) {
        Intrinsics.f(str, "url");
        this.timestamp = timestamp;
        this.url = str;
    }
    
    public final String getUrl() {
        return this.url;
    }
}
