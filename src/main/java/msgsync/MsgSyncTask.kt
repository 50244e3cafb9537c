package msgsync

import callback.MsgSyncCallback

/** The sync of a message created on this device, reporting to [callback]. */
class MsgSyncTask(private val callback: MsgSyncCallback)
