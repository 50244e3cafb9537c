package service

/** Process-wide registry of service implementations, looked up by their interface. */
object ServiceRegistry {
    private val services = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, impl: T) {
        services[type] = impl
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(type: Class<T>): T? = services[type] as T?
}
