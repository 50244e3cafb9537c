/*
 * Holds one beauty configuration object in memory, backed by a JSON string in PrefStore, and
 * copies its default values into fields of AppConfig2. getConfig loads the JSON lazily whenever no
 * object is cached. setConfig replaces the cache, pushes the values into AppConfig2, saves the
 * JSON and clears AppConfig2.isCacheBeauty. applyBeautyConfig reads through getConfig, so it sees
 * the object setConfig has just stored.
 */
package app.config2

import com.jaltavel.baselibrary.bean.BeautyConfigBean

/**
 * 美颜配置管理类
 */
object BeautyConfigManager {
    /**
     * Null means not loaded yet or loading failed, so getConfig retries the stored read on every
     * call while this stays null.
     */
    private var cachedConfig: BeautyConfigBean? = null

    private fun applyBeautyConfig() {
        // Called only from setConfig after cachedConfig is set, so getConfig returns that object
        // without reading PrefStore.
        getConfig()?.let { config ->
            config.beautyList?.forEach {
                // Types 3 to 13 store defaultValue plus 50: a defaultValue of 10 for type 5 gives
                // beauty5 = 60. Types 1, 2 and 14 to 17 copy it unchanged. Other types are
                // ignored, and a repeated type keeps the last entry's value.
                when (it.type) {
                    1 -> AppConfig2.beauty1 = it.defaultValue
                    2 -> AppConfig2.beauty2 = it.defaultValue
                    3 -> AppConfig2.beauty3 = it.defaultValue + 50
                    4 -> AppConfig2.beauty4 = it.defaultValue + 50
                    5 -> AppConfig2.beauty5 = it.defaultValue + 50
                    6 -> AppConfig2.beauty6 = it.defaultValue + 50
                    7 -> AppConfig2.beauty7 = it.defaultValue + 50
                    8 -> AppConfig2.beauty8 = it.defaultValue + 50
                    9 -> AppConfig2.beauty9 = it.defaultValue + 50
                    10 -> AppConfig2.beauty10 = it.defaultValue + 50
                    11 -> AppConfig2.beauty11 = it.defaultValue + 50
                    12 -> AppConfig2.beauty12 = it.defaultValue + 50
                    13 -> AppConfig2.beauty13 = it.defaultValue + 50
                    14 -> AppConfig2.beauty14 = it.defaultValue
                    15 -> AppConfig2.beauty15 = it.defaultValue
                    16 -> AppConfig2.beauty16 = it.defaultValue
                    17 -> AppConfig2.beauty17 = it.defaultValue
                }
            }

            // 妆容列表数据
            config.beautyMakeupList?.forEach {
                when (it.type) {
                    // Only type 33 is read from this list, and it writes filter12, not a beauty
                    // field.
                    33 -> AppConfig2.filter12 = it.defaultValue
                }
            }

            // 滤镜列表数据
            config.beautyFilterList?.forEach {
                // Types 21 to 30 map to filter1 to filter10 and type 32 maps to filter11. Type 31
                // and any other type are skipped.
                when (it.type) {
                    21 -> AppConfig2.filter1 = it.defaultValue
                    22 -> AppConfig2.filter2 = it.defaultValue
                    23 -> AppConfig2.filter3 = it.defaultValue
                    24 -> AppConfig2.filter4 = it.defaultValue
                    25 -> AppConfig2.filter5 = it.defaultValue
                    26 -> AppConfig2.filter6 = it.defaultValue
                    27 -> AppConfig2.filter7 = it.defaultValue
                    28 -> AppConfig2.filter8 = it.defaultValue
                    29 -> AppConfig2.filter9 = it.defaultValue
                    30 -> AppConfig2.filter10 = it.defaultValue
                    32 -> AppConfig2.filter11 = it.defaultValue
                }
            }
        }
    }

    fun getConfig(): BeautyConfigBean? {
        if (cachedConfig == null) {
            try {
                // Any exception from reading or parsing is printed and swallowed. cachedConfig
                // stays null, null is returned, and the next call tries again.
                val jsonStr = PrefStore.getString("key_cache_beauty_config")
                cachedConfig = JsonUtils.fromJson(jsonStr, BeautyConfigBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return cachedConfig
    }

    fun setConfig(config: BeautyConfigBean?) {
        cachedConfig = config
        // A null config clears only the memory cache. AppConfig2 and the saved JSON keep their old
        // values, so a later getConfig reloads the previous configuration.
        if (config != null) {
            applyBeautyConfig()
            PrefStore.putString("key_cache_beauty_config", JsonUtils.toJson(config))

            AppConfig2.isCacheBeauty = false
        }
    }
}
