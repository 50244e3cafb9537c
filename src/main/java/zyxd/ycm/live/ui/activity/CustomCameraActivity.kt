package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import app.config2.DomesticLog
import zyxd.ycm.live.utils.showToast

import java.io.File

/**
 * Takes the verification photo with the device camera (the system capture screen), which writes it into a
 * file of this app's cache, and answers the caller (request 909) with that picture's "path".
 */
class CustomCameraActivity : AppCompatActivity() {

    /** The file the camera writes the full picture into (without one it returns only a thumbnail). */
    private var photo: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photo = savedInstanceState?.getString("photo")?.let { File(it) }
        if (savedInstanceState != null) return
        try {
            val file = File(cacheDir, "verify_${System.currentTimeMillis()}.jpg")
            photo = file
            val output = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PHOTO)
        } catch (e: Exception) {
            showToast(this, "打开相机异常")
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val file = photo
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK && file != null && file.length() > 0) {
            DomesticLog.info("真人认证-拍照：${file.absolutePath}")
            setResult(Activity.RESULT_OK, Intent().putExtra("path", file.absolutePath))
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo", photo?.absolutePath)
    }

    private companion object {
        const val TAKE_PHOTO = 1
    }
}
