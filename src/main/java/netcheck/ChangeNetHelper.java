package netcheck;

import com.jaltavel.baselibrary.event.EventDomainState;

import org.greenrobot.eventbus.EventBus;

import zyxd.ycm.live.utils.NetUtil;

/**
 * While started, each network change is posted as the domain state, so the login page shows the
 * line-switch entry when the connection is lost and hides it again when it is back.
 */
public class ChangeNetHelper {
    private static final String SIGN = "ChangeNetHelper";

    public void start() {
        NetUtil.addListener(SIGN, connected -> EventBus.getDefault().post(new EventDomainState(connected)));
    }

    public void stop() {
        NetUtil.removeListener(SIGN);
    }
}
