/*
 * Holds one history entry: a title and path supplied at construction, plus a summary, last-access
 * time and position that are set afterwards through setters or the public fields.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItem {
    public long lastAccessed;
    public int position;
    public String path;
    /**
     * Starts as an empty string rather than null, and setSummary() rejects null, so the summary
     * stays non-null unless the public field is assigned directly.
     */
    public String summary = "";
    public String title;
    
    /**
     * Both arguments are checked before any field is set, so a null title or path throws and no
     * object is made; lastAccessed and position start at 0.
     */
    public HistoryItem(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "path");
        this.title = str;
        this.path = str2;
    }
    
    public final String getSummary() {
        return this.summary;
    }
    
    public final long getLastAccessed() {
        return this.lastAccessed;
    }
    
    public final String getPath() {
        return this.path;
    }
    
    public final int getPosition() {
        return this.position;
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    public final void setSummary(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.summary = str;
    }
    
    public final void setLastAccessed(long j) {
        this.lastAccessed = j;
    }
    
    public final void setPosition(int i) {
        this.position = i;
    }
}
