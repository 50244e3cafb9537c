package service

/** App-side handler of server events met in the network layer (code 117: the app version is too old). */
interface ServiceApi {
    fun handleEvent(code: Int, msg: String)
}
