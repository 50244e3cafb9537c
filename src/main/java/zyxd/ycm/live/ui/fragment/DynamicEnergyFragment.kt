/*
 * Shows a vertical list of banner items fetched through HomePresenter, with pull-to-refresh, a
 * load-more footer and an empty or offline placeholder. initData attaches the presenter, sends the
 * first request and wires the refresh layout. The presenter reports back through
 * getbannerListSuccess, which replaces the shared bannerList, sets up the RecyclerView on the
 * first success and refreshes both the placeholder and the adapter. Network change events either
 * request again or show the offline placeholder.
 */
package zyxd.ycm.live.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BannerEnergyAdapter
import app.config2.ActivityManager2
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.NetworkUtils2
import app.config2.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.jaltavel.baselibrary.bean.TLDCBannerBean
import com.jaltavel.baselibrary.bean.TLDCBannerList
import com.jaltavel.baselibrary.bean.TLDCBannerRequest
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.NetworkChangeEvent
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseFragment
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.HomePresenter
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.SettingUtil
import zyxd.ycm.live.utils.XRefreshFooter
import mvp.MvpView

/**
 * 正能量
 */
class DynamicEnergyFragment : BaseFragment(), MvpView {
    /**
     * Only the load-more listener sets this, once currentPage is past totalPages.
     */
    private var noMoreData = false
    private var refreshing = false
    /**
     * The load-more listener compares currentPage with totalPages; both start at 1, so 1 <= 1 and
     * the footer keeps its "more" state.
     */
    private var currentPage = 1
    private var totalPages = 1
    /**
     * Lets getbannerListSuccess attach the adapter and layout manager to the RecyclerView only
     * once.
     */
    private var firstLoad = true

    companion object {
        /**
         * Puts cid into the arguments Bundle under the key "cid".
         */
        fun newInstance(cid: Int): DynamicEnergyFragment {
            DomesticLog.infoTagged("cshhhh", "11111")
            val fragment = DynamicEnergyFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val bannerList = mutableListOf<TLDCBannerBean>()
    /**
     * The success callback changes bannerList in place and then calls notifyDataSetChanged, so the
     * list passed here is never reassigned.
     */
    private val adapter: BannerEnergyAdapter by lazy {
        BannerEnergyAdapter(bannerList)
    }

    private val presenter: HomePresenter by lazy { HomePresenter() }

    /**
     * pageType 1 (pull-to-refresh) is throttled: it is dropped unless
     * CommonUtil.isIntervalPassed(5000) allows it. pageType 0 skips that check. Either way
     * pageType is not sent to the presenter.
     */
    private fun requestData(pageType: Int) {
        if (ActivityManager2.getApplication() == null) {
            return
        }
        if (pageType == 1) {
            if (!CommonUtil.isIntervalPassed(5000)) {
                DomesticLog.info("刷新太频繁")
                return
            }
        }
        val bannerRequest = TLDCBannerRequest(CacheData.mUserId, "com.bdxunyou.yikuo")
        presenter.loadBanners(bannerRequest)
    }

    private fun initRefresh() {
        val footer = XRefreshFooter(context)
        footer.setNoMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicPersonaRefresh)
            .setOnRefreshListener { refreshLayout: RefreshLayout ->
                currentPage = 1
                refreshing = true
                requestData(1) //进行刷新
                // Closes the header after 1000 ms whether or not the request was sent or answered.
                refreshLayout.finishRefresh(1000)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicPersonaRefresh)
            .setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                refreshLayout.finishLoadMore(500) // 加载完成时调用
                refreshing = false
                DomesticLog.info("当前下拉的页码数:" + currentPage + " 总页码：" + totalPages)
                if (this.currentPage <= totalPages) { // 当前页小于或等于总页数
                    footer.setNoMore(false)
                } else { // 超过总页数，没有更多数据
                    noMoreData = true
                    footer.setNoMore(true)
                    DomesticLog.info("首页数据 没有更多了")
                }
            }
        footer.setNoMore(false)
        BusinessHelper.getSmartRefreshLayout(
            requireView().findViewById(R.id.dynamicPersonaRefresh), context
        )
    }

