/*
 * Runs a chat screen. It reads the values packed by newInstance, builds a ChatPresenter and a
 * ChatAdapter of ChatRecord items, and shows a locally held history list merged with records the
 * presenter loads. Typed or dictated text goes out through sendMessage, which appends a waiting
 * question record and marks the send button busy. The fragment is also the presenter's
 * ChatCallback: onAnswerUpdated, onRecordSaved and onAnswerReceived update or extend the tail of
 * the adapter list, and onAnswerFinished or onRequestFailed free the send button again. Speech
 * uses the iFlytek SDK set up in initSpeech: hold-to-talk fills a dialog's edit text with
 * recognized text, and an item's play icon reads its content aloud. Scrolling to the top pages
 * older records in through the adapter's up-fetch module.
 */
package assistant.chat.app.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.platform.core.vendor.events.ClickEventBuilder as ChatEvent
import app.platform.core.vendor.events.ClickEventBuilder as VoiceInputEvent
import assistant.chat.app.dialog.tips.TipsDialogFragment
import com.calnofen.mindgptcts.R
import assistant.chat.app.main.databinding.FragmentChatBinding
import assistant.chat.app.main.model.RoleInfo
import assistant.chat.app.main.presenter.ChatCallback
import assistant.chat.app.main.presenter.ChatPresenter
import app.sdk.core.network.api.ApiClient as RequestLimiter
import assistant.chat.app.manager.VipStateListener
import assistant.chat.app.manager.config.ConfigManager
import assistant.chat.app.manager.theme.ThemeManager
import assistant.chat.app.manager.user.UserManager
import assistant.chat.app.manager.vip.VipManager
import assistant.chat.app.model.theme.StatusBarStyle
import framework.core.app.impl.StringDecoder
import common.ui.widget.dialog.base.BaseDialog
import appkit.core.base.widget.ContentDialog
import chatgpt.ChatHistoryActivity
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener
import appkit.ui.common.base.BindingFragment
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import trade.chatgpt.matrix.main.datebase.ChatRecord
import com.blankj.utilcode.util.Utils
import java.io.File
import chatapp.client.app.adapter.ChatRecordAdapter as ChatAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's ChatCallback, as the up-fetch listener for older pages, and as the one
 * click listener shared by the input-bar buttons. Its two VipStateListener callbacks do nothing
 * here.
 */
