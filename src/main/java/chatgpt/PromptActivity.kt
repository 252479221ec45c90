/*
 * Lets the user enter a prompt, pick one of five categories and a count the text watcher keeps
 * within 0..10, then requests that many generated items at once and opens a detail screen with the
 * returned ids. Category taps update the selection highlight and two index fields that submission
 * and generation later read. Tapping a label in the grid copies it into the prompt field.
 * Submission checks all three inputs, then either generates directly or shows a dialog, depending
 * on VIP status and a usage limiter. Generation runs on a main-thread coroutine scope that
 * onDestroy cancels.
 */
package chatgpt

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import appkit.ui.common.base.BindingActivity
import appkit.ui.common.base.StatusBarPaddingKt

import com.gyf.immersionbar.ImmersionBar as StatusBarConfig
import sdk.core.config.usage.UsageLimiter

import app.platform.core.vendor.events.ViewEventBuilder
import framework.core.app.impl.StringDecoder
import app.client.core.adapter.ChoiceAdapter
import app.client.core.adapter.DimenUtils
import app.client.core.adapter.ProgressDialogFragment
import app.base.common.service.VipServiceHolder as VipManager
import app.base.base.main.AttrIds
import app.sdk.core.network.api.ApiClient2
import assistant.app.core.main.databinding.PromptBinding
import app.chat.main.conversation.dialog.ChatDialog

class PromptActivity : BindingActivity<PromptBinding>() {

    /**
     * Spaces a three-column grid. The column is the adapter position % 3: the outer columns get
     * 30dp on their outer edge and 5dp on the inner edge, and the middle column gets 5dp on both
     * sides. For example, position 4 is column 1, so it gets 5dp left and right. Every item gets
     * 12dp on top.
     */
    private class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            when (parent.getChildAdapterPosition(view) % 3) {
                0 -> {
                    outRect.left = DimenUtils.dpToPx(30)
                    outRect.right = DimenUtils.dpToPx(5)
                }

                2 -> {
                    outRect.right = DimenUtils.dpToPx(30)
                    outRect.left = DimenUtils.dpToPx(5)
                }

