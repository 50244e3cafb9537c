package service

import java.util.concurrent.ConcurrentHashMap

/** Service locator: one implementation per interface, registered by the implementation itself. */
object ServiceRegistry {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, impl: T) {
        services[type] = impl
    }

    @JvmStatic
    fun <T : Any> getService(type: Class<T>): T? = type.cast(services[type])
}