class ChatFragment : BindingFragment<FragmentChatBinding>(), ChatCallback,
    com.chad.library.adapter.base.listener.OnUpFetchListener, View.OnClickListener, VipStateListener {

    /**
     * Assigned in initSpeech. startRecognizing passes it when it first creates the recognizer, so
     * initSpeech must have run before any press.
     */
    private lateinit var initListener: InitListener
    /**
     * Created lazily on the first press in startRecognizing and reused after that. onDestroy
     * cancels and destroys it.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var recognizerListener: RecognizerListener? = null
    /**
     * Both synthesizer fields are set in initSpeech. onItemChildClick and onPause use them
     * directly, while startRecognizing and setUserVisibleHint check isInitialized first.
     */
    private lateinit var synthesizerListener: SynthesizerListener
    private lateinit var speechSynthesizer: SpeechSynthesizer

    /**
     * Read from the arguments. Only its name is shown, and only when roleId is nonzero.
     */
    private var role: RoleInfo? = null
    /**
     * Built once in showVoiceDialog and then reused. The four views below are looked up from its
     * layout at that time and stay null until then.
     */
    private var voiceDialog: BaseDialog? = null
    private var resultLayout: RelativeLayout? = null
    private var recordingLayout: LinearLayout? = null
    private var resultEditText: EditText? = null
    private var voiceAnimationView: LottieAnimationView? = null

    /**
     * Comes from the arguments and falls back to a decoded default when missing or empty. It is
     * passed to every presenter load and request and stamped on each new ChatRecord.
     */
    private var sessionId: String? = null
    private var roleId = 0
    private var chatType = 0

    private var title: String = ""

    /**
     * Assigned in onBindingViewCreated before anything else uses it. loadRecords and sendMessage
     * dereference it with !!.
     */
    private var presenter: ChatPresenter? = null
    private lateinit var adapter: ChatAdapter

    init {
        StringDecoder.decode("")
    }

    /**
     * onResult writes recognized text into the dialog only while this equals its decoded
     * comparison value.
     */
    private val inputMode = StringDecoder.decode("")
    /**
     * Serves as both the page size that onUpFetch asks for and the threshold for a short page. A
     * loaded page smaller than this turns up-fetch off, and in mergeHistory it lets the local
     * history be put in front.
     */
    private val pageSize = 100
    /**
     * Filled from ChatHistoryActivity.records by loadHistoryRecords. While it stays empty,
     * mergeHistory passes loaded records through unchanged.
     */
    private var historyRecords: List<ChatRecord> = ArrayList()
    /**
     * Pieces of recognized text keyed by their sequence field. Because LinkedHashMap keeps
     * insertion order, the join follows arrival order, and a repeated key replaces its text in
     * place.
     */
    private var recognizedTexts = LinkedHashMap<String, String>()
    /**
     * The adapter position most recently asked to speak. onSpeakBegin reads it to mark which item
     * is playing. It is -1 until the first play.
     */
    private var speakingPosition = -1
    /**
     * Set when the refresh animation ends. The next sendMessage then sends only the new message
     * instead of the whole list as context, and resets this flag to false.
     */
    private var clearContext = false

    /**
     * initSpeech picks one of these two voices from a stored boolean.
     */
    private val defaultVoice = StringDecoder.decode("")
    private val alternateVoice = StringDecoder.decode("")

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. The empty callback ignores the result, so after a grant the user
     * must press again.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private lateinit var upFetchModule: com.chad.library.adapter.base.module.BaseUpFetchModule

    companion object {
        /**
         * Packs the five values under decoded keys that onBindingViewCreated reads back. The role
         * is read with getSerializable, and a missing roleId or chatType reads back as 0.
         */
        fun newInstance(
            roleId: Int,
            sessionId: String?,
            role: RoleInfo?,
            title: String?,
            chatType: Int
        ): ChatFragment {
            val fragment = ChatFragment()
            fragment.arguments = bundleOf(
                StringDecoder.decode("") to roleId,
                StringDecoder.decode("") to sessionId,
                StringDecoder.decode("") to role,
                StringDecoder.decode("") to title,
                StringDecoder.decode("") to chatType
            )
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChatBinding =
        FragmentChatBinding.inflate(inflater)

    /**
     * The order matters here. The arguments are parsed before the adapter is built, because the
     * adapter receives chatType. The adapter must exist before loadRecords, because mergeHistory
     * reads adapter.data. loadHistoryRecords must run before loadRecords so the history is there
     * to merge.
     */
    override fun onBindingViewCreated(
        binding: FragmentChatBinding,
        savedInstanceState: Bundle?
    ) {
        this.binding = binding
        initStatusBar()
        val window = requireActivity().window
        // The window is panned rather than resized when the keyboard opens. The soft-input
        // listener in setupScrolling then scrolls back to the last item.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        sessionId = arguments?.getString(StringDecoder.decode(""))
        if (sessionId.isNullOrEmpty()) {
            sessionId = StringDecoder.decode("")
        }

        // getInt already yields 0 for a missing key, so the elvis only covers null arguments. A
        // roleId of 0 hides the role bar in initViews.
        roleId = arguments?.getInt(StringDecoder.decode("")) ?: 0

        chatType = arguments?.getInt(StringDecoder.decode("")) ?: 0

        title = arguments?.getString(StringDecoder.decode("")) ?: ""

        role = arguments?.getSerializable(StringDecoder.decode("")) as RoleInfo?
        presenter = ChatPresenter(context, this)
        // The first callback hides the keyboard. The second re-shows a record's question and
        // answer through replayRecord.
        adapter = ChatAdapter(
            presenter,
            { QMUIKeyboardHelper.hideKeyboard(binding.etInput) },
            { record: ChatRecord? -> replayRecord(record) },
            chatType
        )
        binding.recyclerView.adapter = adapter
        binding.tvTitle.text = title
        upFetchModule = adapter.upFetchModule
        // Stays enabled until onUpFetch gets back a page shorter than pageSize.
        upFetchModule.isUpFetchEnable = true
        upFetchModule.setOnUpFetchListener(this)
        loadHistoryRecords()
        loadRecords()
        initSpeech()
        initViews(binding)
        setupScrolling(binding)
        binding.ivBack.setOnClickListener {
            closePage()
        }
    }

    private fun closePage() {
        requireActivity().finish()
    }

    private fun loadHistoryRecords() {
        historyRecords = ChatHistoryActivity.records
    }

    /**
     * With an empty session id no load is made, and only the history, or an empty list, is shown.
     * Otherwise the presenter loads asynchronously and hands its result to onRecordsLoaded.
     */
    private fun loadRecords() {
        if (TextUtils.isEmpty(sessionId)) {
            showRecords(mergeHistory(emptyList()))
            return
        }
        presenter!!.loadRecords(sessionId) { records -> onRecordsLoaded(records) }
    }

    private fun onRecordsLoaded(records: List<ChatRecord>?) {
        showRecords(mergeHistory(records))
    }

    // Puts the local history in front of the loaded page unless the adapter already starts with the default record.
    private fun mergeHistory(records: List<ChatRecord>?): List<ChatRecord>? {
        // Worked example: with 30 history records and a first page of 40, 40 < 100, so 30 + 40
        // records are shown. A full page of 100 is shown alone, since older pages are still to
        // come. When nothing is loaded, the history alone is returned. If the adapter's first item
        // is a default record, the loaded list is returned as it is, null included.
        if (historyRecords.isNotEmpty()) {
            if (!records.isNullOrEmpty()) {
                if (records.size < pageSize) {
                    if (adapter.data != null && adapter.data.size > 0) {
                        if ((adapter.data[0] as ChatRecord).isDefault) return records
                    }
                    return historyRecords + records
                }
                return records
            }
            if (adapter.data != null && adapter.data.size > 0) {
                if ((adapter.data[0] as ChatRecord).isDefault) return records
            }
            return historyRecords
        }
        return records
    }

    /**
     * A null list leaves the adapter untouched. Otherwise the whole list is replaced and the view
     * scrolls to the end.
     */
    private fun showRecords(records: List<ChatRecord>?) {
        if (records != null) {
            adapter.setList(records)
            scrollToBottom()
        }
    }

    /**
     * The scroll is posted so it runs after the pending layout pass has measured any new items.
     * Once the view is gone and binding is null, this does nothing.
     */
    private fun scrollToBottom() {
        try {
            val currentBinding = this.binding ?: return
            currentBinding.recyclerView.post { scrollToLastItem() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Aligns the bottom of the last item with the bottom of the list.
    private fun scrollToLastItem() {
        val currentBinding = this.binding ?: return

        if (currentBinding.recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = this.binding?.recyclerView?.layoutManager as LinearLayoutManager

            // The first scroll brings the last item into place so it can be measured. Example:
            // with a 1600 px list and a 400 px item, the offset is 1600 - 400 - 50 = 1150, leaving
            // a 50 px gap under the item. If findViewByPosition still returns null, only the first
            // scroll applies.
            val position = adapter.itemCount - 1
            layoutManager.scrollToPositionWithOffset(position, 0)

            val itemView = layoutManager.findViewByPosition(position)
            if (itemView != null) {
                val height = this.binding?.recyclerView?.measuredHeight
                val offset = height!! - itemView.measuredHeight - 50

                layoutManager.scrollToPositionWithOffset(position, offset)
            }
        }
    }

    /**
     * The voice icon starts unselected, which means text-input mode. Each button here goes through
     * the shared onClick.
     */
    private fun initViews(binding: FragmentChatBinding) {
        binding.ivVoice.isSelected = false
        binding.ivSend.setOnClickListener(this)
        binding.ivVoice.setOnClickListener(this)
        binding.ivVip.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.ivMore.setOnClickListener(this)

        binding.etInput.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            onInputFocusChange(v, hasFocus)
        }

        if (roleId == 0) {
            binding.layoutRole.visibility = View.GONE
        } else {
            binding.layoutRole.visibility = View.VISIBLE
            binding.tvRoleName.text = role?.getName()
        }

        // Registering iv_play routes taps on that child of any item to onItemChildClick, which
        // gets the item's position.
        adapter.addChildClickViewIds(R.id.iv_play)
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            onItemChildClick(baseAdapter, view, position)
        }
        binding.btnHoldTalk.setOnTouchListener { v: View, event: MotionEvent ->
            onHoldTalkTouch(v, event)
        }
    }

    /**
     * Every keyboard show or hide scrolls back to the bottom. The 100 ms delay gives the first
     * layout time to finish before the initial scroll.
     */
    private fun setupScrolling(binding: FragmentChatBinding) {
        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                onSoftInputChanged(height)
            }
        }
        binding.recyclerView.addOnScrollListener(ExposureScrollListener())

        binding.recyclerView.postDelayed({ onInitialLayout() }, 100L)
    }

    private fun onSoftInputChanged(height: Int) {
        scrollToBottom()
    }

    private fun onInitialLayout() {
        scrollToBottom()
    }

    /**
     * Works as a toggle. Tapping the item that is playing pauses it. Any other tap stops the
     * current item, remembers the new position and starts speaking that record's content.
     * onSpeakBegin later marks the item as playing.
     */
    private fun onItemChildClick(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (view.id == R.id.iv_play) {
            if (adapter.getPlayingPosition() == position && speechSynthesizer.isSpeaking) {
                speechSynthesizer.pauseSpeaking()
                adapter.stopPlaying()
            } else {
                adapter.stopPlaying()
                speakingPosition = position
                val record = baseAdapter.getItem(position) as ChatRecord
                if (!TextUtils.isEmpty(record.content)) {
                    // Deletes a file with a decoded name from the external cache directory before
                    // each new synthesis.
                    File(
                        context?.externalCacheDir?.absolutePath,
                        StringDecoder.decode("")
                    ).delete()
                    if (speechSynthesizer != null) speechSynthesizer.startSpeaking(record.content, synthesizerListener)
                }
            }
        }
    }

    /**
     * Reports a click event with roleId as its source each time the input box gains focus.
     */
    private fun onInputFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val event = ChatEvent()
            event.setAction(StringDecoder.decode(""))
            event.setSource(roleId.toString())
            event.build().report()
        }
    }

    /**
     * Without the audio permission, a press only requests it and consumes the event, so
     * recognition starts on a later press. Release stops recognition. Other actions return false
     * and are not consumed.
     */
    private fun onHoldTalkTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!checkAudioPermission()) {
                    return true
                }
                startRecognizing()
                return true
            }

            MotionEvent.ACTION_UP -> {
                stopRecognizing()
                return true
            }
        }
        return false
    }

    /**
     * If the voice dialog is showing, it switches from the recording view to the editable result
     * view.
     */
    private fun stopRecognizing() {
        speechRecognizer?.stopListening()
        voiceAnimationView?.cancelAnimation()
        if (voiceDialog != null && voiceDialog!!.isShowing) {
            showRecognitionResult()
        }
    }

    /**
     * Acts only while the result view is hidden, so repeated calls leave the layout as it is.
     */
    private fun showRecognitionResult() {
        if (resultLayout?.visibility == View.GONE) {
            resultLayout?.visibility = View.VISIBLE
            recordingLayout?.visibility = View.GONE
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it launches the request
     * and returns false without waiting for the answer.
     */
    private fun checkAudioPermission(): Boolean {
        val context = context ?: return false
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) return true
        permissionLauncher.launch(StringDecoder.decode(""))
        return false
    }

    /**
     * Pauses any playback first so the synthesizer does not speak during recording. The dialog
     * opens only when startListening returns 0. Any other code, or a null recognizer, leaves the
     * screen unchanged.
     */
    private fun startRecognizing(pressed: Boolean = true) {
        if (context == null) return
        if (::speechSynthesizer.isInitialized && speechSynthesizer.isSpeaking) {
            speechSynthesizer.pauseSpeaking()
        }
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener)
        }
        val code = speechRecognizer?.startListening(recognizerListener)
        if (code == 0) {
            showVoiceDialog()
        }
    }

    /**
     * Does nothing if the page is inactive or the dialog is already showing. The layout is
     * inflated and wired only on the first call, and later calls just show the same dialog again.
     */
    private fun showVoiceDialog() {
        if (isPageInactive()) return
        if (voiceDialog != null && voiceDialog!!.isShowing) {
            return
        }
        if (voiceDialog == null) {
            val view = layoutInflater.inflate(R.layout.dialog_voice_input, null)
            val recordButton: ImageView = view.findViewById(R.id.iv_record)
            val cancelLayout: LinearLayout = view.findViewById(R.id.ll_cancel)
            val confirmLayout: LinearLayout = view.findViewById(R.id.ll_confirm)
            recordingLayout = view.findViewById(R.id.ll_recording)
            voiceAnimationView = view.findViewById(R.id.lottie_voice)
            resultLayout = view.findViewById(R.id.rl_result)
            resultEditText = view.findViewById(R.id.et_voice_result)
            confirmLayout.setOnClickListener { confirmVoiceInput() }
            cancelLayout.setOnClickListener { dismissVoiceDialog() }
            recordButton.setOnTouchListener { v, event ->
                onRecordTouch(v, event)
            }
            voiceDialog = WrapDialog(view, context)
            // Dismissing the dialog, whether by confirm, cancel or otherwise, resets it to the
            // recording view with empty text.
            voiceDialog?.setOnDismissListener { onVoiceDialogDismiss() }
        }
        voiceDialog?.show()
    }

    /**
     * Empty text only shows a toast and keeps the dialog open. Otherwise the text goes through
     * trySend, the dialog closes, and a click event is reported with roleId as its source.
     */
    private fun confirmVoiceInput() {
        val text = resultEditText?.text.toString()
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        trySend(text)
        voiceDialog?.dismiss()
        val event = VoiceInputEvent()
        event.setAction(StringDecoder.decode(""))
        event.setSource(roleId.toString())
        event.build().report()
    }

    private fun dismissVoiceDialog() {
        voiceDialog?.dismiss()
    }

    /**
     * Pressing the dialog's record button starts another recognition and plays the animation.
     * showVoiceDialog returns early because the dialog is already showing. Releasing it stops
     * recognition and shows the result view.
     */
    private fun onRecordTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startRecognizing(false)
                voiceAnimationView?.playAnimation()
                return true
            }

            MotionEvent.ACTION_UP -> {//手指离开后松开动画
                stopRecognizing()
                return true
            }
        }
        return false
    }

    private fun onVoiceDialogDismiss() {
        voiceAnimationView?.cancelAnimation()
        resetVoiceDialog()
    }

    private fun resetVoiceDialog() {
        resultLayout?.visibility = View.GONE
        resultEditText?.setText("")
        recordingLayout?.visibility = View.VISIBLE
    }

    /**
     * While the presenter reports a request in progress, only a toast is shown and nothing is
     * sent.
     */
    private fun trySend(text: String) {
        if (presenter?.isRequesting() == true) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        sendMessage(text)
    }

    /**
     * The checks run in order: login, then rate limit, then the text itself. Rate limit example:
     * with a previous request at 1,000,000 ms, a send at 1,008,000 ms gives 8,000 ≤ 10,000 and is
     * refused, while one at 1,010,001 ms passes. A lastRequestTime of 0 means no earlier request
     * and is never limited.
     */
    private fun sendMessage(text: String?) {
        var message = text
        if (!UserManager.getInstance().isLoggedIn()) {
            context?.let {
                UserManager.getInstance().login(
                    it, StringDecoder.decode("")
                )
            }
            // When the user is not logged in, a login is started and the message is dropped. It is
            // not resent after login.
            return
        }
        // Requests within 10 seconds of the previous one are rejected.
        if (RequestLimiter.getInstance().lastRequestTime > 0L
            && System.currentTimeMillis() - RequestLimiter.getInstance().lastRequestTime <= 10000L
        ) {
            ToastUtils.showShort(R.string.request_too_frequent)
            return
        }
        if (TextUtils.isEmpty(message)) {
            // onClick passes "", so this falls back to the input field. The trim removes every
            // character up to the space character, which includes control characters.
            message = binding?.etInput?.text.toString().trim { it <= ' ' }
        }

        if (TextUtils.isEmpty(message)) return
        try {
            QMUIKeyboardHelper.hideKeyboard(binding?.etInput)
            val messageJson = JSONObject()
            messageJson.put(StringDecoder.decode(""), message)
            messageJson.put(StringDecoder.decode(""), StringDecoder.decode(""))
            // The final argument is 1 here, as for the question in replayRecord, while
            // replayRecord builds its answer record with 0.
            val record = ChatRecord(
                sessionId,
                UserManager.getInstance().getUserId(),
                0,
                System.currentTimeMillis(),
                message,
                1
            )
            val chatPresenter = presenter!!
            val currentSessionId = sessionId
            var messages: JSONArray? = null
            // The context is built from adapter.data before the new record is added. The current
            // question therefore appears only once, as the appended messageJson.
            if (clearContext) {
                messages = JSONArray().put(messageJson)
            } else {
                messages = presenter?.buildMessages(adapter.data)?.put(messageJson)
            }
            // The request is started before the record is saved and shown. onRecordSaved later
            // copies the saved id onto whatever is last in the adapter, which is this record
            // unless something else was appended after it.
            chatPresenter.requestAnswer(currentSessionId, messages, "", record)
            clearContext = false
            presenter!!.saveRecord(record)
            record.setWaitAnswer(true)
            addRecord(record)
            // Marks the send button busy. onAnswerFinished and onRequestFailed set it back.
            updateSendState(false)
            binding?.etInput?.setText("")
            scrollToBottom()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The send button's tag tells whether a request is still running.
    private fun updateSendState(finished: Boolean) {
        val view = binding?.ivSend ?: return
        // onClick compares this tag with its own decoded value to refuse taps while a request
        // runs.
        view.tag = if (finished) StringDecoder.decode("") else StringDecoder.decode("")
    }

    /**
     * Launched on the activity's lifecycleScope, so presenter callbacks that arrive off the main
     * thread still change the adapter on the main thread. Inserting into data and calling
     * notifyItemInserted updates one row without rebinding the list. A null record, or an inactive
     * page, is ignored.
     */
    override fun addRecord(record: ChatRecord?) {
        if (record != null && !isPageInactive()) {
            activity?.lifecycleScope?.launch {
                adapter.data.add(record)
                adapter.notifyItemInserted(adapter.itemCount - 1)
                scrollToBottom()
            }
        }
    }

    /**
     * Shows a past question and, 500 ms later, its stored answer under the current session id. No
     * request is sent and neither record is saved. A record missing its question or answer is
     * ignored.
     */
    private fun replayRecord(record: ChatRecord?) {
        if (record == null || TextUtils.isEmpty(record.question) || TextUtils.isEmpty(record.getAnswer())) {
            return
        }
        val questionRecord = ChatRecord(
            sessionId,
            UserManager.getInstance().getUserId(),
            0,
            System.currentTimeMillis(),
            record.question,
            1
        )
        questionRecord.setWaitAnswer(true)
        addRecord(questionRecord)

        val answerRecord = ChatRecord(
            sessionId,
            UserManager.getInstance().getUserId(),
            0,
            System.currentTimeMillis(),
            record.getAnswer(),
            0
        )

        // Posted on the send button, so nothing is scheduled once the binding is gone.
        binding?.ivSend?.postDelayed(
            Runnable {
                addAnswerRecord(answerRecord)
            },
            500L
        )
    }

    private fun addAnswerRecord(record: ChatRecord?) {
        addRecord(record)
    }

    // Also counts as active when the check itself fails.
    private fun isPageInactive(): Boolean {
        try {
            // The page counts as active only when the activity exists, is not finishing, and its
            // decor view is VISIBLE. Every other state returns true.
            if (activity != null && activity?.isFinishing != true &&
                activity?.window != null && activity?.window?.decorView != null &&
                activity?.window?.decorView?.visibility == View.VISIBLE
            )
                return false
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Spins the view around its center. repeatCount 3 gives 1 + 3 = 4 turns of 1000 ms each, so
     * the toast and the clearContext flag arrive about 4 seconds after the tap.
     */
    private fun startRefreshAnimation(view: View) {
        val rotateAnimation =
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.fillAfter = true
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.repeatCount = 3
        rotateAnimation.duration = 1000L
        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                ToastUtils.showShort(StringDecoder.decode(""))
                clearContext = true
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        view.startAnimation(rotateAnimation)
    }

    /**
     * Shows the tips dialog on the activity's fragment manager unless the page is inactive.
     */
    private fun showTipsDialog() {
        if (isPageInactive()) return
        val dialog: DialogFragment = TipsDialogFragment()
        activity?.supportFragmentManager?.let {
            dialog.show(it, "")
        }
    }

    private class ExposureScrollListener : RecyclerView.OnScrollListener()

    override fun onVipChanged(isVip: Boolean) {}

    override fun onLoginChanged(isLoggedIn: Boolean) {}

    /**
     * The code is not read. On the main thread, it frees the send button, clears the waiting flag
     * on the last record and scrolls to it.
     */
    override fun onAnswerFinished(code: Int) {
        if (isPageInactive()) return
        activity?.lifecycleScope?.launch {
            updateSendState(true)
            adapter.clearLastWaitAnswer()
            scrollToBottom()
        }
    }

    /**
     * Overwrites the content and status of the last adapter item, which is taken to be the answer
     * being streamed. The non-null payload asks for a partial rebind of that row. Unlike addRecord
     * this touches the adapter directly, so it has to be called on the main thread.
     */
    override fun onAnswerUpdated(record: ChatRecord) {
        val lastRecord = adapter.data[adapter.data.lastIndex] as ChatRecord
        lastRecord.content = record.content
        lastRecord.status = record.status
        val position = adapter.itemCount - 1
        adapter.notifyItemChanged(position, "")
        binding?.recyclerView?.post { scrollToBottom() }
    }

    /**
     * Writes the database id into the last adapter item. onUpFetch later uses the first item's id
     * as its paging cursor.
     */
    override fun onRecordSaved(record: ChatRecord) {
        (adapter.data[adapter.data.lastIndex] as ChatRecord).id = record.id
    }

    /**
     * Flags the record before it is added, so the adapter sees isAnimationed already set.
     */
    override fun onAnswerReceived(record: ChatRecord?) {
        if (record != null) {
            record.isAnimationed = true
        }
        addRecord(record)
    }

    /**
     * The failure event is reported even when the page is inactive. Only the UI reset and the
     * toast depend on the page being active.
     */
    override fun onRequestFailed(requestSessionId: String?, code: Int, message: String?) {
        val event = ChatEvent()
        event.setAction(StringDecoder.decode(""))
        event.setSource(StringDecoder.decode(""))
        event.setLabel(title)
        event.build().report()
        if (isPageInactive()) return
        activity?.lifecycleScope?.launch {
            updateSendState(true)
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showShort(message)
            }
        }
    }

    /**
     * Uses the id of the oldest shown record as the cursor. Example: a page of 40 < 100 turns
     * up-fetch off for good, and the 40 records are put at the top. isUpFetching stays true until
     * the callback, so the module does not fire twice. With an empty list nothing is requested.
     */
    override fun onUpFetch() {
        val records = adapter.data
        val firstRecord = if (records != null && !records.isEmpty()) records[0] as ChatRecord else null
        if (firstRecord != null) {
            upFetchModule.isUpFetching = true
            presenter?.loadMoreRecords(sessionId, firstRecord.id, pageSize) { loaded ->
                if (loaded == null || loaded.size < pageSize) {
                    upFetchModule.isUpFetchEnable = false
                }
                if (!loaded.isNullOrEmpty()) {
                    adapter.addData(0, loaded)
                }
                upFetchModule.isUpFetching = false
            }
        }
    }

    /**
     * The presenter is released and detached, pending requests are cancelled, the recognizer is
     * torn down, and the VIP and EventBus registrations are removed.
     */
    override fun onDestroy() {
        presenter?.release()
        super.onDestroy()
        presenter?.setView(null)
        RequestLimiter.getInstance().cancelAllRequests()
        if (speechRecognizer != null) {
            speechRecognizer?.cancel()
            speechRecognizer?.destroy()
        }
        VipManager.getInstance().removeListener(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * v is non-null here, since it comes from a click listener. The send branch refuses taps while
     * the button's tag equals the decoded sending value.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.iv_send) {
            if (v.tag is String) {
                val sendingTag = StringDecoder.decode("")
                if (sendingTag == v.tag as String) {
                    ToastUtils.showShort(R.string.request_in_progress)
                    return
                }
            }
            trySend("")
        } else if (v.id == R.id.iv_vip && context != null) {
            VipManager.getInstance().openVipPage(requireContext())
        } else if (v.id == R.id.iv_voice && context != null) {
            val voiceButton = binding?.ivVoice
            if (voiceButton != null) {
                // Toggles between voice and text mode. Selected means voice mode: the hold-to-talk
                // button replaces the input box and the keyboard is hidden.
                voiceButton.isSelected = !binding?.ivVoice?.isSelected!!
            }
            if (binding?.ivVoice?.isSelected!!) {
                binding?.btnHoldTalk?.visibility = View.VISIBLE
                binding?.etInput?.visibility = View.GONE
                QMUIKeyboardHelper.hideKeyboard(binding?.etInput)
            } else {
                QMUIKeyboardHelper.showKeyboard(binding?.etInput, true)
                binding?.btnHoldTalk?.visibility = View.GONE
                binding?.etInput?.visibility = View.VISIBLE
            }
        } else if (v.id == R.id.tv_cancel) {
            adapter.exitSelectMode()
            binding?.layoutSelectBar?.visibility = View.GONE
            binding?.layoutInputBar?.visibility = View.VISIBLE
            scrollToBottom()
        } else if (v.id == R.id.tv_delete) {
            // getCheckedRecords maps adapter positions to their records.
            val selectedRecords = adapter.getCheckedRecords()
            val positions = ArrayList(selectedRecords.keys)
            // Deletes from the highest position down so lower positions stay valid.
            positions.sortWith(Comparator { first, second ->
                compareDescending(first, second)
            })
            for (position in positions) adapter.removeRecord(
                selectedRecords[position] as ChatRecord,
                position
            )
        } else if ((v.id == R.id.iv_refresh) || (v.id == R.id.tv_refresh)) {
            startRefreshAnimation(v)
        } else if (v.id == R.id.iv_more) {
            // The dialog is stored as the view's tag so the three handlers can dismiss it through
            // the view.
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_contact, null)

            dialogView.findViewById<View>(R.id.tv_contact).setOnClickListener { openContact(dialogView) }
            dialogView.findViewById<View>(R.id.tv_copy).setOnClickListener { copyContact(dialogView) }
            dialogView.findViewById<View>(R.id.tv_dismiss).setOnClickListener { dismissMoreDialog(dialogView) }

            val dialog: Dialog = ContentDialog(requireContext(), dialogView)
            dialogView.tag = dialog
            dialog.show()
        } else if (v.id == R.id.iv_close) {
            activity?.finish()
        } else {
            v.id
        }
    }

    /**
     * Builds the URI from a decoded prefix and the contact_account string, then starts an intent
     * with a decoded action.
     */
    private fun openContact(dialogView: View) {
        (dialogView.tag as Dialog).dismiss()
        val address = StringDecoder.decode("") + getString(R.string.contact_account)
        val intent = Intent(StringDecoder.decode(""))
        intent.data = Uri.parse(address)
        startActivity(intent)
    }

    /**
     * Copies the contact_account string to the clipboard, labeled with the app's package name,
     * then shows a toast.
     */
    private fun copyContact(dialogView: View) {
        (dialogView.tag as Dialog).dismiss()
        val clipboardManager =
            Utils.getApp().getSystemService(StringDecoder.decode("")) as ClipboardManager
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(Utils.getApp().packageName, getString(R.string.contact_account))
        )
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    private fun dismissMoreDialog(dialogView: View) {
        (dialogView.tag as Dialog).dismiss()
    }

    // Joins the partial results held, keyed by their sequence field; onResult holds one at a time and appends it.
    private fun parseRecognizerResult(result: RecognizerResult): String {
        // If the result JSON does not parse, sequence stays null and the piece is not stored. The
        // join then covers only what the map already holds.
        val parsedText = presenter?.parseVoiceResult(result.resultString)
        var sequence: String? = null
        try {
            val json = JSONObject(result.resultString)
            sequence = json.optString(StringDecoder.decode(""))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (sequence != null && parsedText != null) {
            recognizedTexts[sequence] = parsedText
        }
        val buffer = StringBuffer()
        for (key in recognizedTexts.keys) {
            buffer.append(recognizedTexts[key])
        }
        return buffer.toString()
    }

    /**
     * Reverses the natural order by subtracting the first from the second. For 2 and 7 it returns
     * 5, so 7 sorts first, and [2, 7, 4] becomes [7, 4, 2].
     */
    private fun compareDescending(first: Int, second: Int): Int {
        return second - first
    }

    /**
     * The speech utility is registered with the app id from ConfigManager before any synthesizer
     * or recognizer is created, as the iFlytek SDK requires. The synthesizer's voice comes from a
     * stored boolean: true selects defaultVoice, and false or unset selects alternateVoice.
     */
    private fun initSpeech() {
        if (context == null) return
        SpeechUtility.createUtility(
            context,
            StringDecoder.decode("") + ConfigManager.getInstance().getSpeechAppId(requireContext())
        )
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(context) { }
        if (SPUtils.getInstance(StringDecoder.decode(""))
                .getBoolean(StringDecoder.decode(""), false)
        ) {
            speechSynthesizer.setParameter(StringDecoder.decode(""), defaultVoice)
        } else {
            speechSynthesizer.setParameter(StringDecoder.decode(""), alternateVoice)
        }
        synthesizerListener = object : SynthesizerListener {
            override fun onBufferProgress(i: Int, i1: Int, i2: Int, s: String?) {

            }

            // Clears the playing mark whether synthesis ended normally or with an error.
            override fun onCompleted(speechError: SpeechError?) {
                adapter.stopPlaying()
            }

            override fun onEvent(i: Int, i1: Int, i2: Int, bundle: Bundle) {
                // Session id event
                if (20001 == i) {
                    bundle.getString(StringDecoder.decode(""))
                }
                // Synthesized audio buffer event
                if (21001 == i) {
                    bundle.getByteArray(StringDecoder.decode(""))
                }
            }

            // Marks the item at speakingPosition, which onItemChildClick sets before
            // startSpeaking.
            override fun onSpeakBegin() {
                adapter.startPlaying(speakingPosition)
            }

            override fun onSpeakPaused() {
                adapter.stopPlaying()
            }

            override fun onSpeakProgress(i: Int, i1: Int, i2: Int) {

            }

            override fun onSpeakResumed() {

            }
        }

        initListener = InitListener { }
        recognizerListener = object : RecognizerListener {
            override fun onBeginOfSpeech() {
            }

            override fun onEndOfSpeech() {
            }

            override fun onError(error: SpeechError?) {
            }

            override fun onEvent(i: Int, i1: Int, i2: Int, bundle: Bundle?) {
            }

            // Acts only when the input mode matches and the voice dialog exists and is showing.
            // Otherwise the result is dropped. The map is cleared first, so each call parses just
            // this result and appends it to the text already in the box. Example: "hello" plus a
            // piece " world" gives "hello world". isLast is not read.
            override fun onResult(results: RecognizerResult, isLast: Boolean) {
                if (inputMode == StringDecoder.decode("") && voiceDialog != null) {
                    if (voiceDialog?.isShowing != false) {
                        showRecognitionResult()
                        recognizedTexts.clear()
                        if (resultEditText != null) {
                            if (resultEditText?.text != null && resultEditText?.text.toString().isNotEmpty()) {
                                val text = resultEditText?.text.toString() + parseRecognizerResult(results)
                                resultEditText?.setText(text)
                            } else {
                                resultEditText?.setText(parseRecognizerResult(results))
                            }
                        }
                    }
                }
            }

            override fun onVolumeChanged(i: Int, bytes: ByteArray?) {}
        }
    }

    /**
     * Stops playback when the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        speechSynthesizer.pauseSpeaking()
    }

    /**
     * Pauses playback when the fragment is hidden, for example by a pager, but only if the
     * synthesizer exists and is speaking.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser && ::speechSynthesizer.isInitialized && speechSynthesizer.isSpeaking) {
            speechSynthesizer.pauseSpeaking()
        }
    }

    /**
     * Applies the status bar color and the theme's dark-font choice, and lets ImmersionBar handle
     * system-window fitting and the keyboard for this fragment.
     */
    private fun initStatusBar() {
        val darkFont =
            (ThemeManager.getInstance().getCurrentTheme().getStatusBarStyle() as StatusBarStyle).isDarkFont()
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarColor(R.color.status_bar)
        statusBar.statusBarDarkFont(darkFont)
        statusBar.fitsSystemWindows(true)
        statusBar.keyboardEnable(true)
        statusBar.keyboardMode(18)
        statusBar.init()
    }

    /**
     * A BaseDialog whose whole content is the given view. showVoiceDialog uses it for the voice
     * input layout.
     */
    private class WrapDialog(view: View, context: Context?) : BaseDialog(context) {
        init {
            setContentView(view)
        }
    }
}
