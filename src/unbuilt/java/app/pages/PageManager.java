/*
 * Base PageSource that keeps AdProvider pages in a SparseArray keyed by position. Entries are
 * added through the public field or getPageArray; getPage looks one up and release releases each
 * stored provider.
 */
package app.pages;

import android.util.SparseArray;

import app.ads.AdProvider;

public abstract class PageManager implements PageSource {

    public final SparseArray pages;

    public PageManager() {
        this.pages = new SparseArray();
    }

    /**@see PageSource#release()*/
    @Override
    public void release() {
        // Releases each provider but leaves its entry in the array. A value that is not an
        // AdProvider makes the cast throw.
        for (int i = 0; i < pages.size(); i++) {
            AdProvider provider = (AdProvider) pages.valueAt(i);
            provider.release();
        }
    }

    @Override
    public AdProvider getPage(int position) {
        // Returns null for a position with no entry.
        AdProvider provider = (AdProvider) pages.get(position);
        return provider;
    }

    public final SparseArray getPageArray() {
        return pages;
    }

}
