/*
 * Builds a text message whose cloud custom data names another user, 2002 Bob, and passes it to
 * MsgBean.Companion.createMsg while CacheData holds the current user, 1001 Ann. With both flags
 * false createMsg rewrites the message's cloud data to the current user; with both true it leaves
 * the data alone and the bean keeps the sender. The last test checks which fields checkFamilyData
 * compares.
 */
package zyxd.fish.chat.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config2.ActivityManager2;
import app.config2.JsonUtils;
import zyxd.ycm.live.data.CacheData;

/** Whose info a chat message carries: a message made here takes the current user's, a synced one keeps its own. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MsgBeanTest {

    @Before
    public void setUp() {
        // Activities left open by earlier tests are finished first.
        ActivityManager2.finishAll();
        CacheData.INSTANCE.setMUserId(1001L);
        CacheData.INSTANCE.setMNick("Ann");
    }

    private static V2TIMMessage fromOther() {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("hi");
        MsgCustomInfoBean other = new MsgCustomInfoBean();
        other.setSendUserId(2002L);
        other.setNickName("Bob");
        // The other user's info is stored on the message as JSON cloud custom data.
        message.setCloudCustomData(JsonUtils.toJson(other));
        return message;
    }

    @Test
    public void createdMessageOverwritesCloudDataWithTheCurrentUser() {
        V2TIMMessage message = fromOther();
        // Both flags false: the message counts as made on this device.
        MsgBean bean = MsgBean.Companion.createMsg(message, false, false);

        // The message object itself is changed, not only the bean: its cloud data now names 1001
        // Ann.
        MsgCustomInfoBean stored = JsonUtils.fromJson(message.getCloudCustomData(), MsgCustomInfoBean.class);
        assertEquals(1001L, stored.getSendUserId());
        assertEquals("Ann", stored.getNickName());
        assertEquals("Ann", bean.getMsgCustomInfoBean().getNickName());
    }

    @Test
    public void syncedMessageKeepsItsOwnSender() {
        V2TIMMessage message = fromOther();
        String cloud = message.getCloudCustomData();
        MsgBean bean = MsgBean.Companion.createMsg(message, true, true);

        // The cloud data string is left exactly as it was.
        assertEquals(cloud, message.getCloudCustomData());
        assertEquals(2002L, bean.getMsgCustomInfoBean().getSendUserId());
        assertEquals("Bob", bean.getMsgCustomInfoBean().getNickName());
    }

    @Test
    public void familyDataMatchesUnlessAComparedFieldDiffers() {
        MsgBean bean = MsgBean.Companion.createMsg(fromOther(), true, true);
        // A null argument counts as a match.
        assertTrue(bean.checkFamilyData(null));
        MsgCustomInfoBean after = new MsgCustomInfoBean();
        after.setSendUserId(2002L);
        after.setNickName("Bob");
        // The role differs and the result is still true, so role is not compared; a different
        // nickname makes the result false.
        after.setRole(3);
        assertTrue(bean.checkFamilyData(after));
        after.setNickName("Bobby");
        assertFalse(bean.checkFamilyData(after));
    }
}
