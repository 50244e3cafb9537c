package zyxd.ycm.live.ui.vip

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * The VIP page that callers open (VipCenterManager, DialogUtil): it shows the VIP member centre
 * (VipMemberCenterActivity), handing on the extras it was given.
 */
class VipActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val centre = Intent().setClassName(this, "zyxd.ycm.live.ui.activity.VipMemberCenterActivity")
        intent?.extras?.let { centre.putExtras(it) }
        startActivity(centre)
        finish()
    }
}
