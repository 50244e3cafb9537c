/*
 * Runs the VIP/SVIP membership purchase screen. It has a two-page ViewPager2 of VIP and SVIP
 * fragments, a header showing the user's membership state, a three-column price grid, and
 * WeChat/Alipay choosers. Switching pages sets mTagPosition, which picks the price list to request
 * (4 for VIP, 5 for SVIP), the header texts and the tracking event names. Each price response
 * refills goodList in place, recomputes the selected index mPosition from the entries, and rebinds
 * the grid and the open button. Tapping open pays through PayManager with getOrderId(mPosition,
 * goodListInfo), and a paid result refreshes user data through requestUserInfo before the header
 * is drawn again.
 */
package zyxd.ycm.live.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.jallalix.PayManager
import app.jallalix.VipCenterManager
import app.jallalix.WechatPayRetry

import com.google.android.material.tabs.TabLayoutMediator
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo
import com.jaltavel.baselibrary.utils.http.XRequestBack

import app.adapter.VipMemberPriceAdapter
import app.adapter.VipPagerAdapter

import xc.SpaceItemDecoration

import app.config2.CommonUtil
import app.config2.DateUtils
import app.config2.ImageLoader
import app.config2.DomesticLog

import yl.OnDataLoadFinishListener

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.fragment.SVipTagFragment
import zyxd.ycm.live.ui.fragment.VipTagFragment
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.HomeInit
import zyxd.ycm.live.utils.MFGT

class VipMemberCenterActivity : BaseActivity() {
    /**
     * Latest price response; getOrderId reads it together with mPosition when paying, and it stays
     * null until the first response arrives.
     */
    private var goodListInfo: TLDCRechargeInfo? = null
    private var mAdapter: VipPagerAdapter? = null

