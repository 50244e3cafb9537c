package zyxd.ycm.live.ui.fragment

/** The SVIP tab of the VIP member centre: its privileges, highlighted. */
class SVipTagFragment : VipTagFragment() {
    companion object {
        fun newInstance(type: Int, from: String): SVipTagFragment = SVipTagFragment().run {
            arguments = android.os.Bundle().apply {
                putInt("type", type)
                putString("from", from)
            }
            this
        }
    }

    /** Number of privileges shown. */
    fun getSvipText(): Int = privilegeCount
}