    /**
     * Replaces the list contents instead of appending, so each success shows exactly the latest
     * result; pageType is not used.
     */
    override fun getbannerListSuccess(banner: TLDCBannerList, pageType: Int) {
        DomesticLog.info("正能量 BannerBean 数据--" + banner)
        bannerList.clear()
        bannerList.addAll(banner.g)
        DomesticLog.info("正能量 BannerBean 数据不为空--$bannerList--" + "size= " + bannerList.size)
        // The RecyclerView is set up here, on the first successful load, rather than in initData.
        if (firstLoad == true) {
            //创建默认的线性LayoutManager
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.dynamicPersonaRecycler)
            recyclerView.run {
                isNestedScrollingEnabled = true
                adapter = this@DynamicEnergyFragment.adapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                setHasFixedSize(true)
            }
            firstLoad = false
        }
        // Variant 1 shows the "no content" placeholder if the result was empty, otherwise hides
        // it.
        updateNullView(1)
        adapter.notifyDataSetChanged()
    }

    override fun loadData() {

    }

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_fragment_dynamic_square
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initData() {
        // The presenter is attached before the first request so its callbacks have a view to
        // report to.
        presenter.attachView(this)
        requestData(0)
        initRefresh()
        // When there is no network, the offline placeholder is shown at once, since bannerList is
        // still empty at this point.
        if (!NetworkUtils2.isNetworkAvailable(ActivityManager2.getCurrentAppCompat())) {
            updateNullView(0)
        }
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(event: NetworkChangeEvent) {
        DomesticLog.info("动态广场--网络情况= " + event.isConnected)
        if (event.isConnected) {
            DomesticLog.info("动态广场--网络情况--有网")
            requestData(pageType = 0)
        } else {
            DomesticLog.info("动态广场--网络情况--无网")
            updateNullView(0) // 展现空界面
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun updateNullView(pageType: Int) {
        if (pageType == 1) {
            if (bannerList.size <= 0) {
                DomesticLog.flow("正能量--拉取成功没有值")
                view?.findViewById<TextView>(R.id.nullTip)?.text =
                    CommonUtil.getString(com.bdxunyou.yikuo.R.string.dynamic_energy_null)
                view?.findViewById<ImageView>(R.id.nullIcon)
                    ?.setImageResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_icon_null_common)
                view?.findViewById<LinearLayout>(R.id.nullLl)
                    ?.setVisibility(View.VISIBLE)
                view?.findViewById<TextView>(R.id.nullBtn)
                    ?.setVisibility(View.GONE)
            } else {
                view?.findViewById<LinearLayout>(R.id.nullLl)?.setVisibility(View.GONE)
            }
        } else {
            if (bannerList.size <= 0) {
                DomesticLog.info("动态广场--网络情况--无网--列表没数据= " + bannerList.size)
                view?.findViewById<LinearLayout>(R.id.nullLl)?.setVisibility(View.VISIBLE) // 显示空界面
                view?.findViewById<TextView>(R.id.nullTip)?.text =
                    CommonUtil.getString(com.bdxunyou.yikuo.R.string.error_null)
                view?.findViewById<ImageView>(R.id.nullIcon)
                    ?.setImageResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_icon_null_home_empty)
                view?.findViewById<TextView>(R.id.nullBtn)
                    ?.setVisibility(View.VISIBLE)
                view?.findViewById<TextView>(R.id.nullBtn)
                    ?.setText(CommonUtil.getString(com.bdxunyou.yikuo.R.string.error_btn))
                // Retry checks the network again, shows a toast if it is still down, and otherwise
                // requests with pageType 0, which is not throttled.
                view?.findViewById<TextView>(R.id.nullBtn)?.setOnClickListener { view: View? ->
                    if (!NetworkUtils2.isNetworkAvailable(ActivityManager2.getCurrentAppCompat())) {
                        ToastUtil.show(CommonUtil.getString(com.bdxunyou.yikuo.R.string.no_network_toast))
                    } else {
                        requestData(0)
                    }
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.nullLl)?.setVisibility(View.GONE) // 隐藏空界面
            }
        }
    }

    override fun showError(errorNo: Int, errorCode: Int, msg: String) {
        // The error is forwarded only when there is a current activity to pass to
        // SettingUtil.dealWithError.
        if (ActivityManager2.getCurrentAppCompat() != null) {
            SettingUtil.dealWithError(errorNo, errorCode, ActivityManager2.getCurrentAppCompat(), msg)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun uploadHeartFail() {}
}
