package app.adapter

import app.jallalix.CallGameManager
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import game.GameMessage

/** The finger-guessing messages of a call: each row shows whose gesture it is and the gesture (CallGameManager). */
class MessageAdapter(data: MutableList<GameMessage>) :
    BaseQuickAdapter<GameMessage, BaseViewHolder>(R.layout.bdxunyou_call_game_item, data) {
    override fun convert(holder: BaseViewHolder, item: GameMessage) {
        CallGameManager.getInstance().refreshGameView(holder.itemView, item)
    }
}
