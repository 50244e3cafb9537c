/*
 * Receives one page of persona dynamics and whether more pages remain.
 */
package callback;

import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import java.util.List;

public interface PageCallback {
    void onPageUpdate(List<TLDCPersonaDynamicRespond> list, boolean hasMore);
}
