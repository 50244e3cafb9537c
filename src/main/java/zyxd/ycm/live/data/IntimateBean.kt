package zyxd.ycm.live.data

import com.jaltavel.baselibrary.bean.TLDCRelation

class IntimateBean(
    var relation: TLDCRelation? = null,
    var conversation: String = ""
)
