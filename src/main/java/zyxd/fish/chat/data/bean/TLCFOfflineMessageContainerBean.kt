/*
 * Pairs an offline message entity with its IM message info; either may be null.
 */
package zyxd.fish.chat.data.bean

import com.jaltavel.baselibrary.bean.TLCFImMsgInfo

class TLCFOfflineMessageContainerBean(
    @JvmField var entity: TLCFOfflineMessageBean? = null,
    @JvmField var info: TLCFImMsgInfo? = null
)
