package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity

import app.config2.DomesticLog
import zyxd.ycm.live.utils.showToast

import java.io.File
import java.io.FileOutputStream

/**
 * Takes the verification photo with the device camera (the system capture screen) and answers the
 * caller (request 909) with the saved picture's "path".
 */
class CustomCameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        try {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO)
        } catch (e: Exception) {
            showToast(this, "打开相机异常")
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val photo = data?.extras?.get("data") as? Bitmap
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK && photo != null) {
            val file = File(cacheDir, "verify_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            DomesticLog.info("真人认证-拍照：${file.absolutePath}")
            setResult(Activity.RESULT_OK, Intent().putExtra("path", file.absolutePath))
        }
        finish()
    }

    private companion object {
        const val TAKE_PHOTO = 1
    }
}
