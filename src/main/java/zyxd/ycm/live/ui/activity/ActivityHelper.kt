/*
 * Screen that lists the messages of ActivityMsgManager in a RecyclerView with refresh and
 * load-more disabled. Each load clears a stored message count, marks messages read, fills the
 * adapter, forces a measure and layout pass, then scrolls to the last item after 300 ms. The
 * adapter renders HTML content with clickable link ranges. It shows either a cover card or a plain
 * chat layout, depending on whether the message has an image URL. Cover bitmaps are looked up in a
 * companion map that onDestroy clears.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.base.BaseSimpleActivity
import com.jaltavel.baselibrary.bean.TLDCSystemMsg
import com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean
import java.util.Date
import kotlinx.android.synthetic.main.bdxy_activity_recycler_list.*
import l7.BitmapCallback
import app.config2.ImageLoader
import app.util.StringUtil
import app.config2.ViewHelper
import nc.ActivityMsgManager
import app.manager.LayoutManagerFactory
import chat.ChatActionHelper
import app.config2.PrefStore
import app.config2.DateUtils
import x7.ImageSizeUtils
import app.config2.DomesticLog
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper

class ActivityHelper : BaseSimpleActivity() {

    private val mAdapter = ActivityHelperAdapter(this)

    companion object{
        // Keyed by cover URL and shared by all instances because it lives in the companion object.
        val bitmapCache = hashMapOf<String, Bitmap>()
    }

    override fun attachLayoutRes(): Int = R.layout.bdxy_activity_recycler_list

    override fun initViews() {
        BusinessHelper.initBackView(this, "活动助手")

        mIRecyclerView.apply {
            setBackgroundColor(getColor(R.color.color_F4F4F4))
            setIsEnableLoadMore(false)
            setIsEnableRefresh(false)
            LayoutManagerFactory.create(context).let {
                setLayoutManager(it)
            }
            // Retrying from the placeholder and refreshing both reread the local message list.
            placeholderView?.setOnPlaceholderListener { loadData() }
            setOnRefreshListener { loadData() }
            setupView()
            setAdapter(mAdapter)
            placeholderView?.showLoading(false)
        }

        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmapCache.clear()
        // The count key is removed here as well as on each load.
        PrefStore.remove("key_activity_msg_count")
    }

    private fun loadData() {
        try {
            mIRecyclerView?.recyclerView?.apply {
                PrefStore.remove("key_activity_msg_count")
                val activityHelperData = ActivityMsgManager
                // Messages are marked read before the list is read and shown.
                activityHelperData.markRead(true)
                val data = activityHelperData.getMsgList()

                mAdapter.setList(data)

                if (data.isNotEmpty()) {
                    // 强制布局刷新，只是为了获得每个item的准确高度
                    mIRecyclerView?.post {
                        measure(
                            View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        layout(0, 0, getWidth(), getMeasuredHeight())
                    }

                    // The 300 ms delay lets the forced layout settle first; with 5 messages
                    // lastPosition is 4. The loading placeholder is hidden only here.
                    mIRecyclerView?.postDelayed({
                        val lastPosition = mAdapter.itemCount - 1
                        mIRecyclerView?.scrollToPosition(lastPosition)
                        mIRecyclerView?.placeholderView?.hide()
                    }, 300)
                } else {
                    // An empty list shows the empty state instead of scrolling.
                    mIRecyclerView?.placeholderView?.showEmpty()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    inner class ActivityHelperAdapter(val activity: Activity) : BaseQuickAdapter<TLDCSystemMsg, BaseViewHolder>(R.layout.bdxy_holder_item_activity_helper) {

        protected override fun convert(holder: BaseViewHolder, item: TLDCSystemMsg) {
            try {
                // timeStamp is in seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms; a
                // missing body or timestamp formats time 0.
                holder.setText(R.id.system_msg_time, DateUtils.format(Date(item.body?.timeStamp?.times(1000) ?: 0)))
                val contentStr = Html.fromHtml(StringUtil.nonNull(item.body?.content))
                val content = SpannableStringBuilder(contentStr)
                if (item.body != null) {
                    item.body?.contentHrefList?.let {
                        for (i in it.indices) {
                            // start and end are offsets into the text after HTML parsing; setSpan
                            // throws on offsets outside it, and the catch below absorbs that.
                            content.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // The list is read at click time, so an index no longer
                                    // present passes null to the handler.
                                    tipsHrefListClick(it.getOrNull(i))
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    // Links draw in a fixed blue without underline.
                                    ds.setColor(Color.parseColor("#3982FF"))
                                    ds.isUnderlineText = false
                                }
                            }, it[i].start, it[i].end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    }

                }

                DomesticLog.info("系统消息切割结果= $content")
                holder.getView<TextView>(R.id.contentTv).setText(content)
                holder.getView<TextView>(R.id.system_msg_text).setText(content)
                // Only system_msg_text is given LinkMovementMethod here, which is what makes its
                // ClickableSpans react to taps.
                holder.getView<TextView>(R.id.system_msg_text).setMovementMethod(LinkMovementMethod.getInstance())
                val ivCover = holder.getView<ImageView>(R.id.coverIv)
                ViewHelper.setRoundCorner(ivCover, 8f)
                val mCardLayout = holder.getView<View>(R.id.msgCardLayout)
                val mChatLayout = holder.getView<View>(R.id.msgChatLayout)
                val coverUrl = StringUtil.nonNull(item.body?.imgUrl)
                // The tag lets the async callback confirm that the ImageView, possibly recycled,
                // still shows this URL.
                ivCover.setTag(R.id.coverIv, coverUrl)
                if (StringUtil.isNotEmpty(coverUrl)) {
                    ViewHelper.show(mCardLayout)
                    ViewHelper.gone(mChatLayout)

                    val cache = bitmapCache[coverUrl]
                    if (cache != null) {
                        ivCover.setImageBitmap(cache)
                    } else {
                        // Clears the previous row's image so a recycled view shows no stale cover
                        // while loading.
                        ivCover.setImageDrawable(null)
                        ImageLoader.loadBitmap(context, coverUrl, object : BitmapCallback() {
                            override fun onSuccess(bitmap: Bitmap?) {
                                // A late bitmap for a view since rebound to another URL is
                                // discarded.
                                if (bitmap != null && ivCover.getTag(R.id.coverIv) == coverUrl) initCover(bitmap, ivCover)
                            }
                        })
                    }
                    ViewHelper.setOnSingleClick(mCardLayout) { onBannerClick(item) }
                } else {
                    ViewHelper.gone(mCardLayout)
                    ViewHelper.show(mChatLayout)
                }
                // The detail text and the cover card open the same target.
                ViewHelper.setOnSingleClick(holder.getView<View>(R.id.activityDetailTv)) { onBannerClick(item) }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The first banner href takes priority; without one, imgJumpUrl opens in the web page.
         */
        private fun onBannerClick(item: TLDCSystemMsg) {
            val it = item.body?.bannerHrefList?.getOrNull(0)
            if (it != null) tipsHrefListClick(it)
            else AppUtil.jumpToMyWebPage(this.activity, item.body?.imgJumpUrl, "", false)
        }

        private fun initCover(bitmap: Bitmap, ivCover: ImageView?) {
            try {
                // scaleSize is given the bitmap size and 320 dp, and the second element of its
                // result is applied as the view height.
                val whArr = ImageSizeUtils.scaleSize(bitmap.width, bitmap.height, ViewHelper.floatDp2px(320f))
                ivCover?.setImageBitmap(bitmap)
                (ivCover?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    height = whArr[1]
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Every href click, from text spans and from banners, goes through ChatActionHelper.
         */
        fun tipsHrefListClick(it: TLDCTipsHrefListBean?) = ChatActionHelper.handleTipsHref(it)

    }
}
