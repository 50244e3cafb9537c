/*
 * Receives one loaded list of TLDCPersonaDynamicRespond items and a more-pages flag.
 */
package wk;

import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import java.util.List;

public interface DynamicPageCallback {
    void onDataLoaded(List<TLDCPersonaDynamicRespond> list, boolean hasMore);
}
