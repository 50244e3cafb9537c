/*
 * Saves a drawable resource into a public pictures folder. saveResourceImage asks for storage read
 * and write permission, and onStoragePermissionResult decodes the resource once it is granted.
 * saveBitmapToGallery writes the image as a JPEG, then scanMediaFile asks the media scanner to
 * index it and shows the success toast. The optional callback gets 1 on success and 0 when the
 * folder cannot be created.
 */
package app.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavel.baselibrary.callback.CallBackObj;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.config2.ToastUtil;

public class ImageSaver {
    private static void scanMediaFile(Activity pActivity,String path)
    {
        try {
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri fileUri = Uri.fromFile(new File(path));
            scannerIntent.setData(fileUri);
            pActivity.sendBroadcast(scannerIntent);
            ToastUtil.showToast("保存成功！");
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private static void onStoragePermissionResult(AppCompatActivity activity, int resId, CallBackObj callback, Object obj_ok) {
        // The value is the combined granted flag sent by PermissionRequester; on refusal only a
        // toast is shown and the callback is never called.
        if (!(boolean) obj_ok) {
            ToastUtil.showToast("保存失败，未授予读写权限");
            return;
        }
        Bitmap save_bmp = BitmapFactory.decodeResource(activity.getResources(), resId);
        saveBitmapToGallery(activity, save_bmp, callback);
    }

    public static void saveResourceImage(AppCompatActivity activity, int resId, CallBackObj callback) {
        PermissionRequester.requestPermissions(
                activity,
                (obj_ok) -> onStoragePermissionResult(activity, resId, callback, obj_ok),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void saveBitmapToGallery(Activity activity, Bitmap bitmap, CallBackObj callback) {
        // "image" is appended directly to the Pictures path string, with no separator between
        // them.
        String sDCIMStr = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "image";


        File sDCIMDir = new File(sDCIMStr);
        if (!sDCIMDir.exists()) {
            if (!sDCIMDir.mkdirs()) {
                ToastUtil.showToast("创建存储目录失败！");
                if (callback != null) callback.onBack(0);
                return;
            }
        }
        // Naming files by the current millisecond keeps repeated saves from overwriting each other
        // unless two saves fall in the same millisecond.
        String sFileName = System.currentTimeMillis() + ".jpg";
        try {
            File sImageFile = new File(sDCIMDir, sFileName);
            String sRealFilePath = sImageFile.getAbsolutePath();

            try (OutputStream sOutPutStream = new FileOutputStream(sImageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, sOutPutStream);
            }
            scanMediaFile(activity, sRealFilePath);
            if (callback != null) callback.onBack(1);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

}