                else -> {
                    outRect.left = DimenUtils.dpToPx(5)
                    outRect.right = DimenUtils.dpToPx(5)
                }
            }
            outRect.top = DimenUtils.dpToPx(12)
        }
    }

    /**
     * Coroutines launched here resume on the main thread, so the UI calls after withContext run on
     * the main thread.
     */
    private val scope = MainScope()

    /** ViewBinding 延迟初始化。 */
    private val binding by lazy { getBinding() }


    /**
     * The order of these five views sets the category index that positionOrder, labelList and
     * updateSelection all rely on.
     */
    private val categoryViews by lazy {
        arrayListOf(
            binding.categoryA,
            binding.categoryB,
            binding.categoryC,
            binding.categoryD,
            binding.categoryE
        )
    }
    /**
     * Maps a category index to the type value sent with each request. For example, tapping
     * categoryB (index 1) sends type 3.
     */
    private val positionOrder by lazy {
        arrayListOf(0, 3, 1, 2, 4)
    }
    /**
     * Read with selectedIndex when building the detail intent, so its order must match
     * categoryViews.
     */
    private val labelList by lazy {

        arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    private val progressController = ProgressDialogFragment()

    /**
     * Both stay -1 until a category is tapped. Submission stops while selectedIndex is negative,
     * so generate never reads labelList at -1.
     */
    private var selectedValue = -1
    private var selectedIndex = -1

    /** 处理分类按钮点击逻辑：更新选中状态并记录当前类型。 */
    private fun onCategoryClicked(position: Int, view: View) {
        updateSelection(position)
        selectedIndex = position // 记录分类索引
        selectedValue = positionOrder[position] // 记录分类类型
    }

    /** 校验输入合法性并在条件允许时触发内容生成。 */
    private fun onSubmitClicked(view: View) {
        val prompt = binding.promptInput.text.toString()
        if (prompt.isEmpty()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        val countStr = binding.countInput.text.toString()

        if (countStr.isEmpty()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        if (selectedIndex < 0) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }

        // Sent only after all three checks pass, before the VIP and limit branch.
        ViewEventBuilder().apply {
            setTargetId(StringDecoder.decode(""))
            setSubject(StringDecoder.decode(""))
        }.build().send()
        // VIP users go straight to generation, and so do cases where the limiter check returns
        // false. Otherwise only the dialog is shown and nothing is generated here.
        if (VipManager.getInstance().isVipActive(this) || !UsageLimiter.getInstance()
                .check(StringDecoder.decode(""))
        ) {
            generate()
        } else {
            showInterstitial()
        }
    }

    /** 返回上一界面。 */
    private fun onCloseClicked(view: View) {
        finish()
    }

    /** 跳转到列表页面。 */
    private fun onListClicked(view: View) {
        startActivity(Intent(this, ChatListActivity::class.java))
    }


    /** 页面正在结束或窗口不可见时返回 true；出现异常时返回 false。 */
    private fun isActivityAlive(): Boolean =
        try {
            if (!isFinishing && window != null && window?.decorView != null) {
                window?.decorView?.visibility != View.VISIBLE
            } else {
                true
            }
        } catch (e: Exception) {
            false
        }

    /** 注册交互监听器，集中处理所有绑定事件。 */
    private fun bindListeners() {
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.listButton.setOnClickListener { onListClicked(it) }
        categoryViews.forEachIndexed { index, view ->
            view.setOnClickListener { onCategoryClicked(index, it) }
        }
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
        binding.countInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
            // An empty field is left alone so the user can clear it. For example, typing "12"
            // parses to 12, which is over 10, so the text is replaced. That setText call runs this
            // watcher again with the new text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    return
                }
                // 数量超出 0..10 范围时重置输入
                if (s.toString().toInt() < 0) {
                    binding.countInput.setText(StringDecoder.decode(""))
                } else if (s.toString().toInt() > 10) {
                    binding.countInput.setText(StringDecoder.decode(""))
                }
            }
        })
    }

    /** 展示提示对话框（若页面状态允许）。 */
    private fun showInterstitial() {
        // isActivityAlive is true when the activity is finishing, when the window or decor view is
        // missing, or when the decor view is not visible. In each of these cases the dialog is
        // skipped.
        if (isActivityAlive()) {
            return
        }
        val interstitialDialog = ChatDialog()
        interstitialDialog.show(supportFragmentManager ?: return, "")
    }

    /**
     * 初始化页面内容：包括状态栏、适配器以及监听器。
     */
    override fun onBindingReady(binding: PromptBinding, savedInstanceState: Bundle?) {
        setupStatusBar()
        this.setupList()
        bindListeners()
    }

    /** 配置状态栏。 */
    private fun setupStatusBar() {
        StatusBarConfig.with(this).apply {
            statusBarDarkFont(false)
            init()
        }
        StatusBarPaddingKt.applyStatusBarPadding(binding)
    }

    override fun inflateBinding(inflater: LayoutInflater) = PromptBinding.inflate(inflater)


    /** 根据选择索引更新分类按钮的选中状态。 */
    private fun updateSelection(position: Int) {
        categoryViews.forEachIndexed { index, layout ->
            layout.isSelected = index == position
        }
    }

    /**
     * Cancelling the scope stops an in-flight generate, so it cannot dismiss the dialog or
     * navigate after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理协程作用域
        scope.cancel()
    }

    /**
     * 构建用于展示标签的 RecyclerView。
     */
    private fun setupList() {
        val labelAdapter = ChoiceAdapter()
        // 从资源中获取标签并填充列表
        val labels = resources.getStringArray(AttrIds.attrValue).toList()
        labelAdapter.items.addAll(labels)

        binding.recycler.addItemDecoration(GridSpacingDecoration())
        // Tapping a grid label replaces any prompt text with that label.
        labelAdapter.setListener { position, item ->
            binding.promptInput.setText(item)
        }

        // The span count of 3 must match the % 3 in GridSpacingDecoration, or the spacing lands on
        // the wrong columns.
        binding.recycler.layoutManager = GridLayoutManager(this, 3)
        binding.recycler.adapter = labelAdapter
    }

    /**
     * 根据用户输入的数量并发触发请求，生成多条内容。
     */
    private fun generate() {
        // The count is read once on the main thread, before any coroutine starts.
        val count = binding.countInput.text.toString().toInt()
        val ids = arrayListOf<String>()
        scope.launch {
            // Made non-cancelable so the user cannot dismiss the progress dialog while requests
            // are still running.
            progressController.isCancelable = false
            progressController.show(supportFragmentManager, StringDecoder.decode(""))
            withContext(Dispatchers.IO) {
                val deferredList = mutableListOf<Deferred<String?>>()
                // All count requests are started before any is awaited, so they run at the same
                // time, each with its own timestamp.
                repeat(count) {
                    val deferred = async {
                        ApiClient2.companion.instance.submitAndFetch(
                            binding.promptInput.text.toString(),
                            System.currentTimeMillis(),
                            selectedValue,
                        )
                    }
                    deferredList += deferred
                }
                // Awaiting in launch order keeps ids in request order, and null results are
                // dropped. For example, a count of 3 with one null result gives two ids.
                deferredList.forEach { deferred ->
                    deferred.await()?.let { generatedId ->
                        ids += generatedId
                    }
                }
            }
            progressController.dismiss()
            // If every request returned null, the dialog is dismissed and nothing else happens: no
            // event, no usage record and no navigation.
            if (ids.isEmpty()) {
                return@launch
            }
            ViewEventBuilder().apply {
                setTargetId(StringDecoder.decode(""))
                setSubject(StringDecoder.decode(""))
            }.build().send()
            // Usage is recorded only when at least one id came back.
            UsageLimiter.getInstance().record(StringDecoder.decode(""), true)
            startActivity(
                Intent(this@PromptActivity, ChatDetailActivity::class.java).apply {
                    putExtra(StringDecoder.decode(""), ids)
                    // Passes the label of the selected category, using the same index that
                    // submission checked.
                    putExtra(StringDecoder.decode(""), labelList[selectedIndex])
                    putExtra(
                        StringDecoder.decode(""),
                        binding.promptInput.text.toString(),
                    )
                }
            )
            // Finishing here means pressing back on the detail screen does not return to this
            // form.
            finish()
        }
    }
}