    //会员列表相关
    private val TAG = "会员中心："
    /**
     * Payment channel set by the two icon listeners: 1 routes the open button to saveWxOrder, 2 to
     * saveAliPayOrder; it starts at 1, so WeChat is preselected.
     */
    private var payType = 1 //微信
    /**
     * Index into goodList of the selected price; it starts at 2 and is overwritten by
     * forGoodsListGetPosition or by a grid tap, and keeps its old value when no entry is marked.
     */
    private var mPosition = 2 //正在使用的goodList的索引
    /**
     * Backing list of the price grid; it is only cleared and refilled, never reassigned, because
     * the lazy adapter is built from this instance.
     */
    private var goodList: MutableList<TLDCGoodsInfo> = ArrayList()
    /**
     * Pager pages in tab order, index 0 VIP and index 1 SVIP; initVipHeadView reads them back by
     * the same indexes.
     */
    private var mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Current tab, 0 for VIP or 1 for SVIP; it starts at 1 to match the pager's initial
     * currentItem, so the first request asks for SVIP prices (id 5).
     */
    private var mTagPosition = 1 //Vip特权位置

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_vip_member_center_layout
    }

    override fun initData() {
        // false keeps the response handler from redrawing the header on this first load.
        requestVipRecharge(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PayManager is set up here, resumed in onResume and torn down in onDestroy, so payment
        // state is tied to this activity's lifetime.
        PayManager.init()
        initBackView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (goodListInfo != null) {
            goodListInfo = null
        }
        PayManager.destroy()
    }

    override fun onResume() {
        super.onResume()
        PayManager.resume()
    }

    override fun onBackPressed() {
        // Back is intercepted: the activity closes only from the callback of the dialog shown in
        // backLastActivity.
        backLastActivity()
    }

    override fun start() {}
    override fun initView() {
        initTabLayout()
    }

    /**
     * Created on first use from goodList; refreshes are done by mutating goodList and calling
     * notifyDataSetChanged rather than by building a new adapter.
     */
    private val mVipOpenPriceAdapter: VipMemberPriceAdapter by lazy {
        VipMemberPriceAdapter(goodList)
    }

    private fun backLastActivity() {
        val vipCenterManager = VipCenterManager()
        // The lambda runs only when the dialog reports the leave action; otherwise the screen
        // stays open.
        vipCenterManager.showBackVipDialog(this) {
            DomesticLog.info(TAG + "退出页面")
            super.onBackPressed()
            finish()
        }
    }

    /**
     * 遍历获取选中值
     */
    private fun forGoodsListGetPosition(it: List<TLDCGoodsInfo>) {
        DomesticLog.errorTagged(TAG, "遍历获取默认选中值-$it")
        // Scans every entry and keeps the last index whose i equals 1, so values [0,1,0] give
        // mPosition 1; with no match mPosition is left unchanged.
        for (i in it.indices) {
            val index = it[i].i
            if (index == 1) {
                mPosition = i
            }
        }
    }

    private fun initBackView() {
        CommonUtil.setStatusBar(this)
        // The top spacer is resized to the status bar height so the page content starts below the
        // status bar.
        val topBarLayout = findViewById<LinearLayout>(com.bdxunyou.yikuo.R.id.vip_center_top_statues_bar)
        val topBarParams = topBarLayout.layoutParams as LinearLayout.LayoutParams
        topBarParams.height = CommonUtil.getStatusBarHeight(this)
        topBarLayout.layoutParams = topBarParams
        AppUtil.initBackView(
            this,
            "VIP会员中心",
            0,
            false,
            false,
            "#FFFFFF",
            "#2A2C2C"
        ) { backLastActivity() }
    }

    private fun initOtherView() {
        val vipCenterManager = VipCenterManager()
        // Only 0 and 1 are handled; any other mTagPosition leaves the open button text as it was.
        when (mTagPosition) {
            0 -> {
                findViewById<TextView>(R.id.open_vip_txt).text =
                    vipCenterManager.getOpenVipDes(true)
            }
            1 -> {
                findViewById<TextView>(R.id.open_vip_txt).text =
                    vipCenterManager.getOpenVipDes(false)
            }
        }
    }

    private fun initTabLayout() {
        // Fragments must be added before the header is drawn, since initVipHeadView reads
        // mFragments to build the not-yet-member text.
        mFragmentListAdd()
        initVipMemberCenterView()

        TabLayoutMediator(
            findViewById(R.id.vip_tab_layout),
            findViewById(R.id.vip_view_pager)
        ) { tab, position ->
            DomesticLog.errorTagged(TAG, "tab--TabLayoutMediator--${position}")
            // Tab titles follow the page index: 0 is VIP, any other index is SVIP.
            tab.text = if (position == 0) "VIP" else "SVIP"
        }.attach()

        findViewById<ViewPager2>(R.id.vip_view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("CheckResult")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                DomesticLog.errorTagged(TAG, "vp2--registerOnPageChangeCallback--${position}")
                when (position) {
                    0 -> VipTagFragment.newInstance(0, "mine").select(position)
                    1 -> SVipTagFragment.newInstance(0, "mine").select(position)
                }
                // mTagPosition is updated before the request so rechargeId and the header branch
                // follow the newly selected page.
                mTagPosition = position
                // true makes the response handler redraw the header for the new tab once its
                // prices arrive.
                requestVipRecharge(true)
            }
        })
        // These listeners are bound once here; the open button listener is bound later, after
        // prices arrive.
        vipAgreementClick()
        vipPriceRechargeWxClick()
        vipPriceRechargeAliClick()
    }

    private fun initVipHeadView() {
        val userHeadView = findViewById<ImageView>(R.id.vip_center_user_img)
        ImageLoader.loadGif(userHeadView, CacheData.mAvatar)
        findViewById<TextView>(R.id.vip_center_nickname_txt).text = CacheData.mNick

        val vipCenterManager = VipCenterManager()
        when (mTagPosition) {
            0 -> {
                // Members see their formatted expiry date; non-members get a prompt with the
                // privilege count and the dimmed icon.
                if (CacheData.isVip) {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_vip_small_icon)
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE

                    val formatTime = DateUtils.formatTime(CacheData.vipExpirationTime)
                    DomesticLog.errorTagged(TAG, "时间-${CacheData.vipExpirationTime}-格式化时间-$formatTime")
                    findViewById<TextView?>(R.id.vip_center_time_txt)?.text = "有效期至  $formatTime"
                } else {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_vip_small_normal_icon)
                    var str = ""
                    (mFragments.getOrNull(0) as? VipTagFragment)?.let {
                        str = "尚未开通VIP·会员可尊享${it.getVipText()}大特权"
                        findViewById<TextView?>(R.id.vip_center_time_txt)?.text = str
                    } ?: findViewById<TextView?>(R.id.vip_center_time_txt)?.let {
                        str = vipCenterManager.getNoVipDes(true)
                        it.text = str
                    }
                }
            }
            1 -> {
                if (CacheData.isSVip) {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.VISIBLE

                    val formatTime = DateUtils.formatTime(CacheData.svipExpirationTime)
                    DomesticLog.errorTagged(TAG, "时间-${CacheData.vipExpirationTime}-格式化时间-$formatTime")
                    findViewById<TextView>(R.id.vip_center_time_txt).text = "有效期至  $formatTime"
                } else {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_svip_small_normal_icon)
                    var str = ""
                    (mFragments.getOrNull(1) as? SVipTagFragment)?.let {
                        str = "尚未开通SVIP·会员可尊享${it.getSvipText()}大特权"
                        findViewById<TextView?>(R.id.vip_center_time_txt)?.text = str
                    } ?: findViewById<TextView>(R.id.vip_center_time_txt)?.let {
                        str = vipCenterManager.getNoVipDes(false)
                        it.text = str
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initVipMemberCenterView() {
        DomesticLog.errorTagged(TAG, "初始化 Vip-特权位置-$mTagPosition")
        initVipHeadView()
        initOtherView()
    }

    private fun mFragmentListAdd() {
        val vipTagFragment = VipTagFragment.newInstance(0, "mine")
        val vipTagFragment1 = SVipTagFragment.newInstance(1, "mine")
        // A fragment reports its privilege count when its data finishes loading, which can happen
        // after initVipHeadView has run. This listener therefore rewrites the header line with
        // either the expiry date or the count.
        vipTagFragment.setOnDataLoadFinishListener(object : OnDataLoadFinishListener{
            override fun loadDataFinish(vipText: Int) {
                if (CacheData.isVip) {
                    val formatTime = DateUtils.formatTime(CacheData.vipExpirationTime)
                    findViewById<TextView?>(R.id.vip_center_time_txt)?.text = "有效期至  ${formatTime}"
                } else {
                    val str = "尚未开通VIP·会员可尊享${vipText}大特权"
                    findViewById<TextView?>(R.id.vip_center_time_txt)?.text = str
                }
            }
        })
        vipTagFragment1.setOnDataLoadFinishListener(object : OnDataLoadFinishListener{
            override fun loadDataFinish(vipText: Int) {
                if (CacheData.isSVip) {
                    val formatTime = DateUtils.formatTime(CacheData.svipExpirationTime)
                    findViewById<TextView>(R.id.vip_center_time_txt).text = "有效期至  $formatTime"
                } else {
                    val str = "尚未开通SVIP·会员可尊享${vipText}大特权"
                    findViewById<TextView>(R.id.vip_center_time_txt)?.text = str
                }
            }
        })
        mFragments.add(vipTagFragment)
        mFragments.add(vipTagFragment1)
        mAdapter = VipPagerAdapter(this, mFragments)
        findViewById<ViewPager2>(R.id.vip_view_pager).adapter = mAdapter
        // Opens on the SVIP page, matching mTagPosition's initial value of 1.
        findViewById<ViewPager2>(R.id.vip_view_pager).currentItem = 1
    }

    /**
     * 点击开通会员
     */
    private fun openVipClick() {
        DomesticLog.errorTagged(TAG, "点击开通会员-${goodList.size}")
        // setOnClickListener replaces the previous listener, so calling this after every price
        // response still leaves a single handler.
        findViewById<TextView>(R.id.open_vip_txt).setOnClickListener {
            // A payType other than 1 or 2 starts no payment, but the click event is still tracked
            // below.
            when (payType) {
                1 -> saveWxOrder() //保存微信订单
                2 -> saveAliPayOrder()
            }
            vipOpenButtonClickDot()
        }
    }

    /**
     * 保存支付宝订单信息
     */
    private fun saveAliPayOrder() {
        val vipCenterManager = VipCenterManager()
        // The order id depends on the current mPosition and the last response, so a stale
        // selection pays for the wrong entry.
        val orderId = vipCenterManager.getOrderId(mPosition, goodListInfo)
        DomesticLog.errorTagged(TAG, "保存支付宝订单-用户-${CacheData.mUserId}-选中-$mPosition")
        // 15 is the channel code passed for Alipay; on success the recharge flag is set before
        // user info is refreshed.
        PayManager.pay(this, orderId, 15) {
            CacheData.rechargeVipSuccess = true
            requestUserInfo()
        }
    }

    /**
     * 保存微信订单
     */
    private fun saveWxOrder() {
        DomesticLog.errorTagged(TAG, "保存微信订单-用户-${CacheData.mUserId}-选中-$mPosition")
        val vipCenterManager = VipCenterManager()
        // 11 is the channel code passed for WeChat; the success callback matches the Alipay one.
        PayManager.pay(
            this,
            vipCenterManager.getOrderId(mPosition, goodListInfo),
            11
        ) {
            CacheData.rechargeVipSuccess = true
            requestUserInfo()
        }
    }

    /**
     * 初始化价格列表
     */
    private fun priceAdapterView() {
        //设置适配器
        findViewById<RecyclerView>(R.id.vip_price_rl).let { rv ->
            rv.isNestedScrollingEnabled = true
            // 使用 GridLayoutManager，设置列数为 3，纵向排列
            rv.layoutManager = GridLayoutManager(rv.context, 3, GridLayoutManager.VERTICAL, false)
            rv.adapter = mVipOpenPriceAdapter
            rv.setHasFixedSize(true) //true表示子view的变化不会影响RecyclerView的大小，从而避免了不必要的重新测量和布局
            // The check keeps repeated calls, after each response and after payment, from stacking
            // extra spacing decorations.
            if (findViewById<RecyclerView>(R.id.vip_price_rl).itemDecorationCount == 0) {
                //设置item 间距
                val spaceItemDecoration = SpaceItemDecoration(AppUtil.dip2px(rv.context, 5f), 0)
                rv.addItemDecoration(spaceItemDecoration)
            }
        }
        mVipOpenPriceAdapter.setOnItemChildClickListener { _, _, position ->
            mPosition = position
            DomesticLog.errorTagged(TAG, "选中价格position- $position-mPosition- $mPosition")
            for (i in goodList.indices) {
                DomesticLog.errorTagged(TAG, "更改设置-index-$i-position-$position-mPosition- $mPosition")
                if (i == position) {
                    goodList[i].i = 1
                } else {
                    goodList[i].i = 0
                }
            }
            mVipOpenPriceAdapter.notifyDataSetChanged()
            // Price option tracking is sent only when mSex is 1.
            if (CacheData.mSex == 1) vipPriceItemClickDot(position)
        }
    }

    /**
     * 请求获取会员中心开通价格
     */
    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    private fun requestVipRecharge(isClick: Boolean) {
        DomesticLog.errorTagged(TAG, "requestVipRecharge--${mTagPosition}")
        // 4：VIP价格，5：SVIP价格
        val rechargeId =
            if (mTagPosition == 0) 4 else 5
        WechatPayRetry.pay({ it ->
            goodListInfo = it as TLDCRechargeInfo
            // Clearing first means a null list in the response leaves the grid empty instead of
            // showing the previous tab's prices.
            goodList.clear()
            goodListInfo?.run {
                a?.let {
                    goodList.addAll(it)
                }
            }
            mVipOpenPriceAdapter.notifyDataSetChanged()
            DomesticLog.errorTagged(TAG, "点击开通会员-${goodList}")

            //遍历得到价格列表默认选中值
            this@VipMemberCenterActivity.forGoodsListGetPosition(goodList)
            //点击价格
            priceAdapterView()
            //开通价格时按钮点击
            this@VipMemberCenterActivity.openVipClick()

            // Only page switches redraw the header here; the first load relies on the drawing done
            // in initView.
            if (isClick) initVipMemberCenterView()
        }, rechargeId)
    }

    /**
     * 会员价格item点击
     */
    private fun vipPriceItemClickDot(index: Int) {
        // Indexes 0, 1 and 2 map to the 30, 60 and 180 day option events, each split by tab; other
        // indexes send nothing.
        when (index) {
            0 -> {
                when (mTagPosition) {
                    0 -> AppUtil.trackEvent(this, "click_30daysOptions_InVIPPage_MyPage_Male")
                    1 -> AppUtil.trackEvent(this, "click_30daysOptions_InSVIPPage_MyPage_Male")
                }
            }

            1 -> {
                when (mTagPosition) {
                    0 -> AppUtil.trackEvent(this, "click_60daysOptions_InVIPPage_MyPage_Male")
                    1 -> AppUtil.trackEvent(this, "click_60daysOptions_InSVIPPage_MyPage_Male")
                }
            }

            2 -> {
                when (mTagPosition) {
                    0 -> AppUtil.trackEvent(this, "click_180daysOptions_InVIPPage_MyPage_Male")
                    1 -> AppUtil.trackEvent(this, "click_180daysOptions_InSVIPPage_MyPage_Male")
                }
            }
        }
    }

    /**
     * 会员服务协议埋点
     */
    private fun vipAgreementClick() {
        findViewById<TextView>(R.id.vip_price_agree_txt).apply {
            text =
                Html.fromHtml("点击按钮即同意<font color='#E1BB7C'>《“会员”服务协议》</font>")
            setOnClickListener {
                // Opens the agreement web page (argument 8) and tracks the tap in the same
                // handler.
                MFGT.gotoWebAgentActivity(this@VipMemberCenterActivity, 8)
                AppUtil.trackEvent(
                    this@VipMemberCenterActivity,
                    "click_VIPServiceAgreement_InVIPBox_InVIPPage"
                )
            }
        }
    }

    private fun vipAliClickOrWxClickDot(index: Int) {
        when (index) {
            0 -> AppUtil.trackEvent(this, "click_Wechat_InVIPBox_InVIPPage")
            1 -> AppUtil.trackEvent(this, "click_AliPay_InVIPBox_InVIPPage")
        }
    }

    /**
     * 微信点击
     */
    private fun vipPriceRechargeWxClick() {
        findViewById<ImageView>(R.id.vip_price_recharge_wx).setOnClickListener {
            // Picking WeChat also swaps both icons' backgrounds so that only the chosen one shows
            // as checked.
            payType = 1
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_app_ali_uncheck_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_app_bg_wx_check)
        }
    }

    /**
     * 支付宝点击
     */
    private fun vipPriceRechargeAliClick() {
        findViewById<ImageView>(R.id.vip_price_recharge_ali).setOnClickListener {
            payType = 2
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_app_ali_check_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_app_bg_wx_uncheck)
        }
    }

    private fun vipOpenButtonClickDot() {
        // The event is chosen by tab and then by mSex; values other than 0 or 1 send nothing.
        when (mTagPosition) {
            0 -> {
                when (CacheData.mSex) {
                    0 -> AppUtil.trackEvent(this, "click_BecameVIPBT_InVIPPage_MyPage_Female")
                    1 -> AppUtil.trackEvent(this, "click_BecameVIPBT_InVIPPage_MyPage_Male")
                }
            }

            1 -> {
                when (CacheData.mSex) {
                    0 -> AppUtil.trackEvent(this, "click_BecameSVIPBT_InSVIPPage_MyPage_Male")
                    1 -> AppUtil.trackEvent(this, "click_BecameSVIPBT_InSVIPPage_MyPage_Female")
                }
            }
        }
    }

    /**
     * 更新个人信息
     */
    fun requestUserInfo() {
        // Called from both payment success callbacks; the screen is redrawn only after this
        // refresh succeeds.
        HomeInit.getInstance().updateHomeConfig(object : XRequestBack() {
            override fun onSuccess(jsonStr: Any?, message: String?, errorNo: Int, startId: Int) {
                super.onSuccess(jsonStr, message, errorNo, startId)
                val vipCenterManager = VipCenterManager()
                // Shows the success dialog, then rebuilds the selection, grid, open button and
                // header from the refreshed CacheData.
                vipCenterManager.showOpenSuccessDialog(this@VipMemberCenterActivity)
                //遍历得到价格列表默认选中值
                forGoodsListGetPosition(goodList)
                //点击价格
                priceAdapterView()
                //开通价格时按钮点击
                openVipClick()
                initVipMemberCenterView()
            }
        })
    }
}
