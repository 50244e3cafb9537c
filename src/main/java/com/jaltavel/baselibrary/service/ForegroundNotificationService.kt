/*
 * Runs a started service that keeps an ongoing, low-importance notification in the foreground and
 * reopens a caller-chosen class when the notification is tapped. Callers use start and stop in the
 * companion. start records the target class and starts the service. onStartCommand creates the
 * channel and notification once and calls startForeground, and onDestroy clears the state. The
 * companion-level isRunning flag is shared by every caller, so start does nothing while the
 * service is up and stop does nothing while it is down.
 */
package com.jaltavel.baselibrary.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.jaltavel.baselibrary.R

class ForegroundNotificationService : Service() {
    /**
     * Looked up in onStartCommand and used only by onDestroy to cancel the notification; it stays
     * null if the lookup fails.
     */
    private var notificationManager: NotificationManager? = null
    
    companion object {
        private const val CHANNEL_ID = "foreground_channel_id"
        private const val CHANNEL_NAME = "前台服务通知"
        private const val NOTIFICATION_ID = 0xC001
        
        /**
         * Set true in onStartCommand and false in onDestroy, never in start or stop, so it follows
         * whether the service has actually run.
         */
        private var isRunning = false
        
        // 点击通知时打开的目标类
        private var serviceClass: Class<*>? = null
        
        /**
         * clazz is stored before the intent is sent because startForegroundNotification reads it
         * with a non-null assertion when it builds the tap intent.
         */
        fun start(context: Context, clazz: Class<*>) {
            if (!isRunning) {
                serviceClass = clazz
                val intent = Intent(context, ForegroundNotificationService::class.java).apply {
                    action = "com.jaltavel.baselibrary.service.FOREGROUND_NOTIFICATION_SERVICE"
                }
                context.startService(intent)
            }
        }
        
        fun stop(context: Context) {
            if (isRunning) {
                val intent = Intent(context, ForegroundNotificationService::class.java).apply {
                    action = "com.jaltavel.baselibrary.service.FOREGROUND_NOTIFICATION_SERVICE"
                }
                context.stopService(intent)
            }
        }
    }
    
    private fun createNotificationChannel() {
        // Channels exist only from Android 8.0. An existing channel is left as it is, so changing
        // its importance or name needs a new channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            val ch = manager.getNotificationChannel(CHANNEL_ID)
            if (ch == null) {
                // IMPORTANCE_LOW shows the notification without sound; badge, vibration and lights
                // are also turned off.
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description = "房间语音前台服务通知"
                    setShowBadge(false)
                    enableVibration(false)
                    enableLights(false)
                }
                manager.createNotificationChannel(channel)
            }
        }
    }
    
    private fun startForegroundNotification() {
        createNotificationChannel()
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward and hands it
        // the intent, instead of stacking a new copy.
        val intent = Intent(this, serviceClass!!).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        // FLAG_UPDATE_CURRENT refreshes an earlier PendingIntent under the same request code with
        // this intent.
        val pendingIntent = PendingIntent.getActivity(
            this, 0x10, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Ongoing stops the user from swiping the notification away, and only-alert-once keeps
        // later posts under the same id silent.
        val notification: Notification = NotificationCompat
            .Builder(this, CHANNEL_ID)
            .setContentTitle("家族语音房聊天中")
            .setContentText("点击返回房间")
            .setSmallIcon(R.mipmap.bdxunyou_app_ic_family_icon)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(-1)
            .build()
        startForeground(NOTIFICATION_ID, notification)
    }
    
    override fun onBind(intent: Intent): IBinder? = null
    
    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        // Passing true removes the notification as the service leaves foreground state; the cancel
        // below also clears it through the manager.
        stopForeground(true)
        notificationManager?.cancel(NOTIFICATION_ID)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeated start commands while the service is running skip rebuilding the notification.
        if (!isRunning) {
            isRunning = true
            try {
                notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                startForegroundNotification()
            } catch (e: Exception) {

            }
        }        
        // The system will not recreate the service after killing it, so start must be called
        // again.
        return START_NOT_STICKY
    }
}
