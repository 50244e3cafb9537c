package adapter

import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks

/** Rows of the weekly family challenge: score reached against the goal, and its button. */
class ChallengeAdapter : BaseQuickAdapter<TLDCFamilyChallengeTasks, BaseViewHolder>(R.layout.bdxy_item_family_challenge) {
    override fun convert(holder: BaseViewHolder, item: TLDCFamilyChallengeTasks) {
        holder.setText(R.id.tv_challenge_progress, "${item.completeScore}/${item.limitScore}")
    }
}
