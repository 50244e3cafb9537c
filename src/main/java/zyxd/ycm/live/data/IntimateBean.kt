/*
 * Pairs a relation with an IM conversation; either may stay null.
 */
package zyxd.ycm.live.data

import com.jaltavel.baselibrary.bean.TLDCRelation
import com.tencent.imsdk.conversation.IMConversation

class IntimateBean(
    var relation: TLDCRelation? = null,
    var conversation: IMConversation? = null
)
