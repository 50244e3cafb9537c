/*
 * Starts activities and swaps fragments from any caller by picking the best Context available.
 * getTopActivity reads the framework's ActivityThread through reflection to find an unpaused
 * Activity, and getActivityContext falls back to AppContextStore.context when none is found.
 * startActivitySafely passes that context to startIntentInternal, which adds
 * FLAG_ACTIVITY_NEW_TASK whenever the context is not an Activity. AppContextStore.context must be
 * assigned before buildClassIntent or the fallback path runs, because its delegate throws while
 * unset.
 */
package app.config2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException

/**
 * @desc Activity 工具类
 */
object ActivityHelper {
    private fun startIntentInternal(intent: Intent, context: Context, options: Bundle?) {
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or the platform rejects the start.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (options != null) {
            context.startActivity(intent, options)
        } else {
            context.startActivity(intent)
        }
    }

    fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment?, id: Int) {
        val beginTransaction = fragmentManager.beginTransaction()
        // A null fragment leaves the transaction uncommitted, so nothing changes.
        fragment?.let {
            beginTransaction.replace(id, it)
            beginTransaction.commit()
        }
    }

    fun buildClassIntent(classname: String): Intent {
        return Intent().apply {
            setClassName(AppContextStore.context, classname)
            // The flag is set unconditionally because the intent is built against the
            // application-level context and may be started from it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    fun getActivityContext(): Context {
        return getTopActivity() ?: AppContextStore.context
    }

    /**
     * 获取顶层Activity
     **/
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun getTopActivity(): Activity? {
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            val activities = activitiesField.get(activityThread) as Map<*, *>
            // Returns the first record, in map iteration order, whose paused field is false; null
            // records are skipped.
            for ((_, activityRecord) in activities) {
                val activityRecordClass: Class<*>? = activityRecord?.javaClass
                // If a record class lacks this field, getDeclaredField throws
                // NoSuchFieldException, which ends the whole search through the catch below.
                val pausedField: Field? = activityRecordClass?.getDeclaredField("paused")
                pausedField?.isAccessible = true
                if (pausedField != null && !pausedField.getBoolean(activityRecord)) {
                    val activityField = activityRecordClass!!.getDeclaredField("activity")
                    activityField.isAccessible = true
                    val activity = activityField.get(activityRecord)
                    return activity as? Activity
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        // Reached when reflection fails, the map is empty or every record is paused.
        return null
    }

    @JvmStatic
    fun startActivitySafely(intent: Intent) {
        startIntentInternal(intent, getActivityContext(), null)
    }

}
