/*
 * Callback that receives a list of home tabs as one TLDCHomeTabObjectList.
 */
package home;

import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;

public interface HomeTabCallback {
    void onResult(TLDCHomeTabObjectList list);
}
