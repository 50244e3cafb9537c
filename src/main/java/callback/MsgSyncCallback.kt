package callback

/** Callback MsgBean.createMsg hands to MsgSyncTask. */
object MsgSyncCallback
