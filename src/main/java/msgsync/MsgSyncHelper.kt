package msgsync

/** Holds the message sync; MsgBean.createMsg only makes sure it is loaded for synced messages. */
object MsgSyncHelper
