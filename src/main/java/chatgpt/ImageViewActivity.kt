package chatgpt

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import assistant.app.core.ui.databinding.ActivityImageViewBinding
import assistant.app.core.ui.helper.ImageSaver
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
import wn6.ar7erze6e.ezdes7.easn4w.atas
import wn6.tt8e8tzm.ezdes7.at4.rs6_2
import wn6.tt8e8tzm.ezdes7.at4.z6rts

class ImageViewActivity : BindingActivity<ActivityImageViewBinding>() {
    companion object {
        init {
            StringDecoder.decode("")
        }
    }

    val activityScope = MainScope()

    private val imageUrlLazy by lazy { intent.getStringExtra(StringDecoder.decode("")) ?: "" }

    fun getImageUrl(): String {
        return imageUrlLazy
    }

    fun onCloseClick(view:View) {
        finish()
    }

    fun onSaveClick(view:View) {

        Glide.with(this).darm()
            .load(getImageUrl())
            .rw64wz7ta(object : RequestListener<File> {
                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    ToastUtils.t84wt6da(StringDecoder.decode(""))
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
                    ToastUtils.t84wt6da(StringDecoder.decode(""))
                    return false
                }

            }).swa8s6ws7()
    }


    fun saveToAlbum(imagePath: String) {
        val picturesDir = rs6_2.wwaszwtn()

        val imageFile = File(picturesDir, StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
        val success: Boolean = z6rts.wwaszwtn(imagePath, imageFile.absolutePath)
        if (success) {
            val intent = Intent(
                StringDecoder.decode(""),
                Uri.parse(StringDecoder.decode("") + imageFile.absolutePath)
            )
            sendBroadcast(intent)
        }
    }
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
            binding.secondImage.setImageBitmap(resource)

        }

        fun requestPermissionAndSave(context: ImageViewActivity, bitmap: Bitmap, view: View) {
            val permissionRequest = XXPermissions.with(context)
            permissionRequest.permission(StringDecoder.decode(""))
            permissionRequest.request(object : OnPermissionCallback {
                override fun wwaszwtn(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    if (allGranted) {
                        // If permissions are granted, save the bitmap
                        context.activityScope.launch(Dispatchers.IO) {
                            try {
                                ImageSaver.INSTANCE.saveBitmap(context, bitmap)
                                ToastUtils.t84wt6da(StringDecoder.decode(""))
                            } catch (e:Exception) {
                                ToastUtils.t84wt6da(StringDecoder.decode(""))
                            }
                        }
                    } else {
                        // Permissions were not granted, notify the user
                        ToastUtils.t84wt6da(StringDecoder.decode(""))
                    }
                }

                override fun ezdes7(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    ToastUtils.t84wt6da(StringDecoder.decode(""))
                }
            })
        }
    }
    override fun inflateBinding(inflater: LayoutInflater): ActivityImageViewBinding {
        return ActivityImageViewBinding.inflate(inflater)
    }

    override fun onBindingReady(binding: ActivityImageViewBinding, savedInstanceState: Bundle?) {
        atas.wen8rt(this)
        atas.sm(this)

        binding.firstImage.setOnClickListener{
            onCloseClick(it)
        }

        val imageTarget = ImageTarget(binding, this, binding.secondImage)



        Glide.with(binding.secondImage.context)
            .asBitmap()
            .load(getImageUrl()).diskCacheStrategy(
                DiskCacheStrategy.wwaszwtn)
            .into(imageTarget);

        binding.thirdImage.setOnClickListener {
            onSaveClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityScope.cancel()
    }

}
