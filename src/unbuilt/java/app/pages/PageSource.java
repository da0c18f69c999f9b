/*
 * Contract for a positional collection of AdProvider pages: initialize with a Context, query the
 * size and pages by index, then release them.
 */
package app.pages;

import android.content.Context;

import java.util.List;

import app.ads.AdProvider;

public interface PageSource {

    /**
     * initialize pages
     */
    void init(Context context);

    /**
     * clean pages
     */
    void release();


    int size();

    AdProvider getPage(int index);

    List getPageList();

}
