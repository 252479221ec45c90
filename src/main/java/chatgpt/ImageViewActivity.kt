/*
 * Displays one image whose URL comes from the launching intent and lets the user save it to the
 * device. The image is loaded as a bitmap with Glide into an ImageTarget, which shows it in
 * secondImage and repoints thirdImage's click to a permission-gated save of that bitmap on
 * activityScope. Until the bitmap arrives, thirdImage's click runs onSaveClick instead, which
 * downloads the source file through Glide and copies it into the public pictures folder.
 * firstImage closes the screen, and onDestroy cancels activityScope.
 */
package chatgpt

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import assistant.app.core.ui.databinding.ActivityImageViewBinding
import app.client.core.main.util.MediaSaver
import framework.core.app.impl.StringDecoder
import appkit.ui.common.base.BindingActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.FileUtils

class ImageViewActivity : BindingActivity<ActivityImageViewBinding>() {
    companion object {
        init {
            StringDecoder.decode("")
        }
    }

    /**
     * Coroutine scope on the main dispatcher, shared with ImageTarget for its background saves.
     * onDestroy cancels it so pending saves stop with the activity.
     */
    val activityScope = MainScope()

    /**
     * Read from the intent once, on first access. A missing extra becomes an empty string, which
     * is still handed to Glide.
     */
    private val imageUrlLazy by lazy { intent.getStringExtra(StringDecoder.decode("")) ?: "" }

    fun getImageUrl(): String {
        return imageUrlLazy
    }

    fun onCloseClick(view:View) {
        finish()
    }

    fun onSaveClick(view:View) {

        // downloadOnly fetches the source as a File in Glide's cache rather than decoding it.
        // submit starts the request without a view target, so the result only reaches the listener
        // below.
        Glide.with(this).downloadOnly()
            .load(getImageUrl())
            .listener(object : RequestListener<File> {
                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    // Returning false lets Glide finish its normal handling. A null file only
                    // skips the copy.
                    if (resource == null) return false
                    saveToAlbum(resource.absolutePath)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    return false
                }

            }).submit()
    }


    fun saveToAlbum(imagePath: String) {
        val picturesDir = PathUtils.getExternalPicturesPath()

        // The name uses the current millisecond time, so repeated saves get distinct files unless
        // two land in the same millisecond.
        val imageFile = File(picturesDir, StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
        // FileUtils.copy reports failure as false, and the broadcast is sent only when the copy
        // succeeded.
        val success: Boolean = FileUtils.copy(imagePath, imageFile.absolutePath)
        if (success) {
            // The intent's data Uri is built by prefixing the copied file's absolute path.
            val intent = Intent(
                StringDecoder.decode(""),
                Uri.parse(StringDecoder.decode("") + imageFile.absolutePath)
            )
            sendBroadcast(intent)
        }
    }
    /**
     * Glide target that receives the decoded bitmap. Setting a listener on thirdImage replaces the
     * onSaveClick listener from onBindingReady, so later taps save this in-memory bitmap instead
     * of downloading again.
     */
    class ImageTarget(val binding: ActivityImageViewBinding, val activity:ImageViewActivity,view: ImageView) : BitmapImageViewTarget(view) {
        override fun setResource(resource: Bitmap?) {
            if (resource != null) {
                binding.thirdImage.setOnClickListener {
                    requestPermissionAndSave(
                        activity,
                        resource,
                        it
                    )
                }
            }
            // Also runs for a null resource, which clears the image while leaving thirdImage's
            // listener as it was.
            binding.secondImage.setImageBitmap(resource)

        }

        /**
         * Requests a single permission through XXPermissions. Only a full grant saves, on an IO
         * thread; a partial grant and a denial each show a toast instead.
         */
        fun requestPermissionAndSave(context: ImageViewActivity, bitmap: Bitmap, view: View) {
            val permissionRequest = XXPermissions.with(context)
            permissionRequest.permission(StringDecoder.decode(""))
            permissionRequest.request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    if (allGranted) {
                        // If permissions are granted, save the bitmap
                        context.activityScope.launch(Dispatchers.IO) {
                            try {
                                // Any exception from saveBitmap is caught inside the coroutine and
                                // reported with a toast, so it does not escape the launch.
                                MediaSaver.INSTANCE.saveBitmap(context, bitmap)
                                ToastUtils.showShort(StringDecoder.decode(""))
                            } catch (e:Exception) {
                                ToastUtils.showShort(StringDecoder.decode(""))
                            }
                        }
                    } else {
                        // Permissions were not granted, notify the user
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        }
    }
    override fun inflateBinding(inflater: LayoutInflater): ActivityImageViewBinding {
        return ActivityImageViewBinding.inflate(inflater)
    }

    override fun onBindingReady(binding: ActivityImageViewBinding, savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)

        binding.firstImage.setOnClickListener{
            onCloseClick(it)
        }

        // The target wraps secondImage, the same view that setResource writes into.
        val imageTarget = ImageTarget(binding, this, binding.secondImage)



        // DiskCacheStrategy.NONE keeps the displayed bitmap out of Glide's disk cache. onSaveClick
        // makes its own download request.
        Glide.with(binding.secondImage.context)
            .asBitmap()
            .load(getImageUrl()).diskCacheStrategy(
                DiskCacheStrategy.NONE)
            .into(imageTarget);

        binding.thirdImage.setOnClickListener {
            onSaveClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any save that ImageTarget launched and has not finished.
        activityScope.cancel()
    }

}
