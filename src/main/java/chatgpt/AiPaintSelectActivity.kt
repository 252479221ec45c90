/*
 * Shows nine paint styles in a three-column grid where one can be selected, and on a tap of the
 * image view requests images and forwards the results to ChatDetailActivity. start packs keyword,
 * style and imageNum into the Intent, and onBindingReady reads them back and wires the grid and
 * the click. onGenerateClick logs a view event and calls generateAndOpen, which shows a progress
 * dialog, gathers URLs on the IO dispatcher through collectResults and fetchOne, then either
 * toasts or opens the next screen. All coroutines run in one MainScope that onDestroy cancels.
 */
package chatgpt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import typedlist.recycler.core.MenuAdapter
import appkit.ui.common.base.BindingActivity
import trade.chatgpt.matrix.main.bean.AiPaintNewItemBean
import com.blankj.utilcode.util.SPUtils
import app.platform.core.vendor.events.ViewEventBuilder
import app.client.core.adapter.ProgressDialogFragment
import framework.core.app.impl.StringDecoder
import app.common.core.paint.PaintType
import app.sdk.core.network.api.ApiClient2
import app.core.common.ui.databinding.ImageRecyclerBinding
import app.core.common.ui.adapter.AiPaintAdapter

class AiPaintSelectActivity : BindingActivity<ImageRecyclerBinding>() {

    companion object {
        /**
         * The three extras are read back in onBindingReady, where a missing imageNum becomes -1.
         */
        fun start(context: Context, keyword: String, style: String, imageNum: Int) {
            val intent = Intent(context, AiPaintSelectActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), keyword)
            intent.putExtra(StringDecoder.decode(""), style)
            intent.putExtra(StringDecoder.decode(""), imageNum)
            context.startActivity(intent)
        }
    }

    /**
     * A progress dialog, shown only while generateAndOpen waits for results.
     */
    private val viewModel = ProgressDialogFragment()
    /**
     * Coroutines launched here resume on the main thread, so the dialog and Intent work after
     * withContext is done on the UI thread.
     */
    private val scope = MainScope()

    /**
     * Nine entries, one per PaintType, fill three rows of the three-column grid.
     */
    private val paintItems = arrayListOf(
        AiPaintNewItemBean(PaintType.FIRST, StringDecoder.decode("")),
        AiPaintNewItemBean(PaintType.SECOND, StringDecoder.decode("")),
        AiPaintNewItemBean(PaintType.THIRD, StringDecoder.decode("")),
        AiPaintNewItemBean(PaintType.FOURTH, StringDecoder.decode("")),
        AiPaintNewItemBean(PaintType.FIFTH, StringDecoder.decode("")),
        AiPaintNewItemBean(PaintType.SIXTH, StringDecoder.decode("")),
        AiPaintNewItemBean(PaintType.SEVENTH, StringDecoder.decode("")),
        AiPaintNewItemBean(PaintType.EIGHTH, StringDecoder.decode("")),
        AiPaintNewItemBean(PaintType.NINTH, StringDecoder.decode("")),
    )

    /**
     * Holds at most one item, because onItemSelected clears it before adding.
     */
    private val selectedItems = ArrayList<AiPaintNewItemBean>()

    override fun inflateBinding(inflater: LayoutInflater) = ImageRecyclerBinding.inflate(inflater)

    private fun generateAndOpen(keyword: String, imageNum: Int, style: String) {
        val firstUrls = ArrayList<String>()
        scope.launch {
            // Set before show so the dialog cannot be dismissed while requests are running.
            viewModel.isCancelable = false
            viewModel.show(supportFragmentManager, StringDecoder.decode(""))
            // Two requests run at once, so firstUrls ends with 0, 1 or 2 URLs; if the first
            // returns null and the second a URL, it holds just that one.
            withContext(Dispatchers.IO) { collectResults(this, 2, keyword, imageNum, firstUrls) }
            viewModel.dismiss()
            // Empty only when every request returned null.
            if (firstUrls.isEmpty()) {
                ToastUtils.showShort(StringDecoder.decode(""))
            } else {
                ViewEventBuilder().apply {
                    targetId = StringDecoder.decode("")
                    setSubject(StringDecoder.decode(""))
                }.build().send()
                SPUtils.getInstance().put(StringDecoder.decode(""), true)
                val intent = Intent(this@AiPaintSelectActivity, ChatDetailActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), firstUrls)
                intent.putExtra(StringDecoder.decode(""), style)
                intent.putExtra(StringDecoder.decode(""), keyword)
                startActivity(intent)
                // Finishing removes this screen, so going back from ChatDetailActivity skips it.
                finish()
            }
        }
    }

    // Runs the requests in parallel and keeps the non-null results in request order.
    private suspend fun collectResults(scope: CoroutineScope, number: Int, keyword: String, imageNum: Int, urls: ArrayList<String>) {
        // All requests are started before any await, so their network time overlaps; an exception
        // thrown by one is rethrown at its await and leaves through withContext.
        val list = ArrayList<Deferred<String?>>()
        // A number of 0 starts nothing and leaves urls empty.
        for (i in 0 until number) {
            val deferred = scope.async { fetchOne(keyword, imageNum) }
            list.add(deferred)
        }
        for (d in list) {
            val url = d.await()
            if (url != null) urls.add(url)
        }
    }

    /**
     * Each call passes a fresh millisecond timestamp; a null result is dropped by collectResults.
     */
    private suspend fun fetchOne(keyword: String, imageNum: Int): String? {
        val client = ApiClient2.companion.instance
        return client.submitAndFetch(keyword, System.currentTimeMillis(), imageNum)
    }

    override fun onBindingReady(binding: ImageRecyclerBinding, savedInstanceState: Bundle?) {
        // Missing extras fall back to an empty string, or -1 for imageNum.
        val keyword = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        val style = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        val imageNum = intent.getIntExtra(StringDecoder.decode(""), -1)
        binding.recyclerView.layoutManager = GridLayoutManager(this@AiPaintSelectActivity, 3)
        val adapter = MenuAdapter(paintItems)
        // Replacing the contents keeps the selection single, and refreshAll redraws the whole grid
        // so the previously selected cell updates too.
        val aiPaintAdapter = object : AiPaintAdapter(selectedItems) {
            override fun onItemSelected(item: AiPaintNewItemBean) {
                items.clear()
                items.add(item)
                adapter.refreshAll()
            }
        }
        adapter.register(AiPaintNewItemBean::class.java, aiPaintAdapter)
        binding.recyclerView.adapter = adapter
        // The extras are read once here and captured by the listener, so every tap uses the same
        // values.
        binding.imageView.setOnClickListener { onGenerateClick(keyword, imageNum, style, it) }
    }

    private fun onGenerateClick(keyword: String, imageNum: Int, style: String, v: View) {
        ViewEventBuilder().apply {
            targetId = StringDecoder.decode("")
            setSubject(StringDecoder.decode(""))
        }.build().send()
        generateAndOpen(keyword, imageNum, style)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending requests, so a destroyed activity never reaches startActivity
        // or finish.
        scope.cancel()
    }
}
